/*
 * Shows a modal dialog with the current user's account details and two actions: close and delete
 * the account. Show reads the nullable UserInfo once per composition and turns each field into a
 * labelled row through InfoRow. The dialog keeps no state of its own. Both buttons and an outside
 * dismiss only call back into the caller, which decides when the dialog goes away.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.network.UserInfo
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_module_info_close
import talvodor.composeapp.generated.resources.dialog_user_info_bcu_keys
import talvodor.composeapp.generated.resources.dialog_user_info_delete_user
import talvodor.composeapp.generated.resources.dialog_user_info_eka_codes
import talvodor.composeapp.generated.resources.dialog_user_info_email
import talvodor.composeapp.generated.resources.dialog_user_info_full_version
import talvodor.composeapp.generated.resources.dialog_user_info_full_version_active
import talvodor.composeapp.generated.resources.dialog_user_info_full_version_not_active
import talvodor.composeapp.generated.resources.dialog_user_info_login
import talvodor.composeapp.generated.resources.dialog_user_info_title

object DialogShowUserInfo {
    /**
     * Stays on screen as long as the caller keeps composing it. To hide it, the caller must stop
     * calling Show, usually from inside onClose or onDeleteUser.
     */
    @Composable
    fun Show(userInfo: UserInfo?, onClose: () -> Unit, onDeleteUser: () -> Unit) {
        // A back press or a tap outside the dialog goes through the same onClose path as the green
        // button, so the caller handles only one way of closing.
        AlertDialog(
            onDismissRequest = { onClose() },
            confirmButton = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both buttons go in the confirm slot, stacked full width in one Column,
                    // instead of being split between the confirm and dismiss slots.
                    ToafButtons.GreenButton(
                        buttonText = Res.string.alert_module_info_close,
                        onClick = { onClose() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(2.dp),
                    )
                    // Only reports the request. The dialog does not close itself here, and no
                    // confirmation step is shown before onDeleteUser runs.
                    ToafButtons.RedButton(
                        buttonText = Res.string.dialog_user_info_delete_user,
                        onClick = { onDeleteUser.invoke() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(2.dp),
                    )
                }
            },
            modifier = Modifier.border(
                1.dp,
                ToafColors.toafTextColorWhite,
                shape = ToafButtons.toafShape
            ),
            title = {
                Text(stringResource(Res.string.dialog_user_info_title))
            },
            text = {
                Column(
                    modifier = Modifier.padding(5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When userInfo is null, the safe call passes null on to InfoRow for the login
                    // and email rows.
                    InfoRow(Res.string.dialog_user_info_login, userInfo?.username)
                    InfoRow(Res.string.dialog_user_info_email, userInfo?.email)
                    // Comparing with true folds a null userInfo into the false branch, so a
                    // missing user shows the not-active text.
                    InfoRow(
                        Res.string.dialog_user_info_full_version,
                        if (userInfo?.isFullVersion() == true)
                            stringResource(Res.string.dialog_user_info_full_version_active) else
                            stringResource(Res.string.dialog_user_info_full_version_not_active)
                    )
                    // Kotlin's nullable toString turns a null userInfo into the literal text
                    // "null" in this row and the next one.
                    InfoRow(
                        Res.string.dialog_user_info_bcu_keys,
                        userInfo?.bcuKeys.toString()
                    )
                    InfoRow(
                        Res.string.dialog_user_info_eka_codes,
                        userInfo?.ekaKeys.toString()
                    )
                }
            },
            shape = ToafButtons.toafShape,
            containerColor = ToafColors.toafBackground
        )
    }
}
