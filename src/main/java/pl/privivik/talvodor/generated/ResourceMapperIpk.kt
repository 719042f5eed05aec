/*
 * Turns a resource name held as plain text into the matching compiled string resource accessor
 * from Res.string, so code that only knows a name at run time can still load localized text. The
 * single lookup method is a stateless when over fixed string keys, and each key maps to one
 * accessor. A name outside the list is logged and yields null. Callers resolve the returned
 * StringResource to text themselves and must handle the null case. The object holds no state, so
 * calls need no particular order.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperIpk {
    // Makes the lookup a real static method on the class, so Java callers can write
    // ResourceMapperIpk.stringResource(...) instead of going through the INSTANCE field; Kotlin
    // callers see no difference.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Matching is exact and case-sensitive. Every key is lowercase, and a name must equal a
        // key character for character, spelling included, or it falls to the else branch. For most
        // error codes the key ends in lowercase hex while the accessor ends in uppercase. So
        // ipk_error_8b returns Res.string.ipk_error_8B, but the name ipk_error_8B finds no key and
        // returns null. Keys with only digits after the prefix, such as ipk_error_44, read the
        // same in both forms. An empty name matches nothing and also returns null. A new resource
        // is only reachable by name once its key is added here.
        return when (resourceName) {
            "ipk_coding_pulse_no_km_odo" -> Res.string.ipk_coding_pulse_no_km_odo
            "ipk_control_fuel_reserve" -> Res.string.ipk_control_fuel_reserve
            "ipk_coding_buzzer_low_frequency" -> Res.string.ipk_coding_buzzer_low_frequency
            "ipk_coding_pulse_no_km_speedo" -> Res.string.ipk_coding_pulse_no_km_speedo
            "ipk_control_coolant_temp" -> Res.string.ipk_control_coolant_temp
            "ipk_control_back_light" -> Res.string.ipk_control_back_light
            "ipk_temperature_gauge_click_to_edit" -> Res.string.ipk_temperature_gauge_click_to_edit
            "ipk_control_glow_plug" -> Res.string.ipk_control_glow_plug
            "ipk_coding_seat_belt" -> Res.string.ipk_coding_seat_belt
            "ipk_coding_engine_temp_threshold" -> Res.string.ipk_coding_engine_temp_threshold
            "ipk_coding_key_inserted_warning" -> Res.string.ipk_coding_key_inserted_warning
            "ipk_control_temperature" -> Res.string.ipk_control_temperature
            "ipk_coding_sia_upper_rpm" -> Res.string.ipk_coding_sia_upper_rpm
            "ipk_coding_sia_algorithm" -> Res.string.ipk_coding_sia_algorithm
            "ipk_control_light_failure_trailer" -> Res.string.ipk_control_light_failure_trailer
            "ipk_coding_speedo_display" -> Res.string.ipk_coding_speedo_display
            "ipk_coding_asc1" -> Res.string.ipk_coding_asc1
            "ipk_temperature_gauge_new_temperature_value" -> Res.string.ipk_temperature_gauge_new_temperature_value
            "ipk_coding_pulse_no_km_do_comp" -> Res.string.ipk_coding_pulse_no_km_do_comp
            "ipk_coding_pulse_no_km_speedo_comp" -> Res.string.ipk_coding_pulse_no_km_speedo_comp
            "ipk_error_44" -> Res.string.ipk_error_44
            "ipk_error_3f" -> Res.string.ipk_error_3F
            "ipk_error_83" -> Res.string.ipk_error_83
            "ipk_error_87" -> Res.string.ipk_error_87
            "ipk_error_88" -> Res.string.ipk_error_88
            "ipk_error_90" -> Res.string.ipk_error_90
            "ipk_error_8b" -> Res.string.ipk_error_8B
            "ipk_error_8c" -> Res.string.ipk_error_8C
            "ipk_error_8d" -> Res.string.ipk_error_8D
            "ipk_error_8f" -> Res.string.ipk_error_8F
            "ipk_error_c1" -> Res.string.ipk_error_C1
            "ipk_error_c3" -> Res.string.ipk_error_C3
            "ipk_error_c7" -> Res.string.ipk_error_C7
            "ipk_error_be" -> Res.string.ipk_error_BE
            "ipk_error_bf" -> Res.string.ipk_error_BF
            "ipk_error_d3" -> Res.string.ipk_error_D3
            "ipk_error_d7" -> Res.string.ipk_error_D7
            "ipk_error_cd" -> Res.string.ipk_error_CD
            "ipk_error_ce" -> Res.string.ipk_error_CE
            "ipk_error_cf" -> Res.string.ipk_error_CF
            "ipk_error_f0" -> Res.string.ipk_error_F0
            "ipk_error_f4" -> Res.string.ipk_error_F4
            "ipk_error_f5" -> Res.string.ipk_error_F5
            "ipk_error_f6" -> Res.string.ipk_error_F6
            "ipk_error_f7" -> Res.string.ipk_error_F7
            "ipk_error_f8" -> Res.string.ipk_error_F8
            "ipk_error_fb" -> Res.string.ipk_error_FB
            "ipk_error_fc" -> Res.string.ipk_error_FC
            "ipk_control_traction" -> Res.string.ipk_control_traction
            "ipk_control_rpm" -> Res.string.ipk_control_rpm
            "ipk_coding_vehicle_type" -> Res.string.ipk_coding_vehicle_type
            "ipk_control_cruise_control" -> Res.string.ipk_control_cruise_control
            "ipk_error_desc_01" -> Res.string.ipk_error_desc_01
            "ipk_error_desc_02" -> Res.string.ipk_error_desc_02
            "ipk_error_desc_03" -> Res.string.ipk_error_desc_03
            "ipk_error_desc_04" -> Res.string.ipk_error_desc_04
            "ipk_error_desc_40" -> Res.string.ipk_error_desc_40
            "ipk_error_desc_80" -> Res.string.ipk_error_desc_80
            "ipk_coding_audible_speed_warning" -> Res.string.ipk_coding_audible_speed_warning
            "ipk_coding_break_pad_wear" -> Res.string.ipk_coding_break_pad_wear
            "ipk_coding_msg_display_time_1" -> Res.string.ipk_coding_msg_display_time_1
            "ipk_coding_msg_display_time_2" -> Res.string.ipk_coding_msg_display_time_2
            "ipk_temperature_gauge_tittle" -> Res.string.ipk_temperature_gauge_tittle
            "ipk_coding_engine" -> Res.string.ipk_coding_engine
            "ipk_control_gong_test_off" -> Res.string.ipk_control_gong_test_off
            "ipk_coding_gear_box_type" -> Res.string.ipk_coding_gear_box_type
            "ipk_control_self_test" -> Res.string.ipk_control_self_test
            "ipk_control_self_leveling_system" -> Res.string.ipk_control_self_leveling_system
            "ipk_coding_sls_warning" -> Res.string.ipk_coding_sls_warning
            "ipk_control_lights_error" -> Res.string.ipk_control_lights_error
            "ipk_coding_sia_liter_limit" -> Res.string.ipk_coding_sia_liter_limit
            "ipk_coding_high_line" -> Res.string.ipk_coding_high_line
            "ipk_coding_tc_on_k_bus" -> Res.string.ipk_coding_tc_on_k_bus
            "ipk_coding_last_service_type" -> Res.string.ipk_coding_last_service_type
            "ipk_coding_temperature_units" -> Res.string.ipk_coding_temperature_units
            "ipk_control_doors_open" -> Res.string.ipk_control_doors_open
            "ipk_coding_cc_lights" -> Res.string.ipk_coding_cc_lights
            "ipk_coding_trip2" -> Res.string.ipk_coding_trip2
            "ipk_coding_coding_done" -> Res.string.ipk_coding_coding_done
            "ipk_coding_drive_hand" -> Res.string.ipk_coding_drive_hand
            "ipk_control_speed_limit" -> Res.string.ipk_control_speed_limit
            "ipk_coding_message_centre_language" -> Res.string.ipk_coding_message_centre_language
            "ipk_coding_light_warning" -> Res.string.ipk_coding_light_warning
            "ipk_coding_cc_washer_fluid" -> Res.string.ipk_coding_cc_washer_fluid
            "ipk_coding_sia_indication_parameter" -> Res.string.ipk_coding_sia_indication_parameter
            "ipk_control_wash_fluid_level" -> Res.string.ipk_control_wash_fluid_level
            "ipk_coding_ex_temp_warning_acoustics" -> Res.string.ipk_coding_ex_temp_warning_acoustics
            "ipk_control_engine_failure" -> Res.string.ipk_control_engine_failure
            "ipk_control_service_reset" -> Res.string.ipk_control_service_reset
            "ipk_control_high_beam" -> Res.string.ipk_control_high_beam
            "ipk_control_coolant_level" -> Res.string.ipk_control_coolant_level
            "ipk_temperature_gauge_incorrect_temperature_value" -> Res.string.ipk_temperature_gauge_incorrect_temperature_value
            "ipk_control_break_pads" -> Res.string.ipk_control_break_pads
            "ipk_control_rear_fog" -> Res.string.ipk_control_rear_fog
            "ipk_coding_sia_interval_distance" -> Res.string.ipk_coding_sia_interval_distance
            "ipk_control_gong_test_1" -> Res.string.ipk_control_gong_test_1
            "ipk_control_gong_test_2" -> Res.string.ipk_control_gong_test_2
            "ipk_control_gong_test_3" -> Res.string.ipk_control_gong_test_3
            "ipk_control_hand_break" -> Res.string.ipk_control_hand_break
            "ipk_coding_fuel_consumption_units" -> Res.string.ipk_coding_fuel_consumption_units
            "ipk_temperature_gauge_enter_temperature_value" -> Res.string.ipk_temperature_gauge_enter_temperature_value
            "ipk_coding_cc_doors" -> Res.string.ipk_coding_cc_doors
            "ipk_coding_r40_r41_select" -> Res.string.ipk_coding_r40_r41_select
            "ipk_control_fuel" -> Res.string.ipk_control_fuel
            "ipk_control_left" -> Res.string.ipk_control_left
            "ipk_coding_buzzer_high_frequency" -> Res.string.ipk_coding_buzzer_high_frequency
            "ipk_control_front_fog" -> Res.string.ipk_control_front_fog
            "ipk_coding_distance_to_servce" -> Res.string.ipk_coding_distance_to_servce
            "ipk_control_right" -> Res.string.ipk_control_right
            "ipk_control_speed" -> Res.string.ipk_control_speed
            "ipk_control_lcd_test" -> Res.string.ipk_control_lcd_test
            "ipk_coding_front_fog_message" -> Res.string.ipk_coding_front_fog_message
            "ipk_coding_sia_lower_rpm" -> Res.string.ipk_coding_sia_lower_rpm
            else -> {
                // Logs the unmatched name at info level through Kermit so an unknown key shows up
                // in the logs. For example, a call with ipk_control_fuel_level writes NO RESOURCE
                // for : ipk_control_fuel_level, because only ipk_control_fuel and
                // ipk_control_fuel_reserve exist as keys.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Returns from the whole function instead of handing a value back to the when. The
                // else branch therefore has type Nothing, and every other branch still yields a
                // StringResource. Null is the only sign of a miss; no exception is thrown, so
                // callers that skip the null check will not notice a missing key.
                return null
            }
        }
    }
}
