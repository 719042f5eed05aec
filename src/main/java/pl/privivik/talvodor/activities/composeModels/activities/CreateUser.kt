/*
 * Checks the sign-up fields in order (login length, email pattern, password length, password
 * match) and shows a snackbar for the first failure only. If all pass, it posts the credentials as
 * JSON to the API on the IO dispatcher, saves them to local settings, triggers a login through the
 * view model and reports the outcome.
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

internal suspend fun createUser(
    newUserLogin: String,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    createUserLoginTooShort: String,
    newUserEmail: String,
    createUserEmailIsWrong: String,
    newUserPassword1: String,
    createUserPasswordIsTooShort: String,
    newUserPassword2: String,
    createUserPasswordIsMismatch: String,
    userInfoViewModel: UserInfoViewModel,
    createUserSuccess: String,
    createUserError: String,
    toafApi: ToafApi,
    database: Database,
    showCreateUserDialog: MutableState<Boolean>
) {
    // Every branch below reassigns this flag, so it ends true exactly when a check failed.
    var error = true
    if (newUserLogin.length < 5) {
        ToafSnackBar().showError(scope, snackBarHostState, createUserLoginTooShort)
        error = true
    } else {
        error = false
        if (!Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$").matches(newUserEmail)) {
            ToafSnackBar().showError(scope, snackBarHostState, createUserEmailIsWrong)
            error = true
        } else {
            error = false
            if (newUserPassword1.length < 8) {
                ToafSnackBar().showError(scope, snackBarHostState, createUserPasswordIsTooShort)
                error = true
            } else {
                error = false
                // Reached only with a login of at least 5 characters, a matching email and an
                // 8-plus-character first password.
                if (newUserPassword1 != newUserPassword2) {
                    ToafSnackBar().showError(
                        scope, snackBarHostState, createUserPasswordIsMismatch
                    )
                    error = true
                } else {
                    error = false
                }
            }
        }
    }

    if (!error) {
        val json = buildJsonObject {
            put("login", newUserLogin)
            put("email", newUserEmail)
            put("password", newUserPassword1)
        }

        // A false result from the API skips local storage and goes to the error snackbar below.
        val addUserResult = withContext(Dispatchers.IO) {
            toafApi.addUser(json)
        }

        if (addUserResult) {
            // Store the new credentials locally, updating an existing entry if there is one
            val result = withContext(Dispatchers.IO) {
                if (database.getLoginAndPassword() != null) {
                    database.updateSettings(newUserLogin, newUserPassword1)
                } else {
                    // An insert counts as success only when it reports more than zero, presumably
                    // rows written.
                    database.insertSettings(newUserLogin, newUserPassword1) > 0
                }
            }
            // Login is attempted even when saving the credentials locally failed.
            userInfoViewModel.performLoginUser()

            ToafSnackBar().showResult(
                scope, snackBarHostState, result,
                String.format(createUserSuccess, newUserLogin),
                String.format(createUserError, newUserLogin)
            )
            // The dialog closes only after a successful local save and otherwise stays open for
            // another try.
            showCreateUserDialog.value = !result
        } else {
            ToafSnackBar().showError(
                scope, snackBarHostState, String.format(createUserError, newUserLogin)
            )
        }
    }
}
