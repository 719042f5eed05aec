/*
 * Shows a modal dialog with a module's identification text, followed by the VIN and then the
 * odometer reading when each is present. The body text is rebuilt on every composition from the
 * formatted module info, then each optional value with its localized label. Pressing the green
 * close button and dismissing the dialog both call onConfirm. The dialog stays on screen until the
 * caller stops composing it, so onConfirm must change the caller's state to hide it.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.modules.ModuleInfo

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_module_info_close
import talvodor.composeapp.generated.resources.alert_module_info_odometer
import talvodor.composeapp.generated.resources.alert_module_info_title
import talvodor.composeapp.generated.resources.alert_module_info_vin

object DialogShowIdentification {
    @Composable
    fun ShowIdentification(
        info: ModuleInfo?,
        odometer: String?,
        vin: String?,
        onConfirm: () -> Unit
    ) {
        // A null info starts the text empty, so the dialog can still show only VIN and odometer;
        // for example, with vin "ABC" and odometer "1200" the text ends with the VIN label, ":
        // ABC", a newline, the odometer label and ": 1200".
        var text = info?.getFormattedInfo() ?: ""
        // isNullOrEmpty skips both null and empty strings, so a label is never shown without a
        // value.
        if (!vin.isNullOrEmpty())
            text += "${stringResource(Res.string.alert_module_info_vin)}: $vin"
        if (!odometer.isNullOrEmpty())
            text += "\n${stringResource(Res.string.alert_module_info_odometer)}: $odometer"

        // The border takes the same shape as the dialog below, so the outline follows the dialog's
        // corners.
        val borderModifier = Modifier.border(width = 1.dp, color = ToafColors.toafTextColorWhite, shape = ToafButtons.toafShape)

        AlertDialog(
            onDismissRequest = { onConfirm() },
            confirmButton = {
                ToafButtons.GreenButton(
                    buttonText = Res.string.alert_module_info_close,
                    onClick = {
                        onConfirm()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                )
            },
            title = {
                Text(
                    text = stringResource(Res.string.alert_module_info_title),
                    color = ToafColors.toafTextColorWhite
                )
            },
            shape = ToafButtons.toafShape,
            modifier = borderModifier,
            containerColor = ToafColors.toafBackground,
            text = {
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(1.dp),
                    color = ToafColors.toafTextColorWhite
                )
            }
        )
    }
}
