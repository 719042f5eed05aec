/*
 * Shows module errors in a modal dialog as a scrollable list of fixed height, where at most one
 * entry is expanded at a time. The expanded entry is tracked locally as a single index, with -1
 * meaning none. Each ErrorItem reports its own index when clicked, and the dialog toggles that
 * index. Closing and clearing are handed to the caller's callbacks, so the dialog itself never
 * changes the list.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.modules.ModuleError

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_module_info_close
import talvodor.composeapp.generated.resources.module_error_clear

object DialogShowErrors {

    /**
     * errors must be non-null whenever this is composed, because its size is read with !!. An
     * empty list just shows an empty 300dp area.
     */
    @Composable
    fun ShowErrors(
        errors: List<ModuleError>?,
        onClose: () -> Unit,
        onDeleteErrors: () -> Unit
    ) {
        // remember keeps the index across recompositions. -1 matches no item, because LazyColumn
        // indices start at 0.
        var expandId: Int by remember { mutableIntStateOf(-1) }

        // Tapping outside the dialog or pressing back takes the same path as the green close
        // button. The red button only calls onDeleteErrors and leaves closing to the caller.
        AlertDialog(
            containerColor = ToafColors.toafBackground,
            shape = ToafButtons.toafShape,
            onDismissRequest = {
                onClose()
            },
            confirmButton = {
                ToafButtons.GreenButton(
                    Res.string.alert_module_info_close,
                    { onClose() },
                    Modifier.fillMaxWidth().padding(2.dp)
                )
            },
            dismissButton = {
                ToafButtons.RedButton(
                    Res.string.module_error_clear,
                    { onDeleteErrors() },
                    Modifier.fillMaxWidth().padding(2.dp)
                )
            },
            title = {

            },
            text = {

                LazyColumn(
                    modifier = Modifier
                        .padding(1.dp)
                        .fillMaxWidth()
                        .height(300.dp)
                        .background(ToafColors.toafBackground)
                ) {
                    // Each row is expanded only when its position equals expandId. That position
                    // is also the id it hands back on click.
                    items(errors!!.size) { index ->
                        ErrorItem(
                            moduleError = errors[index],
                            expandId == index,
                            id = index,
                            onItemClick = { id ->
                                // Clicking the expanded item collapses it again
                                expandId = if(expandId == id) {
                                    -1
                                } else {
                                    // Storing a new id replaces the old one, so the previously
                                    // open item collapses. For example, with expandId 2, clicking
                                    // item 0 sets it to 0.
                                    id
                                }
                            }
                        )
                    }
                }
            },
            modifier = Modifier.border(
                width = 1.dp,
                color = ToafColors.toafTextColorWhite,
                shape = ToafButtons.toafShape
            )
        )
    }

}
