/*
 * Turns a textual resource key into the matching Compose Multiplatform StringResource handle, so
 * that code holding only a key string can reach localized text for controls, coding options, live
 * data labels and values, and error codes. A single function does all the work: a when expression
 * compares the key against a fixed set of string literals and returns the Res.string accessor
 * paired with it. Keys that match no branch are logged through Kermit at info level and produce
 * null, so every caller has to handle a null result. The object has no fields and keeps no state
 * between calls, so calls need no particular order.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import talvodor.composeapp.generated.resources.*

object ResourceMapperScu {
    // @JvmStatic exposes stringResource as a static method on the class for Java callers, so they
    // can write ResourceMapperScu.stringResource(key) instead of going through INSTANCE. The
    // function returns a non-null handle only for an exact, case-sensitive match of resourceName.
    // For example, "scu_control_horn_on" yields Res.string.scu_control_horn_on, while
    // "SCU_CONTROL_HORN_ON" or a key with trailing whitespace matches no branch and yields null.
    // No trimming or lowercasing happens before the comparison.
    @JvmStatic
    fun stringResource(resourceName: String): org.jetbrains.compose.resources.StringResource? {
        // The when compares resourceName against each literal with String equality and stops at
        // the first match. All literals are distinct, so at most one branch can apply. In most
        // branches the key text equals the accessor name. The error entry "scu_error_0a" is the
        // exception: its accessor is named with an uppercase suffix, but only the lowercase key
        // "scu_error_0a" selects it, and "scu_error_0A" reaches the else branch. A new key becomes
        // resolvable only when a branch for it is added here next to the matching string resource.
        val stringResource = when (resourceName) {
            "scu_control_front_wiper_on" -> Res.string.scu_control_front_wiper_on
            "scu_control_front_wiper_off" -> Res.string.scu_control_front_wiper_off
            "scu_control_interior_illumination_on" -> Res.string.scu_control_interior_illumination_on
            "scu_control_interior_illumination_off" -> Res.string.scu_control_interior_illumination_off
            "scu_control_heated_rear_window_on" -> Res.string.scu_control_heated_rear_window_on
            "scu_control_heated_rear_window_off" -> Res.string.scu_control_heated_rear_window_off
            "scu_control_rear_wiper_on" -> Res.string.scu_control_rear_wiper_on
            "scu_control_rear_wiper_off" -> Res.string.scu_control_rear_wiper_off
            "scu_control_front_wash_on" -> Res.string.scu_control_front_wash_on
            "scu_control_front_wash_off" -> Res.string.scu_control_front_wash_off
            "scu_control_rear_wash_on" -> Res.string.scu_control_rear_wash_on
            "scu_control_rear_wash_off" -> Res.string.scu_control_rear_wash_off
            "scu_control_rear_fog_light_on" -> Res.string.scu_control_rear_fog_light_on
            "scu_control_rear_fog_light_off" -> Res.string.scu_control_rear_fog_light_off
            "scu_control_right_indicator_on" -> Res.string.scu_control_right_indicator_on
            "scu_control_right_indicator_off" -> Res.string.scu_control_right_indicator_off
            "scu_control_left_indicator_on" -> Res.string.scu_control_left_indicator_on
            "scu_control_left_indicator_off" -> Res.string.scu_control_left_indicator_off
            "scu_control_hazard_flash_on" -> Res.string.scu_control_hazard_flash_on
            "scu_control_hazard_flash_off" -> Res.string.scu_control_hazard_flash_off
            "scu_control_horn_on" -> Res.string.scu_control_horn_on
            "scu_control_horn_off" -> Res.string.scu_control_horn_off
            "scu_control_interior_sounder_on" -> Res.string.scu_control_interior_sounder_on
            "scu_control_interior_sounder_off" -> Res.string.scu_control_interior_sounder_off
            "scu_control_alarm_led_on" -> Res.string.scu_control_alarm_led_on
            "scu_control_alarm_led_off" -> Res.string.scu_control_alarm_led_off
            "scu_control_cdl_lock" -> Res.string.scu_control_cdl_lock
            "scu_control_cdl_unlock" -> Res.string.scu_control_cdl_unlock
            "scu_coding_auto_relocking" -> Res.string.scu_coding_auto_relocking
            "scu_coding_auto_lock_scale_factor" -> Res.string.scu_coding_auto_lock_scale_factor
            "scu_coding_auto_speed_locking" -> Res.string.scu_coding_auto_speed_locking
            "scu_coding_front_elec_windows" -> Res.string.scu_coding_front_elec_windows
            "scu_coding_drv_win_delay" -> Res.string.scu_coding_drv_win_delay
            "scu_coding_trans_drv_act" -> Res.string.scu_coding_trans_drv_act
            "scu_coding_disable_cdl_on_arm" -> Res.string.scu_coding_disable_cdl_on_arm
            "scu_coding_drv_win_oneshot_mode" -> Res.string.scu_coding_drv_win_oneshot_mode
            "scu_coding_sl_on_plip_press" -> Res.string.scu_coding_sl_on_plip_press
            "scu_coding_sl_active" -> Res.string.scu_coding_sl_active
            "scu_coding_elec_boot_release" -> Res.string.scu_coding_elec_boot_release
            "scu_coding_program_wash_wipe" -> Res.string.scu_coding_program_wash_wipe
            "scu_coding_power_wash" -> Res.string.scu_coding_power_wash
            "scu_coding_rear_wash" -> Res.string.scu_coding_rear_wash
            "scu_coding_front_fogs" -> Res.string.scu_coding_front_fogs
            "scu_coding_hazard_arm_disarm" -> Res.string.scu_coding_hazard_arm_disarm
            "scu_coding_haz_on_inertia" -> Res.string.scu_coding_haz_on_inertia
            "scu_coding_hazard_on_alarm" -> Res.string.scu_coding_hazard_on_alarm
            "scu_coding_no_of_wipes_aft_wash" -> Res.string.scu_coding_no_of_wipes_aft_wash
            "scu_coding_heated_rear_win" -> Res.string.scu_coding_heated_rear_win
            "scu_coding_variable_int_wipe" -> Res.string.scu_coding_variable_int_wipe
            "scu_coding_dribble_wipe" -> Res.string.scu_coding_dribble_wipe
            "scu_coding_no_door_passive" -> Res.string.scu_coding_no_door_passive
            "scu_coding_passive_repeat" -> Res.string.scu_coding_passive_repeat
            "scu_coding_passive_immob" -> Res.string.scu_coding_passive_immob
            "scu_coding_pdc" -> Res.string.scu_coding_pdc
            "scu_coding_microwave_sensor" -> Res.string.scu_coding_microwave_sensor
            "scu_coding_int_light_disarm" -> Res.string.scu_coding_int_light_disarm
            "scu_coding_alarm_disable" -> Res.string.scu_coding_alarm_disable
            "scu_coding_bonnet_swt_act" -> Res.string.scu_coding_bonnet_swt_act
            "scu_coding_inertia_swt_act" -> Res.string.scu_coding_inertia_swt_act
            "scu_coding_vol_trig_pulsed" -> Res.string.scu_coding_vol_trig_pulsed
            "scu_coding_volumetric_fitted" -> Res.string.scu_coding_volumetric_fitted
            "scu_coding_key_mobilise" -> Res.string.scu_coding_key_mobilise
            "scu_coding_crank_disable_delay" -> Res.string.scu_coding_crank_disable_delay
            "scu_coding_seat_belt_warning" -> Res.string.scu_coding_seat_belt_warning
            "scu_coding_low_cool_warn" -> Res.string.scu_coding_low_cool_warn
            "scu_coding_cool_warn_fmt" -> Res.string.scu_coding_cool_warn_fmt
            "scu_coding_horn_tone" -> Res.string.scu_coding_horn_tone
            "scu_coding_disable_vol_on_plip_arm" -> Res.string.scu_coding_disable_vol_on_plip_arm
            "scu_coding_momentary_switches" -> Res.string.scu_coding_momentary_switches
            "scu_coding_separate_alarm_sounder" -> Res.string.scu_coding_separate_alarm_sounder
            "scu_coding_cdl_fitted" -> Res.string.scu_coding_cdl_fitted
            "scu_coding_reverse_win_ip" -> Res.string.scu_coding_reverse_win_ip
            "scu_coding_mislock_sounder" -> Res.string.scu_coding_mislock_sounder
            "scu_coding_sounder_type" -> Res.string.scu_coding_sounder_type
            "scu_coding_nvsa4" -> Res.string.scu_coding_nvsa4
            "scu_coding_market_set_indicator" -> Res.string.scu_coding_market_set_indicator
            "scu_live_data_door_key_switch" -> Res.string.scu_live_data_door_key_switch
            "scu_live_data_bonnet_switch" -> Res.string.scu_live_data_bonnet_switch
            "scu_live_data_boot_switch" -> Res.string.scu_live_data_boot_switch
            "scu_live_data_interia_switch" -> Res.string.scu_live_data_interia_switch
            "scu_live_data_crank_relay" -> Res.string.scu_live_data_crank_relay
            "scu_live_data_immobilisation_code" -> Res.string.scu_live_data_immobilisation_code
            "scu_live_data_drivers_window_up" -> Res.string.scu_live_data_drivers_window_up
            "scu_live_data_drivers_window_down" -> Res.string.scu_live_data_drivers_window_down
            "scu_live_data_drivers_sill_up" -> Res.string.scu_live_data_drivers_sill_up
            "scu_live_data_drivers_sill_down" -> Res.string.scu_live_data_drivers_sill_down
            "scu_live_data_divers_door_switch" -> Res.string.scu_live_data_divers_door_switch
            "scu_live_data_passenger_door_switch" -> Res.string.scu_live_data_passenger_door_switch
            "scu_live_data_engine_speed" -> Res.string.scu_live_data_engine_speed
            "scu_live_data_front_wiper_switch" -> Res.string.scu_live_data_front_wiper_switch
            "scu_live_data_front_wiper_intermittent" -> Res.string.scu_live_data_front_wiper_intermittent
            "scu_live_data_front_wash_request" -> Res.string.scu_live_data_front_wash_request
            "scu_live_data_heated_rear_window_switch" -> Res.string.scu_live_data_heated_rear_window_switch
            "scu_live_data_ignition" -> Res.string.scu_live_data_ignition
            "scu_live_data_value_enable" -> Res.string.scu_live_data_value_enable
            "scu_live_data_value_normal" -> Res.string.scu_live_data_value_normal
            "scu_live_data_value_off" -> Res.string.scu_live_data_value_off
            "scu_live_data_value_on" -> Res.string.scu_live_data_value_on
            "scu_live_data_value_disengaged" -> Res.string.scu_live_data_value_disengaged
            "scu_live_data_value_open" -> Res.string.scu_live_data_value_open
            "scu_live_data_value_closed" -> Res.string.scu_live_data_value_closed
            "scu_live_data_value_disable" -> Res.string.scu_live_data_value_disable
            "scu_live_data_value_engaged" -> Res.string.scu_live_data_value_engaged
            "scu_live_data_value_tripped" -> Res.string.scu_live_data_value_tripped
            "scu_live_data_value_active" -> Res.string.scu_live_data_value_active
            "scu_live_data_value_inactive" -> Res.string.scu_live_data_value_inactive
            "scu_error_01" -> Res.string.scu_error_01
            "scu_error_02" -> Res.string.scu_error_02
            "scu_error_03" -> Res.string.scu_error_03
            "scu_error_04" -> Res.string.scu_error_04
            "scu_error_05" -> Res.string.scu_error_05
            "scu_error_06" -> Res.string.scu_error_06
            "scu_error_07" -> Res.string.scu_error_07
            "scu_error_08" -> Res.string.scu_error_08
            "scu_error_09" -> Res.string.scu_error_09
            "scu_error_0a" -> Res.string.scu_error_0A
            else -> {
                // A miss is logged at info level rather than as a warning or error, and the
                // unmatched key is appended so the log shows exactly what was asked for. Every
                // call with an unknown key writes a new log line, so repeated lookups of the same
                // missing key repeat the message. Because of the fixed prefix, a missing key is
                // still visible in the log when it is empty or is only whitespace.
                Logger.i("NO RESOURCE for : " + resourceName)
                // Returning from inside the else block leaves the function directly, so this
                // branch has type Nothing and never assigns to stringResource. As a result the
                // when expression as a whole has the non-null type of the Res.string accessors.
                // The else branch is also required because a when used as an expression over a
                // String subject must be exhaustive.
                return null
            }
        }
        // This line runs only when one of the literal branches matched, since the unmatched case
        // has already returned. The value returned here is therefore never null, even though the
        // declared return type is nullable. Null comes only from the else branch, and callers
        // cannot tell an unknown key apart from any other cause of null except through the log
        // entry.
        return stringResource
    }
}
