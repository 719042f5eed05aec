/*
 * Turns a text key into the matching Compose Multiplatform StringResource handle from the
 * generated Res.string accessors, so code that holds a resource name only as a String can still
 * reach a localizable string. Each call runs one when expression that compares the name against a
 * fixed set of literals, and each literal returns the accessor of the same name. Nothing is cached
 * or shared between calls, so no call order matters and every lookup stands alone. A key outside
 * the set is logged at info level and returns null, which every caller has to handle.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.zcs_present
import talvodor.composeapp.generated.resources.zcs_english_uk
import talvodor.composeapp.generated.resources.zcs_english_us
import talvodor.composeapp.generated.resources.zcs_one_shot_open
import talvodor.composeapp.generated.resources.zcs_front_and_rear
import talvodor.composeapp.generated.resources.zcs_gearbox
import talvodor.composeapp.generated.resources.zcs_ambient50
import talvodor.composeapp.generated.resources.zcs_engine_type
import talvodor.composeapp.generated.resources.zcs_lsm_ci_28
import talvodor.composeapp.generated.resources.zcs_tv_module
import talvodor.composeapp.generated.resources.zcs_language
import talvodor.composeapp.generated.resources.zcs_battery_alarm
import talvodor.composeapp.generated.resources.zcs_vehicle
import talvodor.composeapp.generated.resources.zcs_alarm_with_us
import talvodor.composeapp.generated.resources.zcs_leaded_fuel
import talvodor.composeapp.generated.resources.zcs_unleaded_fuel
import talvodor.composeapp.generated.resources.zcs_anti_trap
import talvodor.composeapp.generated.resources.zcs_pdc_kmb_sounder
import talvodor.composeapp.generated.resources.zcs_fed_emission
import talvodor.composeapp.generated.resources.zcs_drive_hand
import talvodor.composeapp.generated.resources.zcs_not_present
import talvodor.composeapp.generated.resources.zcs_cruise
import talvodor.composeapp.generated.resources.zcs_pdc_ci_03
import talvodor.composeapp.generated.resources.zcs_headlamp_delay
import talvodor.composeapp.generated.resources.zcs_auto
import talvodor.composeapp.generated.resources.zcs_boot
import talvodor.composeapp.generated.resources.zcs_edc2
import talvodor.composeapp.generated.resources.zcs_edc3
import talvodor.composeapp.generated.resources.zcs_eobd
import talvodor.composeapp.generated.resources.zcs_gulf
import talvodor.composeapp.generated.resources.zcs_french
import talvodor.composeapp.generated.resources.zcs_german
import talvodor.composeapp.generated.resources.zcs_heater
import talvodor.composeapp.generated.resources.zcs_sls_mech
import talvodor.composeapp.generated.resources.zcs_kmb_ci
import talvodor.composeapp.generated.resources.zcs_manual
import talvodor.composeapp.generated.resources.zcs_market
import talvodor.composeapp.generated.resources.zcs_mexico
import talvodor.composeapp.generated.resources.zcs_my2004
import talvodor.composeapp.generated.resources.zcs_atc_aircon
import talvodor.composeapp.generated.resources.zcs_k_petrol
import talvodor.composeapp.generated.resources.zcs_mg
import talvodor.composeapp.generated.resources.zcs_no
import talvodor.composeapp.generated.resources.zcs_uk
import talvodor.composeapp.generated.resources.zcs_tourer
import talvodor.composeapp.generated.resources.zcs_electric_sunroof
import talvodor.composeapp.generated.resources.zcs_rear_wash_wipe
import talvodor.composeapp.generated.resources.zcs_xpower
import talvodor.composeapp.generated.resources.zcs_gm6_ci_04
import talvodor.composeapp.generated.resources.zcs_ece
import talvodor.composeapp.generated.resources.zcs_l18
import talvodor.composeapp.generated.resources.zcs_l20
import talvodor.composeapp.generated.resources.zcs_l25
import talvodor.composeapp.generated.resources.zcs_l46
import talvodor.composeapp.generated.resources.zcs_kv6
import talvodor.composeapp.generated.resources.zcs_lhd
import talvodor.composeapp.generated.resources.zcs_lpg
import talvodor.composeapp.generated.resources.zcs_pdc
import talvodor.composeapp.generated.resources.zcs_r40
import talvodor.composeapp.generated.resources.zcs_rhd
import talvodor.composeapp.generated.resources.zcs_ron
import talvodor.composeapp.generated.resources.zcs_yes
import talvodor.composeapp.generated.resources.zcs_rain_sensor
import talvodor.composeapp.generated.resources.zcs_zcs_asia_pacific
import talvodor.composeapp.generated.resources.zcs_one_shot_up_driver
import talvodor.composeapp.generated.resources.zcs_engine_capacity
import talvodor.composeapp.generated.resources.zcs_no_alarm_no_us
import talvodor.composeapp.generated.resources.zcs_side_airbags
import talvodor.composeapp.generated.resources.zcs_distance_km
import talvodor.composeapp.generated.resources.zcs_long_wheel_base
import talvodor.composeapp.generated.resources.zcs_mem_driver_seat
import talvodor.composeapp.generated.resources.zcs_remote_release
import talvodor.composeapp.generated.resources.zcs_italian
import talvodor.composeapp.generated.resources.zcs_spanish
import talvodor.composeapp.generated.resources.zcs_traction_control
import talvodor.composeapp.generated.resources.zcs_pdc_g4_sensors
import talvodor.composeapp.generated.resources.zcs_vehicle_brand
import talvodor.composeapp.generated.resources.zcs_front_fog
import talvodor.composeapp.generated.resources.zcs_pencil_coils
import talvodor.composeapp.generated.resources.zcs_post_cat_oxygen
import talvodor.composeapp.generated.resources.zcs_atc_version
import talvodor.composeapp.generated.resources.zcs_ci_02
import talvodor.composeapp.generated.resources.zcs_ci_03
import talvodor.composeapp.generated.resources.zcs_ci_04
import talvodor.composeapp.generated.resources.zcs_front
import talvodor.composeapp.generated.resources.zcs_glass
import talvodor.composeapp.generated.resources.zcs_japan
import talvodor.composeapp.generated.resources.zcs_power
import talvodor.composeapp.generated.resources.zcs_ps116
import talvodor.composeapp.generated.resources.zcs_ps120
import talvodor.composeapp.generated.resources.zcs_ps135
import talvodor.composeapp.generated.resources.zcs_ps150
import talvodor.composeapp.generated.resources.zcs_ps160
import talvodor.composeapp.generated.resources.zcs_ps177
import talvodor.composeapp.generated.resources.zcs_ps180
import talvodor.composeapp.generated.resources.zcs_ps190
import talvodor.composeapp.generated.resources.zcs_ps260
import talvodor.composeapp.generated.resources.zcs_ps385
import talvodor.composeapp.generated.resources.zcs_ron90
import talvodor.composeapp.generated.resources.zcs_ron92
import talvodor.composeapp.generated.resources.zcs_ron95
import talvodor.composeapp.generated.resources.zcs_rover
import talvodor.composeapp.generated.resources.zcs_x12_atcc_diag
import talvodor.composeapp.generated.resources.zcs_manual_aircon
import talvodor.composeapp.generated.resources.zcs_alarm_no_us
import talvodor.composeapp.generated.resources.zcs_diesel_bmw
import talvodor.composeapp.generated.resources.zcs_diesel_fuel
import talvodor.composeapp.generated.resources.zcs_acu_c10
import talvodor.composeapp.generated.resources.zcs_engine_fan_2_speed
import talvodor.composeapp.generated.resources.zcs_transit
import talvodor.composeapp.generated.resources.zcs_fuel_type
import talvodor.composeapp.generated.resources.zcs_v8_ford
import talvodor.composeapp.generated.resources.zcs_alloy_18_inch
import talvodor.composeapp.generated.resources.zcs_no_rear_pretensioners
import talvodor.composeapp.generated.resources.zcs_telephone
import talvodor.composeapp.generated.resources.zcs_alarm_type
import talvodor.composeapp.generated.resources.zcs_daytime_running
import talvodor.composeapp.generated.resources.zcs_lamp_wash
import talvodor.composeapp.generated.resources.zcs_australia
import talvodor.composeapp.generated.resources.zcs_rain_sensor_g2
import talvodor.composeapp.generated.resources.zcs_airbag_curtain
import talvodor.composeapp.generated.resources.zcs_parking_heater
import talvodor.composeapp.generated.resources.zcs_ethanol_22pc
import talvodor.composeapp.generated.resources.zcs_electric_window
import talvodor.composeapp.generated.resources.zcs_xenon_lamps

object ResourceMapperZcs {
    // Maps a resource key to its string resource; unknown keys are logged and yield null.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Matching uses String equality, so it is exact and case-sensitive. "zcs_ps150" returns
        // Res.string.zcs_ps150, but "ZCS_PS150", "ps150" or " zcs_ps150" with a leading space all
        // reach the else branch. Each literal appears once, so reordering the branches does not
        // change any result. One literal carries a doubled prefix, "zcs_zcs_asia_pacific", so the
        // shorter "zcs_asia_pacific" is not matched and returns null. An empty string matches
        // nothing and also ends in the else branch.
        return when (resourceName) {
            "zcs_present" -> Res.string.zcs_present
            "zcs_english_uk" -> Res.string.zcs_english_uk
            "zcs_english_us" -> Res.string.zcs_english_us
            "zcs_one_shot_open" -> Res.string.zcs_one_shot_open
            "zcs_front_and_rear" -> Res.string.zcs_front_and_rear
            "zcs_gearbox" -> Res.string.zcs_gearbox
            "zcs_ambient50" -> Res.string.zcs_ambient50
            "zcs_engine_type" -> Res.string.zcs_engine_type
            "zcs_lsm_ci_28" -> Res.string.zcs_lsm_ci_28
            "zcs_tv_module" -> Res.string.zcs_tv_module
            "zcs_language" -> Res.string.zcs_language
            "zcs_battery_alarm" -> Res.string.zcs_battery_alarm
            "zcs_vehicle" -> Res.string.zcs_vehicle
            "zcs_alarm_with_us" -> Res.string.zcs_alarm_with_us
            "zcs_leaded_fuel" -> Res.string.zcs_leaded_fuel
            "zcs_unleaded_fuel" -> Res.string.zcs_unleaded_fuel
            "zcs_anti_trap" -> Res.string.zcs_anti_trap
            "zcs_pdc_kmb_sounder" -> Res.string.zcs_pdc_kmb_sounder
            "zcs_fed_emission" -> Res.string.zcs_fed_emission
            "zcs_drive_hand" -> Res.string.zcs_drive_hand
            "zcs_not_present" -> Res.string.zcs_not_present
            "zcs_cruise" -> Res.string.zcs_cruise
            "zcs_pdc_ci_03" -> Res.string.zcs_pdc_ci_03
            "zcs_headlamp_delay" -> Res.string.zcs_headlamp_delay
            "zcs_auto" -> Res.string.zcs_auto
            "zcs_boot" -> Res.string.zcs_boot
            "zcs_edc2" -> Res.string.zcs_edc2
            "zcs_edc3" -> Res.string.zcs_edc3
            "zcs_eobd" -> Res.string.zcs_eobd
            "zcs_gulf" -> Res.string.zcs_gulf
            "zcs_french" -> Res.string.zcs_french
            "zcs_german" -> Res.string.zcs_german
            "zcs_heater" -> Res.string.zcs_heater
            "zcs_sls_mech" -> Res.string.zcs_sls_mech
            "zcs_kmb_ci" -> Res.string.zcs_kmb_ci
            "zcs_manual" -> Res.string.zcs_manual
            "zcs_market" -> Res.string.zcs_market
            "zcs_mexico" -> Res.string.zcs_mexico
            "zcs_my2004" -> Res.string.zcs_my2004
            "zcs_atc_aircon" -> Res.string.zcs_atc_aircon
            "zcs_k_petrol" -> Res.string.zcs_k_petrol
            "zcs_mg" -> Res.string.zcs_mg
            "zcs_no" -> Res.string.zcs_no
            "zcs_uk" -> Res.string.zcs_uk
            "zcs_tourer" -> Res.string.zcs_tourer
            "zcs_electric_sunroof" -> Res.string.zcs_electric_sunroof
            "zcs_rear_wash_wipe" -> Res.string.zcs_rear_wash_wipe
            "zcs_xpower" -> Res.string.zcs_xpower
            "zcs_gm6_ci_04" -> Res.string.zcs_gm6_ci_04
            "zcs_ece" -> Res.string.zcs_ece
            "zcs_l18" -> Res.string.zcs_l18
            "zcs_l20" -> Res.string.zcs_l20
            "zcs_l25" -> Res.string.zcs_l25
            "zcs_l46" -> Res.string.zcs_l46
            "zcs_kv6" -> Res.string.zcs_kv6
            "zcs_lhd" -> Res.string.zcs_lhd
            "zcs_lpg" -> Res.string.zcs_lpg
            "zcs_pdc" -> Res.string.zcs_pdc
            "zcs_r40" -> Res.string.zcs_r40
            "zcs_rhd" -> Res.string.zcs_rhd
            "zcs_ron" -> Res.string.zcs_ron
            "zcs_yes" -> Res.string.zcs_yes
            "zcs_rain_sensor" -> Res.string.zcs_rain_sensor
            "zcs_zcs_asia_pacific" -> Res.string.zcs_zcs_asia_pacific
            "zcs_one_shot_up_driver" -> Res.string.zcs_one_shot_up_driver
            "zcs_engine_capacity" -> Res.string.zcs_engine_capacity
            "zcs_no_alarm_no_us" -> Res.string.zcs_no_alarm_no_us
            "zcs_side_airbags" -> Res.string.zcs_side_airbags
            "zcs_distance_km" -> Res.string.zcs_distance_km
            "zcs_long_wheel_base" -> Res.string.zcs_long_wheel_base
            "zcs_mem_driver_seat" -> Res.string.zcs_mem_driver_seat
            "zcs_remote_release" -> Res.string.zcs_remote_release
            "zcs_italian" -> Res.string.zcs_italian
            "zcs_spanish" -> Res.string.zcs_spanish
            "zcs_traction_control" -> Res.string.zcs_traction_control
            "zcs_pdc_g4_sensors" -> Res.string.zcs_pdc_g4_sensors
            "zcs_vehicle_brand" -> Res.string.zcs_vehicle_brand
            "zcs_front_fog" -> Res.string.zcs_front_fog
            "zcs_pencil_coils" -> Res.string.zcs_pencil_coils
            "zcs_post_cat_oxygen" -> Res.string.zcs_post_cat_oxygen
            "zcs_atc_version" -> Res.string.zcs_atc_version
            "zcs_ci_02" -> Res.string.zcs_ci_02
            "zcs_ci_03" -> Res.string.zcs_ci_03
            "zcs_ci_04" -> Res.string.zcs_ci_04
            "zcs_front" -> Res.string.zcs_front
            "zcs_glass" -> Res.string.zcs_glass
            "zcs_japan" -> Res.string.zcs_japan
            "zcs_power" -> Res.string.zcs_power
            "zcs_ps116" -> Res.string.zcs_ps116
            "zcs_ps120" -> Res.string.zcs_ps120
            "zcs_ps135" -> Res.string.zcs_ps135
            "zcs_ps150" -> Res.string.zcs_ps150
            "zcs_ps160" -> Res.string.zcs_ps160
            "zcs_ps177" -> Res.string.zcs_ps177
            "zcs_ps180" -> Res.string.zcs_ps180
            "zcs_ps190" -> Res.string.zcs_ps190
            "zcs_ps260" -> Res.string.zcs_ps260
            "zcs_ps385" -> Res.string.zcs_ps385
            "zcs_ron90" -> Res.string.zcs_ron90
            "zcs_ron92" -> Res.string.zcs_ron92
            "zcs_ron95" -> Res.string.zcs_ron95
            "zcs_rover" -> Res.string.zcs_rover
            "zcs_x12_atcc_diag" -> Res.string.zcs_x12_atcc_diag
            "zcs_manual_aircon" -> Res.string.zcs_manual_aircon
            "zcs_alarm_no_us" -> Res.string.zcs_alarm_no_us
            "zcs_diesel_bmw" -> Res.string.zcs_diesel_bmw
            "zcs_diesel_fuel" -> Res.string.zcs_diesel_fuel
            "zcs_acu_c10" -> Res.string.zcs_acu_c10
            "zcs_engine_fan_2_speed" -> Res.string.zcs_engine_fan_2_speed
            "zcs_transit" -> Res.string.zcs_transit
            "zcs_fuel_type" -> Res.string.zcs_fuel_type
            "zcs_v8_ford" -> Res.string.zcs_v8_ford
            "zcs_alloy_18_inch" -> Res.string.zcs_alloy_18_inch
            "zcs_no_rear_pretensioners" -> Res.string.zcs_no_rear_pretensioners
            "zcs_telephone" -> Res.string.zcs_telephone
            "zcs_alarm_type" -> Res.string.zcs_alarm_type
            "zcs_daytime_running" -> Res.string.zcs_daytime_running
            "zcs_lamp_wash" -> Res.string.zcs_lamp_wash
            "zcs_australia" -> Res.string.zcs_australia
            "zcs_rain_sensor_g2" -> Res.string.zcs_rain_sensor_g2
            "zcs_airbag_curtain" -> Res.string.zcs_airbag_curtain
            "zcs_parking_heater" -> Res.string.zcs_parking_heater
            "zcs_ethanol_22pc" -> Res.string.zcs_ethanol_22pc
            "zcs_electric_window" -> Res.string.zcs_electric_window
            "zcs_xenon_lamps" -> Res.string.zcs_xenon_lamps
            else -> {
                // Info-level Kermit log with the raw key in the text, so a miss can be traced to
                // the exact name that was asked for. Nothing is deduplicated: a screen that asks
                // for the same unknown key on every recomposition writes one line per call. For an
                // empty key the line ends right after the colon.
                Logger.i("NO RESOURCE for : $resourceName")
                // Null is the only signal of a miss, because no exception is thrown, so the
                // nullable return type carries the contract. Callers choose their own fallback,
                // such as showing the raw key or hiding the label, and a not-null assertion at a
                // call site would crash on any key outside the list above.
                null
            }
        }
    }

}
