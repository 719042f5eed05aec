/*
 * Turns a resource key such as "gs20_error_10" into the matching Compose Multiplatform
 * StringResource handle from the generated Res.string accessors. A single stateless lookup on a
 * singleton object compares the key against a fixed set of string literals and returns the
 * accessor paired with the first literal that matches. Calls can come in any order and need no
 * setup. A key that matches no literal produces an info-level Kermit log entry and a null result,
 * so the caller decides what to show instead. Every accessor the lookup returns is imported above,
 * so the import list and the branch list must change together for the file to compile.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger

import org.jetbrains.compose.resources.StringResource

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.gs20_live_data_solenoid_valve_shift_lock
import talvodor.composeapp.generated.resources.gs20_live_data_program_automatic
import talvodor.composeapp.generated.resources.gs20_live_data_asc_button
import talvodor.composeapp.generated.resources.gs20_live_data_engine_temperature
import talvodor.composeapp.generated.resources.gs20_error_01
import talvodor.composeapp.generated.resources.gs20_error_04
import talvodor.composeapp.generated.resources.gs20_error_10
import talvodor.composeapp.generated.resources.gs20_error_11
import talvodor.composeapp.generated.resources.gs20_error_12
import talvodor.composeapp.generated.resources.gs20_error_13
import talvodor.composeapp.generated.resources.gs20_error_20
import talvodor.composeapp.generated.resources.gs20_error_21
import talvodor.composeapp.generated.resources.gs20_error_22
import talvodor.composeapp.generated.resources.gs20_error_30
import talvodor.composeapp.generated.resources.gs20_error_32
import talvodor.composeapp.generated.resources.gs20_error_34
import talvodor.composeapp.generated.resources.gs20_error_35
import talvodor.composeapp.generated.resources.gs20_error_36
import talvodor.composeapp.generated.resources.gs20_error_37
import talvodor.composeapp.generated.resources.gs20_error_3B
import talvodor.composeapp.generated.resources.gs20_error_3C
import talvodor.composeapp.generated.resources.gs20_error_3D
import talvodor.composeapp.generated.resources.gs20_error_3F
import talvodor.composeapp.generated.resources.gs20_error_50
import talvodor.composeapp.generated.resources.gs20_error_51
import talvodor.composeapp.generated.resources.gs20_error_52
import talvodor.composeapp.generated.resources.gs20_error_53
import talvodor.composeapp.generated.resources.gs20_error_54
import talvodor.composeapp.generated.resources.gs20_error_60
import talvodor.composeapp.generated.resources.gs20_error_70
import talvodor.composeapp.generated.resources.gs20_error_71
import talvodor.composeapp.generated.resources.gs20_error_72
import talvodor.composeapp.generated.resources.gs20_error_78
import talvodor.composeapp.generated.resources.gs20_error_80
import talvodor.composeapp.generated.resources.gs20_error_81
import talvodor.composeapp.generated.resources.gs20_error_82
import talvodor.composeapp.generated.resources.gs20_error_83
import talvodor.composeapp.generated.resources.gs20_error_90
import talvodor.composeapp.generated.resources.gs20_error_91
import talvodor.composeapp.generated.resources.gs20_error_92
import talvodor.composeapp.generated.resources.gs20_error_93
import talvodor.composeapp.generated.resources.gs20_error_94
import talvodor.composeapp.generated.resources.gs20_error_95
import talvodor.composeapp.generated.resources.gs20_error_96
import talvodor.composeapp.generated.resources.gs20_error_97
import talvodor.composeapp.generated.resources.gs20_live_data_break_signal
import talvodor.composeapp.generated.resources.gs20_live_data_torque_converter_turbine_speed
import talvodor.composeapp.generated.resources.gs20_live_data_gearbox_shift_l1
import talvodor.composeapp.generated.resources.gs20_live_data_gearbox_shift_l3
import talvodor.composeapp.generated.resources.gs20_live_data_gearbox_shift_l4
import talvodor.composeapp.generated.resources.gs20_live_data_gearbox_shift_l5
import talvodor.composeapp.generated.resources.gs20_live_data_asc_control
import talvodor.composeapp.generated.resources.gs20_live_data_value_1_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_1_to_2
import talvodor.composeapp.generated.resources.gs20_live_data_value_2_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_2_to_1
import talvodor.composeapp.generated.resources.gs20_live_data_value_2_to_3
import talvodor.composeapp.generated.resources.gs20_live_data_value_3_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_3_to_2
import talvodor.composeapp.generated.resources.gs20_live_data_value_3_to_4
import talvodor.composeapp.generated.resources.gs20_live_data_value_4_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_4_to_3
import talvodor.composeapp.generated.resources.gs20_live_data_value_4_to_5
import talvodor.composeapp.generated.resources.gs20_live_data_value_5_gear
import talvodor.composeapp.generated.resources.gs20_live_data_value_5_to_4
import talvodor.composeapp.generated.resources.gs20_live_data_wheel_speed_rear_left
import talvodor.composeapp.generated.resources.gs20_live_data_steptronic_slot
import talvodor.composeapp.generated.resources.gs20_live_data_tip_up
import talvodor.composeapp.generated.resources.gs20_live_data_last_change
import talvodor.composeapp.generated.resources.gs20_error_detail_01
import talvodor.composeapp.generated.resources.gs20_error_detail_02
import talvodor.composeapp.generated.resources.gs20_error_detail_03
import talvodor.composeapp.generated.resources.gs20_error_detail_04
import talvodor.composeapp.generated.resources.gs20_error_detail_05
import talvodor.composeapp.generated.resources.gs20_error_detail_06
import talvodor.composeapp.generated.resources.gs20_error_detail_10
import talvodor.composeapp.generated.resources.gs20_error_detail_0A
import talvodor.composeapp.generated.resources.gs20_error_detail_0B
import talvodor.composeapp.generated.resources.gs20_error_detail_0C
import talvodor.composeapp.generated.resources.gs20_error_detail_0D
import talvodor.composeapp.generated.resources.gs20_error_detail_20
import talvodor.composeapp.generated.resources.gs20_error_detail_40
import talvodor.composeapp.generated.resources.gs20_error_detail_80
import talvodor.composeapp.generated.resources.gs20_error_detail_FE
import talvodor.composeapp.generated.resources.gs20_live_data_gearbox_temperature
import talvodor.composeapp.generated.resources.gs20_live_data_battery_voltage
import talvodor.composeapp.generated.resources.gs20_live_data_value_pn_to_d
import talvodor.composeapp.generated.resources.gs20_live_data_value_pn_to_r
import talvodor.composeapp.generated.resources.gs20_live_data_driving_in_a_curve
import talvodor.composeapp.generated.resources.gs20_live_data_value_program
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_01
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_02
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_03
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_04
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_05
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_06
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_07
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_08
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_09
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_10
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_11
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_12
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_13
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_14
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_15
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_16
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_17
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_18
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_19
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_0A
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_0B
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_0C
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_0D
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_0E
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_0F
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_21
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_22
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_23
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_24
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_25
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_1A
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_1B
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_1C
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_1D
import talvodor.composeapp.generated.resources.gs20_error_detail_freeze_frame_1E
import talvodor.composeapp.generated.resources.gs20_live_data_output_speed
import talvodor.composeapp.generated.resources.gs20_live_data_solenoid_valve_1
import talvodor.composeapp.generated.resources.gs20_live_data_solenoid_valve_2
import talvodor.composeapp.generated.resources.gs20_live_data_solenoid_valve_3
import talvodor.composeapp.generated.resources.gs20_live_data_value_d_to_r
import talvodor.composeapp.generated.resources.gs20_live_data_kick_down
import talvodor.composeapp.generated.resources.gs20_live_data_value_rom
import talvodor.composeapp.generated.resources.gs20_live_data_value_r_to_d
import talvodor.composeapp.generated.resources.gs20_live_data_oil_aging
import talvodor.composeapp.generated.resources.gs20_live_data_dkg
import talvodor.composeapp.generated.resources.gs20_live_data_error_lamp
import talvodor.composeapp.generated.resources.gs20_live_data_engine_speed
import talvodor.composeapp.generated.resources.gs20_live_data_value_data
import talvodor.composeapp.generated.resources.gs20_live_data_wheel_speed_rear_right
import talvodor.composeapp.generated.resources.gs20_live_data_program_sport_manual
import talvodor.composeapp.generated.resources.gs20_live_data_gear
import talvodor.composeapp.generated.resources.gs20_live_data_tip_down
import talvodor.composeapp.generated.resources.gs20_live_data_wheel_speed_front_right
import talvodor.composeapp.generated.resources.gs20_live_data_wheel_speed_front_left

/**
 * Singleton with no fields. Its only member is a pure lookup, so the same key always yields the
 * same handle, and concurrent calls share no mutable state. The StringResource it hands back is a
 * reference to a generated resource, not the localized text itself; that text is resolved
 * separately through the Compose resources API. Adding a key takes three matching pieces: the
 * string in the generated Res, an import of its accessor above, and a branch in the when below. An
 * import that names an accessor Res does not generate stops compilation.
 */
object ResourceMapperGs20 {
    @JvmStatic
    fun  stringResource(resourceName: String): org.jetbrains.compose.resources.StringResource? {
        // The when compares resourceName to each literal with String equality, which is exact and
        // case-sensitive, and returns from the first branch that matches. Every key is its
        // accessor's name in lower case, so names with hex letters differ between key and
        // accessor: "gs20_error_3b" returns Res.string.gs20_error_3B, while the input
        // "gs20_error_3B" matches nothing and ends in the else path. No trimming is done, so
        // "gs20_error_10 " with a trailing space also falls through. Because the first match wins,
        // a key repeated further down would never reach its later branch.
        when (resourceName) {
            "gs20_live_data_solenoid_valve_shift_lock" -> return Res.string.gs20_live_data_solenoid_valve_shift_lock
            "gs20_live_data_program_automatic" -> return Res.string.gs20_live_data_program_automatic
            "gs20_live_data_asc_button" -> return Res.string.gs20_live_data_asc_button
            "gs20_live_data_engine_temperature" -> return Res.string.gs20_live_data_engine_temperature
            "gs20_error_01" -> return Res.string.gs20_error_01
            "gs20_error_04" -> return Res.string.gs20_error_04
            "gs20_error_10" -> return Res.string.gs20_error_10
            "gs20_error_11" -> return Res.string.gs20_error_11
            "gs20_error_12" -> return Res.string.gs20_error_12
            "gs20_error_13" -> return Res.string.gs20_error_13
            "gs20_error_20" -> return Res.string.gs20_error_20
            "gs20_error_21" -> return Res.string.gs20_error_21
            "gs20_error_22" -> return Res.string.gs20_error_22
            "gs20_error_30" -> return Res.string.gs20_error_30
            "gs20_error_32" -> return Res.string.gs20_error_32
            "gs20_error_34" -> return Res.string.gs20_error_34
            "gs20_error_35" -> return Res.string.gs20_error_35
            "gs20_error_36" -> return Res.string.gs20_error_36
            "gs20_error_37" -> return Res.string.gs20_error_37
            "gs20_error_3b" -> return Res.string.gs20_error_3B
            "gs20_error_3c" -> return Res.string.gs20_error_3C
            "gs20_error_3d" -> return Res.string.gs20_error_3D
            "gs20_error_3f" -> return Res.string.gs20_error_3F
            "gs20_error_50" -> return Res.string.gs20_error_50
            "gs20_error_51" -> return Res.string.gs20_error_51
            "gs20_error_52" -> return Res.string.gs20_error_52
            "gs20_error_53" -> return Res.string.gs20_error_53
            "gs20_error_54" -> return Res.string.gs20_error_54
            "gs20_error_60" -> return Res.string.gs20_error_60
            "gs20_error_70" -> return Res.string.gs20_error_70
            "gs20_error_71" -> return Res.string.gs20_error_71
            "gs20_error_72" -> return Res.string.gs20_error_72
            "gs20_error_78" -> return Res.string.gs20_error_78
            "gs20_error_80" -> return Res.string.gs20_error_80
            "gs20_error_81" -> return Res.string.gs20_error_81
            "gs20_error_82" -> return Res.string.gs20_error_82
            "gs20_error_83" -> return Res.string.gs20_error_83
            "gs20_error_90" -> return Res.string.gs20_error_90
            "gs20_error_91" -> return Res.string.gs20_error_91
            "gs20_error_92" -> return Res.string.gs20_error_92
            "gs20_error_93" -> return Res.string.gs20_error_93
            "gs20_error_94" -> return Res.string.gs20_error_94
            "gs20_error_95" -> return Res.string.gs20_error_95
            "gs20_error_96" -> return Res.string.gs20_error_96
            "gs20_error_97" -> return Res.string.gs20_error_97
            "gs20_live_data_break_signal" -> return Res.string.gs20_live_data_break_signal
            "gs20_live_data_torque_converter_turbine_speed" -> return Res.string.gs20_live_data_torque_converter_turbine_speed
            "gs20_live_data_gearbox_shift_l1" -> return Res.string.gs20_live_data_gearbox_shift_l1
            "gs20_live_data_gearbox_shift_l3" -> return Res.string.gs20_live_data_gearbox_shift_l3
            "gs20_live_data_gearbox_shift_l4" -> return Res.string.gs20_live_data_gearbox_shift_l4
            "gs20_live_data_gearbox_shift_l5" -> return Res.string.gs20_live_data_gearbox_shift_l5
            "gs20_live_data_asc_control" -> return Res.string.gs20_live_data_asc_control
            "gs20_live_data_value_1_gear" -> return Res.string.gs20_live_data_value_1_gear
            "gs20_live_data_value_1_to_2" -> return Res.string.gs20_live_data_value_1_to_2
            "gs20_live_data_value_2_gear" -> return Res.string.gs20_live_data_value_2_gear
            "gs20_live_data_value_2_to_1" -> return Res.string.gs20_live_data_value_2_to_1
            "gs20_live_data_value_2_to_3" -> return Res.string.gs20_live_data_value_2_to_3
            "gs20_live_data_value_3_gear" -> return Res.string.gs20_live_data_value_3_gear
            "gs20_live_data_value_3_to_2" -> return Res.string.gs20_live_data_value_3_to_2
            "gs20_live_data_value_3_to_4" -> return Res.string.gs20_live_data_value_3_to_4
            "gs20_live_data_value_4_gear" -> return Res.string.gs20_live_data_value_4_gear
            "gs20_live_data_value_4_to_3" -> return Res.string.gs20_live_data_value_4_to_3
            "gs20_live_data_value_4_to_5" -> return Res.string.gs20_live_data_value_4_to_5
            "gs20_live_data_value_5_gear" -> return Res.string.gs20_live_data_value_5_gear
            "gs20_live_data_value_5_to_4" -> return Res.string.gs20_live_data_value_5_to_4
            "gs20_live_data_wheel_speed_rear_left" -> return Res.string.gs20_live_data_wheel_speed_rear_left
            "gs20_live_data_steptronic_slot" -> return Res.string.gs20_live_data_steptronic_slot
            "gs20_live_data_tip_up" -> return Res.string.gs20_live_data_tip_up
            "gs20_live_data_last_change" -> return Res.string.gs20_live_data_last_change
            "gs20_error_detail_01" -> return Res.string.gs20_error_detail_01
            "gs20_error_detail_02" -> return Res.string.gs20_error_detail_02
            "gs20_error_detail_03" -> return Res.string.gs20_error_detail_03
            "gs20_error_detail_04" -> return Res.string.gs20_error_detail_04
            "gs20_error_detail_05" -> return Res.string.gs20_error_detail_05
            "gs20_error_detail_06" -> return Res.string.gs20_error_detail_06
            "gs20_error_detail_10" -> return Res.string.gs20_error_detail_10
            "gs20_error_detail_0a" -> return Res.string.gs20_error_detail_0A
            "gs20_error_detail_0b" -> return Res.string.gs20_error_detail_0B
            "gs20_error_detail_0c" -> return Res.string.gs20_error_detail_0C
            "gs20_error_detail_0d" -> return Res.string.gs20_error_detail_0D
            "gs20_error_detail_20" -> return Res.string.gs20_error_detail_20
            "gs20_error_detail_40" -> return Res.string.gs20_error_detail_40
            "gs20_error_detail_80" -> return Res.string.gs20_error_detail_80
            "gs20_error_detail_fe" -> return Res.string.gs20_error_detail_FE
            "gs20_live_data_gearbox_temperature" -> return Res.string.gs20_live_data_gearbox_temperature
            "gs20_live_data_battery_voltage" -> return Res.string.gs20_live_data_battery_voltage
            "gs20_live_data_value_pn_to_d" -> return Res.string.gs20_live_data_value_pn_to_d
            "gs20_live_data_value_pn_to_r" -> return Res.string.gs20_live_data_value_pn_to_r
            "gs20_live_data_driving_in_a_curve" -> return Res.string.gs20_live_data_driving_in_a_curve
            "gs20_live_data_value_program" -> return Res.string.gs20_live_data_value_program
            "gs20_error_detail_freeze_frame_01" -> return Res.string.gs20_error_detail_freeze_frame_01
            "gs20_error_detail_freeze_frame_02" -> return Res.string.gs20_error_detail_freeze_frame_02
            "gs20_error_detail_freeze_frame_03" -> return Res.string.gs20_error_detail_freeze_frame_03
            "gs20_error_detail_freeze_frame_04" -> return Res.string.gs20_error_detail_freeze_frame_04
            "gs20_error_detail_freeze_frame_05" -> return Res.string.gs20_error_detail_freeze_frame_05
            "gs20_error_detail_freeze_frame_06" -> return Res.string.gs20_error_detail_freeze_frame_06
            "gs20_error_detail_freeze_frame_07" -> return Res.string.gs20_error_detail_freeze_frame_07
            "gs20_error_detail_freeze_frame_08" -> return Res.string.gs20_error_detail_freeze_frame_08
            "gs20_error_detail_freeze_frame_09" -> return Res.string.gs20_error_detail_freeze_frame_09
            "gs20_error_detail_freeze_frame_10" -> return Res.string.gs20_error_detail_freeze_frame_10
            "gs20_error_detail_freeze_frame_11" -> return Res.string.gs20_error_detail_freeze_frame_11
            "gs20_error_detail_freeze_frame_12" -> return Res.string.gs20_error_detail_freeze_frame_12
            "gs20_error_detail_freeze_frame_13" -> return Res.string.gs20_error_detail_freeze_frame_13
            "gs20_error_detail_freeze_frame_14" -> return Res.string.gs20_error_detail_freeze_frame_14
            "gs20_error_detail_freeze_frame_15" -> return Res.string.gs20_error_detail_freeze_frame_15
            "gs20_error_detail_freeze_frame_16" -> return Res.string.gs20_error_detail_freeze_frame_16
            "gs20_error_detail_freeze_frame_17" -> return Res.string.gs20_error_detail_freeze_frame_17
            "gs20_error_detail_freeze_frame_18" -> return Res.string.gs20_error_detail_freeze_frame_18
            "gs20_error_detail_freeze_frame_19" -> return Res.string.gs20_error_detail_freeze_frame_19
            "gs20_error_detail_freeze_frame_0a" -> return Res.string.gs20_error_detail_freeze_frame_0A
            "gs20_error_detail_freeze_frame_0b" -> return Res.string.gs20_error_detail_freeze_frame_0B
            "gs20_error_detail_freeze_frame_0c" -> return Res.string.gs20_error_detail_freeze_frame_0C
            "gs20_error_detail_freeze_frame_0d" -> return Res.string.gs20_error_detail_freeze_frame_0D
            "gs20_error_detail_freeze_frame_0e" -> return Res.string.gs20_error_detail_freeze_frame_0E
            "gs20_error_detail_freeze_frame_0f" -> return Res.string.gs20_error_detail_freeze_frame_0F
            "gs20_error_detail_freeze_frame_21" -> return Res.string.gs20_error_detail_freeze_frame_21
            "gs20_error_detail_freeze_frame_22" -> return Res.string.gs20_error_detail_freeze_frame_22
            "gs20_error_detail_freeze_frame_23" -> return Res.string.gs20_error_detail_freeze_frame_23
            "gs20_error_detail_freeze_frame_24" -> return Res.string.gs20_error_detail_freeze_frame_24
            "gs20_error_detail_freeze_frame_25" -> return Res.string.gs20_error_detail_freeze_frame_25
            "gs20_error_detail_freeze_frame_1a" -> return Res.string.gs20_error_detail_freeze_frame_1A
            "gs20_error_detail_freeze_frame_1b" -> return Res.string.gs20_error_detail_freeze_frame_1B
            "gs20_error_detail_freeze_frame_1c" -> return Res.string.gs20_error_detail_freeze_frame_1C
            "gs20_error_detail_freeze_frame_1d" -> return Res.string.gs20_error_detail_freeze_frame_1D
            "gs20_error_detail_freeze_frame_1e" -> return Res.string.gs20_error_detail_freeze_frame_1E
            "gs20_live_data_output_speed" -> return Res.string.gs20_live_data_output_speed
            "gs20_live_data_solenoid_valve_1" -> return Res.string.gs20_live_data_solenoid_valve_1
            "gs20_live_data_solenoid_valve_2" -> return Res.string.gs20_live_data_solenoid_valve_2
            "gs20_live_data_solenoid_valve_3" -> return Res.string.gs20_live_data_solenoid_valve_3
            "gs20_live_data_value_d_to_r" -> return Res.string.gs20_live_data_value_d_to_r
            "gs20_live_data_kick_down" -> return Res.string.gs20_live_data_kick_down
            "gs20_live_data_value_rom" -> return Res.string.gs20_live_data_value_rom
            "gs20_live_data_value_r_to_d" -> return Res.string.gs20_live_data_value_r_to_d
            "gs20_live_data_oil_aging" -> return Res.string.gs20_live_data_oil_aging
            "gs20_live_data_dkg" -> return Res.string.gs20_live_data_dkg
            "gs20_live_data_error_lamp" -> return Res.string.gs20_live_data_error_lamp
            "gs20_live_data_engine_speed" -> return Res.string.gs20_live_data_engine_speed
            "gs20_live_data_value_data" -> return Res.string.gs20_live_data_value_data
            "gs20_live_data_wheel_speed_rear_right" -> return Res.string.gs20_live_data_wheel_speed_rear_right
            "gs20_live_data_program_sport_manual" -> return Res.string.gs20_live_data_program_sport_manual
            "gs20_live_data_gear" -> return Res.string.gs20_live_data_gear
            "gs20_live_data_tip_down" -> return Res.string.gs20_live_data_tip_down
            "gs20_live_data_wheel_speed_front_right" -> return Res.string.gs20_live_data_wheel_speed_front_right
            "gs20_live_data_wheel_speed_front_left" -> return Res.string.gs20_live_data_wheel_speed_front_left
            else -> {
                // Reached for any key without a branch. That includes the empty string and names
                // whose number has no entry, such as "gs20_error_02" or
                // "gs20_live_data_gearbox_shift_l2"; the first writes "NO RESOURCE for :
                // gs20_error_02". The message is passed as a lambda, so Kermit builds the string
                // only when info-level logging is enabled for this logger. Each miss logs again
                // with no deduplication, so a caller that asks for the same unknown key repeatedly
                // writes one entry per call.
                Logger.i { "NO RESOURCE for : ${resourceName}" }
                // Null is the only signal of a miss, and no exception is thrown. The nullable
                // return type makes Kotlin callers handle this case before passing the result to
                // Compose resource functions, which take a non-null StringResource. A caller that
                // falls back to showing the raw key or an empty label has to do that itself,
                // because nothing here distinguishes an unknown key from a malformed one.
                return null
            }
        }
    }
}
