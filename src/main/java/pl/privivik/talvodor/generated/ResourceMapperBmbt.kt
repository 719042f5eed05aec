/*
 * Turns a resource name held as text into the matching Compose Multiplatform StringResource from
 * the generated Res.string accessors, for the names that start with bmbt. The object keeps no
 * state, so its one method can be called from any thread and in any order. A caller passes a name,
 * a single string when picks the accessor whose literal matches, and an unmatched name is logged
 * and comes back as null. Callers must handle null themselves, for example by falling back to the
 * raw name or skipping the text.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger

import org.jetbrains.compose.resources.StringResource

import talvodor.composeapp.generated.resources.*

object ResourceMapperBmbt {

    // @JvmStatic makes stringResource a real static method on the object's class, so Java code can
    // call ResourceMapperBmbt.stringResource(name) without going through INSTANCE. Kotlin callers
    // see no difference.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // The match is exact and case-sensitive, with no trimming or normalising. Any other
        // spelling of a listed name goes to the else branch. The keys for the hex-numbered errors
        // use lowercase letters, while the accessors they return use uppercase. For example,
        // "bmbt_error_0c" returns Res.string.bmbt_error_0C, but "bmbt_error_0C" matches no branch
        // and returns null. The decimal keys run from 01 to 17 and the lettered ones from 0a to
        // 0f, so a name such as "bmbt_error_18" or "bmbt_error_1a" is also unknown. Branches are
        // tested in order and each literal appears once, so the order of the list does not change
        // the result. To add a resource, add a branch whose literal is exactly the name callers
        // will send and whose right side names the generated accessor. The when returns the
        // StringResource handle only, not the text, so loading the localized string is left to the
        // caller.
        return when(resourceName) {
            "bmbt_control_cassette_eject" -> Res.string.bmbt_control_cassette_eject
            "bmbt_live_data_key_pressed" -> Res.string.bmbt_live_data_key_pressed
            "bmbt_error_not_present" -> Res.string.bmbt_error_not_present
            "bmbt_control_normal_mode_on" -> Res.string.bmbt_control_normal_mode_on
            "bmbt_control_cassette_mss_fw" -> Res.string.bmbt_control_cassette_mss_fw
            "bmbt_control_cassette_mss_rw" -> Res.string.bmbt_control_cassette_mss_rw
            "bmbt_control_cassette_normal" -> Res.string.bmbt_control_cassette_normal
            "bmbt_error_01" -> Res.string.bmbt_error_01
            "bmbt_error_02" -> Res.string.bmbt_error_02
            "bmbt_error_03" -> Res.string.bmbt_error_03
            "bmbt_error_04" -> Res.string.bmbt_error_04
            "bmbt_error_05" -> Res.string.bmbt_error_05
            "bmbt_error_06" -> Res.string.bmbt_error_06
            "bmbt_error_07" -> Res.string.bmbt_error_07
            "bmbt_error_08" -> Res.string.bmbt_error_08
            "bmbt_error_09" -> Res.string.bmbt_error_09
            "bmbt_error_10" -> Res.string.bmbt_error_10
            "bmbt_error_11" -> Res.string.bmbt_error_11
            "bmbt_error_12" -> Res.string.bmbt_error_12
            "bmbt_error_13" -> Res.string.bmbt_error_13
            "bmbt_error_14" -> Res.string.bmbt_error_14
            "bmbt_error_15" -> Res.string.bmbt_error_15
            "bmbt_error_16" -> Res.string.bmbt_error_16
            "bmbt_error_17" -> Res.string.bmbt_error_17
            "bmbt_error_0a" -> Res.string.bmbt_error_0A
            "bmbt_error_0b" -> Res.string.bmbt_error_0B
            "bmbt_error_0c" -> Res.string.bmbt_error_0C
            "bmbt_error_0d" -> Res.string.bmbt_error_0D
            "bmbt_error_0e" -> Res.string.bmbt_error_0E
            "bmbt_error_0f" -> Res.string.bmbt_error_0F
            "bmbt_control_transport_mode_on" -> Res.string.bmbt_control_transport_mode_on
            "bmbt_live_data_value_button_reverse" -> Res.string.bmbt_live_data_value_button_reverse
            "bmbt_live_data_value_button_no_button" -> Res.string.bmbt_live_data_value_button_no_button
            "bmbt_control_monitor_off" -> Res.string.bmbt_control_monitor_off
            "bmbt_live_data_value_button_info" -> Res.string.bmbt_live_data_value_button_info
            "bmbt_live_data_value_button_menu" -> Res.string.bmbt_live_data_value_button_menu
            "bmbt_live_data_value_button_mode" -> Res.string.bmbt_live_data_value_button_mode
            "bmbt_live_data_value_button_mute" -> Res.string.bmbt_live_data_value_button_mute
            "bmbt_live_data_value_button_tone" -> Res.string.bmbt_live_data_value_button_tone
            "bmbt_live_data_monitor_encoder_steps" -> Res.string.bmbt_live_data_monitor_encoder_steps
            "bmbt_error_present" -> Res.string.bmbt_error_present
            "bmbt_control_mute_off" -> Res.string.bmbt_control_mute_off
            "bmbt_live_data_value_button_telephone" -> Res.string.bmbt_live_data_value_button_telephone
            "bmbt_live_data_value_button_seek_left" -> Res.string.bmbt_live_data_value_button_seek_left
            "bmbt_control_sleep_mode" -> Res.string.bmbt_control_sleep_mode
            "bmbt_live_data_value_button_rds" -> Res.string.bmbt_live_data_value_button_rds
            "bmbt_live_data_nft1" -> Res.string.bmbt_live_data_nft1
            "bmbt_live_data_nft2" -> Res.string.bmbt_live_data_nft2
            "bmbt_live_data_nft3" -> Res.string.bmbt_live_data_nft3
            "bmbt_live_data_nft4" -> Res.string.bmbt_live_data_nft4
            "bmbt_live_data_lcd_temperature" -> Res.string.bmbt_live_data_lcd_temperature
            "bmbt_live_data_value_several_buttons" -> Res.string.bmbt_live_data_value_several_buttons
            "bmbt_control_cassette_reverse" -> Res.string.bmbt_control_cassette_reverse
            "bmbt_control_cassette_pause_on" -> Res.string.bmbt_control_cassette_pause_on
            "bmbt_live_data_value_button_1" -> Res.string.bmbt_live_data_value_button_1
            "bmbt_live_data_value_button_2" -> Res.string.bmbt_live_data_value_button_2
            "bmbt_live_data_value_button_3" -> Res.string.bmbt_live_data_value_button_3
            "bmbt_live_data_value_button_4" -> Res.string.bmbt_live_data_value_button_4
            "bmbt_live_data_value_button_5" -> Res.string.bmbt_live_data_value_button_5
            "bmbt_live_data_value_button_6" -> Res.string.bmbt_live_data_value_button_6
            "bmbt_live_data_volume_encoder_steps" -> Res.string.bmbt_live_data_volume_encoder_steps
            "bmbt_live_data_calculated_brightness" -> Res.string.bmbt_live_data_calculated_brightness
            "bmbt_control_mute_on" -> Res.string.bmbt_control_mute_on
            "bmbt_live_data_value_button_am" -> Res.string.bmbt_live_data_value_button_am
            "bmbt_live_data_value_button_fm" -> Res.string.bmbt_live_data_value_button_fm
            "bmbt_live_data_value_button_tp" -> Res.string.bmbt_live_data_value_button_tp
            "bmbt_control_cassette_dolby_b" -> Res.string.bmbt_control_cassette_dolby_b
            "bmbt_control_cassette_dolby_c" -> Res.string.bmbt_control_cassette_dolby_c
            "bmbt_control_cassette_dolby_off" -> Res.string.bmbt_control_cassette_dolby_off
            "bmbt_control_production_mode_on" -> Res.string.bmbt_control_production_mode_on
            "bmbt_control_workshop_mode_on" -> Res.string.bmbt_control_workshop_mode_on
            "bmbt_control_cassette_standby" -> Res.string.bmbt_control_cassette_standby
            "bmbt_control_cassette_play" -> Res.string.bmbt_control_cassette_play
            "bmbt_live_data_value_button_seek_right" -> Res.string.bmbt_live_data_value_button_seek_right
            "bmbt_live_data_cleme_r" -> Res.string.bmbt_live_data_cleme_r
            "bmbt_control_monitor_on" -> Res.string.bmbt_control_monitor_on
            "bmbt_live_data_calculated_gain" -> Res.string.bmbt_live_data_calculated_gain
            "bmbt_live_data_battery_voltage" -> Res.string.bmbt_live_data_battery_voltage
            "bmbt_live_data_value_button_dolby_noise_reduction" -> Res.string.bmbt_live_data_value_button_dolby_noise_reduction
            "bmbt_control_cassette_pause_off" -> Res.string.bmbt_control_cassette_pause_off
            "bmbt_control_cassette_ffw" -> Res.string.bmbt_control_cassette_ffw
            "bmbt_control_cassette_frw" -> Res.string.bmbt_control_cassette_frw
            "bmbt_live_data_value_button_on_off" -> Res.string.bmbt_live_data_value_button_on_off
            "bmbt_live_data_value_button_select" -> Res.string.bmbt_live_data_value_button_select
            "bmbt_live_data_value_button_switch" -> Res.string.bmbt_live_data_value_button_switch
            "bmbt_live_data_value_button_clock" -> Res.string.bmbt_live_data_value_button_clock
            "bmbt_live_data_value_button_eject" -> Res.string.bmbt_live_data_value_button_eject
            else -> {
                // An unknown name does not throw. It is logged at info level, and the message
                // includes the name so a missing mapping can be traced. The lambda form of
                // Logger.i builds the message only when the logger accepts that level, so a name
                // that is not found costs little when info logging is turned off.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the only signal that a name is unknown, and the same null comes back for
                // an empty or misspelled name. Nothing is cached, so each call with an unknown
                // name logs again.
                null
            }

        }
    }

}
