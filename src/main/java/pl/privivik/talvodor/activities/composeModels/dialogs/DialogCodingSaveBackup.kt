package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafComposeElements
import pl.privivik.talvodor.activities.definitions.ToafColors
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_make_backup_cancel
import talvodor.composeapp.generated.resources.dialog_make_backup_info
import talvodor.composeapp.generated.resources.dialog_make_backup_mark_as_public
import talvodor.composeapp.generated.resources.dialog_make_backup_save_backup

/**
 * Composable function for displaying a dialog to make a backup of the coding data.
 * Allows the user to input a description and mark the backup as public.
 *
 * @param onCancelClick Callback function to be invoked when the cancel button is clicked.
 * @param onSaveClick Callback function to be invoked when the save button is clicked, providing the backup description and public status.
 * @param dataTransfer Whether a progress indicator is shown above the dialog content.
 */
@Composable
fun CodingBackupDialog(
    onCancelClick: () -> Unit,
    onSaveClick: (String, Boolean) -> Unit,
    dataTransfer: Boolean
) {
    // State to hold the input description for the backup
    var description by remember { mutableStateOf("") }
    // State to track whether the backup should be published
    var isPublic by remember { mutableStateOf(false) }

    // The same shape is given to both the border and the container, so the border follows the
    // dialog's outline.
    val shape = ToafButtons.toafShape
    val borderColor = ToafColors.toafTextColorWhite
    val backgroundColor = ToafColors.toafBackground

    // Dismissing the dialog (back press or tapping outside) goes through onCancelClick, the same
    // path as the cancel button. Saving does not close the dialog here, so the caller decides when
    // to remove it. The description and checkbox state are remembered only while the dialog stays
    // in composition, so reopening it after removal starts blank.
    AlertDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel button to close the dialog without making a backup
                ToafButtons.RedButton(
                    buttonText = Res.string.dialog_make_backup_cancel,
                    onClick = { onCancelClick() },
                    Modifier
                        .padding(5.dp)
                        .weight(1f),
                )
                // Save button to initiate the backup process with the provided description
                ToafButtons.GreenButton(
                    buttonText = Res.string.dialog_make_backup_save_backup,
                    onClick = {
                        onSaveClick(
                            description,
                            isPublic
                        )
                    },
                    Modifier
                        .padding(5.dp)
                        .weight(1f),
                )
            }
        },
        modifier = Modifier.border(1.dp, borderColor, shape),
        title = {},
        text = {
            if (dataTransfer) {
                // The indicator is drawn above the form only while dataTransfer is true. The form
                // below stays in place, so entered values are kept while it shows.
                ToafComposeElements.SmallProgressIndicator()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Text field for entering the backup description
                OutlinedTextField(
                    value = description,
                    onValueChange = {
                        if (it.length <= 15) {
                            // Edits that would go past 15 characters are dropped whole, so a
                            // longer paste leaves the previous text unchanged rather than being
                            // cut to 15. An empty description is accepted and passed to
                            // onSaveClick as "".
                            description = it
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    label = {},
                    singleLine = true,
                    maxLines = 1,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        cursorColor = Color.White,
                        focusedBorderColor = Color.White,
                        unfocusedBorderColor = Color.White,
                        focusedLabelColor = Color.White,
                        unfocusedLabelColor = Color.White
                    )
                )
                // Checkbox for marking the backup as public
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isPublic starts false on every new dialog, and its value is read only when
                    // the save button is clicked.
                    Checkbox(
                        checked = isPublic,
                        onCheckedChange = { isPublic = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color.LightGray,
                            uncheckedColor = Color.White,
                            checkmarkColor = Color.White
                        )
                    )
                    // The label is plain text, so only the checkbox itself toggles isPublic.
                    Text(
                        text = stringResource(Res.string.dialog_make_backup_mark_as_public),
                        modifier = Modifier
                            .padding(5.dp),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
                // Information text explaining the purpose of the backup
                Text(
                    text = stringResource(Res.string.dialog_make_backup_info),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    minLines = 5,
                )
            }
        },
        containerColor = backgroundColor,
        shape = shape
    )
}
