/*
 * Turns a runtime string key into the matching generated Compose Multiplatform StringResource for
 * ABS texts: live-data labels, error codes and error details. The lookup is a single
 * case-sensitive when over string literals. A caller passes a key and gets back either a resource
 * handle to resolve later or null, which also writes an info log.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperAbs {

    // Compares resourceName to each literal by exact string equality and returns the Res.string
    // entry of the same name. Keys for hex-coded errors must be lowercase even though their
    // properties are uppercase: "abs_error_1e" returns Res.string.abs_error_1E, but "abs_error_1E"
    // matches no branch. Codes that are not listed, such as "abs_error_08", also fall through to
    // the else branch.
    @JvmStatic
    @OptIn(ExperimentalResourceApi::class, ExperimentalResourceApi::class)
    fun stringResource(resourceName: String): StringResource? = when(resourceName) {
        "abs_live_data_rear_left_wheel_speed" -> Res.string.abs_live_data_rear_left_wheel_speed
        "abs_live_data_asc_active" -> Res.string.abs_live_data_asc_active
        "abs_live_data_pump_relay" -> Res.string.abs_live_data_pump_relay
        "abs_live_data_rear_right_wheel_speed" -> Res.string.abs_live_data_rear_right_wheel_speed
        "abs_error_04" -> Res.string.abs_error_04
        "abs_error_05" -> Res.string.abs_error_05
        "abs_error_06" -> Res.string.abs_error_06
        "abs_error_07" -> Res.string.abs_error_07
        "abs_error_15" -> Res.string.abs_error_15
        "abs_error_17" -> Res.string.abs_error_17
        "abs_error_18" -> Res.string.abs_error_18
        "abs_error_19" -> Res.string.abs_error_19
        "abs_error_0e" -> Res.string.abs_error_0E
        "abs_error_0f" -> Res.string.abs_error_0F
        "abs_error_20" -> Res.string.abs_error_20
        "abs_error_21" -> Res.string.abs_error_21
        "abs_error_22" -> Res.string.abs_error_22
        "abs_error_1e" -> Res.string.abs_error_1E
        "abs_error_1f" -> Res.string.abs_error_1F
        "abs_error_30" -> Res.string.abs_error_30
        "abs_error_31" -> Res.string.abs_error_31
        "abs_error_32" -> Res.string.abs_error_32
        "abs_error_33" -> Res.string.abs_error_33
        "abs_error_34" -> Res.string.abs_error_34
        "abs_error_35" -> Res.string.abs_error_35
        "abs_error_36" -> Res.string.abs_error_36
        "abs_error_37" -> Res.string.abs_error_37
        "abs_error_38" -> Res.string.abs_error_38
        "abs_error_2f" -> Res.string.abs_error_2F
        "abs_error_40" -> Res.string.abs_error_40
        "abs_error_42" -> Res.string.abs_error_42
        "abs_error_43" -> Res.string.abs_error_43
        "abs_error_44" -> Res.string.abs_error_44
        "abs_error_3a" -> Res.string.abs_error_3A
        "abs_error_3b" -> Res.string.abs_error_3B
        "abs_error_3f" -> Res.string.abs_error_3F
        "abs_error_4b" -> Res.string.abs_error_4B
        "abs_error_4c" -> Res.string.abs_error_4C
        "abs_error_70" -> Res.string.abs_error_70
        "abs_error_6f" -> Res.string.abs_error_6F
        "abs_live_data_front_right_wheel_speed" -> Res.string.abs_live_data_front_right_wheel_speed
        "abs_live_data_front_left_wheel_speed" -> Res.string.abs_live_data_front_left_wheel_speed
        "abs_live_data_break_light_switch" -> Res.string.abs_live_data_break_light_switch
        "abs_error_detail_00" -> Res.string.abs_error_detail_00
        "abs_error_detail_01" -> Res.string.abs_error_detail_01
        "abs_error_detail_02" -> Res.string.abs_error_detail_02
        "abs_error_detail_03" -> Res.string.abs_error_detail_03
        "abs_error_detail_04" -> Res.string.abs_error_detail_04
        "abs_error_detail_05" -> Res.string.abs_error_detail_05
        "abs_error_detail_06" -> Res.string.abs_error_detail_06
        "abs_error_detail_07" -> Res.string.abs_error_detail_07
        "abs_live_data_valve_relay" -> Res.string.abs_live_data_valve_relay
        "abs_live_data_engine_rpm" -> Res.string.abs_live_data_engine_rpm
        else -> {
            // Unknown, misspelled or empty keys end up here. The message is built inside a lambda,
            // so Kermit only formats it when info-level logging is enabled.
            Logger.i { "NO RESOURCE for : $resourceName" }
            // A missing mapping gives null rather than an exception, so every caller must handle
            // the nullable result, for example by showing fallback text.
            null
        }
    }
}
