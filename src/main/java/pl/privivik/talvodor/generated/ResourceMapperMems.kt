/*
 * Turns a resource key string into the matching Compose Multiplatform StringResource, so text for
 * MEMS live-data labels, value words, control actions and error codes can be looked up by name at
 * runtime. A caller passes a key, a single when expression compares it against fixed string
 * constants, and the first equal constant yields its Res.string accessor. A key with no branch is
 * logged through Kermit and produces null, so callers must handle a missing resource. The object
 * holds no mutable state, so calls need no particular order and may repeat freely.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*
import talvodor.composeapp.generated.resources.Res

/**
 * Every branch pairs a key with the Res.string property of exactly the same name, so adding a
 * string means adding both the key literal and its accessor line. A key whose accessor is not in
 * the generated Res class stops the build rather than failing at runtime. Matching is plain String
 * equality: case, underscores and spelling must agree with an entry exactly. For example,
 * "mems_live_data_flywhell_adapted" resolves, while the same key with any letter changed falls
 * through to null.
 */
object ResourceMapperMems {
    /**
     * On the JVM this makes stringResource a real static method of the ResourceMapperMems class.
     * Java callers can then write ResourceMapperMems.stringResource(name) instead of going through
     * the object's INSTANCE field. Kotlin callers use the same call either way.
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Branches are tested top to bottom and the first equal key wins. A key written twice
        // would leave its later branch unreachable, so list order only matters for duplicates.
        // Tracing two inputs: "mems_live_data_engine_rpm" returns
        // Res.string.mems_live_data_engine_rpm, and "MEMS_LIVE_DATA_ENGINE_RPM" matches nothing
        // because the comparison is case-sensitive. The empty string also matches nothing. The
        // parameter type is non-null, so a null key cannot reach this expression from Kotlin.
        return when (resourceName) {
            "mems_live_data_ac_temperature" -> Res.string.mems_live_data_ac_temperature
            "mems_live_data_value_no_invalid_prog" -> Res.string.mems_live_data_value_no_invalid_prog
            "mems_live_data_value_resynchronised" -> Res.string.mems_live_data_value_resynchronised
            "mems_live_data_value_fuel_reach" -> Res.string.mems_live_data_value_fuel_reach
            "mems_live_data_can_message_ipk_4_fault_status" -> Res.string.mems_live_data_can_message_ipk_4_fault_status
            "mems_live_data_value_resync_ok" -> Res.string.mems_live_data_value_resync_ok
            "mems_live_data_throttle_status" -> Res.string.mems_live_data_throttle_status
            "mems_live_data_idle_error_speed" -> Res.string.mems_live_data_idle_error_speed
            "mems_live_data_input_upstream_oxy_sensor_voltage" -> Res.string.mems_live_data_input_upstream_oxy_sensor_voltage
            "mems_live_data_value_not_adapted" -> Res.string.mems_live_data_value_not_adapted
            "mems_live_data_synchronisation_status" -> Res.string.mems_live_data_synchronisation_status
            "mems_live_data_downstream_oxy_sensor_heater_duty_ratio" -> Res.string.mems_live_data_downstream_oxy_sensor_heater_duty_ratio
            "mems_live_data_missfire_count_1" -> Res.string.mems_live_data_missfire_count_1
            "mems_live_data_missfire_count_2" -> Res.string.mems_live_data_missfire_count_2
            "mems_live_data_crankshaft_position" -> Res.string.mems_live_data_crankshaft_position
            "mems_live_data_value_not_new_system" -> Res.string.mems_live_data_value_not_new_system
            "mems_live_data_value_bus_fault" -> Res.string.mems_live_data_value_bus_fault
            "mems_live_data_value_drive" -> Res.string.mems_live_data_value_drive
            "mems_live_data_value_error" -> Res.string.mems_live_data_value_error
            "mems_live_data_seed_status" -> Res.string.mems_live_data_seed_status
            "mems_live_data_can_tx_faults_count" -> Res.string.mems_live_data_can_tx_faults_count
            "mems_live_data_value_no_tx_fault" -> Res.string.mems_live_data_value_no_tx_fault
            "mems_control_new_engine" -> Res.string.mems_control_new_engine
            "mems_live_data_can_tx_fault" -> Res.string.mems_live_data_can_tx_fault
            "mems_live_data_roughness_road_1" -> Res.string.mems_live_data_roughness_road_1
            "mems_live_data_roughness_road_2" -> Res.string.mems_live_data_roughness_road_2
            "mems_live_data_idle_speed_control_status" -> Res.string.mems_live_data_idle_speed_control_status
            "mems_live_data_can_message_ipk_3_fault_status" -> Res.string.mems_live_data_can_message_ipk_3_fault_status
            "mems_live_data_value_new_system" -> Res.string.mems_live_data_value_new_system
            "mems_live_data_camshaft_sensor_synchro" -> Res.string.mems_live_data_camshaft_sensor_synchro
            "mems_live_data_value_rx_fault" -> Res.string.mems_live_data_value_rx_fault
            "mems_live_data_sync_lost" -> Res.string.mems_live_data_sync_lost
            "mems_live_data_roughness_road" -> Res.string.mems_live_data_roughness_road
            "mems_live_data_ecm_upstream_oxy_sensor_voltage" -> Res.string.mems_live_data_ecm_upstream_oxy_sensor_voltage
            "mems_live_data_autobox_can_message" -> Res.string.mems_live_data_autobox_can_message
            "mems_live_data_fuel_pump_relay" -> Res.string.mems_live_data_fuel_pump_relay
            "mems_live_data_can_bus_state" -> Res.string.mems_live_data_can_bus_state
            "mems_live_data_idle_deadband_position" -> Res.string.mems_live_data_idle_deadband_position
            "mems_control_main_relay" -> Res.string.mems_control_main_relay
            "mems_live_data_main_relay" -> Res.string.mems_live_data_main_relay
            "mems_live_data_value_not_required" -> Res.string.mems_live_data_value_not_required
            "mems_live_data_ignition_offset" -> Res.string.mems_live_data_ignition_offset
            "mems_control_fly_wheel" -> Res.string.mems_control_fly_wheel
            "mems_live_data_injector_deadtime_adaptation" -> Res.string.mems_live_data_injector_deadtime_adaptation
            "mems_live_data_can_message_ipk_2_fault_status" -> Res.string.mems_live_data_can_message_ipk_2_fault_status
            "mems_live_data_value_invalid_resync_attempt" -> Res.string.mems_live_data_value_invalid_resync_attempt
            "mems_live_data_oxygen_sensor_heater" -> Res.string.mems_live_data_oxygen_sensor_heater
            "mems_live_data_can_node" -> Res.string.mems_live_data_can_node
            "mems_live_data_ignition_switch" -> Res.string.mems_live_data_ignition_switch
            "mems_live_data_invalid_code_learn_prog" -> Res.string.mems_live_data_invalid_code_learn_prog
            "mems_live_data_can_ram" -> Res.string.mems_live_data_can_ram
            "mems_live_data_learn_code" -> Res.string.mems_live_data_learn_code
            "mems_live_data_throttle_voltage" -> Res.string.mems_live_data_throttle_voltage
            "mems_live_data_catalyst_percent" -> Res.string.mems_live_data_catalyst_percent
            "mems_live_data_value_complete" -> Res.string.mems_live_data_value_complete
            "mems_live_data_value_closed" -> Res.string.mems_live_data_value_closed
            "mems_live_data_value_no_rx_fault" -> Res.string.mems_live_data_value_no_rx_fault
            "mems_live_data_cat_test" -> Res.string.mems_live_data_cat_test
            "mems_live_data_purge_valve_drive" -> Res.string.mems_live_data_purge_valve_drive
            "mems_live_data_value_arrived_ok" -> Res.string.mems_live_data_value_arrived_ok
            "mems_live_data_can_rx_fault" -> Res.string.mems_live_data_can_rx_fault
            "mems_live_data_downstream_oxy_sensor_heater_current" -> Res.string.mems_live_data_downstream_oxy_sensor_heater_current
            "mems_live_data_engine_roughness" -> Res.string.mems_live_data_engine_roughness
            "mems_live_data_value_node_found" -> Res.string.mems_live_data_value_node_found
            "mems_live_data_idle_closed_throttle_position" -> Res.string.mems_live_data_idle_closed_throttle_position
            "mems_live_data_value_invalid_condition" -> Res.string.mems_live_data_value_invalid_condition
            "mems_live_data_value_gear_1" -> Res.string.mems_live_data_value_gear_1
            "mems_live_data_value_gear_2" -> Res.string.mems_live_data_value_gear_2
            "mems_live_data_value_gear_3" -> Res.string.mems_live_data_value_gear_3
            "mems_live_data_value_gear_4" -> Res.string.mems_live_data_value_gear_4
            "mems_live_data_value_gear_d" -> Res.string.mems_live_data_value_gear_d
            "mems_live_data_value_gear_n" -> Res.string.mems_live_data_value_gear_n
            "mems_live_data_value_gear_p" -> Res.string.mems_live_data_value_gear_p
            "mems_live_data_value_gear_r" -> Res.string.mems_live_data_value_gear_r
            "mems_live_data_idle_alternator_load" -> Res.string.mems_live_data_idle_alternator_load
            "mems_live_data_value_correct" -> Res.string.mems_live_data_value_correct
            "mems_live_data_value_corrupt" -> Res.string.mems_live_data_value_corrupt
            "mems_live_data_crank_ignition_status" -> Res.string.mems_live_data_crank_ignition_status
            "mems_live_data_torque_reduction_retarded" -> Res.string.mems_live_data_torque_reduction_retarded
            "mems_live_data_invalid_sync" -> Res.string.mems_live_data_invalid_sync
            "mems_live_data_ecm_oil_temp" -> Res.string.mems_live_data_ecm_oil_temp
            "mems_live_data_input_air_temp" -> Res.string.mems_live_data_input_air_temp
            "mems_control_upstream_o2_heat" -> Res.string.mems_control_upstream_o2_heat
            "mems_live_data_gearbox_status" -> Res.string.mems_live_data_gearbox_status
            "mems_live_data_value_waiting" -> Res.string.mems_live_data_value_waiting
            "mems_live_data_injector_4_pulse_width" -> Res.string.mems_live_data_injector_4_pulse_width
            "mems_live_data_gearbox_torque" -> Res.string.mems_live_data_gearbox_torque
            "mems_live_data_engine_rpm" -> Res.string.mems_live_data_engine_rpm
            "mems_live_data_engine_torque" -> Res.string.mems_live_data_engine_torque
            "mems_live_data_value_faults_logged" -> Res.string.mems_live_data_value_faults_logged
            "mems_live_data_can_rx_faults_count" -> Res.string.mems_live_data_can_rx_faults_count
            "mems_live_data_engine_roughness_threshold" -> Res.string.mems_live_data_engine_roughness_threshold
            "mems_live_data_target_engine_idle_speed_control" -> Res.string.mems_live_data_target_engine_idle_speed_control
            "mems_live_data_upstream_oxy_sensor_ready" -> Res.string.mems_live_data_upstream_oxy_sensor_ready
            "mems_live_data_idle_power_sterring_pressure" -> Res.string.mems_live_data_idle_power_sterring_pressure
            "mems_live_data_ews_signal" -> Res.string.mems_live_data_ews_signal
            "mems_live_data_ews_status" -> Res.string.mems_live_data_ews_status
            "mems_live_data_injector_3_pulse_width" -> Res.string.mems_live_data_injector_3_pulse_width
            "mems_live_data_value_invalid_prog_attempt" -> Res.string.mems_live_data_value_invalid_prog_attempt
            "mems_live_data_vvc_actual" -> Res.string.mems_live_data_vvc_actual
            "mems_live_data_value_condition_ok" -> Res.string.mems_live_data_value_condition_ok
            "mems_live_data_value_running" -> Res.string.mems_live_data_value_running
            "mems_live_data_value_resync_error" -> Res.string.mems_live_data_value_resync_error
            "mems_live_data_value_no_faults" -> Res.string.mems_live_data_value_no_faults
            "mems_live_data_ignition_advance_before_dtc" -> Res.string.mems_live_data_ignition_advance_before_dtc
            "mems_live_data_ecm_battery_voltage" -> Res.string.mems_live_data_ecm_battery_voltage
            "mems_live_data_sec_link" -> Res.string.mems_live_data_sec_link
            "mems_live_data_input_coolant_temp" -> Res.string.mems_live_data_input_coolant_temp
            "mems_live_data_injector_2_pulse_width" -> Res.string.mems_live_data_injector_2_pulse_width
            "mems_live_data_catalyst_test_limit" -> Res.string.mems_live_data_catalyst_test_limit
            "mems_live_data_fueling_feedback_state" -> Res.string.mems_live_data_fueling_feedback_state
            "mems_error_0106" -> Res.string.mems_error_0106
            "mems_error_0107" -> Res.string.mems_error_0107
            "mems_error_0108" -> Res.string.mems_error_0108
            "mems_error_0111" -> Res.string.mems_error_0111
            "mems_error_0112" -> Res.string.mems_error_0112
            "mems_error_0113" -> Res.string.mems_error_0113
            "mems_error_0116" -> Res.string.mems_error_0116
            "mems_error_0117" -> Res.string.mems_error_0117
            "mems_error_0118" -> Res.string.mems_error_0118
            "mems_error_0121" -> Res.string.mems_error_0121
            "mems_error_0122" -> Res.string.mems_error_0122
            "mems_error_0123" -> Res.string.mems_error_0123
            "mems_error_0130" -> Res.string.mems_error_0130
            "mems_error_0131" -> Res.string.mems_error_0131
            "mems_error_0132" -> Res.string.mems_error_0132
            "mems_error_0133" -> Res.string.mems_error_0133
            "mems_error_0135" -> Res.string.mems_error_0135
            "mems_error_0136" -> Res.string.mems_error_0136
            "mems_error_0137" -> Res.string.mems_error_0137
            "mems_error_0138" -> Res.string.mems_error_0138
            "mems_error_0140" -> Res.string.mems_error_0140
            "mems_error_0141" -> Res.string.mems_error_0141
            "mems_error_0170" -> Res.string.mems_error_0170
            "mems_error_0197" -> Res.string.mems_error_0197
            "mems_error_0198" -> Res.string.mems_error_0198
            "mems_error_0261" -> Res.string.mems_error_0261
            "mems_error_0262" -> Res.string.mems_error_0262
            "mems_error_0264" -> Res.string.mems_error_0264
            "mems_error_0265" -> Res.string.mems_error_0265
            "mems_error_0267" -> Res.string.mems_error_0267
            "mems_error_0268" -> Res.string.mems_error_0268
            "mems_error_0270" -> Res.string.mems_error_0270
            "mems_error_0271" -> Res.string.mems_error_0271
            "mems_error_0301" -> Res.string.mems_error_0301
            "mems_error_0302" -> Res.string.mems_error_0302
            "mems_error_0303" -> Res.string.mems_error_0303
            "mems_error_0304" -> Res.string.mems_error_0304
            "mems_error_0335" -> Res.string.mems_error_0335
            "mems_error_0340" -> Res.string.mems_error_0340
            "mems_error_0351" -> Res.string.mems_error_0351
            "mems_error_0352" -> Res.string.mems_error_0352
            "mems_error_0420" -> Res.string.mems_error_0420
            "mems_error_0444" -> Res.string.mems_error_0444
            "mems_error_0445" -> Res.string.mems_error_0445
            "mems_error_0462" -> Res.string.mems_error_0462
            "mems_error_0463" -> Res.string.mems_error_0463
            "mems_error_0480" -> Res.string.mems_error_0480
            "mems_error_0481" -> Res.string.mems_error_0481
            "mems_error_0501" -> Res.string.mems_error_0501
            "mems_error_0505" -> Res.string.mems_error_0505
            "mems_error_0532" -> Res.string.mems_error_0532
            "mems_error_0553" -> Res.string.mems_error_0553
            "mems_error_0560" -> Res.string.mems_error_0560
            "mems_error_0562" -> Res.string.mems_error_0562
            "mems_error_0563" -> Res.string.mems_error_0563
            "mems_error_1185" -> Res.string.mems_error_1185
            "mems_error_1186" -> Res.string.mems_error_1186
            "mems_error_1191" -> Res.string.mems_error_1191
            "mems_error_1192" -> Res.string.mems_error_1192
            "mems_error_1231" -> Res.string.mems_error_1231
            "mems_error_1232" -> Res.string.mems_error_1232
            "mems_error_1300" -> Res.string.mems_error_1300
            "mems_error_1316" -> Res.string.mems_error_1316
            "mems_error_1506" -> Res.string.mems_error_1506
            "mems_error_1507" -> Res.string.mems_error_1507
            "mems_error_1508" -> Res.string.mems_error_1508
            "mems_error_1537" -> Res.string.mems_error_1537
            "mems_error_1538" -> Res.string.mems_error_1538
            "mems_error_1610" -> Res.string.mems_error_1610
            "mems_error_1640" -> Res.string.mems_error_1640
            "mems_error_1775" -> Res.string.mems_error_1775
            "mems_live_data_catalyst_test_value" -> Res.string.mems_live_data_catalyst_test_value
            "mems_control_downstream_o2_heat" -> Res.string.mems_control_downstream_o2_heat
            "mems_live_data_value_high" -> Res.string.mems_live_data_value_high
            "mems_live_data_value_open" -> Res.string.mems_live_data_value_open
            "mems_live_data_flywhell_adapted" -> Res.string.mems_live_data_flywhell_adapted
            "mems_live_data_input_downstream_oxy_sensor_voltage" -> Res.string.mems_live_data_input_downstream_oxy_sensor_voltage
            "mems_live_data_immobiliser_state" -> Res.string.mems_live_data_immobiliser_state
            "mems_control_clear" -> Res.string.mems_control_clear
            "mems_live_data_value_neutral" -> Res.string.mems_live_data_value_neutral
            "mems_live_data_fan_slow_status" -> Res.string.mems_live_data_fan_slow_status
            "mems_live_data_gearbox_status_selection" -> Res.string.mems_live_data_gearbox_status_selection
            "mems_live_data_value_not_recived" -> Res.string.mems_live_data_value_not_recived
            "mems_live_data_value_mobilised" -> Res.string.mems_live_data_value_mobilised
            "mems_live_data_value_invalid" -> Res.string.mems_live_data_value_invalid
            "mems_live_data_ecm_manifold_pressure" -> Res.string.mems_live_data_ecm_manifold_pressure
            "mems_live_data_injector_1_pulse_width" -> Res.string.mems_live_data_injector_1_pulse_width
            "mems_live_data_value_fuel_lean" -> Res.string.mems_live_data_value_fuel_lean
            "mems_control_fuel_pump_relay" -> Res.string.mems_control_fuel_pump_relay
            "mems_live_data_vvc_target" -> Res.string.mems_live_data_vvc_target
            "mems_live_data_synchronisation_allowed" -> Res.string.mems_live_data_synchronisation_allowed
            "mems_live_data_fan_fast_status" -> Res.string.mems_live_data_fan_fast_status
            "mems_live_data_value_no_sync" -> Res.string.mems_live_data_value_no_sync
            "mems_live_data_crank_sensor_synchro" -> Res.string.mems_live_data_crank_sensor_synchro
            "mems_live_data_input_manifold_pressure" -> Res.string.mems_live_data_input_manifold_pressure
            "mems_control_fan_fast" -> Res.string.mems_control_fan_fast
            "mems_control_fan_slow" -> Res.string.mems_control_fan_slow
            "mems_live_data_upstream_oxy_sensor_heater_duty_ratio" -> Res.string.mems_live_data_upstream_oxy_sensor_heater_duty_ratio
            "mems_control_ignition_offset" -> Res.string.mems_control_ignition_offset
            "mems_live_data_coil_2_charge_time" -> Res.string.mems_live_data_coil_2_charge_time
            "mems_live_data_feedback_status" -> Res.string.mems_live_data_feedback_status
            "mems_live_data_slow_fan_request" -> Res.string.mems_live_data_slow_fan_request
            "mems_live_data_current_gear_position" -> Res.string.mems_live_data_current_gear_position
            "mems_live_data_ews_good" -> Res.string.mems_live_data_ews_good
            "mems_live_data_value_not_running" -> Res.string.mems_live_data_value_not_running
            "mems_live_data_value_no_nodes" -> Res.string.mems_live_data_value_no_nodes
            "mems_live_data_ecm_coolant_temp" -> Res.string.mems_live_data_ecm_coolant_temp
            "mems_live_data_ac_request_status" -> Res.string.mems_live_data_ac_request_status
            "mems_live_data_value_stopped" -> Res.string.mems_live_data_value_stopped
            "mems_live_data_new_system_status" -> Res.string.mems_live_data_new_system_status
            "mems_live_data_value_no_invalid_resync" -> Res.string.mems_live_data_value_no_invalid_resync
            "mems_live_data_ecm_air_temp" -> Res.string.mems_live_data_ecm_air_temp
            "mems_live_data_coil_1_charge_time" -> Res.string.mems_live_data_coil_1_charge_time
            "mems_control_adjust_throttle_stop_setting" -> Res.string.mems_control_adjust_throttle_stop_setting
            "mems_control_aircon_clutch_relay" -> Res.string.mems_control_aircon_clutch_relay
            "mems_live_data_value_incomplete" -> Res.string.mems_live_data_value_incomplete
            "mems_live_data_value_not_stopping" -> Res.string.mems_live_data_value_not_stopping
            "mems_live_data_value_not_cranking" -> Res.string.mems_live_data_value_not_cranking
            "mems_live_data_can_message_ipk_2" -> Res.string.mems_live_data_can_message_ipk_2
            "mems_live_data_can_message_ipk_3" -> Res.string.mems_live_data_can_message_ipk_3
            "mems_live_data_can_message_ipk_4" -> Res.string.mems_live_data_can_message_ipk_4
            "mems_live_data_input_battery_voltage" -> Res.string.mems_live_data_input_battery_voltage
            "mems_live_data_fueling_adjustment" -> Res.string.mems_live_data_fueling_adjustment
            "mems_live_data_can_system" -> Res.string.mems_live_data_can_system
            "mems_live_data_code_type" -> Res.string.mems_live_data_code_type
            "mems_live_data_upstream_oxy_sensor_heater_current" -> Res.string.mems_live_data_upstream_oxy_sensor_heater_current
            "mems_live_data_value_open_loop" -> Res.string.mems_live_data_value_open_loop
            "mems_live_data_ecm_start_status" -> Res.string.mems_live_data_ecm_start_status
            "mems_live_data_fuel_correction" -> Res.string.mems_live_data_fuel_correction
            "mems_live_data_value_not_ready" -> Res.string.mems_live_data_value_not_ready
            "mems_live_data_idle_air_control_valve" -> Res.string.mems_live_data_idle_air_control_valve
            "mems_live_data_road_speed" -> Res.string.mems_live_data_road_speed
            "mems_live_data_value_timeout" -> Res.string.mems_live_data_value_timeout
            "mems_live_data_ac_status" -> Res.string.mems_live_data_ac_status
            "mems_live_data_ecm_downstream_oxy_sensor_voltage" -> Res.string.mems_live_data_ecm_downstream_oxy_sensor_voltage
            "mems_live_data_ac_torque" -> Res.string.mems_live_data_ac_torque
            "mems_live_data_value_closed_loop" -> Res.string.mems_live_data_value_closed_loop
            "mems_live_data_ecm_stop_status" -> Res.string.mems_live_data_ecm_stop_status
            "mems_live_data_ews_bad" -> Res.string.mems_live_data_ews_bad
            "mems_live_data_value_stopping" -> Res.string.mems_live_data_value_stopping
            "mems_live_data_autobox_can_message_fault_status" -> Res.string.mems_live_data_autobox_can_message_fault_status
            "mems_live_data_value_cranking" -> Res.string.mems_live_data_value_cranking
            "mems_live_data_value_adapted" -> Res.string.mems_live_data_value_adapted
            "mems_live_data_feedback_switch_status" -> Res.string.mems_live_data_feedback_switch_status
            "mems_live_data_learn_status" -> Res.string.mems_live_data_learn_status
            "mems_live_data_value_internal_fault" -> Res.string.mems_live_data_value_internal_fault
            "mems_live_data_value_low" -> Res.string.mems_live_data_value_low
            "mems_live_data_value_off" -> Res.string.mems_live_data_value_off
            "mems_live_data_value_yes" -> Res.string.mems_live_data_value_yes
            "mems_live_data_value_unexpected" -> Res.string.mems_live_data_value_unexpected
            "mems_control_reset_fueling_adaptation" -> Res.string.mems_control_reset_fueling_adaptation
            "mems_live_data_value_not_stopped" -> Res.string.mems_live_data_value_not_stopped
            "mems_live_data_value_excepted" -> Res.string.mems_live_data_value_excepted
            "mems_live_data_ews_rolling_code_count" -> Res.string.mems_live_data_ews_rolling_code_count
            "mems_live_data_value_recived_ok" -> Res.string.mems_live_data_value_recived_ok
            "mems_live_data_value_no_bus_fault" -> Res.string.mems_live_data_value_no_bus_fault
            "mems_live_data_emission_percent" -> Res.string.mems_live_data_emission_percent
            "mems_live_data_value_tx_fault" -> Res.string.mems_live_data_value_tx_fault
            "mems_live_data_value_initialised" -> Res.string.mems_live_data_value_initialised
            "mems_live_data_value_no" -> Res.string.mems_live_data_value_no
            "mems_live_data_value_ok" -> Res.string.mems_live_data_value_ok
            "mems_live_data_value_on" -> Res.string.mems_live_data_value_on
            "mems_live_data_ambient_temperature" -> Res.string.mems_live_data_ambient_temperature
            "mems_control_reset_idle_adaptation" -> Res.string.mems_control_reset_idle_adaptation
            "mems_live_data_input_oil_temp" -> Res.string.mems_live_data_input_oil_temp
            else -> {
                // Reached for any unknown key, including the empty string. The lambda form hands
                // message building to Kermit, so the interpolated text is only built when the
                // logger handles an info-level entry. The log records the exact key that failed,
                // which helps spot a misspelled or newly added key.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the only signal of a missing mapping, since nothing is thrown. Callers
                // must check for it before passing the result to Compose string lookup.
                null
            }
        }
    }
}
