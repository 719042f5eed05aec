/*
 * Resolves resource key strings prefixed "mfl_" to their Compose Multiplatform StringResource for
 * 24 keys. These cover the error codes 01, 02, 03, 07 and 0a, the two state labels
 * mfl_error_active and mfl_error_not_active, and live-data labels for buttons, controls that are
 * present and operating voltages. The lookup method holds no state, so calls can come in any order
 * and from any thread. Unknown keys are logged and mapped to null.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.mfl_live_data_operating_voltage_at_the_switch
import talvodor.composeapp.generated.resources.mfl_live_data_cruise_control_present
import talvodor.composeapp.generated.resources.mfl_live_data_telephone_control_present
import talvodor.composeapp.generated.resources.mfl_live_data_button_resume_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_button_telephone_pressed
import talvodor.composeapp.generated.resources.mfl_error_active
import talvodor.composeapp.generated.resources.mfl_live_data_button_cruise_control_off_pressed
import talvodor.composeapp.generated.resources.mfl_error_not_active
import talvodor.composeapp.generated.resources.mfl_live_data_button_set_plus_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_operating_voltage
import talvodor.composeapp.generated.resources.mfl_live_data_button_seek_down_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_button_air_recirculation_pressed
import talvodor.composeapp.generated.resources.mfl_error_01
import talvodor.composeapp.generated.resources.mfl_error_02
import talvodor.composeapp.generated.resources.mfl_error_03
import talvodor.composeapp.generated.resources.mfl_error_07
import talvodor.composeapp.generated.resources.mfl_error_0A
import talvodor.composeapp.generated.resources.mfl_live_data_button_seek_up_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_air_circulating_control_present
import talvodor.composeapp.generated.resources.mfl_live_data_radio_control_present
import talvodor.composeapp.generated.resources.mfl_live_data_button_set_minus_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_button_radio_telephone_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_button_vol_down_pressed
import talvodor.composeapp.generated.resources.mfl_live_data_button_vol_up_pressed

/**
 * Holds nothing but the single lookup method. A key resolves only if it has both a Res.string
 * import above and a branch in the when expression.
 */
object ResourceMapperMfl {
    @JvmStatic
    fun stringResource(resourceName: String): StringResource? =
        when (resourceName) {
            "mfl_live_data_operating_voltage_at_the_switch" -> Res.string.mfl_live_data_operating_voltage_at_the_switch

            "mfl_live_data_cruise_control_present" -> Res.string.mfl_live_data_cruise_control_present

            "mfl_live_data_telephone_control_present" -> Res.string.mfl_live_data_telephone_control_present

            "mfl_live_data_button_resume_pressed" -> Res.string.mfl_live_data_button_resume_pressed

            "mfl_live_data_button_telephone_pressed" -> Res.string.mfl_live_data_button_telephone_pressed

            "mfl_error_active" -> Res.string.mfl_error_active

            "mfl_live_data_button_cruise_control_off_pressed" -> Res.string.mfl_live_data_button_cruise_control_off_pressed

            "mfl_error_not_active" -> Res.string.mfl_error_not_active

            "mfl_live_data_button_set_plus_pressed" -> Res.string.mfl_live_data_button_set_plus_pressed

            "mfl_live_data_operating_voltage" -> Res.string.mfl_live_data_operating_voltage

            "mfl_live_data_button_seek_down_pressed" -> Res.string.mfl_live_data_button_seek_down_pressed

            "mfl_live_data_button_air_recirculation_pressed" -> Res.string.mfl_live_data_button_air_recirculation_pressed

            "mfl_error_01" -> Res.string.mfl_error_01

            "mfl_error_02" -> Res.string.mfl_error_02

            "mfl_error_03" -> Res.string.mfl_error_03

            "mfl_error_07" -> Res.string.mfl_error_07

            "mfl_error_0a" -> Res.string.mfl_error_0A

            "mfl_live_data_button_seek_up_pressed" -> Res.string.mfl_live_data_button_seek_up_pressed

            "mfl_live_data_air_circulating_control_present" -> Res.string.mfl_live_data_air_circulating_control_present

            "mfl_live_data_radio_control_present" -> Res.string.mfl_live_data_radio_control_present

            "mfl_live_data_button_set_minus_pressed" -> Res.string.mfl_live_data_button_set_minus_pressed

            "mfl_live_data_button_radio_telephone_pressed" -> Res.string.mfl_live_data_button_radio_telephone_pressed

            "mfl_live_data_button_vol_down_pressed" -> Res.string.mfl_live_data_button_vol_down_pressed

            "mfl_live_data_button_vol_up_pressed" -> Res.string.mfl_live_data_button_vol_up_pressed


            else -> {
                // Logged at info level through a lazy Kermit lambda, so the key is formatted into
                // the message only when that level is enabled. Including resourceName in the
                // message shows which lookup failed.
                Logger.i { "NO RESOURCE for : $resourceName" }
                // Null is the only result for a missed key, so callers that pass it on to Compose
                // text lookup need their own null check or default.
                null
            }
        }
}
