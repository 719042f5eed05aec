/*
 * Turns a string resource name into the matching Compose Multiplatform StringResource so that code
 * holding only a name as text can show localized strings. The names cover live data labels and
 * values, control entries, error codes and error descriptions. A single `when` compares the name
 * against fixed literals, and each literal returns the Res.string accessor of the same name. Any
 * name that matches no branch is logged at info level through Kermit and gives null, so callers
 * get null rather than an exception for unknown names. The object holds no state, so calls need no
 * set-up and can come in any order.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger

import org.jetbrains.compose.resources.StringResource

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.jatco_live_data_value_2_gear
import talvodor.composeapp.generated.resources.jatco_live_data_ignition_signal
import talvodor.composeapp.generated.resources.jatco_live_data_value_3_gear
import talvodor.composeapp.generated.resources.jatco_live_data_value_4_gear
import talvodor.composeapp.generated.resources.jatco_live_data_value_5_gear
import talvodor.composeapp.generated.resources.jatco_live_data_break_solenoid
import talvodor.composeapp.generated.resources.jatco_control_lock_up_duty_solenoid
import talvodor.composeapp.generated.resources.jatco_live_data_selected_gear
import talvodor.composeapp.generated.resources.jatco_live_data_inter_speed
import talvodor.composeapp.generated.resources.jatco_live_data_coolant_temp
import talvodor.composeapp.generated.resources.jatco_control_all_off
import talvodor.composeapp.generated.resources.jatco_live_data_driving_mode
import talvodor.composeapp.generated.resources.jatco_live_data_shift_solenoid_a
import talvodor.composeapp.generated.resources.jatco_live_data_shift_solenoid_b
import talvodor.composeapp.generated.resources.jatco_live_data_shift_solenoid_c
import talvodor.composeapp.generated.resources.jatco_live_data_obd_fault
import talvodor.composeapp.generated.resources.jatco_live_data_throttle
import talvodor.composeapp.generated.resources.jatco_live_data_reduction_solenoid
import talvodor.composeapp.generated.resources.jatco_live_data_output_speed
import talvodor.composeapp.generated.resources.jatco_live_data_indexed_torque
import talvodor.composeapp.generated.resources.jatco_live_data_value_d_gear
import talvodor.composeapp.generated.resources.jatco_live_data_sport_mode
import talvodor.composeapp.generated.resources.jatco_live_data_atf_over_temperature
import talvodor.composeapp.generated.resources.jatco_live_data_break_pressure
import talvodor.composeapp.generated.resources.jatco_live_data_value_n_gear
import talvodor.composeapp.generated.resources.jatco_live_data_value_p_gear
import talvodor.composeapp.generated.resources.jatco_live_data_value_r_gear
import talvodor.composeapp.generated.resources.jatco_live_data_value_p_n_gear
import talvodor.composeapp.generated.resources.jatco_live_data_torque_override
import talvodor.composeapp.generated.resources.jatco_control_2_4_break_timing_solenoid
import talvodor.composeapp.generated.resources.jatco_error_0702
import talvodor.composeapp.generated.resources.jatco_error_0705
import talvodor.composeapp.generated.resources.jatco_error_0710
import talvodor.composeapp.generated.resources.jatco_error_0715
import talvodor.composeapp.generated.resources.jatco_error_0720
import talvodor.composeapp.generated.resources.jatco_error_0730
import talvodor.composeapp.generated.resources.jatco_error_0731
import talvodor.composeapp.generated.resources.jatco_error_0732
import talvodor.composeapp.generated.resources.jatco_error_0733
import talvodor.composeapp.generated.resources.jatco_error_0734
import talvodor.composeapp.generated.resources.jatco_error_0735
import talvodor.composeapp.generated.resources.jatco_error_0736
import talvodor.composeapp.generated.resources.jatco_error_0740
import talvodor.composeapp.generated.resources.jatco_error_0743
import talvodor.composeapp.generated.resources.jatco_error_0748
import talvodor.composeapp.generated.resources.jatco_error_0753
import talvodor.composeapp.generated.resources.jatco_error_0758
import talvodor.composeapp.generated.resources.jatco_error_0763
import talvodor.composeapp.generated.resources.jatco_error_0790
import talvodor.composeapp.generated.resources.jatco_error_1562
import talvodor.composeapp.generated.resources.jatco_error_1605
import talvodor.composeapp.generated.resources.jatco_error_1715
import talvodor.composeapp.generated.resources.jatco_error_1717
import talvodor.composeapp.generated.resources.jatco_error_1718
import talvodor.composeapp.generated.resources.jatco_error_1719
import talvodor.composeapp.generated.resources.jatco_error_1748
import talvodor.composeapp.generated.resources.jatco_error_1776
import talvodor.composeapp.generated.resources.jatco_error_1785
import talvodor.composeapp.generated.resources.jatco_error_1786
import talvodor.composeapp.generated.resources.jatco_error_1787
import talvodor.composeapp.generated.resources.jatco_error_1815
import talvodor.composeapp.generated.resources.jatco_error_1825
import talvodor.composeapp.generated.resources.jatco_error_1840
import talvodor.composeapp.generated.resources.jatco_error_1841
import talvodor.composeapp.generated.resources.jatco_error_1842
import talvodor.composeapp.generated.resources.jatco_error_1843
import talvodor.composeapp.generated.resources.jatco_error_1844
import talvodor.composeapp.generated.resources.jatco_live_data_engine_speed
import talvodor.composeapp.generated.resources.jatco_live_data_lockup_pressure
import talvodor.composeapp.generated.resources.jatco_live_data_current_gear
import talvodor.composeapp.generated.resources.jatco_error_description_01
import talvodor.composeapp.generated.resources.jatco_error_description_02
import talvodor.composeapp.generated.resources.jatco_error_description_04
import talvodor.composeapp.generated.resources.jatco_error_description_08
import talvodor.composeapp.generated.resources.jatco_error_description_10
import talvodor.composeapp.generated.resources.jatco_error_description_20
import talvodor.composeapp.generated.resources.jatco_error_description_40
import talvodor.composeapp.generated.resources.jatco_error_description_80
import talvodor.composeapp.generated.resources.jatco_error_description_FE
import talvodor.composeapp.generated.resources.jatco_control_shift_solenoid_a
import talvodor.composeapp.generated.resources.jatco_control_shift_solenoid_b
import talvodor.composeapp.generated.resources.jatco_control_shift_solenoid_c
import talvodor.composeapp.generated.resources.jatco_control_low_clutch_timing_solenoid
import talvodor.composeapp.generated.resources.jatco_live_data_line_pressure
import talvodor.composeapp.generated.resources.jatco_live_data_normal_mode
import talvodor.composeapp.generated.resources.jatco_control_reduction_timing_solenoid
import talvodor.composeapp.generated.resources.jatco_live_data_input_speed
import talvodor.composeapp.generated.resources.jatco_control_2_4_break_duty_solenoid
import talvodor.composeapp.generated.resources.jatco_live_data_value_driving_mode_snow
import talvodor.composeapp.generated.resources.jatco_live_data_value_driving_mode_sport
import talvodor.composeapp.generated.resources.jatco_live_data_low_clutch_solenoid
import talvodor.composeapp.generated.resources.jatco_live_data_snow_mode
import talvodor.composeapp.generated.resources.jatco_live_data_value_driving_mode_manual
import talvodor.composeapp.generated.resources.jatco_live_data_value_driving_mode_normal
import talvodor.composeapp.generated.resources.jatco_live_data_break_switch
import talvodor.composeapp.generated.resources.jatco_live_data_gearbox_oil_temp
import talvodor.composeapp.generated.resources.jatco_live_data_value_1_gear

/**
 * Stateless singleton whose only job is the name-to-resource lookup below. Because it keeps no
 * fields or caches, repeated calls with the same name return the same Res.string accessor, and
 * there is nothing to reset between calls. New strings become reachable only through this mapper
 * when a branch is added to the `when`. The Res.string property must also exist and be imported,
 * or the file will not build.
 */
object ResourceMapperJatco {
    /**
     * Makes `stringResource` a real static method on the JVM. Java callers can then write
     * `ResourceMapperJatco.stringResource(name)` instead of going through the `INSTANCE` field.
     * Kotlin callers see no difference.
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // Matching is exact and case-sensitive, and the first branch whose literal equals the name
        // wins. For example, "jatco_error_0715" returns Res.string.jatco_error_0715, while
        // "JATCO_ERROR_0715" or " jatco_error_0715" with a leading space reaches the else branch.
        // Each key matches its accessor letter for letter except the description entry for FE.
        // There the key is the lowercase "jatco_error_description_fe", yet it returns
        // Res.string.jatco_error_description_FE. Passing "jatco_error_description_FE" therefore
        // yields null, so a caller must lower-case that suffix. Renaming a key or an accessor
        // means editing both sides of its branch.
        return when (resourceName) {
            "jatco_live_data_value_2_gear" -> Res.string.jatco_live_data_value_2_gear
            "jatco_live_data_ignition_signal" -> Res.string.jatco_live_data_ignition_signal
            "jatco_live_data_value_3_gear" -> Res.string.jatco_live_data_value_3_gear
            "jatco_live_data_value_4_gear" -> Res.string.jatco_live_data_value_4_gear
            "jatco_live_data_value_5_gear" -> Res.string.jatco_live_data_value_5_gear
            "jatco_live_data_break_solenoid" -> Res.string.jatco_live_data_break_solenoid
            "jatco_control_lock_up_duty_solenoid" -> Res.string.jatco_control_lock_up_duty_solenoid
            "jatco_live_data_selected_gear" -> Res.string.jatco_live_data_selected_gear
            "jatco_live_data_inter_speed" -> Res.string.jatco_live_data_inter_speed
            "jatco_live_data_coolant_temp" -> Res.string.jatco_live_data_coolant_temp
            "jatco_control_all_off" -> Res.string.jatco_control_all_off
            "jatco_live_data_driving_mode" -> Res.string.jatco_live_data_driving_mode
            "jatco_live_data_shift_solenoid_a" -> Res.string.jatco_live_data_shift_solenoid_a
            "jatco_live_data_shift_solenoid_b" -> Res.string.jatco_live_data_shift_solenoid_b
            "jatco_live_data_shift_solenoid_c" -> Res.string.jatco_live_data_shift_solenoid_c
            "jatco_live_data_obd_fault" -> Res.string.jatco_live_data_obd_fault
            "jatco_live_data_throttle" -> Res.string.jatco_live_data_throttle
            "jatco_live_data_reduction_solenoid" -> Res.string.jatco_live_data_reduction_solenoid
            "jatco_live_data_output_speed" -> Res.string.jatco_live_data_output_speed
            "jatco_live_data_indexed_torque" -> Res.string.jatco_live_data_indexed_torque
            "jatco_live_data_value_d_gear" -> Res.string.jatco_live_data_value_d_gear
            "jatco_live_data_sport_mode" -> Res.string.jatco_live_data_sport_mode
            "jatco_live_data_atf_over_temperature" -> Res.string.jatco_live_data_atf_over_temperature
            "jatco_live_data_break_pressure" -> Res.string.jatco_live_data_break_pressure
            "jatco_live_data_value_n_gear" -> Res.string.jatco_live_data_value_n_gear
            "jatco_live_data_value_p_gear" -> Res.string.jatco_live_data_value_p_gear
            "jatco_live_data_value_r_gear" -> Res.string.jatco_live_data_value_r_gear
            "jatco_live_data_value_p_n_gear" -> Res.string.jatco_live_data_value_p_n_gear
            "jatco_live_data_torque_override" -> Res.string.jatco_live_data_torque_override
            "jatco_control_2_4_break_timing_solenoid" -> Res.string.jatco_control_2_4_break_timing_solenoid
            "jatco_error_0702" -> Res.string.jatco_error_0702
            "jatco_error_0705" -> Res.string.jatco_error_0705
            "jatco_error_0710" -> Res.string.jatco_error_0710
            "jatco_error_0715" -> Res.string.jatco_error_0715
            "jatco_error_0720" -> Res.string.jatco_error_0720
            "jatco_error_0730" -> Res.string.jatco_error_0730
            "jatco_error_0731" -> Res.string.jatco_error_0731
            "jatco_error_0732" -> Res.string.jatco_error_0732
            "jatco_error_0733" -> Res.string.jatco_error_0733
            "jatco_error_0734" -> Res.string.jatco_error_0734
            "jatco_error_0735" -> Res.string.jatco_error_0735
            "jatco_error_0736" -> Res.string.jatco_error_0736
            "jatco_error_0740" -> Res.string.jatco_error_0740
            "jatco_error_0743" -> Res.string.jatco_error_0743
            "jatco_error_0748" -> Res.string.jatco_error_0748
            "jatco_error_0753" -> Res.string.jatco_error_0753
            "jatco_error_0758" -> Res.string.jatco_error_0758
            "jatco_error_0763" -> Res.string.jatco_error_0763
            "jatco_error_0790" -> Res.string.jatco_error_0790
            "jatco_error_1562" -> Res.string.jatco_error_1562
            "jatco_error_1605" -> Res.string.jatco_error_1605
            "jatco_error_1715" -> Res.string.jatco_error_1715
            "jatco_error_1717" -> Res.string.jatco_error_1717
            "jatco_error_1718" -> Res.string.jatco_error_1718
            "jatco_error_1719" -> Res.string.jatco_error_1719
            "jatco_error_1748" -> Res.string.jatco_error_1748
            "jatco_error_1776" -> Res.string.jatco_error_1776
            "jatco_error_1785" -> Res.string.jatco_error_1785
            "jatco_error_1786" -> Res.string.jatco_error_1786
            "jatco_error_1787" -> Res.string.jatco_error_1787
            "jatco_error_1815" -> Res.string.jatco_error_1815
            "jatco_error_1825" -> Res.string.jatco_error_1825
            "jatco_error_1840" -> Res.string.jatco_error_1840
            "jatco_error_1841" -> Res.string.jatco_error_1841
            "jatco_error_1842" -> Res.string.jatco_error_1842
            "jatco_error_1843" -> Res.string.jatco_error_1843
            "jatco_error_1844" -> Res.string.jatco_error_1844
            "jatco_live_data_engine_speed" -> Res.string.jatco_live_data_engine_speed
            "jatco_live_data_lockup_pressure" -> Res.string.jatco_live_data_lockup_pressure
            "jatco_live_data_current_gear" -> Res.string.jatco_live_data_current_gear
            "jatco_error_description_01" -> Res.string.jatco_error_description_01
            "jatco_error_description_02" -> Res.string.jatco_error_description_02
            "jatco_error_description_04" -> Res.string.jatco_error_description_04
            "jatco_error_description_08" -> Res.string.jatco_error_description_08
            "jatco_error_description_10" -> Res.string.jatco_error_description_10
            "jatco_error_description_20" -> Res.string.jatco_error_description_20
            "jatco_error_description_40" -> Res.string.jatco_error_description_40
            "jatco_error_description_80" -> Res.string.jatco_error_description_80
            "jatco_error_description_fe" -> Res.string.jatco_error_description_FE
            "jatco_control_shift_solenoid_a" -> Res.string.jatco_control_shift_solenoid_a
            "jatco_control_shift_solenoid_b" -> Res.string.jatco_control_shift_solenoid_b
            "jatco_control_shift_solenoid_c" -> Res.string.jatco_control_shift_solenoid_c
            "jatco_control_low_clutch_timing_solenoid" -> Res.string.jatco_control_low_clutch_timing_solenoid
            "jatco_live_data_line_pressure" -> Res.string.jatco_live_data_line_pressure
            "jatco_live_data_normal_mode" -> Res.string.jatco_live_data_normal_mode
            "jatco_control_reduction_timing_solenoid" -> Res.string.jatco_control_reduction_timing_solenoid
            "jatco_live_data_input_speed" -> Res.string.jatco_live_data_input_speed
            "jatco_control_2_4_break_duty_solenoid" -> Res.string.jatco_control_2_4_break_duty_solenoid
            "jatco_live_data_value_driving_mode_snow" -> Res.string.jatco_live_data_value_driving_mode_snow
            "jatco_live_data_value_driving_mode_sport" -> Res.string.jatco_live_data_value_driving_mode_sport
            "jatco_live_data_low_clutch_solenoid" -> Res.string.jatco_live_data_low_clutch_solenoid
            "jatco_live_data_snow_mode" -> Res.string.jatco_live_data_snow_mode
            "jatco_live_data_value_driving_mode_manual" -> Res.string.jatco_live_data_value_driving_mode_manual
            "jatco_live_data_value_driving_mode_normal" -> Res.string.jatco_live_data_value_driving_mode_normal
            "jatco_live_data_break_switch" -> Res.string.jatco_live_data_break_switch
            "jatco_live_data_gearbox_oil_temp" -> Res.string.jatco_live_data_gearbox_oil_temp
            "jatco_live_data_value_1_gear" -> Res.string.jatco_live_data_value_1_gear
            else -> {
                // Reached for any name without a branch, including an empty string. In that case
                // the log line reads "NO RESOURCE for : " with nothing after the colon. Kermit's
                // lambda form builds the message only when info logging is enabled, so misses cost
                // little when that level is filtered out. The log line is the only trace of a
                // miss, and nothing is thrown.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the contract for "unknown name". Callers must check for it, for instance
                // by falling back to the raw name or skipping the label, before passing the result
                // to Compose string loading. Compose string loading expects a non-null
                // StringResource.
                null
            }
        }
    }
}
