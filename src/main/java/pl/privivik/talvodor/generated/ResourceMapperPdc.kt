/*
 * Resolves a text key, passed as a plain string, to the matching Compose Multiplatform
 * StringResource for the pdc coding labels, live data labels, error titles and error descriptions.
 * The whole path is one expression: the key is compared against a fixed set of string literals,
 * and a match yields the generated Res.string accessor of the same name. A key with no match is
 * logged at info level through Kermit, and the caller gets null. Nothing is cached or stored
 * between calls, so there is no shared state and no required call order. Calls can come from any
 * screen in any sequence.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.pdc_coding_switch_off_sig_on_deactiv
import talvodor.composeapp.generated.resources.pdc_coding_shutdown_message
import talvodor.composeapp.generated.resources.pdc_coding_permanent_rear_tone
import talvodor.composeapp.generated.resources.pdc_coding_no_of_sensors
import talvodor.composeapp.generated.resources.pdc_coding_hide_ice
import talvodor.composeapp.generated.resources.pdc_coding_response_rear_center
import talvodor.composeapp.generated.resources.pdc_coding_response_rear_corner
import talvodor.composeapp.generated.resources.pdc_coding_rear_offset_center
import talvodor.composeapp.generated.resources.pdc_coding_trailer_hook_distance
import talvodor.composeapp.generated.resources.pdc_coding_reverse_activation_delay
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_by_speed
import talvodor.composeapp.generated.resources.pdc_coding_rear_corner_scaling
import talvodor.composeapp.generated.resources.pdc_live_data_front_right_corner
import talvodor.composeapp.generated.resources.pdc_coding_pdc_on_when_ignition
import talvodor.composeapp.generated.resources.pdc_coding_front_spacing_center_sensors
import talvodor.composeapp.generated.resources.pdc_coding_ice_suppression
import talvodor.composeapp.generated.resources.pdc_coding_shutdown_speed
import talvodor.composeapp.generated.resources.pdc_coding_starting_value_front_center
import talvodor.composeapp.generated.resources.pdc_coding_starting_value_front_corner
import talvodor.composeapp.generated.resources.pdc_error_desc_01
import talvodor.composeapp.generated.resources.pdc_error_desc_02
import talvodor.composeapp.generated.resources.pdc_error_desc_03
import talvodor.composeapp.generated.resources.pdc_error_desc_04
import talvodor.composeapp.generated.resources.pdc_error_desc_05
import talvodor.composeapp.generated.resources.pdc_error_desc_06
import talvodor.composeapp.generated.resources.pdc_error_desc_07
import talvodor.composeapp.generated.resources.pdc_error_desc_08
import talvodor.composeapp.generated.resources.pdc_error_desc_09
import talvodor.composeapp.generated.resources.pdc_error_desc_10
import talvodor.composeapp.generated.resources.pdc_error_desc_0A
import talvodor.composeapp.generated.resources.pdc_error_desc_0B
import talvodor.composeapp.generated.resources.pdc_error_desc_0C
import talvodor.composeapp.generated.resources.pdc_error_desc_0D
import talvodor.composeapp.generated.resources.pdc_error_desc_0E
import talvodor.composeapp.generated.resources.pdc_error_desc_0F
import talvodor.composeapp.generated.resources.pdc_coding_rear_center_scaling
import talvodor.composeapp.generated.resources.pdc_coding_thresholds_front_center
import talvodor.composeapp.generated.resources.pdc_live_data_rear_left_corner
import talvodor.composeapp.generated.resources.pdc_coding_thresholds_front_corner
import talvodor.composeapp.generated.resources.pdc_coding_max_detection_front_center
import talvodor.composeapp.generated.resources.pdc_coding_max_detection_front_corner
import talvodor.composeapp.generated.resources.pdc_coding_front_sounder
import talvodor.composeapp.generated.resources.pdc_coding_switch_off_distance
import talvodor.composeapp.generated.resources.pdc_live_data_rear_left
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_message_always
import talvodor.composeapp.generated.resources.pdc_live_data_speed
import talvodor.composeapp.generated.resources.pdc_coding_loudspeaker_vol_front
import talvodor.composeapp.generated.resources.pdc_coding_deactivation
import talvodor.composeapp.generated.resources.pdc_coding_scaling_rear_center
import talvodor.composeapp.generated.resources.pdc_coding_scaling_rear_corner
import talvodor.composeapp.generated.resources.pdc_coding_front_sound_generator
import talvodor.composeapp.generated.resources.pdc_live_data_front_right
import talvodor.composeapp.generated.resources.pdc_coding_parking_aid_switch
import talvodor.composeapp.generated.resources.pdc_coding_front_offset_center
import talvodor.composeapp.generated.resources.pdc_live_data_front_left_corner
import talvodor.composeapp.generated.resources.pdc_coding_reverse_chime
import talvodor.composeapp.generated.resources.pdc_live_data_rear_right
import talvodor.composeapp.generated.resources.pdc_coding_distance_installation_converter
import talvodor.composeapp.generated.resources.pdc_coding_switch_off
import talvodor.composeapp.generated.resources.pdc_coding_response_front_center
import talvodor.composeapp.generated.resources.pdc_coding_front_offset_corners
import talvodor.composeapp.generated.resources.pdc_coding_response_front_corner
import talvodor.composeapp.generated.resources.pdc_live_data_reverse_gear
import talvodor.composeapp.generated.resources.pdc_coding_failure_emergency_signal
import talvodor.composeapp.generated.resources.pdc_coding_signal_by_switch
import talvodor.composeapp.generated.resources.pdc_coding_rear_spacing_center_sensors
import talvodor.composeapp.generated.resources.pdc_live_data_front_left
import talvodor.composeapp.generated.resources.pdc_coding_pdc_active_deactive
import talvodor.composeapp.generated.resources.pdc_coding_max_detection_rear_center
import talvodor.composeapp.generated.resources.pdc_coding_max_detection_rear_corner
import talvodor.composeapp.generated.resources.pdc_coding_message_button
import talvodor.composeapp.generated.resources.pdc_coding_rear_spacing_center_to_corner
import talvodor.composeapp.generated.resources.pdc_coding_emergency_function
import talvodor.composeapp.generated.resources.pdc_coding_scaling_start_value
import talvodor.composeapp.generated.resources.pdc_coding_rear_volume
import talvodor.composeapp.generated.resources.pdc_coding_measuring_range_rear_jack
import talvodor.composeapp.generated.resources.pdc_coding_switch_off_by_speed
import talvodor.composeapp.generated.resources.pdc_coding_loudspeaker_vol_rear
import talvodor.composeapp.generated.resources.pdc_coding_speed_signal
import talvodor.composeapp.generated.resources.pdc_coding_permanent_front_tone
import talvodor.composeapp.generated.resources.pdc_coding_offset_measuring_range
import talvodor.composeapp.generated.resources.pdc_coding_front_spacing_center_to_corner
import talvodor.composeapp.generated.resources.pdc_coding_front_volume
import talvodor.composeapp.generated.resources.pdc_coding_measuring_range_converter
import talvodor.composeapp.generated.resources.pdc_coding_pdc_counter
import talvodor.composeapp.generated.resources.pdc_live_data_rear_right_corner
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_delay_returning_chime
import talvodor.composeapp.generated.resources.pdc_coding_only_ignition_operated
import talvodor.composeapp.generated.resources.pdc_coding_one_tone_generator
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_message_one_time
import talvodor.composeapp.generated.resources.pdc_coding_trailer_hook
import talvodor.composeapp.generated.resources.pdc_coding_trailer_distance
import talvodor.composeapp.generated.resources.pdc_coding_echo_thresholds_rear_center
import talvodor.composeapp.generated.resources.pdc_coding_front_corner_scaling
import talvodor.composeapp.generated.resources.pdc_coding_rear_sound_generator
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_sig_on_all_act
import talvodor.composeapp.generated.resources.pdc_coding_measuring_range_center
import talvodor.composeapp.generated.resources.pdc_coding_rear_offset_corners
import talvodor.composeapp.generated.resources.pdc_coding_starting_value_rear_center
import talvodor.composeapp.generated.resources.pdc_coding_starting_value_rear_corner
import talvodor.composeapp.generated.resources.pdc_coding_reversing_signal
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_speed
import talvodor.composeapp.generated.resources.pdc_coding_front_center_scaling
import talvodor.composeapp.generated.resources.pdc_error_10
import talvodor.composeapp.generated.resources.pdc_error_11
import talvodor.composeapp.generated.resources.pdc_error_12
import talvodor.composeapp.generated.resources.pdc_error_13
import talvodor.composeapp.generated.resources.pdc_error_14
import talvodor.composeapp.generated.resources.pdc_error_15
import talvodor.composeapp.generated.resources.pdc_error_16
import talvodor.composeapp.generated.resources.pdc_error_17
import talvodor.composeapp.generated.resources.pdc_error_18
import talvodor.composeapp.generated.resources.pdc_error_20
import talvodor.composeapp.generated.resources.pdc_error_21
import talvodor.composeapp.generated.resources.pdc_error_22
import talvodor.composeapp.generated.resources.pdc_error_23
import talvodor.composeapp.generated.resources.pdc_error_24
import talvodor.composeapp.generated.resources.pdc_error_25
import talvodor.composeapp.generated.resources.pdc_error_26
import talvodor.composeapp.generated.resources.pdc_error_27
import talvodor.composeapp.generated.resources.pdc_error_28
import talvodor.composeapp.generated.resources.pdc_coding_sounders
import talvodor.composeapp.generated.resources.pdc_coding_scaling_front_center
import talvodor.composeapp.generated.resources.pdc_coding_scaling_front_corner
import talvodor.composeapp.generated.resources.pdc_coding_switch_on_sig_on_1st_act
import talvodor.composeapp.generated.resources.pdc_coding_continuous_tone_measuring_range
import talvodor.composeapp.generated.resources.pdc_coding_rear_sounder
import talvodor.composeapp.generated.resources.pdc_coding_active_on_ignition
import talvodor.composeapp.generated.resources.pdc_coding_road_identification

/**
 * Singleton with no fields, so the result depends only on the key passed in. The same key returns
 * the same resource on every call. Adding a text means adding both an import of the generated
 * accessor and a branch in the when below; the accessor must already exist in Res.string for the
 * file to compile.
 */
object ResourceMapperPdc {
    
    /**
     * JvmStatic also exposes the method as a static member of the ResourceMapperPdc class, so JVM
     * callers can skip the INSTANCE field; Kotlin callers are unaffected. Matching is exact,
     * case-sensitive String equality, with no trimming or case folding. For example, "
     * pdc_coding_front_volume" with a leading space, or an empty string, falls through to the
     * logged null. In almost every branch the key is spelled exactly like the accessor name. The
     * six hex-lettered descriptions are the exception: they take lowercase keys and return
     * accessors with uppercase letters. So "pdc_error_desc_0a" returns pdc_error_desc_0A, while
     * "pdc_error_desc_0A" itself matches nothing and returns null. The numbered keys only cover
     * the values written out. "pdc_error_desc_10" and "pdc_error_desc_01" through "_09" resolve,
     * and "pdc_error_18" and "pdc_error_20" resolve, but "pdc_error_19" matches no branch and
     * returns null. Callers must handle the nullable result before passing it to a Compose string
     * lookup.
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? = when (resourceName) {
        
        "pdc_coding_switch_off_sig_on_deactiv" -> Res.string.pdc_coding_switch_off_sig_on_deactiv
        "pdc_coding_shutdown_message" -> Res.string.pdc_coding_shutdown_message
        "pdc_coding_permanent_rear_tone" -> Res.string.pdc_coding_permanent_rear_tone
        "pdc_coding_no_of_sensors" -> Res.string.pdc_coding_no_of_sensors
        "pdc_coding_hide_ice" -> Res.string.pdc_coding_hide_ice
        "pdc_coding_response_rear_center" -> Res.string.pdc_coding_response_rear_center
        "pdc_coding_response_rear_corner" -> Res.string.pdc_coding_response_rear_corner
        "pdc_coding_rear_offset_center" -> Res.string.pdc_coding_rear_offset_center
        "pdc_coding_trailer_hook_distance" -> Res.string.pdc_coding_trailer_hook_distance
        "pdc_coding_reverse_activation_delay" -> Res.string.pdc_coding_reverse_activation_delay
        "pdc_coding_switch_on_by_speed" -> Res.string.pdc_coding_switch_on_by_speed
        "pdc_coding_rear_corner_scaling" -> Res.string.pdc_coding_rear_corner_scaling
        "pdc_live_data_front_right_corner" -> Res.string.pdc_live_data_front_right_corner
        "pdc_coding_pdc_on_when_ignition" -> Res.string.pdc_coding_pdc_on_when_ignition
        "pdc_coding_front_spacing_center_sensors" -> Res.string.pdc_coding_front_spacing_center_sensors
        "pdc_coding_ice_suppression" -> Res.string.pdc_coding_ice_suppression
        "pdc_coding_shutdown_speed" -> Res.string.pdc_coding_shutdown_speed
        "pdc_coding_starting_value_front_center" -> Res.string.pdc_coding_starting_value_front_center
        "pdc_coding_starting_value_front_corner" -> Res.string.pdc_coding_starting_value_front_corner
        "pdc_error_desc_01" -> Res.string.pdc_error_desc_01
        "pdc_error_desc_02" -> Res.string.pdc_error_desc_02
        "pdc_error_desc_03" -> Res.string.pdc_error_desc_03
        "pdc_error_desc_04" -> Res.string.pdc_error_desc_04
        "pdc_error_desc_05" -> Res.string.pdc_error_desc_05
        "pdc_error_desc_06" -> Res.string.pdc_error_desc_06
        "pdc_error_desc_07" -> Res.string.pdc_error_desc_07
        "pdc_error_desc_08" -> Res.string.pdc_error_desc_08
        "pdc_error_desc_09" -> Res.string.pdc_error_desc_09
        "pdc_error_desc_10" -> Res.string.pdc_error_desc_10
        "pdc_error_desc_0a" -> Res.string.pdc_error_desc_0A
        "pdc_error_desc_0b" -> Res.string.pdc_error_desc_0B
        "pdc_error_desc_0c" -> Res.string.pdc_error_desc_0C
        "pdc_error_desc_0d" -> Res.string.pdc_error_desc_0D
        "pdc_error_desc_0e" -> Res.string.pdc_error_desc_0E
        "pdc_error_desc_0f" -> Res.string.pdc_error_desc_0F
        "pdc_coding_rear_center_scaling" -> Res.string.pdc_coding_rear_center_scaling
        "pdc_coding_thresholds_front_center" -> Res.string.pdc_coding_thresholds_front_center
        "pdc_live_data_rear_left_corner" -> Res.string.pdc_live_data_rear_left_corner
        "pdc_coding_thresholds_front_corner" -> Res.string.pdc_coding_thresholds_front_corner
        "pdc_coding_max_detection_front_center" -> Res.string.pdc_coding_max_detection_front_center
        "pdc_coding_max_detection_front_corner" -> Res.string.pdc_coding_max_detection_front_corner
        "pdc_coding_front_sounder" -> Res.string.pdc_coding_front_sounder
        "pdc_coding_switch_off_distance" -> Res.string.pdc_coding_switch_off_distance
        "pdc_live_data_rear_left" -> Res.string.pdc_live_data_rear_left
        "pdc_coding_switch_on_message_always" -> Res.string.pdc_coding_switch_on_message_always
        "pdc_live_data_speed" -> Res.string.pdc_live_data_speed
        "pdc_coding_loudspeaker_vol_front" -> Res.string.pdc_coding_loudspeaker_vol_front
        "pdc_coding_deactivation" -> Res.string.pdc_coding_deactivation
        "pdc_coding_scaling_rear_center" -> Res.string.pdc_coding_scaling_rear_center
        "pdc_coding_scaling_rear_corner" -> Res.string.pdc_coding_scaling_rear_corner
        "pdc_coding_front_sound_generator" -> Res.string.pdc_coding_front_sound_generator
        "pdc_live_data_front_right" -> Res.string.pdc_live_data_front_right
        "pdc_coding_parking_aid_switch" -> Res.string.pdc_coding_parking_aid_switch
        "pdc_coding_front_offset_center" -> Res.string.pdc_coding_front_offset_center
        "pdc_live_data_front_left_corner" -> Res.string.pdc_live_data_front_left_corner
        "pdc_coding_reverse_chime" -> Res.string.pdc_coding_reverse_chime
        "pdc_live_data_rear_right" -> Res.string.pdc_live_data_rear_right
        "pdc_coding_distance_installation_converter" -> Res.string.pdc_coding_distance_installation_converter
        "pdc_coding_switch_off" -> Res.string.pdc_coding_switch_off
        "pdc_coding_response_front_center" -> Res.string.pdc_coding_response_front_center
        "pdc_coding_front_offset_corners" -> Res.string.pdc_coding_front_offset_corners
        "pdc_coding_response_front_corner" -> Res.string.pdc_coding_response_front_corner
        "pdc_live_data_reverse_gear" -> Res.string.pdc_live_data_reverse_gear
        "pdc_coding_failure_emergency_signal" -> Res.string.pdc_coding_failure_emergency_signal
        "pdc_coding_signal_by_switch" -> Res.string.pdc_coding_signal_by_switch
        "pdc_coding_rear_spacing_center_sensors" -> Res.string.pdc_coding_rear_spacing_center_sensors
        "pdc_live_data_front_left" -> Res.string.pdc_live_data_front_left
        "pdc_coding_pdc_active_deactive" -> Res.string.pdc_coding_pdc_active_deactive
        "pdc_coding_max_detection_rear_center" -> Res.string.pdc_coding_max_detection_rear_center
        "pdc_coding_max_detection_rear_corner" -> Res.string.pdc_coding_max_detection_rear_corner
        "pdc_coding_message_button" -> Res.string.pdc_coding_message_button
        "pdc_coding_rear_spacing_center_to_corner" -> Res.string.pdc_coding_rear_spacing_center_to_corner
        "pdc_coding_emergency_function" -> Res.string.pdc_coding_emergency_function
        "pdc_coding_scaling_start_value" -> Res.string.pdc_coding_scaling_start_value
        "pdc_coding_rear_volume" -> Res.string.pdc_coding_rear_volume
        "pdc_coding_measuring_range_rear_jack" -> Res.string.pdc_coding_measuring_range_rear_jack
        "pdc_coding_switch_off_by_speed" -> Res.string.pdc_coding_switch_off_by_speed
        "pdc_coding_loudspeaker_vol_rear" -> Res.string.pdc_coding_loudspeaker_vol_rear
        "pdc_coding_speed_signal" -> Res.string.pdc_coding_speed_signal
        "pdc_coding_permanent_front_tone" -> Res.string.pdc_coding_permanent_front_tone
        "pdc_coding_offset_measuring_range" -> Res.string.pdc_coding_offset_measuring_range
        "pdc_coding_front_spacing_center_to_corner" -> Res.string.pdc_coding_front_spacing_center_to_corner
        "pdc_coding_front_volume" -> Res.string.pdc_coding_front_volume
        "pdc_coding_measuring_range_converter" -> Res.string.pdc_coding_measuring_range_converter
        "pdc_coding_pdc_counter" -> Res.string.pdc_coding_pdc_counter
        "pdc_live_data_rear_right_corner" -> Res.string.pdc_live_data_rear_right_corner
        "pdc_coding_switch_on_delay_returning_chime" -> Res.string.pdc_coding_switch_on_delay_returning_chime
        "pdc_coding_only_ignition_operated" -> Res.string.pdc_coding_only_ignition_operated
        "pdc_coding_one_tone_generator" -> Res.string.pdc_coding_one_tone_generator
        "pdc_coding_switch_on_message_one_time" -> Res.string.pdc_coding_switch_on_message_one_time
        "pdc_coding_trailer_hook" -> Res.string.pdc_coding_trailer_hook
        "pdc_coding_trailer_distance" -> Res.string.pdc_coding_trailer_distance
        "pdc_coding_echo_thresholds_rear_center" -> Res.string.pdc_coding_echo_thresholds_rear_center
        "pdc_coding_front_corner_scaling" -> Res.string.pdc_coding_front_corner_scaling
        "pdc_coding_rear_sound_generator" -> Res.string.pdc_coding_rear_sound_generator
        "pdc_coding_switch_on_sig_on_all_act" -> Res.string.pdc_coding_switch_on_sig_on_all_act
        "pdc_coding_measuring_range_center" -> Res.string.pdc_coding_measuring_range_center
        "pdc_coding_rear_offset_corners" -> Res.string.pdc_coding_rear_offset_corners
        "pdc_coding_starting_value_rear_center" -> Res.string.pdc_coding_starting_value_rear_center
        "pdc_coding_starting_value_rear_corner" -> Res.string.pdc_coding_starting_value_rear_corner
        "pdc_coding_reversing_signal" -> Res.string.pdc_coding_reversing_signal
        "pdc_coding_switch_on_speed" -> Res.string.pdc_coding_switch_on_speed
        "pdc_coding_front_center_scaling" -> Res.string.pdc_coding_front_center_scaling
        "pdc_error_10" -> Res.string.pdc_error_10
        "pdc_error_11" -> Res.string.pdc_error_11
        "pdc_error_12" -> Res.string.pdc_error_12
        "pdc_error_13" -> Res.string.pdc_error_13
        "pdc_error_14" -> Res.string.pdc_error_14
        "pdc_error_15" -> Res.string.pdc_error_15
        "pdc_error_16" -> Res.string.pdc_error_16
        "pdc_error_17" -> Res.string.pdc_error_17
        "pdc_error_18" -> Res.string.pdc_error_18
        "pdc_error_20" -> Res.string.pdc_error_20
        "pdc_error_21" -> Res.string.pdc_error_21
        "pdc_error_22" -> Res.string.pdc_error_22
        "pdc_error_23" -> Res.string.pdc_error_23
        "pdc_error_24" -> Res.string.pdc_error_24
        "pdc_error_25" -> Res.string.pdc_error_25
        "pdc_error_26" -> Res.string.pdc_error_26
        "pdc_error_27" -> Res.string.pdc_error_27
        "pdc_error_28" -> Res.string.pdc_error_28
        "pdc_coding_sounders" -> Res.string.pdc_coding_sounders
        "pdc_coding_scaling_front_center" -> Res.string.pdc_coding_scaling_front_center
        "pdc_coding_scaling_front_corner" -> Res.string.pdc_coding_scaling_front_corner
        "pdc_coding_switch_on_sig_on_1st_act" -> Res.string.pdc_coding_switch_on_sig_on_1st_act
        "pdc_coding_continuous_tone_measuring_range" -> Res.string.pdc_coding_continuous_tone_measuring_range
        "pdc_coding_rear_sounder" -> Res.string.pdc_coding_rear_sounder
        "pdc_coding_active_on_ignition" -> Res.string.pdc_coding_active_on_ignition
        "pdc_coding_road_identification" -> Res.string.pdc_coding_road_identification
        else -> {
            // Runs once for every missed lookup, so a caller that asks for the same unknown key on
            // each recomposition writes a log line each time. The lambda form lets Kermit build
            // the interpolated message only when info-level output is enabled for this logger.
            Logger.i { "NO RESOURCE for : $resourceName" }
            // Null is the single signal that no resource exists for the key. Nothing is thrown
            // here, so a misspelled key shows up only as this log line and whatever the caller
            // does with null.
            null
        }
    }
}
