/*
 * Shows a dialog that lists the backups for a module and lets the user pick one to read.
 * CodingReadBackupDialog holds the chosen backup id and passes it down to each row. BackupListItem
 * reports a tapped row's id back through onSelect, and BackupInfoRow lays out each label and value
 * pair. The Read button hands the held id to onLoadClick. While busy is true, a progress indicator
 * takes the place of the list.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafComposeElements
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.backup.BackupElement
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_backup_read_list_cancel
import talvodor.composeapp.generated.resources.dialog_backup_read_list_element_author
import talvodor.composeapp.generated.resources.dialog_backup_read_list_element_created
import talvodor.composeapp.generated.resources.dialog_backup_read_list_element_description
import talvodor.composeapp.generated.resources.dialog_backup_read_list_read
import talvodor.composeapp.generated.resources.dialog_backup_read_list_tittle

@Composable
fun CodingReadBackupDialog(moduleName: String, items: List<BackupElement>?, onCancelClick: () -> Unit, onLoadClick: (Int) -> Unit, busy: Boolean) {
    // Starts at -1, not at a real id. Read sends nothing until a row is tapped, and no row shows
    // as selected before then.
    val selectedBackupId = remember { mutableIntStateOf(-1) }

    // onDismissRequest is the same callback as Cancel, so tapping outside the dialog or pressing
    // back acts exactly like pressing Cancel.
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
                ToafButtons.RedButton(buttonText = Res.string.dialog_backup_read_list_cancel, onClick = onCancelClick, modifier = Modifier.weight(0.5f).padding(5.dp))
                // This button only calls onLoadClick. Closing the dialog or showing busy is left
                // to the caller.
                ToafButtons.GreenButton(buttonText = Res.string.dialog_backup_read_list_read, onClick = { if (selectedBackupId.intValue != -1) onLoadClick(selectedBackupId.intValue) }, modifier = Modifier.weight(0.5f).padding(5.dp))
            }
        },
        modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
        title = {
            Column(
                modifier = Modifier
                    .fillMaxWidth().padding(1.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(Res.string.dialog_backup_read_list_tittle,moduleName), color = Color.White, style = MaterialTheme.typography.titleMedium)
            }
        },
        text = { Column(
            modifier = Modifier
                .fillMaxSize().padding(5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The selection is remembered above this branch, so it survives a busy phase. When
            // busy turns false again, the last picked row is still highlighted.
            if(busy) {
                ToafComposeElements.SmallProgressIndicator()
            }
            else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // A null list counts as zero rows, so the dialog body is just empty and
                    // nothing throws.
                    items(items?.size ?: 0) { idx ->
                        val it = items?.get(idx)
                        // Selection is matched by id, not by position. Two rows that share an id
                        // both highlight. A null item has a null id, which never equals the Int
                        // state, so it never shows as selected.
                        val selected = it?.id == selectedBackupId.intValue
                        BackupListItem(
                            selected = selected,
                            item = it,
                            onSelect = { id -> selectedBackupId.intValue = id }
                        )
                        HorizontalDivider()
                    }
                }
            }
        }
        },
        shape = ToafButtons.toafShape,
        containerColor = ToafColors.toafBackground
    )
}

/**
 * Draws one backup row and reports its id when the row is tapped.
 */
@Composable
private fun BackupListItem(selected: Boolean, item: BackupElement?, onSelect: (Int) -> Unit) {

    // The border is always 2 dp wide and is only transparent when the row is not selected, so
    // selecting a row does not shift the layout. Tapping a row whose item is null sends -1, which
    // clears any selection.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, if (selected) Color.Green else Color.Transparent, RoundedCornerShape(2.dp))
            .clickable { onSelect(item?.id ?: -1) }
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A missing description or creation value still draws its row, with an empty value, so
        // every entry keeps the same shape.
        BackupInfoRow(stringResource(Res.string.dialog_backup_read_list_element_description), item?.description ?: "")
        BackupInfoRow(stringResource(Res.string.dialog_backup_read_list_element_created), item?.created ?: "")
        // The author row is left out entirely when the author is null or empty, so entries with
        // and without an author differ in height.
        if(item?.author !=null && !item.author.isNullOrEmpty() ) {
            BackupInfoRow(stringResource(Res.string.dialog_backup_read_list_element_author), item.author!!)
        }
    }
}

/**
 * Lays out one label and value pair side by side.
 */
@Composable
private fun BackupInfoRow(label: String, value: String) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weights split the row's width 35 to 65 between the two texts. In a 200 dp row, the
        // label gets 70 dp and the value gets 130 dp, and longer text wraps inside its share.
        Text(
            text = label,
            modifier = Modifier.weight(0.35f),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = value,
            modifier = Modifier.weight(0.65f),
            color = Color.White
        )
    }

}
