/*
 * Resolves string keys from the shd group to Compose Multiplatform StringResource handles so that
 * live-data labels, coding options and error texts can be shown localized. A caller passes a key
 * spelled exactly like the resource name and receives the matching Res.string entry, or null after
 * an info log line if no branch matches. The object holds no state. It shares this contract with
 * the radio and rs mappers, so a caller can try one mapper and move on to another when the result
 * is null. The returned handle is only a reference, and the text is read later through the Compose
 * resource API.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.shd_live_data_tip_close
import talvodor.composeapp.generated.resources.shd_live_data_under_voltage_detection
import talvodor.composeapp.generated.resources.shd_live_data_sunroof_rise_switch
import talvodor.composeapp.generated.resources.shd_live_data_watchdog_trigger_signal
import talvodor.composeapp.generated.resources.shd_live_data_relay_motor_open
import talvodor.composeapp.generated.resources.shd_error_static
import talvodor.composeapp.generated.resources.shd_live_data_manual_lifting
import talvodor.composeapp.generated.resources.shd_error_01
import talvodor.composeapp.generated.resources.shd_error_02
import talvodor.composeapp.generated.resources.shd_error_03
import talvodor.composeapp.generated.resources.shd_error_04
import talvodor.composeapp.generated.resources.shd_error_05
import talvodor.composeapp.generated.resources.shd_live_data_increment_encoder_slave
import talvodor.composeapp.generated.resources.shd_coding_optimised_close_function
import talvodor.composeapp.generated.resources.shd_coding_one_touch_run_to_tilt
import talvodor.composeapp.generated.resources.shd_live_data_sunroof_close_switch
import talvodor.composeapp.generated.resources.shd_coding_one_touch_close
import talvodor.composeapp.generated.resources.shd_live_data_anti_trap_enabled
import talvodor.composeapp.generated.resources.shd_live_data_relay_motor_close
import talvodor.composeapp.generated.resources.shd_live_data_sunroof_open_switch
import talvodor.composeapp.generated.resources.shd_coding_one_touch_open
import talvodor.composeapp.generated.resources.shd_live_data_tip_push_on
import talvodor.composeapp.generated.resources.shd_live_data_sunroof_disabled
import talvodor.composeapp.generated.resources.shd_live_data_reversing_from_close
import talvodor.composeapp.generated.resources.shd_live_data_supply_voltage_incremental_signal
import talvodor.composeapp.generated.resources.shd_live_data_relay_control_open
import talvodor.composeapp.generated.resources.shd_live_data_tip_lifting
import talvodor.composeapp.generated.resources.shd_live_data_manual_push_close
import talvodor.composeapp.generated.resources.shd_live_data_relay_control_close
import talvodor.composeapp.generated.resources.shd_live_data_manual_levering
import talvodor.composeapp.generated.resources.shd_live_data_comfort_function
import talvodor.composeapp.generated.resources.shd_live_data_thermal_protection
import talvodor.composeapp.generated.resources.shd_live_data_sunroof_position
import talvodor.composeapp.generated.resources.shd_coding_anti_pinch_functionality
import talvodor.composeapp.generated.resources.shd_error_sporadic
import talvodor.composeapp.generated.resources.shd_coding_one_touch_tilt_to_open
import talvodor.composeapp.generated.resources.shd_live_data_sunroof_in_security_area
import talvodor.composeapp.generated.resources.shd_coding_pinch_characteristics
import talvodor.composeapp.generated.resources.shd_live_data_over_voltage_detection
import talvodor.composeapp.generated.resources.shd_live_data_increment_encoder_master
import talvodor.composeapp.generated.resources.shd_coding_data_sets
import talvodor.composeapp.generated.resources.shd_live_data_normalized
import talvodor.composeapp.generated.resources.shd_live_data_manual_push_open
import talvodor.composeapp.generated.resources.shd_live_data_diagnostic_mode

/**
 * Singleton with no fields, so calls from any thread see the same fixed table; each new shd string
 * needs an import above and a branch below, or lookups for it log and return null.
 */
object ResourceMapperShd {
    /**
     * Compiles the method as a static member as well, so Java code can call
     * ResourceMapperShd.stringResource(key) directly instead of
     * ResourceMapperShd.INSTANCE.stringResource(key).
     */
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? {
        // The key is compared by string equality against each label in turn, and the first match
        // wins, so order only matters if a label were repeated. There is no trimming or case
        // folding: "shd_error_static" maps to Res.string.shd_error_static, but "shd_error_static "
        // with a trailing space, "SHD_ERROR_STATIC" or a key from another group such as
        // "rs_error_01" all reach else. Branch order does not follow any sorting, so scan the
        // whole list before you add a key.
        return when (resourceName) {
            "shd_live_data_tip_close" -> Res.string.shd_live_data_tip_close
            "shd_live_data_under_voltage_detection" -> Res.string.shd_live_data_under_voltage_detection
            "shd_live_data_sunroof_rise_switch" -> Res.string.shd_live_data_sunroof_rise_switch
            "shd_live_data_watchdog_trigger_signal" -> Res.string.shd_live_data_watchdog_trigger_signal
            "shd_live_data_relay_motor_open" -> Res.string.shd_live_data_relay_motor_open
            "shd_error_static" -> Res.string.shd_error_static
            "shd_live_data_manual_lifting" -> Res.string.shd_live_data_manual_lifting
            "shd_error_01" -> Res.string.shd_error_01
            "shd_error_02" -> Res.string.shd_error_02
            "shd_error_03" -> Res.string.shd_error_03
            "shd_error_04" -> Res.string.shd_error_04
            "shd_error_05" -> Res.string.shd_error_05
            "shd_live_data_increment_encoder_slave" -> Res.string.shd_live_data_increment_encoder_slave
            "shd_coding_optimised_close_function" -> Res.string.shd_coding_optimised_close_function
            "shd_coding_one_touch_run_to_tilt" -> Res.string.shd_coding_one_touch_run_to_tilt
            "shd_live_data_sunroof_close_switch" -> Res.string.shd_live_data_sunroof_close_switch
            "shd_coding_one_touch_close" -> Res.string.shd_coding_one_touch_close
            "shd_live_data_anti_trap_enabled" -> Res.string.shd_live_data_anti_trap_enabled
            "shd_live_data_relay_motor_close" -> Res.string.shd_live_data_relay_motor_close
            "shd_live_data_sunroof_open_switch" -> Res.string.shd_live_data_sunroof_open_switch
            "shd_coding_one_touch_open" -> Res.string.shd_coding_one_touch_open
            "shd_live_data_tip_push_on" -> Res.string.shd_live_data_tip_push_on
            "shd_live_data_sunroof_disabled" -> Res.string.shd_live_data_sunroof_disabled
            "shd_live_data_reversing_from_close" -> Res.string.shd_live_data_reversing_from_close
            "shd_live_data_supply_voltage_incremental_signal" -> Res.string.shd_live_data_supply_voltage_incremental_signal
            "shd_live_data_relay_control_open" -> Res.string.shd_live_data_relay_control_open
            "shd_live_data_tip_lifting" -> Res.string.shd_live_data_tip_lifting
            "shd_live_data_manual_push_close" -> Res.string.shd_live_data_manual_push_close
            "shd_live_data_relay_control_close" -> Res.string.shd_live_data_relay_control_close
            "shd_live_data_manual_levering" -> Res.string.shd_live_data_manual_levering
            "shd_live_data_comfort_function" -> Res.string.shd_live_data_comfort_function
            "shd_live_data_thermal_protection" -> Res.string.shd_live_data_thermal_protection
            "shd_live_data_sunroof_position" -> Res.string.shd_live_data_sunroof_position
            "shd_coding_anti_pinch_functionality" -> Res.string.shd_coding_anti_pinch_functionality
            "shd_error_sporadic" -> Res.string.shd_error_sporadic
            "shd_coding_one_touch_tilt_to_open" -> Res.string.shd_coding_one_touch_tilt_to_open
            "shd_live_data_sunroof_in_security_area" -> Res.string.shd_live_data_sunroof_in_security_area
            "shd_coding_pinch_characteristics" -> Res.string.shd_coding_pinch_characteristics
            "shd_live_data_over_voltage_detection" -> Res.string.shd_live_data_over_voltage_detection
            "shd_live_data_increment_encoder_master" -> Res.string.shd_live_data_increment_encoder_master
            "shd_coding_data_sets" -> Res.string.shd_coding_data_sets
            "shd_live_data_normalized" -> Res.string.shd_live_data_normalized
            "shd_live_data_manual_push_open" -> Res.string.shd_live_data_manual_push_open
            "shd_live_data_diagnostic_mode" -> Res.string.shd_live_data_diagnostic_mode
            else -> {
                // Logs each miss with the key inlined, for example "NO RESOURCE for :
                // shd_error_06"; the lambda form means Kermit builds the message only when info
                // logging is on.
                Logger.i { "NO RESOURCE for : ${resourceName}" }
                // Returning null instead of throwing leaves the fallback to the caller, who must
                // check for null before resolving the text.
                null
            }
        }
    }
}
