/*
 * Translates a text key such as "ems_error_0107" into the matching Compose Multiplatform
 * StringResource handle from the Res.string accessors, so that code holding only a key's name can
 * still show the localized text. Control takes one path: the caller passes a name, a single when
 * expression compares it with each listed literal, and either the matching handle or null comes
 * back. Every branch pairs a literal with the Res.string accessor of the same spelling, so the
 * name a caller passes must match the resource key exactly. No state is kept between calls, so
 * calls can come in any order. A name with no branch is logged at info level through Kermit and
 * yields null rather than an exception.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import kotlin.jvm.JvmStatic
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.ems_control_adaptations_all
import talvodor.composeapp.generated.resources.ems_control_adaptations_dynamic_trim
import talvodor.composeapp.generated.resources.ems_control_adaptations_idle_control_adaptation
import talvodor.composeapp.generated.resources.ems_control_adaptations_knock_sensor
import talvodor.composeapp.generated.resources.ems_control_adaptations_mass_airflow
import talvodor.composeapp.generated.resources.ems_control_adaptations_oxygen_sensor
import talvodor.composeapp.generated.resources.ems_control_adaptations_step_motor_long_reset
import talvodor.composeapp.generated.resources.ems_control_adaptations_throttle_position
import talvodor.composeapp.generated.resources.ems_control_aircon_clutch
import talvodor.composeapp.generated.resources.ems_control_fan_fast
import talvodor.composeapp.generated.resources.ems_control_fan_low
import talvodor.composeapp.generated.resources.ems_control_fan_medium
import talvodor.composeapp.generated.resources.ems_control_fuel_pump_relay
import talvodor.composeapp.generated.resources.ems_control_idle_step_motor
import talvodor.composeapp.generated.resources.ems_control_mil
import talvodor.composeapp.generated.resources.ems_control_prime_fuel_line
import talvodor.composeapp.generated.resources.ems_control_vis_balance
import talvodor.composeapp.generated.resources.ems_control_vis_butterfly
import talvodor.composeapp.generated.resources.ems_error_0107
import talvodor.composeapp.generated.resources.ems_error_0108
import talvodor.composeapp.generated.resources.ems_error_0112
import talvodor.composeapp.generated.resources.ems_error_0113
import talvodor.composeapp.generated.resources.ems_error_0117
import talvodor.composeapp.generated.resources.ems_error_0118
import talvodor.composeapp.generated.resources.ems_error_0122
import talvodor.composeapp.generated.resources.ems_error_0123
import talvodor.composeapp.generated.resources.ems_error_0131
import talvodor.composeapp.generated.resources.ems_error_0132
import talvodor.composeapp.generated.resources.ems_error_0133
import talvodor.composeapp.generated.resources.ems_error_0135
import talvodor.composeapp.generated.resources.ems_error_0137
import talvodor.composeapp.generated.resources.ems_error_0138
import talvodor.composeapp.generated.resources.ems_error_0140
import talvodor.composeapp.generated.resources.ems_error_0141
import talvodor.composeapp.generated.resources.ems_error_0151
import talvodor.composeapp.generated.resources.ems_error_0152
import talvodor.composeapp.generated.resources.ems_error_0153
import talvodor.composeapp.generated.resources.ems_error_0155
import talvodor.composeapp.generated.resources.ems_error_0171
import talvodor.composeapp.generated.resources.ems_error_0172
import talvodor.composeapp.generated.resources.ems_error_0174
import talvodor.composeapp.generated.resources.ems_error_0175
import talvodor.composeapp.generated.resources.ems_error_0220
import talvodor.composeapp.generated.resources.ems_error_0261
import talvodor.composeapp.generated.resources.ems_error_0262
import talvodor.composeapp.generated.resources.ems_error_0264
import talvodor.composeapp.generated.resources.ems_error_0265
import talvodor.composeapp.generated.resources.ems_error_0267
import talvodor.composeapp.generated.resources.ems_error_0268
import talvodor.composeapp.generated.resources.ems_error_0270
import talvodor.composeapp.generated.resources.ems_error_0271
import talvodor.composeapp.generated.resources.ems_error_0273
import talvodor.composeapp.generated.resources.ems_error_0274
import talvodor.composeapp.generated.resources.ems_error_0276
import talvodor.composeapp.generated.resources.ems_error_0277
import talvodor.composeapp.generated.resources.ems_error_0300
import talvodor.composeapp.generated.resources.ems_error_0301
import talvodor.composeapp.generated.resources.ems_error_0302
import talvodor.composeapp.generated.resources.ems_error_0303
import talvodor.composeapp.generated.resources.ems_error_0304
import talvodor.composeapp.generated.resources.ems_error_0305
import talvodor.composeapp.generated.resources.ems_error_0306
import talvodor.composeapp.generated.resources.ems_error_0325
import talvodor.composeapp.generated.resources.ems_error_0330
import talvodor.composeapp.generated.resources.ems_error_0335
import talvodor.composeapp.generated.resources.ems_error_0336
import talvodor.composeapp.generated.resources.ems_error_0340
import talvodor.composeapp.generated.resources.ems_error_0341
import talvodor.composeapp.generated.resources.ems_error_0351
import talvodor.composeapp.generated.resources.ems_error_0352
import talvodor.composeapp.generated.resources.ems_error_0353
import talvodor.composeapp.generated.resources.ems_error_0354
import talvodor.composeapp.generated.resources.ems_error_0355
import talvodor.composeapp.generated.resources.ems_error_0356
import talvodor.composeapp.generated.resources.ems_error_0420
import talvodor.composeapp.generated.resources.ems_error_0444
import talvodor.composeapp.generated.resources.ems_error_0445
import talvodor.composeapp.generated.resources.ems_error_0480
import talvodor.composeapp.generated.resources.ems_error_0481
import talvodor.composeapp.generated.resources.ems_error_0482
import talvodor.composeapp.generated.resources.ems_error_0500
import talvodor.composeapp.generated.resources.ems_error_0505
import talvodor.composeapp.generated.resources.ems_error_0552
import talvodor.composeapp.generated.resources.ems_error_0553
import talvodor.composeapp.generated.resources.ems_error_0562
import talvodor.composeapp.generated.resources.ems_error_0563
import talvodor.composeapp.generated.resources.ems_error_1225
import talvodor.composeapp.generated.resources.ems_error_1230
import talvodor.composeapp.generated.resources.ems_error_1231
import talvodor.composeapp.generated.resources.ems_error_1232
import talvodor.composeapp.generated.resources.ems_error_1319
import talvodor.composeapp.generated.resources.ems_error_1320
import talvodor.composeapp.generated.resources.ems_error_1321
import talvodor.composeapp.generated.resources.ems_error_1470
import talvodor.composeapp.generated.resources.ems_error_1471
import talvodor.composeapp.generated.resources.ems_error_1472
import talvodor.composeapp.generated.resources.ems_error_1473
import talvodor.composeapp.generated.resources.ems_error_1474
import talvodor.composeapp.generated.resources.ems_error_1475
import talvodor.composeapp.generated.resources.ems_error_1476
import talvodor.composeapp.generated.resources.ems_error_1477
import talvodor.composeapp.generated.resources.ems_error_1532
import talvodor.composeapp.generated.resources.ems_error_1533
import talvodor.composeapp.generated.resources.ems_error_1537
import talvodor.composeapp.generated.resources.ems_error_1538
import talvodor.composeapp.generated.resources.ems_error_1565
import talvodor.composeapp.generated.resources.ems_error_1566
import talvodor.composeapp.generated.resources.ems_error_1610
import talvodor.composeapp.generated.resources.ems_error_1611
import talvodor.composeapp.generated.resources.ems_error_1641
import talvodor.composeapp.generated.resources.ems_error_1645
import talvodor.composeapp.generated.resources.ems_error_1646
import talvodor.composeapp.generated.resources.ems_error_1647
import talvodor.composeapp.generated.resources.ems_error_1666
import talvodor.composeapp.generated.resources.ems_error_1672
import talvodor.composeapp.generated.resources.ems_error_1775
import talvodor.composeapp.generated.resources.ems_error_detail_01
import talvodor.composeapp.generated.resources.ems_error_detail_02
import talvodor.composeapp.generated.resources.ems_error_detail_04
import talvodor.composeapp.generated.resources.ems_error_detail_08
import talvodor.composeapp.generated.resources.ems_error_detail_10
import talvodor.composeapp.generated.resources.ems_error_detail_20
import talvodor.composeapp.generated.resources.ems_error_detail_40
import talvodor.composeapp.generated.resources.ems_error_detail_80
import talvodor.composeapp.generated.resources.ems_error_ff_air_con_status
import talvodor.composeapp.generated.resources.ems_error_ff_battery
import talvodor.composeapp.generated.resources.ems_error_ff_coolant_temp
import talvodor.composeapp.generated.resources.ems_error_ff_distance_covered_since_fault
import talvodor.composeapp.generated.resources.ems_error_ff_engine_speed
import talvodor.composeapp.generated.resources.ems_error_ff_fuel_pressure
import talvodor.composeapp.generated.resources.ems_error_ff_fuel_system_status_1
import talvodor.composeapp.generated.resources.ems_error_ff_fuel_system_status_2
import talvodor.composeapp.generated.resources.ems_error_ff_fuel_tank_level
import talvodor.composeapp.generated.resources.ems_error_ff_gear_status
import talvodor.composeapp.generated.resources.ems_error_ff_inlet_air_temperature
import talvodor.composeapp.generated.resources.ems_error_ff_load
import talvodor.composeapp.generated.resources.ems_error_ff_long_term_fuel_trim_even_bank
import talvodor.composeapp.generated.resources.ems_error_ff_long_term_fuel_trim_odd_bank
import talvodor.composeapp.generated.resources.ems_error_ff_manifold_pressure
import talvodor.composeapp.generated.resources.ems_error_ff_secondary_throttle
import talvodor.composeapp.generated.resources.ems_error_ff_short_term_fuel_trim_even_bank
import talvodor.composeapp.generated.resources.ems_error_ff_short_term_fuel_trim_odd_bank
import talvodor.composeapp.generated.resources.ems_error_ff_stepper_position
import talvodor.composeapp.generated.resources.ems_error_ff_throttle
import talvodor.composeapp.generated.resources.ems_error_ff_vehicle_speed
import talvodor.composeapp.generated.resources.ems_live_data_actual_idle_speed_control_valve_position
import talvodor.composeapp.generated.resources.ems_live_data_ac_clutch_drive
import talvodor.composeapp.generated.resources.ems_live_data_ac_relay
import talvodor.composeapp.generated.resources.ems_live_data_ac_switch
import talvodor.composeapp.generated.resources.ems_live_data_ambient_temperature
import talvodor.composeapp.generated.resources.ems_live_data_battery_voltage
import talvodor.composeapp.generated.resources.ems_live_data_coolant_temperature
import talvodor.composeapp.generated.resources.ems_live_data_count_of_key_on_events
import talvodor.composeapp.generated.resources.ems_live_data_count_of_vehicle_immobilisation
import talvodor.composeapp.generated.resources.ems_live_data_downstream_oxygen_sensor_heater_pwm
import talvodor.composeapp.generated.resources.ems_live_data_downstream_oxygen_sensor_signal
import talvodor.composeapp.generated.resources.ems_live_data_engine_speed
import talvodor.composeapp.generated.resources.ems_live_data_engine_torque
import talvodor.composeapp.generated.resources.ems_live_data_even_bank_closed_loop_enable
import talvodor.composeapp.generated.resources.ems_live_data_even_bank_rich_mixture
import talvodor.composeapp.generated.resources.ems_live_data_ews_ems_communication_fails_count
import talvodor.composeapp.generated.resources.ems_live_data_fast_speed_fan
import talvodor.composeapp.generated.resources.ems_live_data_flywheel_segment_adaptation
import talvodor.composeapp.generated.resources.ems_live_data_idle_speed_control_valve_set_point
import talvodor.composeapp.generated.resources.ems_live_data_inlet_air_temperature
import talvodor.composeapp.generated.resources.ems_live_data_injection_time_even_bank
import talvodor.composeapp.generated.resources.ems_live_data_injection_time_odd_bank
import talvodor.composeapp.generated.resources.ems_live_data_ignition_angle_cylinder_1
import talvodor.composeapp.generated.resources.ems_live_data_ignition_angle_cylinder_2
import talvodor.composeapp.generated.resources.ems_live_data_ignition_angle_cylinder_3
import talvodor.composeapp.generated.resources.ems_live_data_ignition_angle_cylinder_4
import talvodor.composeapp.generated.resources.ems_live_data_ignition_angle_cylinder_5
import talvodor.composeapp.generated.resources.ems_live_data_ignition_angle_cylinder_6
import talvodor.composeapp.generated.resources.ems_live_data_long_term_additive_trim_even_bank
import talvodor.composeapp.generated.resources.ems_live_data_long_term_additive_trim_odd_bank
import talvodor.composeapp.generated.resources.ems_live_data_long_term_multi_trim_even_bank
import talvodor.composeapp.generated.resources.ems_live_data_long_term_multi_trim_odd_bank
import talvodor.composeapp.generated.resources.ems_live_data_mass_airflow
import talvodor.composeapp.generated.resources.ems_live_data_manifold_pressure
import talvodor.composeapp.generated.resources.ems_live_data_medium_speed_fan
import talvodor.composeapp.generated.resources.ems_live_data_minimum_throttle_angle_adaptation
import talvodor.composeapp.generated.resources.ems_live_data_misfire_cylinder_1
import talvodor.composeapp.generated.resources.ems_live_data_misfire_cylinder_2
import talvodor.composeapp.generated.resources.ems_live_data_misfire_cylinder_3
import talvodor.composeapp.generated.resources.ems_live_data_misfire_cylinder_4
import talvodor.composeapp.generated.resources.ems_live_data_misfire_cylinder_5
import talvodor.composeapp.generated.resources.ems_live_data_misfire_cylinder_6
import talvodor.composeapp.generated.resources.ems_live_data_odd_bank_closed_loop_enable
import talvodor.composeapp.generated.resources.ems_live_data_odd_bank_rich_mixture
import talvodor.composeapp.generated.resources.ems_live_data_purge_valve
import talvodor.composeapp.generated.resources.ems_live_data_short_term_average_both_banks
import talvodor.composeapp.generated.resources.ems_live_data_short_term_trim_average_even_bank
import talvodor.composeapp.generated.resources.ems_live_data_short_term_trim_average_odd_bank
import talvodor.composeapp.generated.resources.ems_live_data_short_term_trim_even_bank
import talvodor.composeapp.generated.resources.ems_live_data_short_term_trim_odd_bank
import talvodor.composeapp.generated.resources.ems_live_data_slow_speed_fan
import talvodor.composeapp.generated.resources.ems_live_data_target_idle_speed_control_valve_position
import talvodor.composeapp.generated.resources.ems_live_data_throttle_angle
import talvodor.composeapp.generated.resources.ems_live_data_upstream_oxygen_sensor_heater_even_bank_pwm
import talvodor.composeapp.generated.resources.ems_live_data_upstream_oxygen_sensor_heater_odd_bank_pwm
import talvodor.composeapp.generated.resources.ems_live_data_upstream_oxygen_sensor_signal_even_bank
import talvodor.composeapp.generated.resources.ems_live_data_upstream_oxygen_sensor_signal_odd_bank
import talvodor.composeapp.generated.resources.ems_live_data_value_immobilised
import talvodor.composeapp.generated.resources.ems_live_data_value_mobilised
import talvodor.composeapp.generated.resources.ems_live_data_value_no
import talvodor.composeapp.generated.resources.ems_live_data_value_off
import talvodor.composeapp.generated.resources.ems_live_data_value_on
import talvodor.composeapp.generated.resources.ems_live_data_value_yes
import talvodor.composeapp.generated.resources.ems_live_data_vehicle_mobilised
import talvodor.composeapp.generated.resources.ems_live_data_vehicle_speed
import talvodor.composeapp.generated.resources.ems_live_data_vis_balance_drive
import talvodor.composeapp.generated.resources.ems_live_data_vis_balance_feedback
import talvodor.composeapp.generated.resources.ems_live_data_vis_butterfly_drive
import talvodor.composeapp.generated.resources.ems_live_data_vis_butterfly_feedback

/**
 * A Kotlin object with no fields, so every call depends only on its argument and gives the same
 * result for the same name. Making a new key reachable takes two edits: an import of its
 * Res.string accessor above, and a branch in the when below.
 */
public object ResourceMapperEms {

    @JvmStatic
    public fun stringResource(resourceName: String): StringResource? {
        // A when over a String compares with equals, so matching is exact and case-sensitive:
        // "ems_error_0107" returns Res.string.ems_error_0107, while "EMS_ERROR_0107",
        // "ems_error_107" or a name with a trailing space falls through to else. The branches are
        // grouped loosely rather than sorted, and their order does not change any result while
        // every literal is distinct; if a literal were ever listed twice, only the first branch
        // would be reached. The error-code keys use four digits with leading zeros, so callers
        // building a name from a number must pad it the same way, for example 107 becoming "0107".
        // The detail keys use the two-character suffixes 01, 02, 04, 08, 10, 20, 40 and 80 exactly
        // as written, so a caller must supply that same spelling.
        return when (resourceName) {
            "ems_control_fan_low" -> Res.string.ems_control_fan_low
            "ems_error_ff_distance_covered_since_fault" -> Res.string.ems_error_ff_distance_covered_since_fault
            "ems_live_data_misfire_cylinder_1" -> Res.string.ems_live_data_misfire_cylinder_1
            "ems_live_data_misfire_cylinder_2" -> Res.string.ems_live_data_misfire_cylinder_2
            "ems_live_data_misfire_cylinder_3" -> Res.string.ems_live_data_misfire_cylinder_3
            "ems_live_data_misfire_cylinder_4" -> Res.string.ems_live_data_misfire_cylinder_4
            "ems_live_data_misfire_cylinder_5" -> Res.string.ems_live_data_misfire_cylinder_5
            "ems_live_data_misfire_cylinder_6" -> Res.string.ems_live_data_misfire_cylinder_6
            "ems_live_data_long_term_additive_trim_odd_bank" -> Res.string.ems_live_data_long_term_additive_trim_odd_bank
            "ems_control_vis_butterfly" -> Res.string.ems_control_vis_butterfly
            "ems_control_fuel_pump_relay" -> Res.string.ems_control_fuel_pump_relay
            "ems_live_data_vis_butterfly_drive" -> Res.string.ems_live_data_vis_butterfly_drive
            "ems_live_data_count_of_vehicle_immobilisation" -> Res.string.ems_live_data_count_of_vehicle_immobilisation
            "ems_live_data_engine_speed" -> Res.string.ems_live_data_engine_speed
            "ems_live_data_short_term_average_both_banks" -> Res.string.ems_live_data_short_term_average_both_banks
            "ems_live_data_throttle_angle" -> Res.string.ems_live_data_throttle_angle
            "ems_live_data_long_term_multi_trim_odd_bank" -> Res.string.ems_live_data_long_term_multi_trim_odd_bank
            "ems_error_ff_long_term_fuel_trim_even_bank" -> Res.string.ems_error_ff_long_term_fuel_trim_even_bank
            "ems_live_data_mass_airflow" -> Res.string.ems_live_data_mass_airflow
            "ems_live_data_short_term_trim_average_even_bank" -> Res.string.ems_live_data_short_term_trim_average_even_bank
            "ems_error_ff_fuel_tank_level" -> Res.string.ems_error_ff_fuel_tank_level
            "ems_live_data_ac_relay" -> Res.string.ems_live_data_ac_relay
            "ems_live_data_medium_speed_fan" -> Res.string.ems_live_data_medium_speed_fan
            "ems_live_data_fast_speed_fan" -> Res.string.ems_live_data_fast_speed_fan
            "ems_live_data_injection_time_odd_bank" -> Res.string.ems_live_data_injection_time_odd_bank
            "ems_live_data_ignition_angle_cylinder_1" -> Res.string.ems_live_data_ignition_angle_cylinder_1
            "ems_live_data_ignition_angle_cylinder_2" -> Res.string.ems_live_data_ignition_angle_cylinder_2
            "ems_live_data_ignition_angle_cylinder_3" -> Res.string.ems_live_data_ignition_angle_cylinder_3
            "ems_live_data_ignition_angle_cylinder_4" -> Res.string.ems_live_data_ignition_angle_cylinder_4
            "ems_live_data_ignition_angle_cylinder_5" -> Res.string.ems_live_data_ignition_angle_cylinder_5
            "ems_live_data_ignition_angle_cylinder_6" -> Res.string.ems_live_data_ignition_angle_cylinder_6
            "ems_error_0107" -> Res.string.ems_error_0107
            "ems_error_0108" -> Res.string.ems_error_0108
            "ems_error_0112" -> Res.string.ems_error_0112
            "ems_error_0113" -> Res.string.ems_error_0113
            "ems_error_0117" -> Res.string.ems_error_0117
            "ems_error_0118" -> Res.string.ems_error_0118
            "ems_error_0122" -> Res.string.ems_error_0122
            "ems_error_0123" -> Res.string.ems_error_0123
            "ems_error_0131" -> Res.string.ems_error_0131
            "ems_error_0132" -> Res.string.ems_error_0132
            "ems_error_0133" -> Res.string.ems_error_0133
            "ems_error_0135" -> Res.string.ems_error_0135
            "ems_error_0137" -> Res.string.ems_error_0137
            "ems_error_0138" -> Res.string.ems_error_0138
            "ems_error_0140" -> Res.string.ems_error_0140
            "ems_error_0141" -> Res.string.ems_error_0141
            "ems_error_0151" -> Res.string.ems_error_0151
            "ems_error_0152" -> Res.string.ems_error_0152
            "ems_error_0153" -> Res.string.ems_error_0153
            "ems_error_0155" -> Res.string.ems_error_0155
            "ems_error_0171" -> Res.string.ems_error_0171
            "ems_error_0172" -> Res.string.ems_error_0172
            "ems_error_0174" -> Res.string.ems_error_0174
            "ems_error_0175" -> Res.string.ems_error_0175
            "ems_error_0220" -> Res.string.ems_error_0220
            "ems_error_0261" -> Res.string.ems_error_0261
            "ems_error_0262" -> Res.string.ems_error_0262
            "ems_error_0264" -> Res.string.ems_error_0264
            "ems_error_0265" -> Res.string.ems_error_0265
            "ems_error_0267" -> Res.string.ems_error_0267
            "ems_error_0268" -> Res.string.ems_error_0268
            "ems_error_0270" -> Res.string.ems_error_0270
            "ems_error_0271" -> Res.string.ems_error_0271
            "ems_error_0273" -> Res.string.ems_error_0273
            "ems_error_0274" -> Res.string.ems_error_0274
            "ems_error_0276" -> Res.string.ems_error_0276
            "ems_error_0277" -> Res.string.ems_error_0277
            "ems_error_0300" -> Res.string.ems_error_0300
            "ems_error_0301" -> Res.string.ems_error_0301
            "ems_error_0302" -> Res.string.ems_error_0302
            "ems_error_0303" -> Res.string.ems_error_0303
            "ems_error_0304" -> Res.string.ems_error_0304
            "ems_error_0305" -> Res.string.ems_error_0305
            "ems_error_0306" -> Res.string.ems_error_0306
            "ems_error_0325" -> Res.string.ems_error_0325
            "ems_error_0330" -> Res.string.ems_error_0330
            "ems_error_0335" -> Res.string.ems_error_0335
            "ems_error_0336" -> Res.string.ems_error_0336
            "ems_error_0340" -> Res.string.ems_error_0340
            "ems_error_0341" -> Res.string.ems_error_0341
            "ems_error_0351" -> Res.string.ems_error_0351
            "ems_error_0352" -> Res.string.ems_error_0352
            "ems_error_0353" -> Res.string.ems_error_0353
            "ems_error_0354" -> Res.string.ems_error_0354
            "ems_error_0355" -> Res.string.ems_error_0355
            "ems_error_0356" -> Res.string.ems_error_0356
            "ems_error_0420" -> Res.string.ems_error_0420
            "ems_error_0444" -> Res.string.ems_error_0444
            "ems_error_0445" -> Res.string.ems_error_0445
            "ems_error_0480" -> Res.string.ems_error_0480
            "ems_error_0481" -> Res.string.ems_error_0481
            "ems_error_0482" -> Res.string.ems_error_0482
            "ems_error_0500" -> Res.string.ems_error_0500
            "ems_error_0505" -> Res.string.ems_error_0505
            "ems_error_0552" -> Res.string.ems_error_0552
            "ems_error_0553" -> Res.string.ems_error_0553
            "ems_error_0562" -> Res.string.ems_error_0562
            "ems_error_0563" -> Res.string.ems_error_0563
            "ems_error_1225" -> Res.string.ems_error_1225
            "ems_error_1230" -> Res.string.ems_error_1230
            "ems_error_1231" -> Res.string.ems_error_1231
            "ems_error_1232" -> Res.string.ems_error_1232
            "ems_error_1319" -> Res.string.ems_error_1319
            "ems_error_1320" -> Res.string.ems_error_1320
            "ems_error_1321" -> Res.string.ems_error_1321
            "ems_error_1470" -> Res.string.ems_error_1470
            "ems_error_1471" -> Res.string.ems_error_1471
            "ems_error_1472" -> Res.string.ems_error_1472
            "ems_error_1473" -> Res.string.ems_error_1473
            "ems_error_1474" -> Res.string.ems_error_1474
            "ems_error_1475" -> Res.string.ems_error_1475
            "ems_error_1476" -> Res.string.ems_error_1476
            "ems_error_1477" -> Res.string.ems_error_1477
            "ems_error_1532" -> Res.string.ems_error_1532
            "ems_error_1533" -> Res.string.ems_error_1533
            "ems_error_1537" -> Res.string.ems_error_1537
            "ems_error_1538" -> Res.string.ems_error_1538
            "ems_error_1565" -> Res.string.ems_error_1565
            "ems_error_1566" -> Res.string.ems_error_1566
            "ems_error_1610" -> Res.string.ems_error_1610
            "ems_error_1611" -> Res.string.ems_error_1611
            "ems_error_1641" -> Res.string.ems_error_1641
            "ems_error_1645" -> Res.string.ems_error_1645
            "ems_error_1646" -> Res.string.ems_error_1646
            "ems_error_1647" -> Res.string.ems_error_1647
            "ems_error_1666" -> Res.string.ems_error_1666
            "ems_error_1672" -> Res.string.ems_error_1672
            "ems_error_1775" -> Res.string.ems_error_1775
            "ems_error_ff_battery" -> Res.string.ems_error_ff_battery
            "ems_control_fan_fast" -> Res.string.ems_control_fan_fast
            "ems_live_data_upstream_oxygen_sensor_signal_even_bank" -> Res.string.ems_live_data_upstream_oxygen_sensor_signal_even_bank
            "ems_live_data_upstream_oxygen_sensor_signal_odd_bank" -> Res.string.ems_live_data_upstream_oxygen_sensor_signal_odd_bank
            "ems_error_ff_fuel_system_status_1" -> Res.string.ems_error_ff_fuel_system_status_1
            "ems_error_ff_fuel_system_status_2" -> Res.string.ems_error_ff_fuel_system_status_2
            "ems_live_data_value_mobilised" -> Res.string.ems_live_data_value_mobilised
            "ems_control_adaptations_all" -> Res.string.ems_control_adaptations_all
            "ems_live_data_downstream_oxygen_sensor_heater_pwm" -> Res.string.ems_live_data_downstream_oxygen_sensor_heater_pwm
            "ems_live_data_vehicle_mobilised" -> Res.string.ems_live_data_vehicle_mobilised
            "ems_error_ff_fuel_pressure" -> Res.string.ems_error_ff_fuel_pressure
            "ems_control_prime_fuel_line" -> Res.string.ems_control_prime_fuel_line
            "ems_control_adaptations_idle_control_adaptation" -> Res.string.ems_control_adaptations_idle_control_adaptation
            "ems_live_data_upstream_oxygen_sensor_heater_odd_bank_pwm" -> Res.string.ems_live_data_upstream_oxygen_sensor_heater_odd_bank_pwm
            "ems_live_data_idle_speed_control_valve_set_point" -> Res.string.ems_live_data_idle_speed_control_valve_set_point
            "ems_live_data_manifold_pressure" -> Res.string.ems_live_data_manifold_pressure
            "ems_error_ff_engine_speed" -> Res.string.ems_error_ff_engine_speed
            "ems_live_data_even_bank_closed_loop_enable" -> Res.string.ems_live_data_even_bank_closed_loop_enable
            "ems_error_detail_01" -> Res.string.ems_error_detail_01
            "ems_error_detail_02" -> Res.string.ems_error_detail_02
            "ems_error_detail_04" -> Res.string.ems_error_detail_04
            "ems_error_detail_08" -> Res.string.ems_error_detail_08
            "ems_error_detail_10" -> Res.string.ems_error_detail_10
            "ems_error_detail_20" -> Res.string.ems_error_detail_20
            "ems_error_detail_40" -> Res.string.ems_error_detail_40
            "ems_error_detail_80" -> Res.string.ems_error_detail_80
            "ems_live_data_value_no" -> Res.string.ems_live_data_value_no
            "ems_live_data_value_on" -> Res.string.ems_live_data_value_on
            "ems_control_adaptations_throttle_position" -> Res.string.ems_control_adaptations_throttle_position
            "ems_live_data_short_term_trim_odd_bank" -> Res.string.ems_live_data_short_term_trim_odd_bank
            "ems_control_adaptations_oxygen_sensor" -> Res.string.ems_control_adaptations_oxygen_sensor
            "ems_live_data_coolant_temperature" -> Res.string.ems_live_data_coolant_temperature
            "ems_live_data_ac_clutch_drive" -> Res.string.ems_live_data_ac_clutch_drive
            "ems_live_data_battery_voltage" -> Res.string.ems_live_data_battery_voltage
            "ems_control_idle_step_motor" -> Res.string.ems_control_idle_step_motor
            "ems_live_data_upstream_oxygen_sensor_heater_even_bank_pwm" -> Res.string.ems_live_data_upstream_oxygen_sensor_heater_even_bank_pwm
            "ems_live_data_count_of_key_on_events" -> Res.string.ems_live_data_count_of_key_on_events
            "ems_live_data_downstream_oxygen_sensor_signal" -> Res.string.ems_live_data_downstream_oxygen_sensor_signal
            "ems_control_adaptations_dynamic_trim" -> Res.string.ems_control_adaptations_dynamic_trim
            "ems_live_data_ac_switch" -> Res.string.ems_live_data_ac_switch
            "ems_error_ff_short_term_fuel_trim_even_bank" -> Res.string.ems_error_ff_short_term_fuel_trim_even_bank
            "ems_live_data_value_off" -> Res.string.ems_live_data_value_off
            "ems_live_data_value_yes" -> Res.string.ems_live_data_value_yes
            "ems_live_data_vis_butterfly_feedback" -> Res.string.ems_live_data_vis_butterfly_feedback
            "ems_live_data_vehicle_speed" -> Res.string.ems_live_data_vehicle_speed
            "ems_live_data_ews_ems_communication_fails_count" -> Res.string.ems_live_data_ews_ems_communication_fails_count
            "ems_live_data_slow_speed_fan" -> Res.string.ems_live_data_slow_speed_fan
            "ems_error_ff_vehicle_speed" -> Res.string.ems_error_ff_vehicle_speed
            "ems_live_data_minimum_throttle_angle_adaptation" -> Res.string.ems_live_data_minimum_throttle_angle_adaptation
            "ems_control_vis_balance" -> Res.string.ems_control_vis_balance
            "ems_control_adaptations_knock_sensor" -> Res.string.ems_control_adaptations_knock_sensor
            "ems_live_data_long_term_multi_trim_even_bank" -> Res.string.ems_live_data_long_term_multi_trim_even_bank
            "ems_error_ff_load" -> Res.string.ems_error_ff_load
            "ems_live_data_purge_valve" -> Res.string.ems_live_data_purge_valve
            "ems_live_data_long_term_additive_trim_even_bank" -> Res.string.ems_live_data_long_term_additive_trim_even_bank
            "ems_live_data_vis_balance_feedback" -> Res.string.ems_live_data_vis_balance_feedback
            "ems_error_ff_secondary_throttle" -> Res.string.ems_error_ff_secondary_throttle
            "ems_control_adaptations_mass_airflow" -> Res.string.ems_control_adaptations_mass_airflow
            "ems_control_mil" -> Res.string.ems_control_mil
            "ems_live_data_odd_bank_rich_mixture" -> Res.string.ems_live_data_odd_bank_rich_mixture
            "ems_live_data_inlet_air_temperature" -> Res.string.ems_live_data_inlet_air_temperature
            "ems_live_data_actual_idle_speed_control_valve_position" -> Res.string.ems_live_data_actual_idle_speed_control_valve_position
            "ems_error_ff_throttle" -> Res.string.ems_error_ff_throttle
            "ems_error_ff_inlet_air_temperature" -> Res.string.ems_error_ff_inlet_air_temperature
            "ems_live_data_even_bank_rich_mixture" -> Res.string.ems_live_data_even_bank_rich_mixture
            "ems_control_adaptations_step_motor_long_reset" -> Res.string.ems_control_adaptations_step_motor_long_reset
            "ems_error_ff_air_con_status" -> Res.string.ems_error_ff_air_con_status
            "ems_live_data_vis_balance_drive" -> Res.string.ems_live_data_vis_balance_drive
            "ems_live_data_target_idle_speed_control_valve_position" -> Res.string.ems_live_data_target_idle_speed_control_valve_position
            "ems_live_data_injection_time_even_bank" -> Res.string.ems_live_data_injection_time_even_bank
            "ems_live_data_engine_torque" -> Res.string.ems_live_data_engine_torque
            "ems_live_data_flywheel_segment_adaptation" -> Res.string.ems_live_data_flywheel_segment_adaptation
            "ems_live_data_short_term_trim_average_odd_bank" -> Res.string.ems_live_data_short_term_trim_average_odd_bank
            "ems_error_ff_stepper_position" -> Res.string.ems_error_ff_stepper_position
            "ems_live_data_value_immobilised" -> Res.string.ems_live_data_value_immobilised
            "ems_error_ff_long_term_fuel_trim_odd_bank" -> Res.string.ems_error_ff_long_term_fuel_trim_odd_bank
            "ems_error_ff_gear_status" -> Res.string.ems_error_ff_gear_status
            "ems_live_data_short_term_trim_even_bank" -> Res.string.ems_live_data_short_term_trim_even_bank
            "ems_error_ff_short_term_fuel_trim_odd_bank" -> Res.string.ems_error_ff_short_term_fuel_trim_odd_bank
            "ems_live_data_odd_bank_closed_loop_enable" -> Res.string.ems_live_data_odd_bank_closed_loop_enable
            "ems_control_aircon_clutch" -> Res.string.ems_control_aircon_clutch
            "ems_error_ff_manifold_pressure" -> Res.string.ems_error_ff_manifold_pressure
            "ems_live_data_ambient_temperature" -> Res.string.ems_live_data_ambient_temperature
            "ems_error_ff_coolant_temp" -> Res.string.ems_error_ff_coolant_temp
            "ems_control_fan_medium" -> Res.string.ems_control_fan_medium
            else -> {
                // The message is built inside a lambda, so the concatenation runs only when
                // Kermit's info level is enabled. An empty name also ends up here and logs "NO
                // RESOURCE for : " with nothing after the colon.
                Logger.i { "NO RESOURCE for : " + resourceName }
                // Returning null rather than throwing leaves the caller to decide what to show for
                // an unknown key, so every call site must handle the nullable result before
                // passing it to a Compose string lookup.
                null
            }
        }
    }

}
