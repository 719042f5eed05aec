/*
 * Deletes the user's account through the API on the IO dispatcher and reports the outcome in a
 * snackbar. On success it blanks the stored user name and password and then runs login again. The
 * question dialog is closed on both paths.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.privivik.talvodor.activities.snackbar.ToafSnackBar
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.viewModels.UserInfoViewModel

/**
 * Deletes the user account; on success clears the stored credentials and logs in again.
 */
internal suspend fun deleteUserAccount(
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    userDeleteSuccess: String,
    userDeleteError: String,
    userInfoViewModel: UserInfoViewModel,
    toafApi: ToafApi,
    database: Database,
    showUserDeleteQuestionDialog: MutableState<Boolean>
) {
    val userDeleteResult = withContext(Dispatchers.IO) {
        toafApi.deleteUser()
    }
    // The snackbar is shown before branching, so a failed deletion is still reported.
    ToafSnackBar().showResult(
        scope,
        snackBarHostState,
        userDeleteResult,
        userDeleteSuccess,
        userDeleteError
    )
    // On failure the stored credentials stay untouched and only the dialog closes.
    if (!userDeleteResult) {
        showUserDeleteQuestionDialog.value = false
        return
    }

    // Both stored values are blanked before login is called again.
    withContext(Dispatchers.IO) {
        database.updateSettings(
            "",
            ""
        )
    }
    userInfoViewModel.performLoginUser()
    showUserDeleteQuestionDialog.value = false
}
