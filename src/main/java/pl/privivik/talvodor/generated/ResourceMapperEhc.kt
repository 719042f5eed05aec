/*
 * Turns a resource key held as plain text into the matching Compose string resource handle, so
 * code that only has the key name at runtime can reach the generated Res.string entries. One
 * stateless singleton holds one lookup method, so there is no shared state and no call order to
 * respect. The lookup is a fixed table of string-to-property pairs inside a single when
 * expression. Any key the table does not list is logged at info level and answered with null,
 * which leaves the fallback to the caller.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.*

object ResourceMapperEhc {
    // Resolves resourceName by comparing it with each branch key of the when below, exactly and
    // case-sensitively, and returns the property of the first match. All branch keys are written
    // in lower case, while several target properties end in upper-case hex-style suffixes, so the
    // key and the property are spelled differently. For example, "ehc_error_detail_0a" yields
    // Res.string.ehc_error_detail_0A, but "ehc_error_detail_0A" matches no branch and returns
    // null. @JvmStatic exposes the method as a static member on the JVM, so Java code can call
    // ResourceMapperEhc.stringResource(...) without going through the object's INSTANCE field.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // The when is an expression, so whichever branch matches is returned directly. Each branch
        // uses String equality, so a key with surrounding spaces, a different case or an empty
        // string falls through to else. The numbered codes are sparse: ehc_error_09 and
        // ehc_error_14 are listed, but ehc_error_10 through ehc_error_13 are not, so those keys
        // also return null. Detail codes skip values as well, such as ehc_error_detail_05. To add
        // a key, the left side must be the exact text callers pass, and the right side must name
        // an existing Res.string property, or the code will not compile. If a key appeared twice,
        // only its first branch would ever be reached.
        return when (resourceName) {
            "ehc_error_detail_valve_exhaust" -> Res.string.ehc_error_detail_valve_exhaust
            "ehc_error_detail_crosslink_valve_left" -> Res.string.ehc_error_detail_crosslink_valve_left
            "ehc_error_detail_crosslink_valve_rear" -> Res.string.ehc_error_detail_crosslink_valve_rear
            "ehc_control_mode_verbose" -> Res.string.ehc_control_mode_verbose
            "ehc_control_high_side_switch_front" -> Res.string.ehc_control_high_side_switch_front
            "ehc_control_led_motorway" -> Res.string.ehc_control_led_motorway
            "ehc_control_led_access" -> Res.string.ehc_control_led_access
            "ehc_control_height_motorway" -> Res.string.ehc_control_height_motorway
            "ehc_control_led_hold" -> Res.string.ehc_control_led_hold
            "ehc_live_data_height_sensor_rear_right" -> Res.string.ehc_live_data_height_sensor_rear_right
            "ehc_control_power_supply_sensor_front_left_and_rear_right" -> Res.string.ehc_control_power_supply_sensor_front_left_and_rear_right
            "ehc_error_detail_valve_rear_right" -> Res.string.ehc_error_detail_valve_rear_right
            "ehc_control_stop_control" -> Res.string.ehc_control_stop_control
            "ehc_control_mode_activation_lock" -> Res.string.ehc_control_mode_activation_lock
            "ehc_live_data_switch_access" -> Res.string.ehc_live_data_switch_access
            "ehc_error_detail_valve_front_right" -> Res.string.ehc_error_detail_valve_front_right
            "ehc_live_data_supply_voltage" -> Res.string.ehc_live_data_supply_voltage
            "ehc_live_data_height_sensor_front_left" -> Res.string.ehc_live_data_height_sensor_front_left
            "ehc_error_detail_pressure" -> Res.string.ehc_error_detail_pressure
            "ehc_control_power_supply_sensors_front_right_and_rear_left" -> Res.string.ehc_control_power_supply_sensors_front_right_and_rear_left
            "ehc_error_detail_valve_front_left" -> Res.string.ehc_error_detail_valve_front_left
            "ehc_control_up_ull" -> Res.string.ehc_control_up_ull
            "ehc_control_valve_rear_right" -> Res.string.ehc_control_valve_rear_right
            "ehc_error_detail_compressor_relay" -> Res.string.ehc_error_detail_compressor_relay
            "ehc_live_data_pressure_of_transverse_lock_pressure_sensor_ha" -> Res.string.ehc_live_data_pressure_of_transverse_lock_pressure_sensor_ha
            "ehc_live_data_pressure_of_transverse_lock_pressure_sensor_va" -> Res.string.ehc_live_data_pressure_of_transverse_lock_pressure_sensor_va
            "ehc_control_mode_no_response_to_user_request" -> Res.string.ehc_control_mode_no_response_to_user_request
            "ehc_control_valve_front_left" -> Res.string.ehc_control_valve_front_left
            "ehc_error_detail_vehicle_speed" -> Res.string.ehc_error_detail_vehicle_speed
            "ehc_control_mode_transport" -> Res.string.ehc_control_mode_transport
            "ehc_control_compressor_switch" -> Res.string.ehc_control_compressor_switch
            "ehc_control_power_supply_sensors_pressure_sensor_storage" -> Res.string.ehc_control_power_supply_sensors_pressure_sensor_storage
            "ehc_control_high_side_switch_crosslink_valves_at_front" -> Res.string.ehc_control_high_side_switch_crosslink_valves_at_front
            "ehc_control_front_crosslink_valve" -> Res.string.ehc_control_front_crosslink_valve
            "ehc_control_valve_drain" -> Res.string.ehc_control_valve_drain
            "ehc_control_led_standard" -> Res.string.ehc_control_led_standard
            "ehc_error_detail_01" -> Res.string.ehc_error_detail_01
            "ehc_error_detail_02" -> Res.string.ehc_error_detail_02
            "ehc_error_detail_03" -> Res.string.ehc_error_detail_03
            "ehc_error_detail_04" -> Res.string.ehc_error_detail_04
            "ehc_error_detail_07" -> Res.string.ehc_error_detail_07
            "ehc_error_detail_08" -> Res.string.ehc_error_detail_08
            "ehc_error_detail_0a" -> Res.string.ehc_error_detail_0A
            "ehc_error_detail_0b" -> Res.string.ehc_error_detail_0B
            "ehc_error_detail_0c" -> Res.string.ehc_error_detail_0C
            "ehc_error_detail_0d" -> Res.string.ehc_error_detail_0D
            "ehc_error_detail_fe" -> Res.string.ehc_error_detail_FE
            "ehc_live_data_switch_down" -> Res.string.ehc_live_data_switch_down
            "ehc_live_data_switch_hold" -> Res.string.ehc_live_data_switch_hold
            "ehc_error_detail_average_height_of_car" -> Res.string.ehc_error_detail_average_height_of_car
            "ehc_control_mode_emc_test" -> Res.string.ehc_control_mode_emc_test
            "ehc_control_height_standard" -> Res.string.ehc_control_height_standard
            "ehc_control_power_supply_sensors_pressure_sensors_cross_links" -> Res.string.ehc_control_power_supply_sensors_pressure_sensors_cross_links
            "ehc_control_high_pressure_relief_valve" -> Res.string.ehc_control_high_pressure_relief_valve
            "ehc_control_mode_hand_control" -> Res.string.ehc_control_mode_hand_control
            "ehc_error_detail_valve_reservoir" -> Res.string.ehc_error_detail_valve_reservoir
            "ehc_control_high_side_switch_rear" -> Res.string.ehc_control_high_side_switch_rear
            "ehc_control_rear_crosslink_valve" -> Res.string.ehc_control_rear_crosslink_valve
            "ehc_live_data_height_sensor_rear_left" -> Res.string.ehc_live_data_height_sensor_rear_left
            "ehc_control_high_side_switch_crosslink_valves_at_rear" -> Res.string.ehc_control_high_side_switch_crosslink_valves_at_rear
            "ehc_control_led_offroad" -> Res.string.ehc_control_led_offroad
            "ehc_error_detail_compressor_temperature" -> Res.string.ehc_error_detail_compressor_temperature
            "ehc_live_data_height_sensor_front_right" -> Res.string.ehc_live_data_height_sensor_front_right
            "ehc_control_high_side_switch_reservoir_and_exhaust" -> Res.string.ehc_control_high_side_switch_reservoir_and_exhaust
            "ehc_control_mode_very_tight_tolerances" -> Res.string.ehc_control_mode_very_tight_tolerances
            "ehc_control_height_offroad" -> Res.string.ehc_control_height_offroad
            "ehc_live_data_pressure" -> Res.string.ehc_live_data_pressure
            "ehc_live_data_switch_up" -> Res.string.ehc_live_data_switch_up
            "ehc_error_detail_voltage" -> Res.string.ehc_error_detail_voltage
            "ehc_live_data_compressor_temperature" -> Res.string.ehc_live_data_compressor_temperature
            "ehc_control_valve_storage" -> Res.string.ehc_control_valve_storage
            "ehc_control_height_access" -> Res.string.ehc_control_height_access
            "ehc_control_valve_front_right" -> Res.string.ehc_control_valve_front_right
            "ehc_error_detail_height_pressure_exhaust_valve" -> Res.string.ehc_error_detail_height_pressure_exhaust_valve
            "ehc_error_detail_mileage" -> Res.string.ehc_error_detail_mileage
            "ehc_control_mode_all_off" -> Res.string.ehc_control_mode_all_off
            "ehc_error_01" -> Res.string.ehc_error_01
            "ehc_error_02" -> Res.string.ehc_error_02
            "ehc_error_03" -> Res.string.ehc_error_03
            "ehc_error_04" -> Res.string.ehc_error_04
            "ehc_error_05" -> Res.string.ehc_error_05
            "ehc_error_06" -> Res.string.ehc_error_06
            "ehc_error_07" -> Res.string.ehc_error_07
            "ehc_error_08" -> Res.string.ehc_error_08
            "ehc_error_09" -> Res.string.ehc_error_09
            "ehc_error_14" -> Res.string.ehc_error_14
            "ehc_error_15" -> Res.string.ehc_error_15
            "ehc_error_16" -> Res.string.ehc_error_16
            "ehc_error_17" -> Res.string.ehc_error_17
            "ehc_error_18" -> Res.string.ehc_error_18
            "ehc_error_0a" -> Res.string.ehc_error_0A
            "ehc_error_20" -> Res.string.ehc_error_20
            "ehc_error_21" -> Res.string.ehc_error_21
            "ehc_error_22" -> Res.string.ehc_error_22
            "ehc_error_23" -> Res.string.ehc_error_23
            "ehc_error_24" -> Res.string.ehc_error_24
            "ehc_error_25" -> Res.string.ehc_error_25
            "ehc_error_1e" -> Res.string.ehc_error_1E
            "ehc_error_1f" -> Res.string.ehc_error_1F
            "ehc_error_31" -> Res.string.ehc_error_31
            "ehc_error_32" -> Res.string.ehc_error_32
            "ehc_error_33" -> Res.string.ehc_error_33
            "ehc_error_34" -> Res.string.ehc_error_34
            "ehc_error_35" -> Res.string.ehc_error_35
            "ehc_error_36" -> Res.string.ehc_error_36
            "ehc_error_37" -> Res.string.ehc_error_37
            "ehc_error_64" -> Res.string.ehc_error_64
            "ehc_error_65" -> Res.string.ehc_error_65
            "ehc_error_66" -> Res.string.ehc_error_66
            "ehc_error_67" -> Res.string.ehc_error_67
            "ehc_error_68" -> Res.string.ehc_error_68
            "ehc_error_69" -> Res.string.ehc_error_69
            "ehc_error_70" -> Res.string.ehc_error_70
            "ehc_error_71" -> Res.string.ehc_error_71
            "ehc_error_72" -> Res.string.ehc_error_72
            "ehc_error_73" -> Res.string.ehc_error_73
            "ehc_error_74" -> Res.string.ehc_error_74
            "ehc_error_75" -> Res.string.ehc_error_75
            "ehc_error_76" -> Res.string.ehc_error_76
            "ehc_error_77" -> Res.string.ehc_error_77
            "ehc_error_78" -> Res.string.ehc_error_78
            "ehc_error_79" -> Res.string.ehc_error_79
            "ehc_error_6a" -> Res.string.ehc_error_6A
            "ehc_error_6b" -> Res.string.ehc_error_6B
            "ehc_error_6c" -> Res.string.ehc_error_6C
            "ehc_error_6d" -> Res.string.ehc_error_6D
            "ehc_error_6e" -> Res.string.ehc_error_6E
            "ehc_error_6f" -> Res.string.ehc_error_6F
            "ehc_error_80" -> Res.string.ehc_error_80
            "ehc_error_81" -> Res.string.ehc_error_81
            "ehc_error_82" -> Res.string.ehc_error_82
            "ehc_error_7a" -> Res.string.ehc_error_7A
            "ehc_error_7b" -> Res.string.ehc_error_7B
            "ehc_error_7c" -> Res.string.ehc_error_7C
            "ehc_error_7d" -> Res.string.ehc_error_7D
            "ehc_error_7e" -> Res.string.ehc_error_7E
            "ehc_error_7f" -> Res.string.ehc_error_7F
            "ehc_control_valve_rear_left" -> Res.string.ehc_control_valve_rear_left
            "ehc_control_mode_laboratory_auto_test" -> Res.string.ehc_control_mode_laboratory_auto_test
            "ehc_error_detail_valve_rear_left" -> Res.string.ehc_error_detail_valve_rear_left
            "ehc_control_full_access" -> Res.string.ehc_control_full_access
            else -> {
                // An unknown key is reported rather than thrown, so a misspelled or unlisted key
                // never interrupts the caller. The message carries the raw key text, which makes
                // this log line the first place to check when a label does not appear. The key is
                // joined to the prefix unchanged, so an empty key logs just the prefix, and a key
                // with stray whitespace shows that whitespace after the colon and space.
                Logger.i { "NO RESOURCE for : " + resourceName }
                // Null is this method's only failure signal, since it neither throws nor
                // substitutes a default resource. Every caller must therefore check the result and
                // supply its own fallback text. Returning some fixed resource here instead would
                // hide unlisted keys behind a plausible but wrong label, and it would also make
                // the log above the only way to notice them.
                null
            }
        }
    }
}
