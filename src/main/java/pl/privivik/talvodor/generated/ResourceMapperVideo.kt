/*
 * Turns a resource name given as plain text into the typed StringResource handle that Compose
 * Multiplatform generates on Res.string, so code holding only a key string can still reach a
 * localized text. The one method compares its argument against a fixed table of literal keys. On a
 * match it returns that key's accessor. Otherwise it writes the unknown name to the Kermit logger
 * and returns null. Nothing is stored between calls, so calls need no set order and give the same
 * answer for the same input.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.video_control_cassette_play
import talvodor.composeapp.generated.resources.video_control_transport_mode_on
import talvodor.composeapp.generated.resources.video_control_mute_off
import talvodor.composeapp.generated.resources.video_live_data_value_signal_too_low
import talvodor.composeapp.generated.resources.video_live_data_af_nav
import talvodor.composeapp.generated.resources.video_live_data_af_vcr
import talvodor.composeapp.generated.resources.video_control_cassette_mss_fw
import talvodor.composeapp.generated.resources.video_control_cassette_mss_rw
import talvodor.composeapp.generated.resources.video_control_cassette_eject
import talvodor.composeapp.generated.resources.video_control_cassette_normal
import talvodor.composeapp.generated.resources.video_control_normal_mode_on
import talvodor.composeapp.generated.resources.video_error_not_present
import talvodor.composeapp.generated.resources.video_control_cassette_dolby_b
import talvodor.composeapp.generated.resources.video_control_cassette_dolby_c
import talvodor.composeapp.generated.resources.video_control_mute_on
import talvodor.composeapp.generated.resources.video_live_data_red_in
import talvodor.composeapp.generated.resources.video_live_data_x_sync
import talvodor.composeapp.generated.resources.video_control_workshop_mode_on
import talvodor.composeapp.generated.resources.video_control_cassette_standby
import talvodor.composeapp.generated.resources.video_control_cassette_pause_on
import talvodor.composeapp.generated.resources.video_live_data_value_signal_too_high
import talvodor.composeapp.generated.resources.video_control_sleep_mode
import talvodor.composeapp.generated.resources.video_live_data_cvbs_tuner
import talvodor.composeapp.generated.resources.video_error_01
import talvodor.composeapp.generated.resources.video_error_02
import talvodor.composeapp.generated.resources.video_error_03
import talvodor.composeapp.generated.resources.video_error_04
import talvodor.composeapp.generated.resources.video_error_05
import talvodor.composeapp.generated.resources.video_error_06
import talvodor.composeapp.generated.resources.video_error_07
import talvodor.composeapp.generated.resources.video_error_08
import talvodor.composeapp.generated.resources.video_error_09
import talvodor.composeapp.generated.resources.video_error_0A
import talvodor.composeapp.generated.resources.video_error_0B
import talvodor.composeapp.generated.resources.video_error_0C
import talvodor.composeapp.generated.resources.video_error_0D
import talvodor.composeapp.generated.resources.video_error_81
import talvodor.composeapp.generated.resources.video_error_82
import talvodor.composeapp.generated.resources.video_error_83
import talvodor.composeapp.generated.resources.video_error_present
import talvodor.composeapp.generated.resources.video_live_data_af_fond
import talvodor.composeapp.generated.resources.video_live_data_value_line_is_open
import talvodor.composeapp.generated.resources.video_live_data_cvbs_fond
import talvodor.composeapp.generated.resources.video_live_data_blue_out
import talvodor.composeapp.generated.resources.video_control_monitor_off
import talvodor.composeapp.generated.resources.video_live_data_blue_in
import talvodor.composeapp.generated.resources.video_control_cassette_dolby_off
import talvodor.composeapp.generated.resources.video_control_cassette_ffw
import talvodor.composeapp.generated.resources.video_control_cassette_frw
import talvodor.composeapp.generated.resources.video_control_production_mode_on
import talvodor.composeapp.generated.resources.video_live_data_green_in
import talvodor.composeapp.generated.resources.video_live_data_green_out
import talvodor.composeapp.generated.resources.video_live_data_af_radio
import talvodor.composeapp.generated.resources.video_live_data_value_short
import talvodor.composeapp.generated.resources.video_control_monitor_on
import talvodor.composeapp.generated.resources.video_control_cassette_pause_off
import talvodor.composeapp.generated.resources.video_live_data_red_out
import talvodor.composeapp.generated.resources.video_live_data_cvbs_cam
import talvodor.composeapp.generated.resources.video_live_data_cvbs_vcr
import talvodor.composeapp.generated.resources.video_control_cassette_reverse

/**
 * A singleton with no fields, so every call depends only on its argument and may run from any
 * thread. To make a new video string reachable by name, add both its import and a matching branch
 * in the table below. A resource that is imported but has no branch is still unreachable through
 * this method, and asking for it yields null. Keys are listed in no particular order, and since
 * every key is distinct, their order never changes which branch is taken.
 */
object ResourceMapperVideo {
    /**
     * Compiles the method as a static method on the JVM class. Java callers can then write
     * ResourceMapperVideo.stringResource(name) without going through the INSTANCE field. Kotlin
     * callers call it the same way either way.
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Matching is exact, case-sensitive string equality, with no trimming or other
        // normalization. Most keys are spelled exactly like their accessor, but the hexadecimal
        // error codes use lowercase keys while their accessors end in uppercase letters. So
        // "video_error_0a" returns Res.string.video_error_0A, while "video_error_0A" matches no
        // branch, is logged and yields null. Any other unknown name, including an empty string or
        // a key with spaces around it, also reaches the else branch. That branch logs an
        // info-level line containing the name and returns null instead of throwing, so callers
        // must handle a null result.
        return when (resourceName) {
            "video_control_cassette_play" -> Res.string.video_control_cassette_play
            "video_control_transport_mode_on" -> Res.string.video_control_transport_mode_on
            "video_control_mute_off" -> Res.string.video_control_mute_off
            "video_live_data_value_signal_too_low" -> Res.string.video_live_data_value_signal_too_low
            "video_live_data_af_nav" -> Res.string.video_live_data_af_nav
            "video_live_data_af_vcr" -> Res.string.video_live_data_af_vcr
            "video_control_cassette_mss_fw" -> Res.string.video_control_cassette_mss_fw
            "video_control_cassette_mss_rw" -> Res.string.video_control_cassette_mss_rw
            "video_control_cassette_eject" -> Res.string.video_control_cassette_eject
            "video_control_cassette_normal" -> Res.string.video_control_cassette_normal
            "video_control_normal_mode_on" -> Res.string.video_control_normal_mode_on
            "video_error_not_present" -> Res.string.video_error_not_present
            "video_control_cassette_dolby_b" -> Res.string.video_control_cassette_dolby_b
            "video_control_cassette_dolby_c" -> Res.string.video_control_cassette_dolby_c
            "video_control_mute_on" -> Res.string.video_control_mute_on
            "video_live_data_red_in" -> Res.string.video_live_data_red_in
            "video_live_data_x_sync" -> Res.string.video_live_data_x_sync
            "video_control_workshop_mode_on" -> Res.string.video_control_workshop_mode_on
            "video_control_cassette_standby" -> Res.string.video_control_cassette_standby
            "video_control_cassette_pause_on" -> Res.string.video_control_cassette_pause_on
            "video_live_data_value_signal_too_high" -> Res.string.video_live_data_value_signal_too_high
            "video_control_sleep_mode" -> Res.string.video_control_sleep_mode
            "video_live_data_cvbs_tuner" -> Res.string.video_live_data_cvbs_tuner
            "video_error_01" -> Res.string.video_error_01
            "video_error_02" -> Res.string.video_error_02
            "video_error_03" -> Res.string.video_error_03
            "video_error_04" -> Res.string.video_error_04
            "video_error_05" -> Res.string.video_error_05
            "video_error_06" -> Res.string.video_error_06
            "video_error_07" -> Res.string.video_error_07
            "video_error_08" -> Res.string.video_error_08
            "video_error_09" -> Res.string.video_error_09
            "video_error_0a" -> Res.string.video_error_0A
            "video_error_0b" -> Res.string.video_error_0B
            "video_error_0c" -> Res.string.video_error_0C
            "video_error_0d" -> Res.string.video_error_0D
            "video_error_81" -> Res.string.video_error_81
            "video_error_82" -> Res.string.video_error_82
            "video_error_83" -> Res.string.video_error_83
            "video_error_present" -> Res.string.video_error_present
            "video_live_data_af_fond" -> Res.string.video_live_data_af_fond
            "video_live_data_value_line_is_open" -> Res.string.video_live_data_value_line_is_open
            "video_live_data_cvbs_fond" -> Res.string.video_live_data_cvbs_fond
            "video_live_data_blue_out" -> Res.string.video_live_data_blue_out
            "video_control_monitor_off" -> Res.string.video_control_monitor_off
            "video_live_data_blue_in" -> Res.string.video_live_data_blue_in
            "video_control_cassette_dolby_off" -> Res.string.video_control_cassette_dolby_off
            "video_control_cassette_ffw" -> Res.string.video_control_cassette_ffw
            "video_control_cassette_frw" -> Res.string.video_control_cassette_frw
            "video_control_production_mode_on" -> Res.string.video_control_production_mode_on
            "video_live_data_green_in" -> Res.string.video_live_data_green_in
            "video_live_data_green_out" -> Res.string.video_live_data_green_out
            "video_live_data_af_radio" -> Res.string.video_live_data_af_radio
            "video_live_data_value_short" -> Res.string.video_live_data_value_short
            "video_control_monitor_on" -> Res.string.video_control_monitor_on
            "video_control_cassette_pause_off" -> Res.string.video_control_cassette_pause_off
            "video_live_data_red_out" -> Res.string.video_live_data_red_out
            "video_live_data_cvbs_cam" -> Res.string.video_live_data_cvbs_cam
            "video_live_data_cvbs_vcr" -> Res.string.video_live_data_cvbs_vcr
            "video_control_cassette_reverse" -> Res.string.video_control_cassette_reverse
            else -> { Logger.i("NO RESOURCE for : $resourceName"); null }
        }
    }
}
