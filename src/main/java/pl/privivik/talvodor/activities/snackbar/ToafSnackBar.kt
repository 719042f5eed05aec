/*
 * Shows success or error snackbars on a given host state. Each public method picks a type and an
 * icon, then passes them to one private helper. That helper launches a coroutine in the caller's
 * scope because showSnackbar suspends. It builds the visuals from their defaults, so every
 * snackbar is short, with no action label and no dismiss button.
 */
package pl.privivik.talvodor.activities.snackbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToafSnackBar {

    fun showSuccess(
        scope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
        messageSuccess: String
    ) {
        show(scope, snackBarHostState, messageSuccess, SnackBarType.Success, Icons.Default.CheckCircle)
    }

    fun showError(
        scope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
        messageError: String
    ) {
        show(scope, snackBarHostState, messageError, SnackBarType.Error, Icons.Default.Error)
    }

    /**
     * A true result shows only messageSuccess; a false result shows only messageError.
     */
    fun showResult(
        scope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
        result: Boolean,
        messageSuccess: String,
        messageError: String
    ) {
        if (result) {
            showSuccess(scope, snackBarHostState, messageSuccess)
        } else {
            showError(scope, snackBarHostState, messageError)
        }
    }

    private fun show(
        scope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
        message: String,
        snackBarType: SnackBarType,
        icon: ImageVector?
    ) {
        scope.launch {
            val snackbarVisuals = CustomSnackBarVisuals(
                message = message,
                type = snackBarType,
                icon = icon
            )
            // This call suspends until the snackbar is dismissed or times out. The host state
            // shows one snackbar at a time, so several quick calls are displayed one after
            // another.
            snackBarHostState.showSnackbar(snackbarVisuals)
        }
    }
}
