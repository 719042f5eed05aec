/*
 * Shows a modal dialog where the user enters or edits a device IP address, pre-filled from
 * ipAddress. The text lives in local Compose state that the text field edits. The green button
 * reads that state at click time and passes it to onAddClick, after dropping focus and hiding the
 * soft keyboard. The red button, a tap outside and the back press all call onCancelClick. The
 * dialog never closes itself, so the caller must stop composing it from its callbacks.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_add_device_add
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_add_device_cancel
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_add_device_ip
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_add_device_title

/**
 * No check is made on the entered text, so onAddClick can receive an empty or malformed string.
 */
@Composable
fun DialogToafWifiInterfaceAddDevice(
    ipAddress: String,
    onCancelClick: () -> Unit,
    onAddClick: (String) -> Unit) {
    // remember keeps the text across recompositions of the inner scopes, and mutableStateOf makes
    // the field redraw on each keystroke.
    var ip by remember {
        mutableStateOf("")
    }
    // The field is overwritten with the given address on every composition of the dialog
    ip = ipAddress
    // onDismissRequest sends outside taps and the back press down the same path as the cancel
    // button.
    AlertDialog(
        shape = ToafButtons.toafShape,
        modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
        containerColor = ToafColors.toafBackground,
        onDismissRequest = { onCancelClick() },
        confirmButton = {
            val focusManager = LocalFocusManager.current
            val keyboardManager = LocalSoftwareKeyboardController.current
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Unlike Add, Cancel leaves focus and the soft keyboard as they are.
                ToafButtons.RedButton(
                    buttonText = Res.string.alert_dialog_wifi_configuration_add_device_cancel,
                    onClick = {
                        onCancelClick()
                    },
                    modifier = Modifier.fillMaxWidth().padding(2.dp)
                )
                ToafButtons.GreenButton(
                    buttonText = Res.string.alert_dialog_wifi_configuration_add_device_add,
                    onClick = {
                        focusManager.clearFocus()
                        keyboardManager?.hide()
                        onAddClick(ip)
                    },
                    modifier = Modifier.fillMaxWidth().padding(2.dp)
                )
            }
        },
        title = {
            Text(text = stringResource(Res.string.alert_dialog_wifi_configuration_add_device_title))
        },
        text = {
            Column(
                modifier = Modifier.padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The value comes from ip and each edit writes back to it, so the shown text and
                // the text Add sends are always the same. The colors set only borders and labels,
                // and the typed text colour comes from textStyle.
                OutlinedTextField(
                    value = ip,
                    onValueChange = { ip = it },
                    modifier = Modifier.fillMaxWidth().padding(5.dp),
                    textStyle = TextStyle(color = Color.White),
                    label = {
                        Text(text = stringResource(Res.string.alert_dialog_wifi_configuration_add_device_ip))
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedBorderColor = Color.White,
                        focusedBorderColor = Color.White,
                        unfocusedLabelColor = Color.White,
                        disabledBorderColor = Color.White
                    )
                )
            }
        }
    )
}
