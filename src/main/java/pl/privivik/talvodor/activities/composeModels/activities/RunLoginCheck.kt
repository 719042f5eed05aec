/*
 * Runs a login attempt off the main thread, then shows the outcome in a snackbar and closes the
 * login dialog when the shared user info reads CONNECTED. The outcome is read from userInfo only
 * after the IO work returns.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.activities.snackbar.ToafSnackBar
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.network.ServerConnectionState
import pl.privivik.talvodor.network.UserInfo
import pl.privivik.talvodor.viewModels.UserInfoViewModel

suspend fun runLoginCheck(
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    loginCorrect: String,
    loginIncorrect: String,
    database: Database,
    user: String,
    password: String,
    userInfoViewModel: UserInfoViewModel,
    userInfo: State<UserInfo>,
    showUserLoginDialog: MutableState<Boolean>
) {
    // The caller is suspended until this IO work finishes, so the checks below read userInfo after
    // it.
    withContext(Dispatchers.IO) {
        saveCredentialsAndLogin(database, user, password, userInfoViewModel)
    }
    // The snackbar gets true only for CONNECTED; every other state shows loginIncorrect.
    ToafSnackBar().showResult(
        scope, snackBarHostState,
        (userInfo.value.isLogged()
                == ServerConnectionState.CONNECTED),
        loginCorrect, loginIncorrect
    )
    // On any state other than CONNECTED, the dialog stays open.
    if (userInfo.value.isLogged() == ServerConnectionState.CONNECTED) {
        showUserLoginDialog.value = false
    }
}
