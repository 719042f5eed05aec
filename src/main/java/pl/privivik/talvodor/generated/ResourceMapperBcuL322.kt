/*
 * Maps a text key for a bcu_l322 coding option or error code to the matching compiled string
 * resource, so code that holds only a key string can look up a localized label. The object holds
 * no state, and its one lookup method is a pure match over a single when expression, so calls need
 * no set order. Keys with no entry are logged at info level through Kermit and give null, so every
 * caller must handle a missing label.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperBcuL322 {

    // Kotlin's when on a String tests each branch with equals, so a match must be exact and
    // case-sensitive, and the first equal branch wins. Error keys use lowercase hex in the key,
    // while the resource property uses uppercase. For example, "bcu_l322_error_0a" returns
    // Res.string.bcu_l322_error_0A, but "bcu_l322_error_0A" falls through to else, is logged and
    // returns null. So a caller building a key from a hex code must lowercase it first. Digit-only
    // codes such as "bcu_l322_error_30" match the same either way. @JvmStatic lets Java call this
    // as a static method.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? =
        when (resourceName) {
            "bcu_l322_coding_spe_key_1" -> Res.string.bcu_l322_coding_spe_key_1
            "bcu_l322_coding_spe_key_2" -> Res.string.bcu_l322_coding_spe_key_2
            "bcu_l322_coding_spe_key_3" -> Res.string.bcu_l322_coding_spe_key_3
            "bcu_l322_coding_spe_key_4" -> Res.string.bcu_l322_coding_spe_key_4
            "bcu_l322_coding_tail_release_10_crash" -> Res.string.bcu_l322_coding_tail_release_10_crash
            "bcu_l322_coding_hazard_alarm" -> Res.string.bcu_l322_coding_hazard_alarm
            "bcu_l322_coding_inhibit_delay" -> Res.string.bcu_l322_coding_inhibit_delay
            "bcu_l322_coding_dip_beam_alarm" -> Res.string.bcu_l322_coding_dip_beam_alarm
            "bcu_l322_coding_servotronic_abs" -> Res.string.bcu_l322_coding_servotronic_abs
            "bcu_l322_coding_door_contact_logic" -> Res.string.bcu_l322_coding_door_contact_logic
            "bcu_l322_coding_arm_ack_horn" -> Res.string.bcu_l322_coding_arm_ack_horn
            "bcu_l322_coding_passive_horn" -> Res.string.bcu_l322_coding_passive_horn
            "bcu_l322_coding_pass_win_1_touch_close" -> Res.string.bcu_l322_coding_pass_win_1_touch_close
            "bcu_l322_coding_interior_config_0" -> Res.string.bcu_l322_coding_interior_config_0
            "bcu_l322_coding_interior_config_1" -> Res.string.bcu_l322_coding_interior_config_1
            "bcu_l322_coding_interior_config_2" -> Res.string.bcu_l322_coding_interior_config_2
            "bcu_l322_coding_interior_config_3" -> Res.string.bcu_l322_coding_interior_config_3
            "bcu_l322_coding_interior_config_4" -> Res.string.bcu_l322_coding_interior_config_4
            "bcu_l322_coding_interior_config_5" -> Res.string.bcu_l322_coding_interior_config_5
            "bcu_l322_coding_interior_config_6" -> Res.string.bcu_l322_coding_interior_config_6
            "bcu_l322_coding_interior_config_7" -> Res.string.bcu_l322_coding_interior_config_7
            "bcu_l322_coding_lights_with_tailgate" -> Res.string.bcu_l322_coding_lights_with_tailgate
            "bcu_l322_coding_alarm_ack_ms" -> Res.string.bcu_l322_coding_alarm_ack_ms
            "bcu_l322_coding_auto_immobilise" -> Res.string.bcu_l322_coding_auto_immobilise
            "bcu_l322_coding_rear_elec_windows" -> Res.string.bcu_l322_coding_rear_elec_windows
            "bcu_l322_coding_pass_front_win_monitor" ->
                Res.string.bcu_l322_coding_pass_front_win_monitor
            "bcu_l322_coding_sunroof_1_touch_close" -> Res.string.bcu_l322_coding_sunroof_1_touch_close
            "bcu_l322_coding_coding_ok" -> Res.string.bcu_l322_coding_coding_ok
            "bcu_l322_coding_central_lock_type" -> Res.string.bcu_l322_coding_central_lock_type
            "bcu_l322_coding_mirror_heating" -> Res.string.bcu_l322_coding_mirror_heating
            "bcu_l322_coding_visual_entry_config_0" -> Res.string.bcu_l322_coding_visual_entry_config_0
            "bcu_l322_coding_visual_entry_config_1" -> Res.string.bcu_l322_coding_visual_entry_config_1
            "bcu_l322_coding_visual_entry_config_2" -> Res.string.bcu_l322_coding_visual_entry_config_2
            "bcu_l322_coding_visual_entry_config_3" -> Res.string.bcu_l322_coding_visual_entry_config_3
            "bcu_l322_coding_visual_entry_config_4" -> Res.string.bcu_l322_coding_visual_entry_config_4
            "bcu_l322_coding_visual_entry_config_5" -> Res.string.bcu_l322_coding_visual_entry_config_5
            "bcu_l322_coding_visual_entry_config_6" -> Res.string.bcu_l322_coding_visual_entry_config_6
            "bcu_l322_coding_visual_entry_config_7" -> Res.string.bcu_l322_coding_visual_entry_config_7
            "bcu_l322_coding_dis_1_touch_door_open" -> Res.string.bcu_l322_coding_dis_1_touch_door_open
            "bcu_l322_coding_hydraulic_trunk" -> Res.string.bcu_l322_coding_hydraulic_trunk
            "bcu_l322_coding_front_door_contacts" -> Res.string.bcu_l322_coding_front_door_contacts
            "bcu_l322_coding_disarm_ack_hazards" -> Res.string.bcu_l322_coding_disarm_ack_hazards
            "bcu_l322_coding_remote_arming" -> Res.string.bcu_l322_coding_remote_arming
            "bcu_l322_coding_intlights_repeat_lock" -> Res.string.bcu_l322_coding_intlights_repeat_lock
            "bcu_l322_coding_panic_mode" -> Res.string.bcu_l322_coding_panic_mode
            "bcu_l322_coding_sunroof_1_touch_open" -> Res.string.bcu_l322_coding_sunroof_1_touch_open
            "bcu_l322_coding_rear_win_1_touch_close" -> Res.string.bcu_l322_coding_rear_win_1_touch_close
            "bcu_l322_coding_key_memory" -> Res.string.bcu_l322_coding_key_memory
            "bcu_l322_coding_steering_memory" -> Res.string.bcu_l322_coding_steering_memory
            "bcu_l322_coding_power_wash" -> Res.string.bcu_l322_coding_power_wash
            "bcu_l322_coding_dwa_pin_17" -> Res.string.bcu_l322_coding_dwa_pin_17
            "bcu_l322_coding_glass_sunroof" -> Res.string.bcu_l322_coding_glass_sunroof
            "bcu_l322_coding_cdl_hotel" -> Res.string.bcu_l322_coding_cdl_hotel
            "bcu_l322_coding_pm_sunroof" -> Res.string.bcu_l322_coding_pm_sunroof
            "bcu_l322_coding_drv_rear_win_monitor" -> Res.string.bcu_l322_coding_drv_rear_win_monitor
            "bcu_l322_coding_front_switch_block" -> Res.string.bcu_l322_coding_front_switch_block
            "bcu_l322_coding_cdl_sw_cent_disable" -> Res.string.bcu_l322_coding_cdl_sw_cent_disable
            "bcu_l322_coding_hydraulic_lift_gate" -> Res.string.bcu_l322_coding_hydraulic_lift_gate
            "bcu_l322_coding_vol_sensor" -> Res.string.bcu_l322_coding_vol_sensor
            "bcu_l322_coding_rear_vol_sensor" -> Res.string.bcu_l322_coding_rear_vol_sensor
            "bcu_l322_coding_soft_on_off" -> Res.string.bcu_l322_coding_soft_on_off
            "bcu_l322_coding_alarm_repeat_trigger" -> Res.string.bcu_l322_coding_alarm_repeat_trigger
            "bcu_l322_coding_tailgate_disarm" -> Res.string.bcu_l322_coding_tailgate_disarm
            "bcu_l322_coding_lazy_lock" -> Res.string.bcu_l322_coding_lazy_lock
            "bcu_l322_coding_lazy_vent" -> Res.string.bcu_l322_coding_lazy_vent
            "bcu_l322_coding_special_wash_func" -> Res.string.bcu_l322_coding_special_wash_func
            "bcu_l322_coding_kbus_delay_300ms" -> Res.string.bcu_l322_coding_kbus_delay_300ms
            "bcu_l322_coding_pass_door_ir_remote" -> Res.string.bcu_l322_coding_pass_door_ir_remote
            "bcu_l322_coding_servotronic_map_source" ->
                Res.string.bcu_l322_coding_servotronic_map_source
            "bcu_l322_coding_rear_win_1_touch_open" -> Res.string.bcu_l322_coding_rear_win_1_touch_open
            "bcu_l322_coding_speed_locking" -> Res.string.bcu_l322_coding_speed_locking
            "bcu_l322_coding_self_tailgate" -> Res.string.bcu_l322_coding_self_tailgate
            "bcu_l322_coding_pm_seatmemory" -> Res.string.bcu_l322_coding_pm_seatmemory
            "bcu_l322_coding_intensive_wash" -> Res.string.bcu_l322_coding_intensive_wash
            "bcu_l322_coding_cdl_front_barrel_pass" ->
                Res.string.bcu_l322_coding_cdl_front_barrel_pass
            "bcu_l322_coding_no_tail_super_release" ->
                Res.string.bcu_l322_coding_no_tail_super_release
            "bcu_l322_coding_drv_win_1_touch_open" -> Res.string.bcu_l322_coding_drv_win_1_touch_open
            "bcu_l322_coding_int_on_0kph" -> Res.string.bcu_l322_coding_int_on_0kph
            "bcu_l322_coding_tyre_alarm_trig_kbus" -> Res.string.bcu_l322_coding_tyre_alarm_trig_kbus
            "bcu_l322_coding_tyre_alarm_trig_tail" -> Res.string.bcu_l322_coding_tyre_alarm_trig_tail
            "bcu_l322_coding_centre_button_crash" -> Res.string.bcu_l322_coding_centre_button_crash
            "bcu_l322_coding_timed_wipe" -> Res.string.bcu_l322_coding_timed_wipe
            "bcu_l322_coding_one_tou_close_emer_open" ->
                Res.string.bcu_l322_coding_one_tou_close_emer_open
            "bcu_l322_coding_selective_cdl" -> Res.string.bcu_l322_coding_selective_cdl
            "bcu_l322_coding_emergency_disarm" -> Res.string.bcu_l322_coding_emergency_disarm
            "bcu_l322_coding_va_2" -> Res.string.bcu_l322_coding_va_2
            "bcu_l322_coding_speed_from_abs" -> Res.string.bcu_l322_coding_speed_from_abs
            "bcu_l322_coding_servotronic_code" -> Res.string.bcu_l322_coding_servotronic_code
            "bcu_l322_coding_window_timer_disable" ->
                Res.string.bcu_l322_coding_window_timer_disable
            "bcu_l322_coding_bbus_sounder" -> Res.string.bcu_l322_coding_bbus_sounder
            "bcu_l322_coding_blade_change_park" -> Res.string.bcu_l322_coding_blade_change_park
            "bcu_l322_coding_pm_rear_switches" -> Res.string.bcu_l322_coding_pm_rear_switches
            "bcu_l322_coding_tail_lock_ign_on" -> Res.string.bcu_l322_coding_tail_lock_ign_on
            "bcu_l322_coding_mirror_fold" -> Res.string.bcu_l322_coding_mirror_fold
            "bcu_l322_coding_unlock_with_key" -> Res.string.bcu_l322_coding_unlock_with_key
            "bcu_l322_coding_drv_win_1_touch_close" ->
                Res.string.bcu_l322_coding_drv_win_1_touch_close
            "bcu_l322_coding_window_open_inhibit" -> Res.string.bcu_l322_coding_window_open_inhibit
            "bcu_l322_coding_debounce_0" -> Res.string.bcu_l322_coding_debounce_0
            "bcu_l322_coding_debounce_1" -> Res.string.bcu_l322_coding_debounce_1
            "bcu_l322_coding_debounce_2" -> Res.string.bcu_l322_coding_debounce_2
            "bcu_l322_coding_debounce_3" -> Res.string.bcu_l322_coding_debounce_3
            "bcu_l322_coding_debounce_4" -> Res.string.bcu_l322_coding_debounce_4
            "bcu_l322_coding_debounce_5" -> Res.string.bcu_l322_coding_debounce_5
            "bcu_l322_coding_debounce_6" -> Res.string.bcu_l322_coding_debounce_6
            "bcu_l322_coding_debounce_7" -> Res.string.bcu_l322_coding_debounce_7
            "bcu_l322_coding_alarm_present" -> Res.string.bcu_l322_coding_alarm_present
            "bcu_l322_coding_acoustic_alarm" -> Res.string.bcu_l322_coding_acoustic_alarm
            "bcu_l322_coding_arm_ack_hazards" -> Res.string.bcu_l322_coding_arm_ack_hazards
            "bcu_l322_coding_interior_light_soft" ->
                Res.string.bcu_l322_coding_interior_light_soft
            "bcu_l322_coding_antitrap_reverse" -> Res.string.bcu_l322_coding_antitrap_reverse
            "bcu_l322_coding_wipe_time_standstill" ->
                Res.string.bcu_l322_coding_wipe_time_standstill
            "bcu_l322_coding_wiper_interval" -> Res.string.bcu_l322_coding_wiper_interval
            "bcu_l322_coding_drv_front_win_monitor" ->
                Res.string.bcu_l322_coding_drv_front_win_monitor
            "bcu_l322_coding_lim_or_touring" -> Res.string.bcu_l322_coding_lim_or_touring
            "bcu_l322_coding_fold_away_rain_sen" -> Res.string.bcu_l322_coding_fold_away_rain_sen
            "bcu_l322_coding_auto_lock_disable" -> Res.string.bcu_l322_coding_auto_lock_disable
            "bcu_l322_coding_remote_lazy_lock" -> Res.string.bcu_l322_coding_remote_lazy_lock
            "bcu_l322_coding_remote_lazy_open" -> Res.string.bcu_l322_coding_remote_lazy_open
            "bcu_l322_coding_remote_lazy_vent" -> Res.string.bcu_l322_coding_remote_lazy_vent
            "bcu_l322_coding_tail_win_monitor" -> Res.string.bcu_l322_coding_tail_win_monitor
            "bcu_l322_coding_auto_relock" -> Res.string.bcu_l322_coding_auto_relock
            "bcu_l322_coding_tilt_sensor" -> Res.string.bcu_l322_coding_tilt_sensor
            "bcu_l322_coding_autolock_key_1" -> Res.string.bcu_l322_coding_autolock_key_1
            "bcu_l322_coding_autolock_key_2" -> Res.string.bcu_l322_coding_autolock_key_2
            "bcu_l322_coding_autolock_key_3" -> Res.string.bcu_l322_coding_autolock_key_3
            "bcu_l322_coding_autolock_key_4" -> Res.string.bcu_l322_coding_autolock_key_4
            "bcu_l322_coding_autolock_speed" -> Res.string.bcu_l322_coding_autolock_speed
            "bcu_l322_coding_remoete_lazy_open" -> Res.string.bcu_l322_coding_remoete_lazy_open
            "bcu_l322_coding_super_sw_cent_disable" ->
                Res.string.bcu_l322_coding_super_sw_cent_disable
            "bcu_l322_coding_disarm_ack_horn" -> Res.string.bcu_l322_coding_disarm_ack_horn
            "bcu_l322_coding_rain_sensor" -> Res.string.bcu_l322_coding_rain_sensor
            "bcu_l322_coding_headlamp_cleaning" -> Res.string.bcu_l322_coding_headlamp_cleaning
            "bcu_l322_coding_visual_entry" -> Res.string.bcu_l322_coding_visual_entry

            "bcu_l322_error_01" -> Res.string.bcu_l322_error_01
            "bcu_l322_error_02" -> Res.string.bcu_l322_error_02
            "bcu_l322_error_03" -> Res.string.bcu_l322_error_03
            "bcu_l322_error_04" -> Res.string.bcu_l322_error_04
            "bcu_l322_error_08" -> Res.string.bcu_l322_error_08
            "bcu_l322_error_09" -> Res.string.bcu_l322_error_09
            "bcu_l322_error_0a" -> Res.string.bcu_l322_error_0A
            "bcu_l322_error_0b" -> Res.string.bcu_l322_error_0B

            "bcu_l322_error_30" -> Res.string.bcu_l322_error_30
            "bcu_l322_error_31" -> Res.string.bcu_l322_error_31

            "bcu_l322_error_33" -> Res.string.bcu_l322_error_33
            "bcu_l322_error_34" -> Res.string.bcu_l322_error_34
            "bcu_l322_error_35" -> Res.string.bcu_l322_error_35
            "bcu_l322_error_36" -> Res.string.bcu_l322_error_36
            "bcu_l322_error_37" -> Res.string.bcu_l322_error_37
            "bcu_l322_error_38" -> Res.string.bcu_l322_error_38
            "bcu_l322_error_39" -> Res.string.bcu_l322_error_39
            "bcu_l322_error_40" -> Res.string.bcu_l322_error_40
            "bcu_l322_error_41" -> Res.string.bcu_l322_error_41
            "bcu_l322_error_44" -> Res.string.bcu_l322_error_44
            "bcu_l322_error_45" -> Res.string.bcu_l322_error_45
            "bcu_l322_error_48" -> Res.string.bcu_l322_error_48
            "bcu_l322_error_49" -> Res.string.bcu_l322_error_49
            "bcu_l322_error_50" -> Res.string.bcu_l322_error_50
            "bcu_l322_error_51" -> Res.string.bcu_l322_error_51
            "bcu_l322_error_52" -> Res.string.bcu_l322_error_52
            "bcu_l322_error_53" -> Res.string.bcu_l322_error_53
            "bcu_l322_error_54" -> Res.string.bcu_l322_error_54
            "bcu_l322_error_55" -> Res.string.bcu_l322_error_55
            "bcu_l322_error_56" -> Res.string.bcu_l322_error_56
            "bcu_l322_error_57" -> Res.string.bcu_l322_error_57
            "bcu_l322_error_58" -> Res.string.bcu_l322_error_58
            "bcu_l322_error_59" -> Res.string.bcu_l322_error_59
            "bcu_l322_error_4a" -> Res.string.bcu_l322_error_4A
            "bcu_l322_error_4b" -> Res.string.bcu_l322_error_4B
            "bcu_l322_error_60" -> Res.string.bcu_l322_error_60
            "bcu_l322_error_61" -> Res.string.bcu_l322_error_61
            "bcu_l322_error_62" -> Res.string.bcu_l322_error_62
            "bcu_l322_error_63" -> Res.string.bcu_l322_error_63
            "bcu_l322_error_64" -> Res.string.bcu_l322_error_64
            "bcu_l322_error_65" -> Res.string.bcu_l322_error_65
            "bcu_l322_error_66" -> Res.string.bcu_l322_error_66
            "bcu_l322_error_67" -> Res.string.bcu_l322_error_67
            "bcu_l322_error_68" -> Res.string.bcu_l322_error_68
            "bcu_l322_error_69" -> Res.string.bcu_l322_error_69
            "bcu_l322_error_5a" -> Res.string.bcu_l322_error_5A
            "bcu_l322_error_5b" -> Res.string.bcu_l322_error_5B
            "bcu_l322_error_5c" -> Res.string.bcu_l322_error_5C
            "bcu_l322_error_5d" -> Res.string.bcu_l322_error_5D
            "bcu_l322_error_5e" -> Res.string.bcu_l322_error_5E
            "bcu_l322_error_70" -> Res.string.bcu_l322_error_70
            "bcu_l322_error_6a" -> Res.string.bcu_l322_error_6A
            "bcu_l322_error_6b" -> Res.string.bcu_l322_error_6B
            "bcu_l322_error_6c" -> Res.string.bcu_l322_error_6C
            "bcu_l322_error_6d" -> Res.string.bcu_l322_error_6D
            "bcu_l322_error_6e" -> Res.string.bcu_l322_error_6E
            "bcu_l322_error_6f" -> Res.string.bcu_l322_error_6F
            "bcu_l322_error_80" -> Res.string.bcu_l322_error_80
            "bcu_l322_error_81" -> Res.string.bcu_l322_error_81
            "bcu_l322_error_82" -> Res.string.bcu_l322_error_82
            "bcu_l322_error_83" -> Res.string.bcu_l322_error_83
            "bcu_l322_error_7c" -> Res.string.bcu_l322_error_7C
            "bcu_l322_error_7e" -> Res.string.bcu_l322_error_7E
            "bcu_l322_error_7f" -> Res.string.bcu_l322_error_7F
            "bcu_l322_error_91" -> Res.string.bcu_l322_error_91
            "bcu_l322_error_92" -> Res.string.bcu_l322_error_92
            "bcu_l322_error_93" -> Res.string.bcu_l322_error_93
            "bcu_l322_error_94" -> Res.string.bcu_l322_error_94
            "bcu_l322_error_95" -> Res.string.bcu_l322_error_95
            "bcu_l322_error_96" -> Res.string.bcu_l322_error_96
            "bcu_l322_error_a0" -> Res.string.bcu_l322_error_A0
            "bcu_l322_error_a1" -> Res.string.bcu_l322_error_A1
            "bcu_l322_error_a2" -> Res.string.bcu_l322_error_A2
            "bcu_l322_error_a3" -> Res.string.bcu_l322_error_A3
            "bcu_l322_error_a4" -> Res.string.bcu_l322_error_A4
            "bcu_l322_error_a5" -> Res.string.bcu_l322_error_A5
            "bcu_l322_error_a6" -> Res.string.bcu_l322_error_A6
            "bcu_l322_error_a7" -> Res.string.bcu_l322_error_A7
            "bcu_l322_error_a8" -> Res.string.bcu_l322_error_A8
            "bcu_l322_error_a9" -> Res.string.bcu_l322_error_A9
            "bcu_l322_error_b0" -> Res.string.bcu_l322_error_B0
            "bcu_l322_error_b1" -> Res.string.bcu_l322_error_B1
            "bcu_l322_error_b2" -> Res.string.bcu_l322_error_B2
            "bcu_l322_error_b3" -> Res.string.bcu_l322_error_B3
            "bcu_l322_error_aa" -> Res.string.bcu_l322_error_AA
            "bcu_l322_error_ab" -> Res.string.bcu_l322_error_AB
            "bcu_l322_error_ac" -> Res.string.bcu_l322_error_AC
            "bcu_l322_error_ad" -> Res.string.bcu_l322_error_AD
            "bcu_l322_error_ae" -> Res.string.bcu_l322_error_AE
            "bcu_l322_error_af" -> Res.string.bcu_l322_error_AF
            "bcu_l322_error_c0" -> Res.string.bcu_l322_error_C0
            "bcu_l322_error_c1" -> Res.string.bcu_l322_error_C1
            "bcu_l322_error_c2" -> Res.string.bcu_l322_error_C2
            "bcu_l322_error_c3" -> Res.string.bcu_l322_error_C3
            "bcu_l322_error_c4" -> Res.string.bcu_l322_error_C4
            "bcu_l322_error_c5" -> Res.string.bcu_l322_error_C5
            "bcu_l322_error_c6" -> Res.string.bcu_l322_error_C6
            "bcu_l322_error_c7" -> Res.string.bcu_l322_error_C7
            "bcu_l322_error_c8" -> Res.string.bcu_l322_error_C8
            "bcu_l322_error_c9" -> Res.string.bcu_l322_error_C9
            "bcu_l322_error_d0" -> Res.string.bcu_l322_error_D0
            "bcu_l322_error_d1" -> Res.string.bcu_l322_error_D1
            "bcu_l322_error_d2" -> Res.string.bcu_l322_error_D2
            "bcu_l322_error_d3" -> Res.string.bcu_l322_error_D3
            "bcu_l322_error_d4" -> Res.string.bcu_l322_error_D4
            "bcu_l322_error_d5" -> Res.string.bcu_l322_error_D5
            "bcu_l322_error_d6" -> Res.string.bcu_l322_error_D6
            "bcu_l322_error_d7" -> Res.string.bcu_l322_error_D7
            "bcu_l322_error_d8" -> Res.string.bcu_l322_error_D8
            "bcu_l322_error_d9" -> Res.string.bcu_l322_error_D9
            "bcu_l322_error_ca" -> Res.string.bcu_l322_error_CA
            "bcu_l322_error_cb" -> Res.string.bcu_l322_error_CB
            "bcu_l322_error_cc" -> Res.string.bcu_l322_error_CC
            "bcu_l322_error_cd" -> Res.string.bcu_l322_error_CD
            "bcu_l322_error_ce" -> Res.string.bcu_l322_error_CE
            "bcu_l322_error_cf" -> Res.string.bcu_l322_error_CF
            "bcu_l322_error_e0" -> Res.string.bcu_l322_error_E0
            "bcu_l322_error_e1" -> Res.string.bcu_l322_error_E1
            "bcu_l322_error_e2" -> Res.string.bcu_l322_error_E2
            "bcu_l322_error_e3" -> Res.string.bcu_l322_error_E3
            "bcu_l322_error_e4" -> Res.string.bcu_l322_error_E4
            "bcu_l322_error_e5" -> Res.string.bcu_l322_error_E5
            "bcu_l322_error_e6" -> Res.string.bcu_l322_error_E6
            "bcu_l322_error_e7" -> Res.string.bcu_l322_error_E7
            "bcu_l322_error_e8" -> Res.string.bcu_l322_error_E8
            "bcu_l322_error_e9" -> Res.string.bcu_l322_error_E9
            "bcu_l322_error_da" -> Res.string.bcu_l322_error_DA
            "bcu_l322_error_db" -> Res.string.bcu_l322_error_DB
            "bcu_l322_error_dc" -> Res.string.bcu_l322_error_DC
            "bcu_l322_error_dd" -> Res.string.bcu_l322_error_DD
            "bcu_l322_error_de" -> Res.string.bcu_l322_error_DE
            "bcu_l322_error_df" -> Res.string.bcu_l322_error_DF
            "bcu_l322_error_f0" -> Res.string.bcu_l322_error_F0
            "bcu_l322_error_f1" -> Res.string.bcu_l322_error_F1
            "bcu_l322_error_f2" -> Res.string.bcu_l322_error_F2
            "bcu_l322_error_f3" -> Res.string.bcu_l322_error_F3
            "bcu_l322_error_f4" -> Res.string.bcu_l322_error_F4
            "bcu_l322_error_f5" -> Res.string.bcu_l322_error_F5
            "bcu_l322_error_f6" -> Res.string.bcu_l322_error_F6
            "bcu_l322_error_f7" -> Res.string.bcu_l322_error_F7
            "bcu_l322_error_f8" -> Res.string.bcu_l322_error_F8
            "bcu_l322_error_f9" -> Res.string.bcu_l322_error_F9
            "bcu_l322_error_ea" -> Res.string.bcu_l322_error_EA
            "bcu_l322_error_eb" -> Res.string.bcu_l322_error_EB
            "bcu_l322_error_ec" -> Res.string.bcu_l322_error_EC
            "bcu_l322_error_ed" -> Res.string.bcu_l322_error_ED
            "bcu_l322_error_ee" -> Res.string.bcu_l322_error_EE
            "bcu_l322_error_ef" -> Res.string.bcu_l322_error_EF
            "bcu_l322_error_fa" -> Res.string.bcu_l322_error_FA
            "bcu_l322_error_fb" -> Res.string.bcu_l322_error_FB
            "bcu_l322_error_fc" -> Res.string.bcu_l322_error_FC
            "bcu_l322_error_fd" -> Res.string.bcu_l322_error_FD
            "bcu_l322_error_fe" -> Res.string.bcu_l322_error_FE
            "bcu_l322_error_ff" -> Res.string.bcu_l322_error_FF
            "bcu_l322_coding_servotronic_numcyl" -> Res.string.bcu_l322_coding_servotronic_numcyl
            "bcu_l322_coding_pass_key_barrel_disable" ->
                Res.string.bcu_l322_coding_pass_key_barrel_disable
            "bcu_l322_coding_k_bus_remote_disable" ->
                Res.string.bcu_l322_coding_k_bus_remote_disable
            "bcu_l322_coding_pass_rear_win_monitor" ->
                Res.string.bcu_l322_coding_pass_rear_win_monitor
            "bcu_l322_coding_pbus_delay_300ms" -> Res.string.bcu_l322_coding_pbus_delay_300ms
            "bcu_l322_coding_single_point" -> Res.string.bcu_l322_coding_single_point
            "bcu_l322_coding_timer_rear_windows" -> Res.string.bcu_l322_coding_timer_rear_windows
            "bcu_l322_coding_not_used_l30" -> Res.string.bcu_l322_coding_not_used_l30
            "bcu_l322_coding_lock_not_superlock" -> Res.string.bcu_l322_coding_lock_not_superlock
            "bcu_l322_coding_main_beam_alarm" -> Res.string.bcu_l322_coding_main_beam_alarm
            "bcu_l322_coding_vehicle_type" -> Res.string.bcu_l322_coding_vehicle_type
            "bcu_l322_coding_partial_arm_enable" -> Res.string.bcu_l322_coding_partial_arm_enable
            "bcu_l322_coding_wiper_speed_step" -> Res.string.bcu_l322_coding_wiper_speed_step
            "bcu_l322_coding_panic_delay_mode" -> Res.string.bcu_l322_coding_panic_delay_mode
            "bcu_l322_coding_pressure_control" -> Res.string.bcu_l322_coding_pressure_control
            "bcu_l322_coding_timed_ign_unlock" -> Res.string.bcu_l322_coding_timed_ign_unlock
            "bcu_l322_coding_pm_pass_mem_seat" -> Res.string.bcu_l322_coding_pm_pass_mem_seat
            "bcu_l322_coding_pass_win_1_touch_open" ->
                Res.string.bcu_l322_coding_pass_win_1_touch_open
            "bcu_l322_coding_servotronik" -> Res.string.bcu_l322_coding_servotronik
            "bcu_l322_coding_bc_immobilise" -> Res.string.bcu_l322_coding_bc_immobilise
            "bcu_l322_coding_mirror_memory" -> Res.string.bcu_l322_coding_mirror_memory
            "bcu_l322_coding_int_lamps_tailgate" ->
                Res.string.bcu_l322_coding_int_lamps_tailgate
            // Unknown keys are logged and yield no resource
            else ->
                null.also { Logger.i { "NO RESOURCE for : $resourceName" } }
        }
}
