/*
 * Shows a change-password dialog whose four text fields live in local Compose state and hands
 * their current text to onConfirm when the green button is pressed. When the dialog enters
 * composition, login and current password are loaded from the database on the IO dispatcher and
 * written into the first two fields. The title, labels and lock icons come from
 * DialogChangeUserPasswordParts, and this file wires them to state and buttons. The red button and
 * any dismiss request both end in onCancel, so closing the dialog passes no field values out.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.database.Database
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_user_login_cancel
import talvodor.composeapp.generated.resources.dialog_user_login_change_password

/**
 * Change-password dialog. Login and current password are prefilled from the database; onConfirm
 * receives login, old password, new password and its repeat, unchecked.
 */
object DialogChangeUserPassword {
    /**
     * The caller decides when to stop showing the dialog. Neither callback removes it by itself,
     * so Show keeps rendering until the caller drops it from composition.
     */
    @Composable
    fun Show(
        database: Database?,
        onCancel: () -> Unit,
        onConfirm: (
            strLogin: String,
            strOldPassword: String,
            strNewPassword1: String,
            strNewPassword2: String
        ) -> Unit
    ) {
        // This is only a short alias for the shared title, label and icon lambdas, so every field
        // below reuses the same instances.
        val parts = DialogChangeUserPasswordParts
        // remember has no key, so typed text survives recomposition but resets to empty once the
        // dialog leaves composition and is shown again.
        var userLogin by remember { mutableStateOf("") }
        var oldPassword by remember { mutableStateOf("") }
        var newPassword1 by remember { mutableStateOf("") }
        var newPassword2 by remember { mutableStateOf("") }

        // The Unit key runs this load once for each time the dialog enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            // When database is null, or the lookup returns null, both fields fall back to an empty
            // string. The load runs off the main thread, and its result is assigned back in the
            // effect's own context.
            val loginAndPassword = withContext(Dispatchers.IO) { database?.getLoginAndPassword() }
            // The assignment happens whenever the load finishes, so text typed into these two
            // fields before then is replaced by the stored values.
            userLogin = loginAndPassword?.first ?: ""
            oldPassword = loginAndPassword?.second ?: ""
        }

        // One colour set is built per composition and shared by all four fields, so a border or
        // label colour change here applies to each of them.
        val colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedLabelColor = Color.White,
            disabledBorderColor = Color.White
        )

        // Both buttons sit side by side in the confirm slot, so no separate dismissButton is set.
        AlertDialog(
            onDismissRequest = { onCancel() },
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Equal weights of 0.5 split the row evenly. The weight decides the width
                    // here, so Cancel takes the leading half and Change password the trailing
                    // half.
                    ToafButtons.RedButton(
                        Res.string.dialog_user_login_cancel,
                        onCancel,
                        Modifier.fillMaxWidth(0.5f).weight(0.5f).padding(2.dp)
                    )
                    // The lambda reads the state at click time, so onConfirm gets whatever text
                    // the fields show at that moment, including empty strings.
                    ToafButtons.GreenButton(
                        Res.string.dialog_user_login_change_password,
                        { onConfirm(userLogin, oldPassword, newPassword1, newPassword2) },
                        Modifier.fillMaxWidth(0.5f).weight(0.5f).padding(2.dp)
                    )
                }
            },
            modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
            title = parts.title,
            text = {
                Column(modifier = Modifier.padding(5.dp)) {
                    // The login field has no visual transformation, so the login stays readable
                    // while the password fields below are masked.
                    OutlinedTextField(
                        value = userLogin,
                        onValueChange = { userLogin = it },
                        modifier = Modifier.fillMaxWidth().padding(5.dp),
                        textStyle = TextStyle(color = Color.White),
                        label = parts.loginLabel,
                        singleLine = true,
                        colors = colors
                    )
                    // The stored current password is prefilled here, but
                    // PasswordVisualTransformation shows it only as mask characters.
                    OutlinedTextField(
                        value = oldPassword,
                        onValueChange = { oldPassword = it },
                        modifier = Modifier.fillMaxWidth().padding(5.dp),
                        textStyle = TextStyle(color = Color.White),
                        label = parts.passwordLabel,
                        leadingIcon = parts.passwordIcon,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        colors = colors
                    )
                    // Nothing here limits length or content, so the new password goes to onConfirm
                    // exactly as typed.
                    OutlinedTextField(
                        value = newPassword1,
                        onValueChange = { newPassword1 = it },
                        modifier = Modifier.fillMaxWidth().padding(5.dp),
                        textStyle = TextStyle(color = Color.White),
                        label = parts.newPasswordLabel,
                        leadingIcon = parts.newPasswordIcon,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        colors = colors
                    )
                    // This repeat field is not compared with newPassword1 in this composable, so a
                    // mismatch still reaches onConfirm.
                    OutlinedTextField(
                        value = newPassword2,
                        onValueChange = { newPassword2 = it },
                        modifier = Modifier.fillMaxWidth().padding(5.dp),
                        textStyle = TextStyle(color = Color.White),
                        label = parts.confirmNewPasswordLabel,
                        leadingIcon = parts.confirmNewPasswordIcon,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        colors = colors
                    )
                }
            },
            shape = ToafButtons.toafShape,
            containerColor = ToafColors.toafBackground
        )
    }
}
