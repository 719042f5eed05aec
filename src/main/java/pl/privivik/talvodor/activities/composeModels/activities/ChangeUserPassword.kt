/*
 * Checks a new password pair, sends it to the server, and on success saves it locally and logs in
 * again. The checks run in a fixed order, length then match, and each shows a snackbar error and
 * returns early. The server call and the database write both run on the IO dispatcher. On failure
 * the dialog flag is set to true so the dialog stays open; on success it is set to false after the
 * re-login.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.activities.snackbar.ToafSnackBar
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.viewModels.UserInfoViewModel

suspend fun changeUserPassword(
    newPassword1: String,
    newPassword2: String,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    createUserPasswordIsTooShort: String,
    createUserPasswordIsMismatch: String,
    userChangePasswordSuccess: String,
    userChangePasswordError: String,
    userInfoViewModel: UserInfoViewModel,
    toafApi: ToafApi,
    database: Database,
    login: String,
    showChangeUserPasswordDialog: MutableState<Boolean>
) {
    // Both entries need at least 8 characters. If both are short and also differ, only the
    // too-short message shows, because this check runs first.
    if (newPassword1.length < 8 || newPassword2.length < 8) {
        ToafSnackBar().showError(
            scope,
            snackBarHostState,
            createUserPasswordIsTooShort
        )
        return
    }
    if (newPassword1 != newPassword2) {
        ToafSnackBar().showError(
            scope,
            snackBarHostState,
            createUserPasswordIsMismatch
        )
        return
    }

    val data = buildJsonObject {
        put("password", newPassword1)
    }
    val changePasswordResult = withContext(Dispatchers.IO) {
        requestPasswordChange(toafApi, data)
    }
    ToafSnackBar().showResult(
        scope,
        snackBarHostState,
        changePasswordResult,
        userChangePasswordSuccess,
        userChangePasswordError
    )

    // A failed request saves nothing locally, and !false sets the flag to true so the dialog stays
    // open.
    if (!changePasswordResult) {
        showChangeUserPasswordDialog.value = !changePasswordResult
        return
    }

    // The local copy is written only after the server accepts the change, and before
    // performLoginUser runs.
    withContext(Dispatchers.IO) {
        saveUserPassword(database, login, newPassword1)
    }
    userInfoViewModel.performLoginUser()
    showChangeUserPasswordDialog.value = !changePasswordResult
}
