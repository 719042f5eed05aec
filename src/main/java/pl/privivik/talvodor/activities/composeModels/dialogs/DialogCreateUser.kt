/*
 * Shows a modal form for creating a user account, with fields for a login, an email and a password
 * entered twice, and reports the result only through two callbacks. Each text field writes its own
 * remembered state string on every keystroke. The Create button reads those four strings at click
 * time and passes them to onCreateUserClick. Cancel, back press and taps outside the dialog all go
 * to onClose. The dialog never hides itself, so the caller decides when to stop composing it, and
 * that also discards the typed values.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_user_create_create
import talvodor.composeapp.generated.resources.dialog_user_create_email
import talvodor.composeapp.generated.resources.dialog_user_create_login
import talvodor.composeapp.generated.resources.dialog_user_create_password1
import talvodor.composeapp.generated.resources.dialog_user_create_password2
import talvodor.composeapp.generated.resources.dialog_user_create_title
import talvodor.composeapp.generated.resources.dialog_user_login_cancel

/**
 * Stateless holder object, so callers compose the dialog as DialogCreateUser.Show(...) and all
 * state lives inside that call.
 */
object DialogCreateUser{
    /**
     * onClose is shared by the Cancel button and by dismissal, so the caller cannot tell the two
     * apart. onCreateUserClick receives the raw field contents in the order login, email,
     * password, repeated password.
     */
    @Composable
    fun Show(onClose: () -> Unit, onCreateUserClick: (
        userLogin: String,
        userEmail: String,
        userPassword1: String,
        userPassword2: String
    ) -> Unit){

        // Uses remember, not rememberSaveable, so typed text survives recomposition but not
        // recreation of the host. Leaving composition and showing the dialog again starts every
        // field empty.
        var userLogin by remember { mutableStateOf("") }
        var userEmail by remember { mutableStateOf("") }
        var userPassword1 by remember { mutableStateOf("") }
        var userPassword2 by remember { mutableStateOf("") }

        LaunchedEffect(Unit){

        }

        // A full-width wrapper with 3dp padding, a transparent fill and a 1dp white border on 10dp
        // rounded corners. Because the colour is transparent, only the border is drawn. Its height
        // is IntrinsicSize.Min, sized to its content's minimum intrinsic height.
        Surface(
            modifier = Modifier
                .padding(3.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(10.dp),
            color = Color.Transparent,
            border = BorderStroke(1.dp, Color.White)
        ){
            // Both actions are placed in the confirmButton slot as one row, and no dismissButton
            // is given. onDismissRequest sends back press and outside taps to the same onClose as
            // Cancel. usePlatformDefaultWidth = true keeps the platform's standard dialog width
            // instead of stretching to the screen.
            AlertDialog(
                onDismissRequest = { onClose() },
                confirmButton = {
                    val focusManager = LocalFocusManager.current
                    val keyboardManager = LocalSoftwareKeyboardController.current
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The two buttons each carry weight(0.5f), so they split the row into
                        // equal halves. Cancel only calls onClose and never reports the typed
                        // values.
                        ToafButtons.RedButton(
                            buttonText = Res.string.dialog_user_login_cancel,
                            onClick = {
                                onClose()
                            },
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(0.5f)
                                .padding(2.dp)
                        )
                        // The focus manager and keyboard controller are read from
                        // CompositionLocals in the composable scope above, because onClick runs
                        // outside composition. The controller may be null, hence the safe call.
                        // Focus is cleared and the keyboard hidden before the callback, so the
                        // input method is down whatever the caller does next. No validation
                        // happens here: with login "qwe", email "rty" and passwords "x1" and "x2",
                        // the callback receives ("qwe", "rty", "x1", "x2") unchanged. Checking
                        // that the passwords match is therefore up to the caller.
                        ToafButtons.GreenButton(
                            buttonText = Res.string.dialog_user_create_create,
                            onClick = {
                                focusManager.clearFocus()
                                keyboardManager?.hide()
                                onCreateUserClick(
                                    userLogin,
                                    userEmail,
                                    userPassword1,
                                    userPassword2
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .weight(0.5f)
                                .padding(2.dp)
                        )
                    }
                },
                modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
                title = {
                    Text(stringResource(Res.string.dialog_user_create_title))
                },
                text = {
                    Column(
                        modifier = Modifier.padding(5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The login is stored exactly as typed, without trimming, and singleLine
                        // keeps it to one line. The colours make the borders white in every state
                        // and the label white when unfocused. The focused label keeps the theme
                        // default, and white text is set explicitly for the dark toafBackground
                        // container.
                        OutlinedTextField(
                            value = userLogin,
                            onValueChange = { userLogin = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            textStyle = TextStyle(color = Color.White),
                            label = { Text(stringResource(Res.string.dialog_user_create_login)) },
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                unfocusedBorderColor = Color.White,
                                focusedBorderColor = Color.White,
                                unfocusedLabelColor = Color.White,
                                disabledBorderColor = Color.White
                            )

                        )
                        // Uses the default keyboard type and performs no format check, so any
                        // string, including an empty one, reaches onCreateUserClick.
                        OutlinedTextField(
                            value = userEmail,
                            onValueChange = { userEmail = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            textStyle = TextStyle(color = Color.White),
                            label = { Text(stringResource(Res.string.dialog_user_create_email)) },
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                unfocusedBorderColor = Color.White,
                                focusedBorderColor = Color.White,
                                unfocusedLabelColor = Color.White,
                                disabledBorderColor = Color.White
                            )
                        )
                        // PasswordVisualTransformation masks only what is displayed, so
                        // userPassword1 still holds the plain text that is passed to the callback.
                        // KeyboardType.Password asks the input method for a password keyboard. The
                        // lock icon has a null contentDescription, so accessibility services treat
                        // it as decorative.
                        OutlinedTextField(
                            value = userPassword1,
                            onValueChange = { userPassword1 = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            textStyle = TextStyle(color = Color.White),
                            label = { Text(stringResource(Res.string.dialog_user_create_password1)) },
                            leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                unfocusedBorderColor = Color.White,
                                focusedBorderColor = Color.White,
                                unfocusedLabelColor = Color.White,
                                disabledBorderColor = Color.White
                            ),
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                        )
                        // This field mirrors the first password field but writes into
                        // userPassword2. The dialog keeps the two values separate and never
                        // compares them itself.
                        OutlinedTextField(
                            value = userPassword2,
                            onValueChange = { userPassword2 = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            textStyle = TextStyle(color = Color.White),
                            label = { Text(stringResource(Res.string.dialog_user_create_password2)) },
                            leadingIcon = { Icon(Icons.Filled.Lock, contentDescription = null) },
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                unfocusedBorderColor = Color.White,
                                focusedBorderColor = Color.White,
                                unfocusedLabelColor = Color.White,
                                disabledBorderColor = Color.White
                            ),
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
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
}
