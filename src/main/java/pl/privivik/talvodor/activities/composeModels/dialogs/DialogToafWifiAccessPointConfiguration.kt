/*
 * Shows a dialog for editing an access point name and password and passing them to and from a
 * ToafWifiInterface. When the dialog first enters composition it loads both values into remembered
 * states, and the two text fields read and write those same states. Read, Save and Cancel buttons
 * trigger a reload, a save or a close. Both helper calls run inside coroutines from one remembered
 * scope, and their Boolean outcomes are reported through the caller's callbacks.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_name
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_button_cancel
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_button_read
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_button_save
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_title

/**
 * The dialog has no visibility state of its own, so closing it is up to the caller, who must stop
 * composing it when onClose runs. twi is passed on unchanged to the load and save helpers even
 * when it is null.
 */
@Composable
fun DialogToafWifiAccessPointConfiguration(
    twi: ToafWifiInterface?,
    onClose: () -> Unit,
    onReadOperationResult: (Boolean) -> Unit,
    onSaveOperationResult: (Boolean) -> Unit
){
    // This scope is tied to the composition, so coroutines started from the buttons are cancelled
    // when the dialog leaves the screen.
    val scope = rememberCoroutineScope()
    // Both fields start empty and keep that value until the first load writes into these states.
    val twiAccessPointName = remember { mutableStateOf("") }
    val twiAccessPointPassword = remember { mutableStateOf("")}
    // This state is handed to the save helper together with the callback. Nothing in this
    // composable reads it.
    val operationSaveResult = remember { mutableStateOf(false)}

    // The Unit key makes this run once per entry into composition, so recompositions while typing
    // don't reload the fields and overwrite the user's edits.
    LaunchedEffect(Unit) {
        loadLoginAndPassword(scope, twi, twiAccessPointName, twiAccessPointPassword)
    }
    Surface (modifier = Modifier
        .padding(3.dp)
        .fillMaxWidth()
        .height(IntrinsicSize.Min), shape = RoundedCornerShape(10.dp), color = Color.Transparent, tonalElevation = 0.dp, shadowElevation = 0.dp, border = BorderStroke(1.dp, Color.White)){
        // Dismissing the dialog by tapping outside or pressing back goes to the same onClose as
        // the Cancel button. The confirm slot holds all three buttons, which is why dismissButton
        // is null.
        AlertDialog(
        onDismissRequest = { onClose() },
        confirmButton = {
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            Column {
                Row (modifier = Modifier
                    .fillMaxWidth()){
                    // The weights of 0.5 in this row split it evenly, so each of the two green
                    // buttons gets half the width.
                    ToafButtons.GreenButton(
                        Res.string.alert_dialog_wifi_configuration_ap_password_button_read,
                        {
                            // Pressing Read reloads both fields, which replaces anything typed but
                            // not yet saved. The Boolean the helper returns is passed to
                            // onReadOperationResult.
                            scope.launch { onReadOperationResult(loadLoginAndPassword(scope, twi, twiAccessPointName, twiAccessPointPassword)) }
                                        },
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .weight(.5f)
                            .padding(2.dp)
                    )
                    // The save helper reads the current name and password from the shared states,
                    // so it sends exactly what the text fields show.
                    ToafButtons.GreenButton(
                        Res.string.alert_dialog_wifi_configuration_ap_password_button_save,
                        {
                            // Focus is cleared and the soft keyboard is hidden before the save
                            // starts, so the keyboard does not stay open over the dialog while the
                            // result comes back.
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            scope.launch {
                                // The result goes through onSaveOperationResult, which the helper
                                // receives as an argument, instead of through the return value
                                // that the Read path uses.
                                saveLoginAndPassword(onSaveOperationResult, scope, twi, twiAccessPointName,
                                    twiAccessPointPassword, operationSaveResult)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .weight(.5f)
                            .padding(2.dp)
                    )
                }
                Column {
                    // Cancel only calls onClose. It does not roll back values that Save has
                    // already written.
                    ToafButtons.RedButton(
                        Res.string.alert_dialog_wifi_configuration_ap_password_button_cancel,
                        { onClose() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(2.dp)
                    )
                }
            }

        },
        title = {
            Text(stringResource(Res.string.alert_dialog_wifi_configuration_ap_password_title))
        },
        icon = null,
        dismissButton = null,
        modifier = Modifier
            .border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
        text = {
            Column(modifier = Modifier.padding(5.dp)) {
                // This field is controlled: it shows the state value, and each keystroke writes
                // back to that state, which the load helper may also overwrite.
                OutlinedTextField(
                    value = twiAccessPointName.value,
                    onValueChange = { twiAccessPointName.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    textStyle = TextStyle(color = Color.White),
                    label = {
                        Text(stringResource(Res.string.alert_dialog_wifi_configuration_ap_name))
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color.White,
                        unfocusedBorderColor = Color.White,
                        disabledBorderColor = Color.White,
                        unfocusedLabelColor = Color.White
                    )
                )
                // PasswordVisualTransformation only masks what is shown on screen. The state still
                // holds the plain text, and that plain text is what the save helper receives.
                OutlinedTextField(
                    value = twiAccessPointPassword.value,
                    onValueChange = { twiAccessPointPassword.value = it },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    textStyle = TextStyle(color = Color.White),
                    label = {
                        Text(stringResource(Res.string.alert_dialog_wifi_configuration_ap_password))
                    },
                    leadingIcon = {
                        Icon(Icons.Default.Lock, contentDescription = null)
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color.White,
                        unfocusedBorderColor = Color.White,
                        disabledBorderColor = Color.White,
                        unfocusedLabelColor = Color.White
                    )
                )
            }
        },
        shape = ToafButtons.toafShape,
        containerColor = ToafColors.toafBackground,
        properties = DialogProperties(
            usePlatformDefaultWidth = true
        )
        )
    }
}
