/*
 * Shows a modal dialog for editing one text value, which starts from the caller's value and is
 * handed back only when the user confirms. The composable keeps its own draft: the edit field
 * writes each change into it, the green button passes that draft to onOkClick, and the red button
 * or a dismissal (tapping outside or pressing back) calls onCancelClick without it. Nothing here
 * hides the dialog, so the caller must stop composing it from inside these callbacks.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafEditText
import pl.privivik.talvodor.activities.definitions.ToafColors

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_information_ok
import talvodor.composeapp.generated.resources.dialog_input_cancel

@Composable
fun DialogInput(
    title: StringResource,
    name: StringResource,
    value: String,
    onCancelClick: () -> Unit,
    onOkClick: (String) -> Unit
) {
    // The draft is remembered without a key, so it takes value only on first composition. If the
    // caller later passes a different value while the dialog stays shown, the field keeps the
    // user's draft. For example, it starts as "abc", the user types "abcd", and a recomposition
    // with "x" still shows "abcd".
    var newValue by remember { mutableStateOf(value) }
    AlertDialog(
        onDismissRequest = { onCancelClick.invoke() },
        confirmButton = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Both buttons are stacked at full width inside the confirm slot, cancel above OK,
                // and the separate dismiss slot is left unused.
                ToafButtons.RedButton(
                    Res.string.dialog_input_cancel,
                    { onCancelClick.invoke() },
                    Modifier.fillMaxWidth().padding(2.dp),
                )
                // This sends the current draft, not the original value, so onOkClick receives
                // exactly what the field holds, even an empty string.
                ToafButtons.GreenButton(
                    Res.string.dialog_information_ok,
                    { onOkClick.invoke(newValue) },
                    Modifier.fillMaxWidth().padding(2.dp),
                )
            }
        },
        modifier = Modifier.border(
            width = 1.dp,
            color = ToafColors.toafTextColorWhite,
            shape = ToafButtons.toafShape
        ),
        title = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(1.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The title is centred within a full-width column, so it stays centred whatever
                // the dialog's width.
                Text(
                    text = stringResource(title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            }
        },
        text = {
            ToafEditText(
                Modifier.fillMaxWidth().padding(5.dp),
                name,
                value = newValue,
                onValueChanged = {newValue=it}
            )
        },
        shape = ToafButtons.toafShape,
        containerColor = ToafColors.toafBackground
    )
}
