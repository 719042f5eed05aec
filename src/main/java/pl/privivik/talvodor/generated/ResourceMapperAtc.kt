/*
 * Turns a text key into a typed Compose Multiplatform StringResource, so that code holding only a
 * name string can reach the matching entry in Res.string. A single stateless lookup does the work:
 * the key is compared against a fixed set of literals, and the first equal one yields the
 * same-named Res.string accessor. Keys fall into groups by prefix: atc_control_, atc_error_ and
 * atc_live_data_, with atc_live_data_value_ as a subgroup of the last. Any key outside that set is
 * logged through Kermit at info level and answered with null. No state is kept between calls, so
 * calls may come in any order and from any caller.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.atc_control_ac_compressor_off
import talvodor.composeapp.generated.resources.atc_control_ac_compressor_on
import talvodor.composeapp.generated.resources.atc_control_blower_0
import talvodor.composeapp.generated.resources.atc_control_blower_100
import talvodor.composeapp.generated.resources.atc_control_blower_15
import talvodor.composeapp.generated.resources.atc_control_blower_25
import talvodor.composeapp.generated.resources.atc_control_blower_50
import talvodor.composeapp.generated.resources.atc_control_blower_75
import talvodor.composeapp.generated.resources.atc_control_blower_85
import talvodor.composeapp.generated.resources.atc_control_flap_defrost
import talvodor.composeapp.generated.resources.atc_control_flap_face
import talvodor.composeapp.generated.resources.atc_control_fresh_air
import talvodor.composeapp.generated.resources.atc_control_hrw_off
import talvodor.composeapp.generated.resources.atc_control_hrw_on
import talvodor.composeapp.generated.resources.atc_control_left_blend_flap_cold
import talvodor.composeapp.generated.resources.atc_control_left_blend_flap_hot
import talvodor.composeapp.generated.resources.atc_control_recirculation
import talvodor.composeapp.generated.resources.atc_control_right_blend_flap_cold
import talvodor.composeapp.generated.resources.atc_control_right_blend_flap_hot
import talvodor.composeapp.generated.resources.atc_error_11
import talvodor.composeapp.generated.resources.atc_error_12
import talvodor.composeapp.generated.resources.atc_error_13
import talvodor.composeapp.generated.resources.atc_error_14
import talvodor.composeapp.generated.resources.atc_error_21
import talvodor.composeapp.generated.resources.atc_error_22
import talvodor.composeapp.generated.resources.atc_error_31
import talvodor.composeapp.generated.resources.atc_error_32
import talvodor.composeapp.generated.resources.atc_error_33
import talvodor.composeapp.generated.resources.atc_live_data_ac_compressor
import talvodor.composeapp.generated.resources.atc_live_data_actual_air_distribution
import talvodor.composeapp.generated.resources.atc_live_data_atc_system
import talvodor.composeapp.generated.resources.atc_live_data_ambient_temp
import talvodor.composeapp.generated.resources.atc_live_data_blower_speed
import talvodor.composeapp.generated.resources.atc_live_data_car_speed
import talvodor.composeapp.generated.resources.atc_live_data_driver_required_blend
import talvodor.composeapp.generated.resources.atc_live_data_driver_required_temp
import talvodor.composeapp.generated.resources.atc_live_data_driver_target_temp
import talvodor.composeapp.generated.resources.atc_live_data_evaporator_temp
import talvodor.composeapp.generated.resources.atc_live_data_hand_drive
import talvodor.composeapp.generated.resources.atc_live_data_in_car_temp
import talvodor.composeapp.generated.resources.atc_live_data_left_air_blend_pot
import talvodor.composeapp.generated.resources.atc_live_data_left_side_temp
import talvodor.composeapp.generated.resources.atc_live_data_left_solar
import talvodor.composeapp.generated.resources.atc_live_data_passenger_required_blend
import talvodor.composeapp.generated.resources.atc_live_data_passenger_required_temp
import talvodor.composeapp.generated.resources.atc_live_data_passenger_target_blend
import talvodor.composeapp.generated.resources.atc_live_data_passenger_target_temp
import talvodor.composeapp.generated.resources.atc_live_data_recirculation
import talvodor.composeapp.generated.resources.atc_live_data_right_air_blend_pot
import talvodor.composeapp.generated.resources.atc_live_data_right_side_temp
import talvodor.composeapp.generated.resources.atc_live_data_right_solar
import talvodor.composeapp.generated.resources.atc_live_data_target_air_dist
import talvodor.composeapp.generated.resources.atc_live_data_value_fresh
import talvodor.composeapp.generated.resources.atc_live_data_value_invalid
import talvodor.composeapp.generated.resources.atc_live_data_value_left_hand
import talvodor.composeapp.generated.resources.atc_live_data_value_off
import talvodor.composeapp.generated.resources.atc_live_data_value_on
import talvodor.composeapp.generated.resources.atc_live_data_value_recirculation
import talvodor.composeapp.generated.resources.atc_live_data_value_right_hand
import talvodor.composeapp.generated.resources.atc_live_data_water_temp

/**
 * A Kotlin object is a single shared instance with no fields here, so concurrent callers see
 * identical results and nothing needs setting up before the first lookup.
 */
object ResourceMapperAtc {
    /**
     * The match is exact and case-sensitive. For example, "atc_error_11" returns
     * Res.string.atc_error_11, while "ATC_ERROR_11", "atc_error_10" or " atc_error_11" with a
     * leading space all miss and return null. The key text and the accessor name are written
     * identically on every branch, so a caller can build a key from the resource name itself. A
     * null result means "no such key" and is not an error thrown to the caller, so each call site
     * must decide what to show in that case.
     */
    fun stringResource(resourceName: String): StringResource? {
        // For a String subject, when compares with equals, testing the branches top to bottom.
        // Every literal below is distinct, so reordering branches does not change any result.
        // Adding a key takes three steps: add the matching import above, add a branch here, and
        // add the string to the resource set that produces Res.string. If the accessor does not
        // exist, the file stops compiling instead of failing at run time. A duplicate literal
        // would leave the later branch unreachable.
        return when (resourceName) {
            "atc_control_ac_compressor_off" -> Res.string.atc_control_ac_compressor_off
            "atc_control_ac_compressor_on" -> Res.string.atc_control_ac_compressor_on
            "atc_control_blower_0" -> Res.string.atc_control_blower_0
            "atc_control_blower_100" -> Res.string.atc_control_blower_100
            "atc_control_blower_15" -> Res.string.atc_control_blower_15
            "atc_control_blower_25" -> Res.string.atc_control_blower_25
            "atc_control_blower_50" -> Res.string.atc_control_blower_50
            "atc_control_blower_75" -> Res.string.atc_control_blower_75
            "atc_control_blower_85" -> Res.string.atc_control_blower_85
            "atc_control_flap_defrost" -> Res.string.atc_control_flap_defrost
            "atc_control_flap_face" -> Res.string.atc_control_flap_face
            "atc_control_fresh_air" -> Res.string.atc_control_fresh_air
            "atc_control_hrw_off" -> Res.string.atc_control_hrw_off
            "atc_control_hrw_on" -> Res.string.atc_control_hrw_on
            "atc_control_left_blend_flap_cold" -> Res.string.atc_control_left_blend_flap_cold
            "atc_control_left_blend_flap_hot" -> Res.string.atc_control_left_blend_flap_hot
            "atc_control_recirculation" -> Res.string.atc_control_recirculation
            "atc_control_right_blend_flap_cold" -> Res.string.atc_control_right_blend_flap_cold
            "atc_control_right_blend_flap_hot" -> Res.string.atc_control_right_blend_flap_hot
            "atc_error_11" -> Res.string.atc_error_11
            "atc_error_12" -> Res.string.atc_error_12
            "atc_error_13" -> Res.string.atc_error_13
            "atc_error_14" -> Res.string.atc_error_14
            "atc_error_21" -> Res.string.atc_error_21
            "atc_error_22" -> Res.string.atc_error_22
            "atc_error_31" -> Res.string.atc_error_31
            "atc_error_32" -> Res.string.atc_error_32
            "atc_error_33" -> Res.string.atc_error_33
            "atc_live_data_ac_compressor" -> Res.string.atc_live_data_ac_compressor
            "atc_live_data_actual_air_distribution" -> Res.string.atc_live_data_actual_air_distribution
            "atc_live_data_ambient_temp" -> Res.string.atc_live_data_ambient_temp
            "atc_live_data_atc_system" -> Res.string.atc_live_data_atc_system
            "atc_live_data_blower_speed" -> Res.string.atc_live_data_blower_speed
            "atc_live_data_car_speed" -> Res.string.atc_live_data_car_speed
            "atc_live_data_driver_required_blend" -> Res.string.atc_live_data_driver_required_blend
            "atc_live_data_driver_required_temp" -> Res.string.atc_live_data_driver_required_temp
            "atc_live_data_driver_target_temp" -> Res.string.atc_live_data_driver_target_temp
            "atc_live_data_evaporator_temp" -> Res.string.atc_live_data_evaporator_temp
            "atc_live_data_hand_drive" -> Res.string.atc_live_data_hand_drive
            "atc_live_data_in_car_temp" -> Res.string.atc_live_data_in_car_temp
            "atc_live_data_left_air_blend_pot" -> Res.string.atc_live_data_left_air_blend_pot
            "atc_live_data_left_side_temp" -> Res.string.atc_live_data_left_side_temp
            "atc_live_data_left_solar" -> Res.string.atc_live_data_left_solar
            "atc_live_data_passenger_required_blend" -> Res.string.atc_live_data_passenger_required_blend
            "atc_live_data_passenger_required_temp" -> Res.string.atc_live_data_passenger_required_temp
            "atc_live_data_passenger_target_blend" -> Res.string.atc_live_data_passenger_target_blend
            "atc_live_data_passenger_target_temp" -> Res.string.atc_live_data_passenger_target_temp
            "atc_live_data_recirculation" -> Res.string.atc_live_data_recirculation
            "atc_live_data_right_air_blend_pot" -> Res.string.atc_live_data_right_air_blend_pot
            "atc_live_data_right_side_temp" -> Res.string.atc_live_data_right_side_temp
            "atc_live_data_right_solar" -> Res.string.atc_live_data_right_solar
            "atc_live_data_target_air_dist" -> Res.string.atc_live_data_target_air_dist
            "atc_live_data_water_temp" -> Res.string.atc_live_data_water_temp
            "atc_live_data_value_left_hand" -> Res.string.atc_live_data_value_left_hand
            "atc_live_data_value_right_hand" -> Res.string.atc_live_data_value_right_hand
            "atc_live_data_value_on" -> Res.string.atc_live_data_value_on
            "atc_live_data_value_off" -> Res.string.atc_live_data_value_off
            "atc_live_data_value_invalid" -> Res.string.atc_live_data_value_invalid
            "atc_live_data_value_recirculation" -> Res.string.atc_live_data_value_recirculation
            "atc_live_data_value_fresh" -> Res.string.atc_live_data_value_fresh
            else -> {
                // Every unmatched key writes one info-level line with the raw name, so a caller
                // that repeats a missing key, for example on each recomposition, repeats the log
                // line as well. The message includes the name as given, which helps spot a typo or
                // a case mismatch against the literals above.
                Logger.i("NO RESOURCE for : $resourceName")
                // Null is the only failure signal. Returning a placeholder resource here instead
                // would hide missing keys from callers that currently branch on null.
                null
            }
        }
    }
}
