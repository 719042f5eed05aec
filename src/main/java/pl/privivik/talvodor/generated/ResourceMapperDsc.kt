/*
 * Translates a text key into a Compose Multiplatform `StringResource` from the app's generated
 * `Res.string` set, so that code holding only a key string can look up localized text. The keys
 * fall into four families, all prefixed `dsc_`: numbered error codes, numbered error details,
 * coding labels and live-data labels. The single object holds no state, and calls need no order or
 * setup; each call is one `when` lookup. Callers receive a nullable result and must decide what to
 * show when it is null.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.*

object ResourceMapperDsc {
    // Maps a resource key to its string resource; unknown keys are logged and yield null.
    fun stringResource(resourceName: String): StringResource? {
        // Matching is exact and case-sensitive. Several keys use lowercase letters in their suffix
        // while the resource property uses uppercase, and the mapping bridges the two. For
        // example, "dsc_error_6a" returns `Res.string.dsc_error_6A`, but "dsc_error_6A" matches no
        // branch and falls through to `else`. The numbered families are not contiguous, so
        // "dsc_error_03" also falls through. To add a key, the string must exist in the resources
        // so that the `Res.string` property is generated, and a branch must be added here. A
        // branch naming a property that does not exist will not compile.
        return when (resourceName) {
            "dsc_error_02" -> Res.string.dsc_error_02
            "dsc_error_04" -> Res.string.dsc_error_04
            "dsc_error_05" -> Res.string.dsc_error_05
            "dsc_error_06" -> Res.string.dsc_error_06
            "dsc_error_07" -> Res.string.dsc_error_07
            "dsc_error_0e" -> Res.string.dsc_error_0E
            "dsc_error_0f" -> Res.string.dsc_error_0F
            "dsc_error_15" -> Res.string.dsc_error_15
            "dsc_error_17" -> Res.string.dsc_error_17
            "dsc_error_18" -> Res.string.dsc_error_18
            "dsc_error_19" -> Res.string.dsc_error_19
            "dsc_error_1e" -> Res.string.dsc_error_1E
            "dsc_error_1f" -> Res.string.dsc_error_1F
            "dsc_error_20" -> Res.string.dsc_error_20
            "dsc_error_21" -> Res.string.dsc_error_21
            "dsc_error_22" -> Res.string.dsc_error_22
            "dsc_error_29" -> Res.string.dsc_error_29
            "dsc_error_2f" -> Res.string.dsc_error_2F
            "dsc_error_30" -> Res.string.dsc_error_30
            "dsc_error_31" -> Res.string.dsc_error_31
            "dsc_error_32" -> Res.string.dsc_error_32
            "dsc_error_33" -> Res.string.dsc_error_33
            "dsc_error_34" -> Res.string.dsc_error_34
            "dsc_error_35" -> Res.string.dsc_error_35
            "dsc_error_36" -> Res.string.dsc_error_36
            "dsc_error_37" -> Res.string.dsc_error_37
            "dsc_error_38" -> Res.string.dsc_error_38
            "dsc_error_3a" -> Res.string.dsc_error_3A
            "dsc_error_3b" -> Res.string.dsc_error_3B
            "dsc_error_3f" -> Res.string.dsc_error_3F
            "dsc_error_40" -> Res.string.dsc_error_40
            "dsc_error_42" -> Res.string.dsc_error_42
            "dsc_error_44" -> Res.string.dsc_error_44
            "dsc_error_45" -> Res.string.dsc_error_45
            "dsc_error_51" -> Res.string.dsc_error_51
            "dsc_error_52" -> Res.string.dsc_error_52
            "dsc_error_53" -> Res.string.dsc_error_53
            "dsc_error_54" -> Res.string.dsc_error_54
            "dsc_error_56" -> Res.string.dsc_error_56
            "dsc_error_57" -> Res.string.dsc_error_57
            "dsc_error_58" -> Res.string.dsc_error_58
            "dsc_error_59" -> Res.string.dsc_error_59
            "dsc_error_5a" -> Res.string.dsc_error_5A
            "dsc_error_5b" -> Res.string.dsc_error_5B
            "dsc_error_5c" -> Res.string.dsc_error_5C
            "dsc_error_5e" -> Res.string.dsc_error_5E
            "dsc_error_5f" -> Res.string.dsc_error_5F
            "dsc_error_60" -> Res.string.dsc_error_60
            "dsc_error_61" -> Res.string.dsc_error_61
            "dsc_error_62" -> Res.string.dsc_error_62
            "dsc_error_63" -> Res.string.dsc_error_63
            "dsc_error_64" -> Res.string.dsc_error_64
            "dsc_error_67" -> Res.string.dsc_error_67
            "dsc_error_68" -> Res.string.dsc_error_68
            "dsc_error_69" -> Res.string.dsc_error_69
            "dsc_error_6a" -> Res.string.dsc_error_6A
            "dsc_error_6b" -> Res.string.dsc_error_6B
            "dsc_error_6c" -> Res.string.dsc_error_6C
            "dsc_error_6d" -> Res.string.dsc_error_6D
            "dsc_error_6e" -> Res.string.dsc_error_6E
            "dsc_error_6f" -> Res.string.dsc_error_6F
            "dsc_error_72" -> Res.string.dsc_error_72
            "dsc_error_73" -> Res.string.dsc_error_73
            "dsc_error_74" -> Res.string.dsc_error_74
            "dsc_error_75" -> Res.string.dsc_error_75
            "dsc_error_76" -> Res.string.dsc_error_76
            "dsc_error_77" -> Res.string.dsc_error_77
            "dsc_error_78" -> Res.string.dsc_error_78
            "dsc_error_79" -> Res.string.dsc_error_79
            "dsc_error_7a" -> Res.string.dsc_error_7A
            "dsc_error_7b" -> Res.string.dsc_error_7B
            "dsc_error_7c" -> Res.string.dsc_error_7C
            "dsc_error_7d" -> Res.string.dsc_error_7D
            "dsc_error_7e" -> Res.string.dsc_error_7E
            "dsc_error_80" -> Res.string.dsc_error_80
            "dsc_error_8a" -> Res.string.dsc_error_8A
            "dsc_error_8b" -> Res.string.dsc_error_8B
            "dsc_error_detail_00" -> Res.string.dsc_error_detail_00
            "dsc_error_detail_01" -> Res.string.dsc_error_detail_01
            "dsc_error_detail_02" -> Res.string.dsc_error_detail_02
            "dsc_error_detail_03" -> Res.string.dsc_error_detail_03
            "dsc_error_detail_04" -> Res.string.dsc_error_detail_04
            "dsc_error_detail_05" -> Res.string.dsc_error_detail_05
            "dsc_error_detail_06" -> Res.string.dsc_error_detail_06
            "dsc_error_detail_07" -> Res.string.dsc_error_detail_07
            "dsc_error_detail_08" -> Res.string.dsc_error_detail_08
            "dsc_error_detail_09" -> Res.string.dsc_error_detail_09
            "dsc_error_detail_0a" -> Res.string.dsc_error_detail_0A
            "dsc_error_detail_0b" -> Res.string.dsc_error_detail_0B
            "dsc_error_detail_0c" -> Res.string.dsc_error_detail_0C
            "dsc_error_detail_0d" -> Res.string.dsc_error_detail_0D
            "dsc_error_detail_0e" -> Res.string.dsc_error_detail_0E
            "dsc_error_detail_0f" -> Res.string.dsc_error_detail_0F
            "dsc_coding_dynamic_brakes" -> Res.string.dsc_coding_dynamic_brakes
            "dsc_coding_hill_descent" -> Res.string.dsc_coding_hill_descent
            "dsc_coding_engine_type" -> Res.string.dsc_coding_engine_type
            "dsc_coding_coded_flag" -> Res.string.dsc_coding_coded_flag
            "dsc_live_data_brake_light_switch" -> Res.string.dsc_live_data_brake_light_switch
            "dsc_live_data_brake_switch" -> Res.string.dsc_live_data_brake_switch
            "dsc_live_data_hand_brake_switch" -> Res.string.dsc_live_data_hand_brake_switch
            "dsc_live_data_valve_relay" -> Res.string.dsc_live_data_valve_relay
            "dsc_live_data_engine_speed" -> Res.string.dsc_live_data_engine_speed
            "dsc_live_data_filling_target" -> Res.string.dsc_live_data_filling_target
            "dsc_live_data_filling_driver_wish" -> Res.string.dsc_live_data_filling_driver_wish
            "dsc_live_data_passive_button" -> Res.string.dsc_live_data_passive_button
            "dsc_live_data_hill_descent_active" -> Res.string.dsc_live_data_hill_descent_active
            "dsc_live_data_lateral_acceleration" -> Res.string.dsc_live_data_lateral_acceleration
            "dsc_live_data_pressure" -> Res.string.dsc_live_data_pressure
            "dsc_live_data_steering_wheel_angle_speed" -> Res.string.dsc_live_data_steering_wheel_angle_speed
            "dsc_live_data_front_right_wheel_speed" -> Res.string.dsc_live_data_front_right_wheel_speed
            "dsc_live_data_rear_right_wheel_speed" -> Res.string.dsc_live_data_rear_right_wheel_speed
            "dsc_live_data_front_left_wheel_speed" -> Res.string.dsc_live_data_front_left_wheel_speed
            "dsc_live_data_rear_left_wheel_speed" -> Res.string.dsc_live_data_rear_left_wheel_speed
            "dsc_live_data_steering_wheel_angle" -> Res.string.dsc_live_data_steering_wheel_angle
            else -> {
                // Logged at info level with the raw key in the message, so a lookup miss can be
                // traced to the exact text that was requested. Kermit builds the message lambda
                // only when info logging is enabled. Nothing here remembers earlier misses, so
                // repeated calls with the same unknown key log once per call.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Any input without a branch ends here, including an empty string or a key that
                // differs only in letter case. The function never throws for an unknown key.
                // Handling the absence, such as a fallback label, is left to the caller.
                null
            }
        }
    }
}
