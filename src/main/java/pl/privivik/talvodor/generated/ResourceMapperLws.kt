/*
 * Turns a resource key string into the matching Compose Multiplatform StringResource from the
 * shared Res.string catalogue, for 27 keys prefixed "lws_": sixteen error entries and eleven
 * live-data labels. The lookup method keeps no state and no cache, so calls can come from any
 * thread in any order. A key that matches no entry is logged and answered with null, which leaves
 * the fallback text to the caller.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.lws_error_01
import talvodor.composeapp.generated.resources.lws_error_02
import talvodor.composeapp.generated.resources.lws_error_03
import talvodor.composeapp.generated.resources.lws_error_04
import talvodor.composeapp.generated.resources.lws_error_05
import talvodor.composeapp.generated.resources.lws_error_06
import talvodor.composeapp.generated.resources.lws_error_07
import talvodor.composeapp.generated.resources.lws_error_08
import talvodor.composeapp.generated.resources.lws_error_09
import talvodor.composeapp.generated.resources.lws_error_10
import talvodor.composeapp.generated.resources.lws_error_0A
import talvodor.composeapp.generated.resources.lws_error_0B
import talvodor.composeapp.generated.resources.lws_error_0C
import talvodor.composeapp.generated.resources.lws_error_0D
import talvodor.composeapp.generated.resources.lws_error_0E
import talvodor.composeapp.generated.resources.lws_error_0F
import talvodor.composeapp.generated.resources.lws_live_data_synthetic_steering_wheel_angles
import talvodor.composeapp.generated.resources.lws_live_data_vehicle_speed
import talvodor.composeapp.generated.resources.lws_live_data_wheel_speed_left_front
import talvodor.composeapp.generated.resources.lws_live_data_wheel_speed_right_rear
import talvodor.composeapp.generated.resources.lws_live_data_lateral_acceleration
import talvodor.composeapp.generated.resources.lws_live_data_wheel_speed_left_rear
import talvodor.composeapp.generated.resources.lws_live_data_program_cycle_time
import talvodor.composeapp.generated.resources.lws_live_data_wheel_speed_right_front
import talvodor.composeapp.generated.resources.lws_live_data_yaw_rate
import talvodor.composeapp.generated.resources.lws_live_data_steering_angle_speed
import talvodor.composeapp.generated.resources.lws_live_data_steering_angle

/**
 * The when expression below is the only place a key is resolved, so adding a key needs both a new
 * Res.string import and a new branch.
 */
object ResourceMapperLws {
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? =
        when (resourceName) {
            "lws_error_01" -> Res.string.lws_error_01

            "lws_error_02" -> Res.string.lws_error_02

            "lws_error_03" -> Res.string.lws_error_03

            "lws_error_04" -> Res.string.lws_error_04

            "lws_error_05" -> Res.string.lws_error_05

            "lws_error_06" -> Res.string.lws_error_06

            "lws_error_07" -> Res.string.lws_error_07

            "lws_error_08" -> Res.string.lws_error_08

            "lws_error_09" -> Res.string.lws_error_09

            "lws_error_10" -> Res.string.lws_error_10

            "lws_error_0a" -> Res.string.lws_error_0A

            "lws_error_0b" -> Res.string.lws_error_0B

            "lws_error_0c" -> Res.string.lws_error_0C

            "lws_error_0d" -> Res.string.lws_error_0D

            "lws_error_0e" -> Res.string.lws_error_0E

            "lws_error_0f" -> Res.string.lws_error_0F

            "lws_live_data_synthetic_steering_wheel_angles" -> Res.string.lws_live_data_synthetic_steering_wheel_angles

            "lws_live_data_vehicle_speed" -> Res.string.lws_live_data_vehicle_speed

            "lws_live_data_wheel_speed_left_front" -> Res.string.lws_live_data_wheel_speed_left_front

            "lws_live_data_wheel_speed_right_rear" -> Res.string.lws_live_data_wheel_speed_right_rear

            "lws_live_data_lateral_acceleration" -> Res.string.lws_live_data_lateral_acceleration

            "lws_live_data_wheel_speed_left_rear" -> Res.string.lws_live_data_wheel_speed_left_rear

            "lws_live_data_program_cycle_time" -> Res.string.lws_live_data_program_cycle_time

            "lws_live_data_wheel_speed_right_front" -> Res.string.lws_live_data_wheel_speed_right_front

            "lws_live_data_yaw_rate" -> Res.string.lws_live_data_yaw_rate

            "lws_live_data_steering_angle_speed" -> Res.string.lws_live_data_steering_angle_speed

            "lws_live_data_steering_angle" -> Res.string.lws_live_data_steering_angle


            else -> {
                // Kermit evaluates the lambda only when info logging is enabled, so the message
                // string is built only then. The log line carries the rejected key, which shows
                // which name the caller asked for.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // A miss ends in null rather than an exception, so every caller must handle a null
                // StringResource, for example when a key such as "lws_error_11" has no branch.
                null
            }
        }
}
