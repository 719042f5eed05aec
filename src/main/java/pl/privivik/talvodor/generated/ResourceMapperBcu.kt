/*
 * Turns a resource name held as a plain string into the matching typed Compose string resource, so
 * code that only knows a key at runtime, such as one built from data, can still reach the
 * generated Res.string accessors. The single function on this stateless object compares the name
 * against a fixed list of literal keys and returns the paired accessor. A name that matches no key
 * is logged at info level and yields null instead of throwing. Nothing is cached or shared between
 * calls, so the function can be called at any time and in any order.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperBcu {

    // JvmStatic lets Java callers write ResourceMapperBcu.stringResource(name) directly instead of
    // going through the object's INSTANCE field; Kotlin callers see no difference. The function
    // returns a StringResource handle, not the text itself, so turning it into a localized string
    // is left to the caller. A null result means only that the name is not one of the listed keys.
    // Callers must handle that case, for example by showing the raw name or skipping the entry,
    // because nothing here substitutes a default.
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Matching is an exact, case-sensitive string comparison with no trimming. Every key is
        // written in lowercase even where the accessor it maps to has uppercase hex digits:
        // "bcu_error_0a" returns Res.string.bcu_error_0A, but passing "bcu_error_0A" matches no
        // branch and ends in the else case with null. Callers that build a key from a hex code
        // must therefore lowercase it first. For example, code byte 0x9C becomes "bcu_error_9c".
        // The when takes the first branch whose key is equal. If a key were ever listed twice,
        // only its first accessor would be returned. A new string must get its own branch here, or
        // lookups for it fall through to null.
        return when (resourceName) {
            "bcu_live_data_driver_window_open" -> Res.string.bcu_live_data_driver_window_open
            "bcu_coding_dwa_sounding_mode" -> Res.string.bcu_coding_dwa_sounding_mode
            "bcu_error_06" -> Res.string.bcu_error_06
            "bcu_error_07" -> Res.string.bcu_error_07
            "bcu_error_08" -> Res.string.bcu_error_08
            "bcu_error_09" -> Res.string.bcu_error_09
            "bcu_error_0a" -> Res.string.bcu_error_0A
            "bcu_error_0b" -> Res.string.bcu_error_0B
            "bcu_error_0c" -> Res.string.bcu_error_0C
            "bcu_error_0d" -> Res.string.bcu_error_0D
            "bcu_error_80" -> Res.string.bcu_error_80
            "bcu_error_81" -> Res.string.bcu_error_81
            "bcu_error_82" -> Res.string.bcu_error_82
            "bcu_error_83" -> Res.string.bcu_error_83
            "bcu_error_84" -> Res.string.bcu_error_84
            "bcu_error_85" -> Res.string.bcu_error_85
            "bcu_error_86" -> Res.string.bcu_error_86
            "bcu_error_87" -> Res.string.bcu_error_87
            "bcu_error_88" -> Res.string.bcu_error_88
            "bcu_error_89" -> Res.string.bcu_error_89
            "bcu_error_90" -> Res.string.bcu_error_90
            "bcu_error_91" -> Res.string.bcu_error_91
            "bcu_error_92" -> Res.string.bcu_error_92
            "bcu_error_93" -> Res.string.bcu_error_93
            "bcu_error_94" -> Res.string.bcu_error_94
            "bcu_error_95" -> Res.string.bcu_error_95
            "bcu_error_96" -> Res.string.bcu_error_96
            "bcu_error_97" -> Res.string.bcu_error_97
            "bcu_error_98" -> Res.string.bcu_error_98
            "bcu_error_99" -> Res.string.bcu_error_99
            "bcu_error_8a" -> Res.string.bcu_error_8A
            "bcu_error_8b" -> Res.string.bcu_error_8B
            "bcu_error_8c" -> Res.string.bcu_error_8C
            "bcu_error_8d" -> Res.string.bcu_error_8D
            "bcu_error_8e" -> Res.string.bcu_error_8E
            "bcu_error_8f" -> Res.string.bcu_error_8F
            "bcu_error_9a" -> Res.string.bcu_error_9A
            "bcu_error_9b" -> Res.string.bcu_error_9B
            "bcu_error_9c" -> Res.string.bcu_error_9C
            "bcu_error_9d" -> Res.string.bcu_error_9D
            "bcu_error_9e" -> Res.string.bcu_error_9E
            "bcu_error_9f" -> Res.string.bcu_error_9F
            "bcu_error_a0" -> Res.string.bcu_error_A0
            "bcu_error_a1" -> Res.string.bcu_error_A1
            "bcu_error_a2" -> Res.string.bcu_error_A2
            "bcu_error_a3" -> Res.string.bcu_error_A3
            "bcu_error_a4" -> Res.string.bcu_error_A4
            "bcu_error_a5" -> Res.string.bcu_error_A5
            "bcu_error_a6" -> Res.string.bcu_error_A6
            "bcu_error_a7" -> Res.string.bcu_error_A7
            "bcu_error_a8" -> Res.string.bcu_error_A8
            "bcu_coding_remote_single_point_entry" -> Res.string.bcu_coding_remote_single_point_entry
            "bcu_live_data_key_lock_open" -> Res.string.bcu_live_data_key_lock_open
            "bcu_coding_configuration_status" -> Res.string.bcu_coding_configuration_status
            "bcu_live_data_ignition_position_1" -> Res.string.bcu_live_data_ignition_position_1
            "bcu_error_sporadic" -> Res.string.bcu_error_sporadic
            "bcu_live_data_switch_driver_window_open" -> Res.string.bcu_live_data_switch_driver_window_open
            "bcu_coding_remote_direct_superlock" -> Res.string.bcu_coding_remote_direct_superlock
            "bcu_live_data_rear_wiper_stop_position" -> Res.string.bcu_live_data_rear_wiper_stop_position
            "bcu_coding_wiper_stall_time" -> Res.string.bcu_coding_wiper_stall_time
            "bcu_live_data_driver_window_close" -> Res.string.bcu_live_data_driver_window_close
            "bcu_live_data_driver_door_open" -> Res.string.bcu_live_data_driver_door_open
            "bcu_coding_ac_clutch_off" -> Res.string.bcu_coding_ac_clutch_off
            "bcu_live_data_switch_ac" -> Res.string.bcu_live_data_switch_ac
            "bcu_live_data_switch_rear_right_window_close" -> Res.string.bcu_live_data_switch_rear_right_window_close
            "bcu_coding_win_disable_door_open" -> Res.string.bcu_coding_win_disable_door_open
            "bcu_coding_window_front_i_stall" -> Res.string.bcu_coding_window_front_i_stall
            "bcu_live_data_switch_air_recirculation" -> Res.string.bcu_live_data_switch_air_recirculation
            "bcu_coding_no_speed_mode_stopped" -> Res.string.bcu_coding_no_speed_mode_stopped
            "bcu_live_data_front_window_washer" -> Res.string.bcu_live_data_front_window_washer
            "bcu_coding_win_one_touch_open_pass" -> Res.string.bcu_coding_win_one_touch_open_pass
            "bcu_coding_win_one_touch_open_rear" -> Res.string.bcu_coding_win_one_touch_open_rear
            "bcu_live_data_air_pollution_sensor" -> Res.string.bcu_live_data_air_pollution_sensor
            "bcu_live_data_switch_interior_light" -> Res.string.bcu_live_data_switch_interior_light
            "bcu_coding_win_one_touch_close_pass" -> Res.string.bcu_coding_win_one_touch_close_pass
            "bcu_coding_win_one_touch_close_rear" -> Res.string.bcu_coding_win_one_touch_close_rear
            "bcu_live_data_relay_rear_right_window_close" -> Res.string.bcu_live_data_relay_rear_right_window_close
            "bcu_alarm_error_00" -> Res.string.bcu_alarm_error_00
            "bcu_alarm_error_01" -> Res.string.bcu_alarm_error_01
            "bcu_alarm_error_02" -> Res.string.bcu_alarm_error_02
            "bcu_alarm_error_03" -> Res.string.bcu_alarm_error_03
            "bcu_alarm_error_04" -> Res.string.bcu_alarm_error_04
            "bcu_alarm_error_05" -> Res.string.bcu_alarm_error_05
            "bcu_alarm_error_06" -> Res.string.bcu_alarm_error_06
            "bcu_alarm_error_07" -> Res.string.bcu_alarm_error_07
            "bcu_alarm_error_08" -> Res.string.bcu_alarm_error_08
            "bcu_alarm_error_09" -> Res.string.bcu_alarm_error_09
            "bcu_alarm_error_10" -> Res.string.bcu_alarm_error_10
            "bcu_alarm_error_11" -> Res.string.bcu_alarm_error_11
            "bcu_alarm_error_12" -> Res.string.bcu_alarm_error_12
            "bcu_alarm_error_0b" -> Res.string.bcu_alarm_error_0B
            "bcu_alarm_error_0c" -> Res.string.bcu_alarm_error_0C
            "bcu_alarm_error_0d" -> Res.string.bcu_alarm_error_0D
            "bcu_alarm_error_0e" -> Res.string.bcu_alarm_error_0E
            "bcu_alarm_error_0f" -> Res.string.bcu_alarm_error_0F
            "bcu_coding_dwa_trigger_duration" -> Res.string.bcu_coding_dwa_trigger_duration
            "bcu_coding_wiper_rear_wipe_table_1" -> Res.string.bcu_coding_wiper_rear_wipe_table_1
            "bcu_coding_wiper_rear_wipe_table_2" -> Res.string.bcu_coding_wiper_rear_wipe_table_2
            "bcu_coding_wiper_rear_wipe_table_3" -> Res.string.bcu_coding_wiper_rear_wipe_table_3
            "bcu_coding_wiper_rear_wipe_table_4" -> Res.string.bcu_coding_wiper_rear_wipe_table_4
            "bcu_coding_wiper_rear_wipe_table_5" -> Res.string.bcu_coding_wiper_rear_wipe_table_5
            "bcu_coding_wiper_rear_wipe_table_6" -> Res.string.bcu_coding_wiper_rear_wipe_table_6
            "bcu_coding_wiper_rear_wipe_table_7" -> Res.string.bcu_coding_wiper_rear_wipe_table_7
            "bcu_coding_wiper_rear_wipe_table_8" -> Res.string.bcu_coding_wiper_rear_wipe_table_8
            "bcu_coding_wiper_rear_wipe_table_9" -> Res.string.bcu_coding_wiper_rear_wipe_table_9
            "bcu_live_data_relay_rear_right_window_open" -> Res.string.bcu_live_data_relay_rear_right_window_open
            "bcu_live_data_switch_boot_open" -> Res.string.bcu_live_data_switch_boot_open
            "bcu_coding_lock_lazy_lock_with_key" -> Res.string.bcu_coding_lock_lazy_lock_with_key
            "bcu_control_left_rear_windows_close" -> Res.string.bcu_control_left_rear_windows_close
            "bcu_coding_wiper_no_of_front_wipes" -> Res.string.bcu_coding_wiper_no_of_front_wipes
            "bcu_coding_win_max_allow_stall_rear" -> Res.string.bcu_coding_win_max_allow_stall_rear
            "bcu_coding_window_power_windows" -> Res.string.bcu_coding_window_power_windows
            "bcu_coding_lamp_with_boot_lid_open" -> Res.string.bcu_coding_lamp_with_boot_lid_open
            "bcu_coding_power_mode_transit" -> Res.string.bcu_coding_power_mode_transit
            "bcu_coding_wiper_speed_dependant" -> Res.string.bcu_coding_wiper_speed_dependant
            "bcu_control_locker_light" -> Res.string.bcu_control_locker_light
            "bcu_live_data_switch_passenger_window_close" -> Res.string.bcu_live_data_switch_passenger_window_close
            "bcu_coding_win_rear_lowering_time" -> Res.string.bcu_coding_win_rear_lowering_time
            "bcu_alarm_mislock" -> Res.string.bcu_alarm_mislock
            "bcu_live_data_switch_rear_left_window_open" -> Res.string.bcu_live_data_switch_rear_left_window_open
            "bcu_live_data_fuse_test_front_windows" -> Res.string.bcu_live_data_fuse_test_front_windows
            "bcu_coding_do_mislock_on_all_rf" -> Res.string.bcu_coding_do_mislock_on_all_rf
            "bcu_live_data_key_lock_close" -> Res.string.bcu_live_data_key_lock_close
            "bcu_coding_win_disable_front_door_open" -> Res.string.bcu_coding_win_disable_front_door_open
            "bcu_live_data_fuse_test_rear_windows" -> Res.string.bcu_live_data_fuse_test_rear_windows
            "bcu_live_data_relay_cl" -> Res.string.bcu_live_data_relay_cl
            "bcu_live_data_switch_rear_window_heating" -> Res.string.bcu_live_data_switch_rear_window_heating
            "bcu_coding_lock_lazy_vent_master" -> Res.string.bcu_coding_lock_lazy_vent_master
            "bcu_control_unlock_all_doors" -> Res.string.bcu_control_unlock_all_doors
            "bcu_control_left_rear_windows_open" -> Res.string.bcu_control_left_rear_windows_open
            "bcu_control_boot_open" -> Res.string.bcu_control_boot_open
            "bcu_coding_wiper_pwr_wash_counter" -> Res.string.bcu_coding_wiper_pwr_wash_counter
            "bcu_live_data_logic_1" -> Res.string.bcu_live_data_logic_1
            "bcu_control_super_lock_doors" -> Res.string.bcu_control_super_lock_doors
            "bcu_live_data_switch_passenger_window_auto_open_close" -> Res.string.bcu_live_data_switch_passenger_window_auto_open_close
            "bcu_coding_wiper_no_of_rear_wipes" -> Res.string.bcu_coding_wiper_no_of_rear_wipes
            "bcu_live_data_relay_driver_window_close" -> Res.string.bcu_live_data_relay_driver_window_close
            "bcu_live_data_switch_boot_close" -> Res.string.bcu_live_data_switch_boot_close
            "bcu_coding_lamp_no_lamp_on_term_r" -> Res.string.bcu_coding_lamp_no_lamp_on_term_r
            "bcu_coding_ac_config_system" -> Res.string.bcu_coding_ac_config_system
            "bcu_control_lock_driver_door" -> Res.string.bcu_control_lock_driver_door
            "bcu_coding_win_front_lowering_time" -> Res.string.bcu_coding_win_front_lowering_time
            "bcu_control_tailgate_open" -> Res.string.bcu_control_tailgate_open
            "bcu_coding_ac_disable_recirc_park" -> Res.string.bcu_coding_ac_disable_recirc_park
            "bcu_live_data_switch_passenger_window_open" -> Res.string.bcu_live_data_switch_passenger_window_open
            "bcu_coding_lamp_no_map_with_perm_off" -> Res.string.bcu_coding_lamp_no_map_with_perm_off
            "bcu_control_battery_horn" -> Res.string.bcu_control_battery_horn
            "bcu_live_data_wiper_switch_position_1" -> Res.string.bcu_live_data_wiper_switch_position_1
            "bcu_live_data_wiper_switch_position_2" -> Res.string.bcu_live_data_wiper_switch_position_2
            "bcu_coding_window_pinch_enabled" -> Res.string.bcu_coding_window_pinch_enabled
            "bcu_live_data_rear_right_door_open" -> Res.string.bcu_live_data_rear_right_door_open
            "bcu_error_static" -> Res.string.bcu_error_static
            "bcu_live_data_tilt_sensor" -> Res.string.bcu_live_data_tilt_sensor
            "bcu_live_data_close_car_by_key" -> Res.string.bcu_live_data_close_car_by_key
            "bcu_coding_win_front_stall_off_delay" -> Res.string.bcu_coding_win_front_stall_off_delay
            "bcu_coding_lamp_ramp_up_increment" -> Res.string.bcu_coding_lamp_ramp_up_increment
            "bcu_control_interior_light" -> Res.string.bcu_control_interior_light
            "bcu_coding_lock_double_super_lock" -> Res.string.bcu_coding_lock_double_super_lock
            "bcu_live_data_cooling_fan_sensor" -> Res.string.bcu_live_data_cooling_fan_sensor
            "bcu_coding_win_delayed_aux_time" -> Res.string.bcu_coding_win_delayed_aux_time
            "bcu_coding_wiper_reverse_int_ratio" -> Res.string.bcu_coding_wiper_reverse_int_ratio
            "bcu_coding_wiper_no_prog_wash_front" -> Res.string.bcu_coding_wiper_no_prog_wash_front
            "bcu_coding_ac_recirc_with_aircon_on" -> Res.string.bcu_coding_ac_recirc_with_aircon_on
            "bcu_live_data_relay_door_lock_close" -> Res.string.bcu_live_data_relay_door_lock_close
            "bcu_coding_vehicle_diagnostics_lock" -> Res.string.bcu_coding_vehicle_diagnostics_lock
            "bcu_coding_dwa_max_alarm_events" -> Res.string.bcu_coding_dwa_max_alarm_events
            "bcu_coding_power_mode_manufacturing" -> Res.string.bcu_coding_power_mode_manufacturing
            "bcu_live_data_passenger_window_open" -> Res.string.bcu_live_data_passenger_window_open
            "bcu_coding_win_max_allow_stall_front" -> Res.string.bcu_coding_win_max_allow_stall_front
            "bcu_live_data_relay_rear_left_window_open" -> Res.string.bcu_live_data_relay_rear_left_window_open
            "bcu_live_data_switch_rear_left_window_close" -> Res.string.bcu_live_data_switch_rear_left_window_close
            "bcu_live_data_relay_driver_window_open" -> Res.string.bcu_live_data_relay_driver_window_open
            "bcu_live_data_rear_left_door_open" -> Res.string.bcu_live_data_rear_left_door_open
            "bcu_coding_vehicle_tailgate_fitted" -> Res.string.bcu_coding_vehicle_tailgate_fitted
            "bcu_coding_wiper_front_delay_adder" -> Res.string.bcu_coding_wiper_front_delay_adder
            "bcu_live_data_ignition_state_2" -> Res.string.bcu_live_data_ignition_state_2
            "bcu_coding_wiper_rain_sensor" -> Res.string.bcu_coding_wiper_rain_sensor
            "bcu_control_headlamp_wash" -> Res.string.bcu_control_headlamp_wash
            "bcu_control_passenger_window_close" -> Res.string.bcu_control_passenger_window_close
            "bcu_live_data_fuel_pump_cut_off" -> Res.string.bcu_live_data_fuel_pump_cut_off
            "bcu_coding_window_left_hand_drive" -> Res.string.bcu_coding_window_left_hand_drive
            "bcu_coding_window_pinch_open_circuit" -> Res.string.bcu_coding_window_pinch_open_circuit
            "bcu_coding_ac_hrw_low_bat_threshold" -> Res.string.bcu_coding_ac_hrw_low_bat_threshold
            "bcu_live_data_fuse_test_central_lock" -> Res.string.bcu_live_data_fuse_test_central_lock
            "bcu_coding_wiper_disable_rear_wiper" -> Res.string.bcu_coding_wiper_disable_rear_wiper
            "bcu_live_data_relay_passenger_window_open" -> Res.string.bcu_live_data_relay_passenger_window_open
            "bcu_coding_enable_wiper_auto_parking" -> Res.string.bcu_coding_enable_wiper_auto_parking
            "bcu_coding_wiper_pwr_wash_off_time" -> Res.string.bcu_coding_wiper_pwr_wash_off_time
            "bcu_control_alarm_led" -> Res.string.bcu_control_alarm_led
            "bcu_control_wipers_speed_1" -> Res.string.bcu_control_wipers_speed_1
            "bcu_control_wipers_speed_2" -> Res.string.bcu_control_wipers_speed_2
            "bcu_live_data_relay_passenger_window_close" -> Res.string.bcu_live_data_relay_passenger_window_close
            "bcu_coding_win_one_touch_open_driver" -> Res.string.bcu_coding_win_one_touch_open_driver
            "bcu_live_data_switch_door_lock_open" -> Res.string.bcu_live_data_switch_door_lock_open
            "bcu_coding_lock_lock_when_running" -> Res.string.bcu_coding_lock_lock_when_running
            "bcu_control_driver_window_open" -> Res.string.bcu_control_driver_window_open
            "bcu_live_data_key_fob_receiver" -> Res.string.bcu_live_data_key_fob_receiver
            "bcu_coding_window_pinch_pressed" -> Res.string.bcu_coding_window_pinch_pressed
            "bcu_live_data_relay_door_locking" -> Res.string.bcu_live_data_relay_door_locking
            "bcu_coding_ac_clutch_on" -> Res.string.bcu_coding_ac_clutch_on
            "bcu_coding_lock_panic_locking" -> Res.string.bcu_coding_lock_panic_locking
            "bcu_coding_win_min_allow_stall_front" -> Res.string.bcu_coding_win_min_allow_stall_front
            "bcu_coding_wiper_prog_wash_delay_time" -> Res.string.bcu_coding_wiper_prog_wash_delay_time
            "bcu_live_data_front_wiper_stop_position" -> Res.string.bcu_live_data_front_wiper_stop_position
            "bcu_live_data_switch_rear_right_window_open" -> Res.string.bcu_live_data_switch_rear_right_window_open
            "bcu_alarm_trigger" -> Res.string.bcu_alarm_trigger
            "bcu_coding_ac_log_status_of_ac" -> Res.string.bcu_coding_ac_log_status_of_ac
            "bcu_live_data_relay_car_close" -> Res.string.bcu_live_data_relay_car_close
            "bcu_live_data_switch_rear_wiper" -> Res.string.bcu_live_data_switch_rear_wiper
            "bcu_coding_ac_default_ext_ambient" -> Res.string.bcu_coding_ac_default_ext_ambient
            "bcu_coding_lamp_ramp_dn_increment" -> Res.string.bcu_coding_lamp_ramp_dn_increment
            "bcu_control_lock_all_doors" -> Res.string.bcu_control_lock_all_doors
            "bcu_live_data_not_used" -> Res.string.bcu_live_data_not_used
            "bcu_control_right_rear_window_close" -> Res.string.bcu_control_right_rear_window_close
            "bcu_coding_wiper_pwr_wash_on_time" -> Res.string.bcu_coding_wiper_pwr_wash_on_time
            "bcu_live_data_switch_door_lock_close" -> Res.string.bcu_live_data_switch_door_lock_close
            "bcu_live_data_passenger_window_close" -> Res.string.bcu_live_data_passenger_window_close
            "bcu_live_data_remote_boot_open_signal" -> Res.string.bcu_live_data_remote_boot_open_signal
            "bcu_coding_remote_boot_release" -> Res.string.bcu_coding_remote_boot_release
            "bcu_coding_lock_direct_super_lock" -> Res.string.bcu_coding_lock_direct_super_lock
            "bcu_coding_dwa_sounder_option" -> Res.string.bcu_coding_dwa_sounder_option
            "bcu_live_data_rear_window_washer" -> Res.string.bcu_live_data_rear_window_washer
            "bcu_coding_dwa_sensor_settle_time" -> Res.string.bcu_coding_dwa_sensor_settle_time
            "bcu_control_passenger_window_open" -> Res.string.bcu_control_passenger_window_open
            "bcu_live_data_fuse_test_interior_light" -> Res.string.bcu_live_data_fuse_test_interior_light
            "bcu_coding_win_one_touch_close_driver" -> Res.string.bcu_coding_win_one_touch_close_driver
            "bcu_coding_remote_glass_release" -> Res.string.bcu_coding_remote_glass_release
            "bcu_live_data_switch_drive_window_close" -> Res.string.bcu_live_data_switch_drive_window_close
            "bcu_coding_lock_automatic_lock" -> Res.string.bcu_coding_lock_automatic_lock
            "bcu_control_driver_window_close" -> Res.string.bcu_control_driver_window_close
            "bcu_coding_ac_hrw_high_bat_threshold" -> Res.string.bcu_coding_ac_hrw_high_bat_threshold
            "bcu_coding_remote_double_super_lock" -> Res.string.bcu_coding_remote_double_super_lock
            "bcu_live_data_switch_rear_left_window_auto_open_close" -> Res.string.bcu_live_data_switch_rear_left_window_auto_open_close
            "bcu_coding_window_rear_i_stall" -> Res.string.bcu_coding_window_rear_i_stall
            "bcu_coding_ac_enable_hrw_auto_on" -> Res.string.bcu_coding_ac_enable_hrw_auto_on
            "bcu_coding_lock_lazy_unlock_with_key" -> Res.string.bcu_coding_lock_lazy_unlock_with_key
            "bcu_coding_win_rear_stall_off_delay" -> Res.string.bcu_coding_win_rear_stall_off_delay
            "bcu_coding_lock_s_p_e_key" -> Res.string.bcu_coding_lock_s_p_e_key
            "bcu_live_data_relay_rear_left_window_close" -> Res.string.bcu_live_data_relay_rear_left_window_close
            "bcu_live_data_switch_rear_window_open_close_lock" -> Res.string.bcu_live_data_switch_rear_window_open_close_lock
            "bcu_live_data_passenger_door_open" -> Res.string.bcu_live_data_passenger_door_open
            "bcu_coding_win_min_allow_stall_rear" -> Res.string.bcu_coding_win_min_allow_stall_rear
            "bcu_coding_power_mode_normal" -> Res.string.bcu_coding_power_mode_normal
            "bcu_control_heated_rear_window" -> Res.string.bcu_control_heated_rear_window
            "bcu_coding_dwa_equiped" -> Res.string.bcu_coding_dwa_equiped
            "bcu_live_data_switch_rear_right_window_auto_open_close" -> Res.string.bcu_live_data_switch_rear_right_window_auto_open_close
            "bcu_live_data_switch_drive_window_auto_open_close" -> Res.string.bcu_live_data_switch_drive_window_auto_open_close
            "bcu_control_right_rear_window_open" -> Res.string.bcu_control_right_rear_window_open
            else -> {
                // This branch is reached for any name not listed above, including the empty
                // string, which logs "NO RESOURCE for : " with nothing after the colon. Kermit's
                // info level is used, so a miss leaves a trace in the log without raising an
                // error. Because there is no deduplication, a name that misses repeatedly, for
                // example inside a list that is redrawn often, adds one log line on every call.
                Logger.i("NO RESOURCE for : $resourceName")
                // Null, rather than an exception or a placeholder resource, is the signal that the
                // name is unknown. This is why the return type is nullable, and each caller
                // decides how to present a missing entry.
                null
            }
        }

    }
}
