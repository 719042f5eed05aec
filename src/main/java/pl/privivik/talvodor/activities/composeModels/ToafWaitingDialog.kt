/*
 * Shows a fixed-width modal with a progress indicator and a red cancel button while the shared
 * RunDialogAction runs the work. The body only displays. Closing is left to the caller's
 * onDismiss, which is reached both from the finished action and from the button.
 */
package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import pl.privivik.talvodor.activities.definitions.ToafColors
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_input_cancel

/**
 * Modal "please wait" dialog for long waits (e.g. a purchase check). Runs [action] like
 * ToafProgressDialog: result to [onResult], exception to [onError], then [onDismiss]. The cancel
 * button calls [onDismiss]; removing the dialog from composition cancels the running action.
 */
@Composable
fun ToafWaitingDialog(
    action: suspend () -> Any?,
    onResult: (Any?) -> Unit,
    onError: (Throwable) -> Unit = {},
    onDismiss: () -> Unit
) {
    // Called outside Dialog, so the action's effect belongs to this composable rather than the
    // dialog window. It keeps running as long as the caller composes ToafWaitingDialog.
    RunDialogAction(action, onResult, onError, onDismiss)

    // The empty onDismissRequest and both disabled flags make back press and outside clicks do
    // nothing. The dialog ends only when the caller reacts to onDismiss.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .width(250.dp)
                .background(ToafColors.toafBackground, ToafButtons.toafShape)
                .border(1.dp, ToafColors.borderColor, ToafButtons.toafShape)
                .padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 80 dp box for the indicator, which keeps the button at a set distance below
            // it.
            Column(modifier = Modifier.height(80.dp)) {
                ToafComposeElements.LargeProgressIndicator()
            }
            // Pressing it calls onDismiss alone, without onResult or onError. The action keeps
            // running until the caller removes the dialog.
            ToafButtons.RedButton(
                buttonText = Res.string.dialog_input_cancel,
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().padding(2.dp)
            )
        }
    }
}
