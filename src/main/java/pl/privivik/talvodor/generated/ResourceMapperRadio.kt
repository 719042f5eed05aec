/*
 * Turns a string key from the radio group into its Compose Multiplatform StringResource handle so
 * the caller can resolve the localized text, and returns null for anything else. The key must
 * match the resource name exactly, for example "radio_control_seek_up" gives
 * Res.string.radio_control_seek_up. Nothing is cached or shared between calls: each lookup is a
 * single pass through one when expression. Text is only looked up later, when the caller passes
 * the handle to the Compose resource API.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.radio_live_data_value_line_is_open
import talvodor.composeapp.generated.resources.radio_control_volume_up
import talvodor.composeapp.generated.resources.radio_live_data_value_signal_too_low
import talvodor.composeapp.generated.resources.radio_control_volume_down
import talvodor.composeapp.generated.resources.radio_live_data_value_signal_too_high
import talvodor.composeapp.generated.resources.radio_module_info_name
import talvodor.composeapp.generated.resources.radio_error_not_present
import talvodor.composeapp.generated.resources.radio_coding_gal
import talvodor.composeapp.generated.resources.radio_control_gal_dec
import talvodor.composeapp.generated.resources.radio_control_gal_inc
import talvodor.composeapp.generated.resources.radio_control_vf_dec
import talvodor.composeapp.generated.resources.radio_control_vf_inc
import talvodor.composeapp.generated.resources.radio_control_frequency
import talvodor.composeapp.generated.resources.radio_control_speaker_left_rear
import talvodor.composeapp.generated.resources.radio_control_audio_key
import talvodor.composeapp.generated.resources.radio_error_present
import talvodor.composeapp.generated.resources.radio_control_speaker_left_front
import talvodor.composeapp.generated.resources.radio_coding_key_memory_radio
import talvodor.composeapp.generated.resources.radio_control_seek_down
import talvodor.composeapp.generated.resources.radio_coding_rds_af_mode
import talvodor.composeapp.generated.resources.radio_error_00
import talvodor.composeapp.generated.resources.radio_error_01
import talvodor.composeapp.generated.resources.radio_error_02
import talvodor.composeapp.generated.resources.radio_error_03
import talvodor.composeapp.generated.resources.radio_error_04
import talvodor.composeapp.generated.resources.radio_error_05
import talvodor.composeapp.generated.resources.radio_control_speaker_right_rear
import talvodor.composeapp.generated.resources.radio_coding_country
import talvodor.composeapp.generated.resources.radio_control_speaker_right_front
import talvodor.composeapp.generated.resources.radio_coding_pty_table
import talvodor.composeapp.generated.resources.radio_live_data_value_short
import talvodor.composeapp.generated.resources.radio_control_default_volume
import talvodor.composeapp.generated.resources.radio_control_seek_up
import talvodor.composeapp.generated.resources.radio_control_switch_seek

/**
 * Stateless singleton, so concurrent callers need no coordination; adding a radio string means
 * adding both the import and a matching branch below.
 */
object ResourceMapperRadio {
    /**
     * Exposes the lookup as a static method to Java callers, who can then call it without going
     * through the object's INSTANCE field.
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Kotlin compares each branch label with the argument by string equality in source order
        // and stops at the first hit, so matching is case-sensitive and exact: "radio_error_03"
        // gives Res.string.radio_error_03, while "Radio_error_03" or "radio_error_3" fall through
        // to else.
        return when (resourceName) {
            "radio_live_data_value_line_is_open" -> Res.string.radio_live_data_value_line_is_open
            "radio_control_volume_up" -> Res.string.radio_control_volume_up
            "radio_live_data_value_signal_too_low" -> Res.string.radio_live_data_value_signal_too_low
            "radio_control_volume_down" -> Res.string.radio_control_volume_down
            "radio_live_data_value_signal_too_high" -> Res.string.radio_live_data_value_signal_too_high
            "radio_module_info_name" -> Res.string.radio_module_info_name
            "radio_error_not_present" -> Res.string.radio_error_not_present
            "radio_coding_gal" -> Res.string.radio_coding_gal
            "radio_control_gal_dec" -> Res.string.radio_control_gal_dec
            "radio_control_gal_inc" -> Res.string.radio_control_gal_inc
            "radio_control_vf_dec" -> Res.string.radio_control_vf_dec
            "radio_control_vf_inc" -> Res.string.radio_control_vf_inc
            "radio_control_frequency" -> Res.string.radio_control_frequency
            "radio_control_speaker_left_rear" -> Res.string.radio_control_speaker_left_rear
            "radio_control_audio_key" -> Res.string.radio_control_audio_key
            "radio_error_present" -> Res.string.radio_error_present
            "radio_control_speaker_left_front" -> Res.string.radio_control_speaker_left_front
            "radio_coding_key_memory_radio" -> Res.string.radio_coding_key_memory_radio
            "radio_control_seek_down" -> Res.string.radio_control_seek_down
            "radio_coding_rds_af_mode" -> Res.string.radio_coding_rds_af_mode
            "radio_error_00" -> Res.string.radio_error_00
            "radio_error_01" -> Res.string.radio_error_01
            "radio_error_02" -> Res.string.radio_error_02
            "radio_error_03" -> Res.string.radio_error_03
            "radio_error_04" -> Res.string.radio_error_04
            "radio_error_05" -> Res.string.radio_error_05
            "radio_control_speaker_right_rear" -> Res.string.radio_control_speaker_right_rear
            "radio_coding_country" -> Res.string.radio_coding_country
            "radio_control_speaker_right_front" -> Res.string.radio_control_speaker_right_front
            "radio_coding_pty_table" -> Res.string.radio_coding_pty_table
            "radio_live_data_value_short" -> Res.string.radio_live_data_value_short
            "radio_control_default_volume" -> Res.string.radio_control_default_volume
            "radio_control_seek_up" -> Res.string.radio_control_seek_up
            "radio_control_switch_seek" -> Res.string.radio_control_switch_seek
            else -> {
                // Logs the rejected key at info level, so "radio_error_3" yields "NO RESOURCE for
                // : radio_error_3"; Kermit calls the message lambda only when info logging is
                // enabled.
                Logger.i { "NO RESOURCE for : ${resourceName}" }
                // The caller must handle null rather than expect an exception, and decides on its
                // own fallback text for an unknown key.
                null
            }
        }
    }
}
