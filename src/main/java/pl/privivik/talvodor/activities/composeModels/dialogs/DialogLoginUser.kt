/*
 * Shows a login dialog, fills its login and password fields from the database, and hands the
 * edited values to the caller when the login button is pressed. The two fields are remembered
 * state. They start empty, a one-time effect fills them from an IO-thread read, and the text
 * fields then write each edit back. Every button and the dismiss request only call a
 * caller-supplied callback, so what happens next is up to the caller, including removing the
 * dialog after onClose. A privacy-policy line under the buttons opens an address through the
 * platform URI handler.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.IO
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.database.Database
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_user_login_cancel
import talvodor.composeapp.generated.resources.dialog_user_login_change_password
import talvodor.composeapp.generated.resources.dialog_user_login_create_new
import talvodor.composeapp.generated.resources.dialog_user_login_do_login
import talvodor.composeapp.generated.resources.dialog_user_login_login
import talvodor.composeapp.generated.resources.dialog_user_login_password
import talvodor.composeapp.generated.resources.dialog_user_login_title
import talvodor.composeapp.generated.resources.privacy_policy_link

/**
 * Stateless holder for the Show composable; all dialog state lives in the composition that calls
 * Show.
 */
object DialogLoginUser {
    /**
     * Renders the dialog on every call. database may be null, in which case the fields simply
     * start empty, and the three action callbacks receive no arguments except onLoginUserClick,
     * which gets the current field texts.
     */
    @Composable
    fun Show(
        database: Database?,
        onClose: () -> Unit,
        onLoginUserClick: (login: String, password: String) -> Unit,
        onChangePasswordClick: () -> Unit,
        onCreateUserClick: () -> Unit
    ) {

        // Address handed to uriHandler.openUri when the privacy-policy text below is tapped.
        val link = "https://pastebin.com/98DhVxHG"
        // Read in composable scope because composition locals cannot be read inside the clickable
        // lambda later on.
        val uriHandler = LocalUriHandler.current

        // Both values survive recomposition through remember and start as empty strings, so the
        // fields are blank until the effect below finishes its read.
        var userLogin by remember { mutableStateOf("") }
        var userPassword by remember { mutableStateOf("") }

        // Prefill the fields with the stored credentials, if any
        LaunchedEffect(Unit) {
            // The database read runs on Dispatchers.IO so it does not block the UI thread; with a
            // null database the ?. short-circuits and the whole result is null.
            val loginAndPassword = withContext(Dispatchers.IO) { database?.getLoginAndPassword() }
            // Keyed on Unit, the effect runs once when Show enters composition, and these
            // assignments replace whatever was typed before the read returned; a null result or
            // null half becomes an empty string.
            userLogin = loginAndPassword?.first ?: ""
            userPassword = loginAndPassword?.second ?: ""
        }

        // Transparent wrapper with a 1dp white border and 10dp rounded corners, sized to the
        // minimum intrinsic height of its content.
        Surface(
            modifier = Modifier
                .padding(3.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            color = Color.Transparent,
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(width = 1.dp, color = Color.White)
        ) {
            // Back presses and taps outside the dialog go to onClose, exactly like the Cancel
            // button.
            AlertDialog(
                onDismissRequest = { onClose() },
                confirmButton = {

                    val focusManager = LocalFocusManager.current
                    val keyboardManager = LocalSoftwareKeyboardController.current


                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .then(Modifier)
                    ) {

                        // Cancel and Log in share this row; each has weight 0.5, so they split the
                        // width equally.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            ToafButtons.RedButton(
                                buttonText = Res.string.dialog_user_login_cancel,
                                onClick = onClose,
                                Modifier
                                    .fillMaxWidth(0.5f)
                                    .weight(0.5f)
                                    .padding(2.dp)
                            )
                            // Focus is cleared and the soft keyboard hidden before the callback,
                            // so the keyboard does not stay on screen over whatever the caller
                            // shows next; the ?. skips hiding when no keyboard controller is
                            // available.
                            ToafButtons.GreenButton(
                                buttonText = Res.string.dialog_user_login_do_login,
                                onClick = {
                                    focusManager.clearFocus()
                                    keyboardManager?.hide()
                                    onLoginUserClick(userLogin, userPassword)
                                },
                                Modifier
                                    .fillMaxWidth(0.5f)
                                    .weight(0.5f)
                                    .padding(2.dp)
                            )
                        }

                        // Secondary actions stacked at full width under the main row.
                        Column(modifier = Modifier
                            .then(Modifier)) {
                            // Passes onChangePasswordClick straight through without reading the
                            // fields.
                            ToafButtons.GreenButton(
                                buttonText = Res.string.dialog_user_login_change_password,
                                onClick = onChangePasswordClick,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp)

                            )
                            // Passes onCreateUserClick straight through; the typed login is not
                            // forwarded.
                            ToafButtons.GreenButton(
                                buttonText = Res.string.dialog_user_login_create_new,
                                onClick = onCreateUserClick,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp)
                            )

                            // Tapping this underlined text opens link through uriHandler.
                            Text(
                                text = stringResource(Res.string.privacy_policy_link),
                                modifier = Modifier.clickable { uriHandler.openUri(link) },
                                color = Color.White,
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                },
                modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
                title = {
                    Text(text = stringResource(Res.string.dialog_user_login_title))
                },
                text = {
                    Column(modifier = Modifier.padding(5.dp)) {
                        // Single-line login input; each keystroke replaces userLogin, and the
                        // white text, border and label colours match the dialog's background.
                        OutlinedTextField(
                            value = userLogin,
                            onValueChange = { userLogin = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            textStyle = TextStyle(color = Color.White),
                            label = { Text(text = stringResource(Res.string.dialog_user_login_login)) },
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                unfocusedBorderColor = Color.White,
                                focusedBorderColor = Color.White,
                                unfocusedLabelColor = Color.White,
                                disabledBorderColor = Color.White
                            )
                        )
                        // The value is held as plain text in userPassword;
                        // PasswordVisualTransformation only masks what is drawn, and
                        // KeyboardType.Password asks the platform for a password keyboard.
                        OutlinedTextField(
                            value = userPassword,
                            onValueChange = { userPassword = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            textStyle = TextStyle(color = Color.White),
                            label = { Text(text = stringResource(Res.string.dialog_user_login_password)) },
                            leadingIcon = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null) },
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                unfocusedBorderColor = Color.White,
                                focusedBorderColor = Color.White,
                                unfocusedLabelColor = Color.White,
                                disabledBorderColor = Color.White
                            )
                        )
                    }
                },
                shape = ToafButtons.toafShape,
                containerColor = ToafColors.toafBackground,
                properties = DialogProperties(usePlatformDefaultWidth = true)
            )
        }
    }
}
