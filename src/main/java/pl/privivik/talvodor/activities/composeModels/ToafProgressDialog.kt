package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.activities.definitions.ToafColors

/**
 * Modal progress dialog. Runs [action] once when it enters composition (off the main thread),
 * then hands its result to [onResult], or the thrown exception to [onError], and finally calls
 * [onDismiss]. The caller removes the dialog from composition in [onDismiss].
 */
@Composable
fun ToafProgressDialog(
    action: suspend () -> Any?,
    onResult: (Any?) -> Unit,
    onError: (Throwable) -> Unit = {},
    onDismiss: () -> Unit
) {
    RunDialogAction(action, onResult, onError, onDismiss)

    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(ToafColors.toafBackground, ToafButtons.toafShape)
                .border(1.dp, ToafColors.borderColor, ToafButtons.toafShape)
                .padding(10.dp)
        ) {
            ToafComposeElements.LargeProgressIndicator()
        }
    }
}

/**
 * Runs [action] once when the calling dialog enters composition (off the main thread), then hands
 * its result to [onResult], or the thrown exception to [onError], and finally calls [onDismiss].
 * Leaving composition cancels it.
 */
@Composable
internal fun RunDialogAction(
    action: suspend () -> Any?,
    onResult: (Any?) -> Unit,
    onError: (Throwable) -> Unit,
    onDismiss: () -> Unit
) {
    LaunchedEffect(Unit) {
        try {
            val result = withContext(Dispatchers.IO) { action() }
            onResult(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
        onDismiss()
    }
}
