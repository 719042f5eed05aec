/*
 * Turns a plain text key into the matching Compose Multiplatform StringResource handle, so code
 * that holds only a key name can reach a localized string. The one method compares the key with a
 * fixed set of string literals in a single when expression and returns the generated Res.string
 * accessor for the match. Nothing is cached or shared between calls. Each call is a pure lookup,
 * except for the log line written when no key matches. A key that matches no literal gives null,
 * so the caller decides what to show for a missing text.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import kotlin.jvm.JvmStatic
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.navmk3_control_audio_key
import talvodor.composeapp.generated.resources.navmk3_control_default_volume
import talvodor.composeapp.generated.resources.navmk3_control_frequency
import talvodor.composeapp.generated.resources.navmk3_control_gal_dec
import talvodor.composeapp.generated.resources.navmk3_control_gal_inc
import talvodor.composeapp.generated.resources.navmk3_control_seek_down
import talvodor.composeapp.generated.resources.navmk3_control_seek_up
import talvodor.composeapp.generated.resources.navmk3_control_speaker_left_front
import talvodor.composeapp.generated.resources.navmk3_control_speaker_left_rear
import talvodor.composeapp.generated.resources.navmk3_control_speaker_right_front
import talvodor.composeapp.generated.resources.navmk3_control_speaker_right_rear
import talvodor.composeapp.generated.resources.navmk3_control_switch_seek
import talvodor.composeapp.generated.resources.navmk3_control_vf_dec
import talvodor.composeapp.generated.resources.navmk3_control_vf_inc
import talvodor.composeapp.generated.resources.navmk3_control_volume_down
import talvodor.composeapp.generated.resources.navmk3_control_volume_up
import talvodor.composeapp.generated.resources.navmk3_coding_automatic_emergency_call
import talvodor.composeapp.generated.resources.navmk3_coding_model
import talvodor.composeapp.generated.resources.navmk3_coding_region
import talvodor.composeapp.generated.resources.navmk3_coding_series
import talvodor.composeapp.generated.resources.navmk3_coding_telematic
import talvodor.composeapp.generated.resources.navmk3_coding_widescreen_mode
import talvodor.composeapp.generated.resources.navmk3_error_01
import talvodor.composeapp.generated.resources.navmk3_error_02
import talvodor.composeapp.generated.resources.navmk3_error_03
import talvodor.composeapp.generated.resources.navmk3_error_04
import talvodor.composeapp.generated.resources.navmk3_error_05
import talvodor.composeapp.generated.resources.navmk3_error_06
import talvodor.composeapp.generated.resources.navmk3_error_07
import talvodor.composeapp.generated.resources.navmk3_error_08
import talvodor.composeapp.generated.resources.navmk3_error_09
import talvodor.composeapp.generated.resources.navmk3_error_3B
import talvodor.composeapp.generated.resources.navmk3_error_4B
import talvodor.composeapp.generated.resources.navmk3_error_4F
import talvodor.composeapp.generated.resources.navmk3_error_51
import talvodor.composeapp.generated.resources.navmk3_error_52
import talvodor.composeapp.generated.resources.navmk3_error_53
import talvodor.composeapp.generated.resources.navmk3_error_54
import talvodor.composeapp.generated.resources.navmk3_error_55
import talvodor.composeapp.generated.resources.navmk3_error_62
import talvodor.composeapp.generated.resources.navmk3_error_63
import talvodor.composeapp.generated.resources.navmk3_error_64
import talvodor.composeapp.generated.resources.navmk3_error_65
import talvodor.composeapp.generated.resources.navmk3_error_68
import talvodor.composeapp.generated.resources.navmk3_error_69
import talvodor.composeapp.generated.resources.navmk3_error_6A
import talvodor.composeapp.generated.resources.navmk3_error_6B
import talvodor.composeapp.generated.resources.navmk3_error_6C
import talvodor.composeapp.generated.resources.navmk3_error_70
import talvodor.composeapp.generated.resources.navmk3_error_71
import talvodor.composeapp.generated.resources.navmk3_error_72
import talvodor.composeapp.generated.resources.navmk3_error_73
import talvodor.composeapp.generated.resources.navmk3_error_74
import talvodor.composeapp.generated.resources.navmk3_error_7C
import talvodor.composeapp.generated.resources.navmk3_error_7D
import talvodor.composeapp.generated.resources.navmk3_error_7E
import talvodor.composeapp.generated.resources.navmk3_error_98
import talvodor.composeapp.generated.resources.navmk3_error_99
import talvodor.composeapp.generated.resources.navmk3_error_B5
import talvodor.composeapp.generated.resources.navmk3_error_B6
import talvodor.composeapp.generated.resources.navmk3_error_not_present
import talvodor.composeapp.generated.resources.navmk3_error_present
import talvodor.composeapp.generated.resources.navmk3_live_data_12v_test
import talvodor.composeapp.generated.resources.navmk3_live_data_12v_value
import talvodor.composeapp.generated.resources.navmk3_live_data_5v_test
import talvodor.composeapp.generated.resources.navmk3_live_data_5v_value
import talvodor.composeapp.generated.resources.navmk3_live_data_direction_state
import talvodor.composeapp.generated.resources.navmk3_live_data_direction_test
import talvodor.composeapp.generated.resources.navmk3_live_data_eject_button_state
import talvodor.composeapp.generated.resources.navmk3_live_data_eject_button_test
import talvodor.composeapp.generated.resources.navmk3_live_data_fan_state
import talvodor.composeapp.generated.resources.navmk3_live_data_fan_test
import talvodor.composeapp.generated.resources.navmk3_live_data_gps_state
import talvodor.composeapp.generated.resources.navmk3_live_data_gps_test
import talvodor.composeapp.generated.resources.navmk3_live_data_gyroscope_test
import talvodor.composeapp.generated.resources.navmk3_live_data_gyroscope_value
import talvodor.composeapp.generated.resources.navmk3_live_data_power_supply_test
import talvodor.composeapp.generated.resources.navmk3_live_data_power_supply_value
import talvodor.composeapp.generated.resources.navmk3_live_data_temperature_sensor_test
import talvodor.composeapp.generated.resources.navmk3_live_data_temperature_sensor_value
import talvodor.composeapp.generated.resources.navmk3_live_data_wheel_speed_left
import talvodor.composeapp.generated.resources.navmk3_live_data_wheel_speed_right
import talvodor.composeapp.generated.resources.navmk3_live_data_wheels_sensors_test
import talvodor.composeapp.generated.resources.navmk3_live_data_value_1_satellite_found
import talvodor.composeapp.generated.resources.navmk3_live_data_value_2_satellite_found
import talvodor.composeapp.generated.resources.navmk3_live_data_value_2d_position_calculated
import talvodor.composeapp.generated.resources.navmk3_live_data_value_3_satellite_found
import talvodor.composeapp.generated.resources.navmk3_live_data_value_3d_position_calculated
import talvodor.composeapp.generated.resources.navmk3_live_data_value_4_satellite_found
import talvodor.composeapp.generated.resources.navmk3_live_data_value_5_satellite_found
import talvodor.composeapp.generated.resources.navmk3_live_data_value_6_satellite_found
import talvodor.composeapp.generated.resources.navmk3_live_data_value_activated
import talvodor.composeapp.generated.resources.navmk3_live_data_value_backward
import talvodor.composeapp.generated.resources.navmk3_live_data_value_communication_error
import talvodor.composeapp.generated.resources.navmk3_live_data_value_component_not_included
import talvodor.composeapp.generated.resources.navmk3_live_data_value_diagnostic_error
import talvodor.composeapp.generated.resources.navmk3_live_data_value_forward
import talvodor.composeapp.generated.resources.navmk3_live_data_value_no_almanac
import talvodor.composeapp.generated.resources.navmk3_live_data_value_no_gps
import talvodor.composeapp.generated.resources.navmk3_live_data_value_no_test_status
import talvodor.composeapp.generated.resources.navmk3_live_data_value_not_activated
import talvodor.composeapp.generated.resources.navmk3_live_data_value_off
import talvodor.composeapp.generated.resources.navmk3_live_data_value_on
import talvodor.composeapp.generated.resources.navmk3_live_data_value_receiver_error
import talvodor.composeapp.generated.resources.navmk3_live_data_value_satellites_search_in_progress
import talvodor.composeapp.generated.resources.navmk3_live_data_value_test_component_not_ok
import talvodor.composeapp.generated.resources.navmk3_live_data_value_test_component_ok

//Generated

object ResourceMapperNavmk3 {
    /**
     * Makes the method a static member of the object's JVM class, so Java callers can write
     * ResourceMapperNavmk3.stringResource(name) instead of going through the INSTANCE field;
     * Kotlin callers see no difference. The method takes the key exactly as given and returns a
     * nullable StringResource. It never throws for an unknown key. Every caller must therefore
     * handle null rather than expect an exception, and it receives no hint about which key came
     * close.
     */
    @JvmStatic
    fun stringResource (resourceName: String): StringResource? {
        // Matching is exact and case-sensitive, with no trimming or normalization, and the first
        // equal literal wins, so branch order would matter only if a literal were repeated. Hex
        // error codes that contain letters use lowercase keys, while the accessors keep uppercase:
        // "navmk3_error_3b" returns Res.string.navmk3_error_3B, but "navmk3_error_3B" matches
        // nothing and falls through to the else branch. Digit-only codes such as "navmk3_error_51"
        // are unaffected. Adding a resource takes both an import and a branch here, because an
        // accessor that is only imported can never be reached by key.
        return when(resourceName) {
            "navmk3_live_data_value_activated" -> Res.string.navmk3_live_data_value_activated
            "navmk3_control_audio_key" -> Res.string.navmk3_control_audio_key
            "navmk3_live_data_power_supply_test" -> Res.string.navmk3_live_data_power_supply_test
            "navmk3_live_data_value_component_not_included" -> Res.string.navmk3_live_data_value_component_not_included
            "navmk3_control_vf_dec" -> Res.string.navmk3_control_vf_dec
            "navmk3_control_vf_inc" -> Res.string.navmk3_control_vf_inc
            "navmk3_live_data_value_3_satellite_found" -> Res.string.navmk3_live_data_value_3_satellite_found
            "navmk3_live_data_value_on" -> Res.string.navmk3_live_data_value_on
            "navmk3_live_data_value_forward" -> Res.string.navmk3_live_data_value_forward
            "navmk3_live_data_gps_test" -> Res.string.navmk3_live_data_gps_test
            "navmk3_live_data_gyroscope_test" -> Res.string.navmk3_live_data_gyroscope_test
            "navmk3_coding_telematic" -> Res.string.navmk3_coding_telematic
            "navmk3_error_01" -> Res.string.navmk3_error_01
            "navmk3_error_02" -> Res.string.navmk3_error_02
            "navmk3_error_03" -> Res.string.navmk3_error_03
            "navmk3_error_04" -> Res.string.navmk3_error_04
            "navmk3_error_05" -> Res.string.navmk3_error_05
            "navmk3_error_06" -> Res.string.navmk3_error_06
            "navmk3_error_07" -> Res.string.navmk3_error_07
            "navmk3_error_08" -> Res.string.navmk3_error_08
            "navmk3_error_09" -> Res.string.navmk3_error_09
            "navmk3_error_3b" -> Res.string.navmk3_error_3B
            "navmk3_error_51" -> Res.string.navmk3_error_51
            "navmk3_error_52" -> Res.string.navmk3_error_52
            "navmk3_error_53" -> Res.string.navmk3_error_53
            "navmk3_error_54" -> Res.string.navmk3_error_54
            "navmk3_error_55" -> Res.string.navmk3_error_55
            "navmk3_error_4b" -> Res.string.navmk3_error_4B
            "navmk3_error_4f" -> Res.string.navmk3_error_4F
            "navmk3_error_62" -> Res.string.navmk3_error_62
            "navmk3_error_63" -> Res.string.navmk3_error_63
            "navmk3_error_64" -> Res.string.navmk3_error_64
            "navmk3_error_65" -> Res.string.navmk3_error_65
            "navmk3_error_68" -> Res.string.navmk3_error_68
            "navmk3_error_69" -> Res.string.navmk3_error_69
            "navmk3_error_70" -> Res.string.navmk3_error_70
            "navmk3_error_71" -> Res.string.navmk3_error_71
            "navmk3_error_72" -> Res.string.navmk3_error_72
            "navmk3_error_73" -> Res.string.navmk3_error_73
            "navmk3_error_74" -> Res.string.navmk3_error_74
            "navmk3_error_6a" -> Res.string.navmk3_error_6A
            "navmk3_error_6b" -> Res.string.navmk3_error_6B
            "navmk3_error_6c" -> Res.string.navmk3_error_6C
            "navmk3_error_7c" -> Res.string.navmk3_error_7C
            "navmk3_error_7d" -> Res.string.navmk3_error_7D
            "navmk3_error_7e" -> Res.string.navmk3_error_7E
            "navmk3_error_98" -> Res.string.navmk3_error_98
            "navmk3_error_99" -> Res.string.navmk3_error_99
            "navmk3_error_b5" -> Res.string.navmk3_error_B5
            "navmk3_error_b6" -> Res.string.navmk3_error_B6
            "navmk3_error_present" -> Res.string.navmk3_error_present
            "navmk3_control_seek_down" -> Res.string.navmk3_control_seek_down
            "navmk3_live_data_value_diagnostic_error" -> Res.string.navmk3_live_data_value_diagnostic_error
            "navmk3_live_data_value_2d_position_calculated" -> Res.string.navmk3_live_data_value_2d_position_calculated
            "navmk3_live_data_5v_test" -> Res.string.navmk3_live_data_5v_test
            "navmk3_live_data_value_backward" -> Res.string.navmk3_live_data_value_backward
            "navmk3_coding_widescreen_mode" -> Res.string.navmk3_coding_widescreen_mode
            "navmk3_live_data_eject_button_state" -> Res.string.navmk3_live_data_eject_button_state
            "navmk3_control_gal_dec" -> Res.string.navmk3_control_gal_dec
            "navmk3_control_gal_inc" -> Res.string.navmk3_control_gal_inc
            "navmk3_live_data_temperature_sensor_test" -> Res.string.navmk3_live_data_temperature_sensor_test
            "navmk3_control_speaker_left_front" -> Res.string.navmk3_control_speaker_left_front
            "navmk3_live_data_temperature_sensor_value" -> Res.string.navmk3_live_data_temperature_sensor_value
            "navmk3_live_data_value_4_satellite_found" -> Res.string.navmk3_live_data_value_4_satellite_found
            "navmk3_live_data_value_communication_error" -> Res.string.navmk3_live_data_value_communication_error
            "navmk3_control_switch_seek" -> Res.string.navmk3_control_switch_seek
            "navmk3_live_data_12v_test" -> Res.string.navmk3_live_data_12v_test
            "navmk3_live_data_value_no_gps" -> Res.string.navmk3_live_data_value_no_gps
            "navmk3_live_data_gps_state" -> Res.string.navmk3_live_data_gps_state
            "navmk3_live_data_value_1_satellite_found" -> Res.string.navmk3_live_data_value_1_satellite_found
            "navmk3_control_default_volume" -> Res.string.navmk3_control_default_volume
            "navmk3_control_speaker_right_rear" -> Res.string.navmk3_control_speaker_right_rear
            "navmk3_live_data_value_no_almanac" -> Res.string.navmk3_live_data_value_no_almanac
            "navmk3_live_data_value_satellites_search_in_progress" -> Res.string.navmk3_live_data_value_satellites_search_in_progress
            "navmk3_live_data_wheels_sensors_test" -> Res.string.navmk3_live_data_wheels_sensors_test
            "navmk3_live_data_wheel_speed_left" -> Res.string.navmk3_live_data_wheel_speed_left
            "navmk3_control_volume_up" -> Res.string.navmk3_control_volume_up
            "navmk3_live_data_gyroscope_value" -> Res.string.navmk3_live_data_gyroscope_value
            "navmk3_live_data_eject_button_test" -> Res.string.navmk3_live_data_eject_button_test
            "navmk3_live_data_power_supply_value" -> Res.string.navmk3_live_data_power_supply_value
            "navmk3_live_data_fan_test" -> Res.string.navmk3_live_data_fan_test
            "navmk3_live_data_value_test_component_ok" -> Res.string.navmk3_live_data_value_test_component_ok
            "navmk3_live_data_12v_value" -> Res.string.navmk3_live_data_12v_value
            "navmk3_control_speaker_left_rear" -> Res.string.navmk3_control_speaker_left_rear
            "navmk3_live_data_value_5_satellite_found" -> Res.string.navmk3_live_data_value_5_satellite_found
            "navmk3_control_volume_down" -> Res.string.navmk3_control_volume_down
            "navmk3_live_data_value_3d_position_calculated" -> Res.string.navmk3_live_data_value_3d_position_calculated
            "navmk3_live_data_value_off" -> Res.string.navmk3_live_data_value_off
            "navmk3_live_data_fan_state" -> Res.string.navmk3_live_data_fan_state
            "navmk3_live_data_wheel_speed_right" -> Res.string.navmk3_live_data_wheel_speed_right
            "navmk3_live_data_value_2_satellite_found" -> Res.string.navmk3_live_data_value_2_satellite_found
            "navmk3_live_data_direction_test" -> Res.string.navmk3_live_data_direction_test
            "navmk3_coding_region" -> Res.string.navmk3_coding_region
            "navmk3_coding_series" -> Res.string.navmk3_coding_series
            "navmk3_control_seek_up" -> Res.string.navmk3_control_seek_up
            "navmk3_live_data_value_receiver_error" -> Res.string.navmk3_live_data_value_receiver_error
            "navmk3_live_data_value_not_activated" -> Res.string.navmk3_live_data_value_not_activated
            "navmk3_coding_automatic_emergency_call" -> Res.string.navmk3_coding_automatic_emergency_call
            "navmk3_error_not_present" -> Res.string.navmk3_error_not_present
            "navmk3_live_data_value_no_test_status" -> Res.string.navmk3_live_data_value_no_test_status
            "navmk3_live_data_value_test_component_not_ok" -> Res.string.navmk3_live_data_value_test_component_not_ok
            "navmk3_live_data_direction_state" -> Res.string.navmk3_live_data_direction_state
            "navmk3_live_data_5v_value" -> Res.string.navmk3_live_data_5v_value
            "navmk3_control_frequency" -> Res.string.navmk3_control_frequency
            "navmk3_coding_model" -> Res.string.navmk3_coding_model
            "navmk3_live_data_value_6_satellite_found" -> Res.string.navmk3_live_data_value_6_satellite_found
            "navmk3_control_speaker_right_front" -> Res.string.navmk3_control_speaker_right_front
            else -> {
                // Reached for any key not listed above, including an empty string, a key that
                // differs only in case, or one with leading or trailing spaces. The message is
                // logged at info level through Kermit. Because it is passed as a lambda, the
                // interpolated string is built only when info logging is enabled, so frequent
                // misses cost little when that level is filtered out. The key is embedded exactly
                // as received, which makes case or whitespace mismatches visible in the log
                // output.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the only signal of a miss: no exception is thrown and no default
                // resource takes its place. A caller must check for null before passing the result
                // to Compose's stringResource or getString, whose StringResource parameter is
                // non-null, so Kotlin's type checks move the handling of a miss to each call site.
                null
            }
        }
    }
}
