/*
 * Shows a modal dialog that lets the user pick one of four car types with radio buttons and report
 * the choice by index. The pending choice lives in local Compose state seeded from currentIndex.
 * Tapping a row only changes that state. The OK button hands it to onSelect, while the Cancel
 * button and dismissing the dialog both call onClose and discard it.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.car_type_land_rover_freelander_l314
import talvodor.composeapp.generated.resources.car_type_range_rover_l322
import talvodor.composeapp.generated.resources.car_type_rover_25
import talvodor.composeapp.generated.resources.car_type_rover_75
import talvodor.composeapp.generated.resources.dialog_select_car_type_cancel
import talvodor.composeapp.generated.resources.dialog_select_car_type_ok
import talvodor.composeapp.generated.resources.dialog_select_car_type_title

object DialogSelectCarType {

    /**
     * currentIndex should be one of the keys 0 to 3; any other value leaves every row unselected,
     * and pressing OK before tapping a row passes that same value to onSelect.
     */
    @Composable
    fun Show(currentIndex: Int, onClose: () -> Unit, onSelect: (Int) -> Unit) {
        // The keys are the indices reported to onSelect, and mapOf keeps insertion order, so the
        // rows are drawn top to bottom as 0, 1, 2, 3.
        val listCarTypes = mapOf(0 to Res.string.car_type_rover_75,
            1 to Res.string.car_type_rover_25,
            2 to Res.string.car_type_range_rover_l322,
            3 to Res.string.car_type_land_rover_freelander_l314)

        //MUTABLE VARIABLES
        var selectedItemIndex by remember(currentIndex) { mutableIntStateOf(currentIndex) }

        //LOGIC

        AlertDialog(onDismissRequest = onClose,
            confirmButton = {
                ToafButtons.GreenButton(Res.string.dialog_select_car_type_ok, {
                    // The pending index is remembered with currentIndex as its key, so a new
                    // currentIndex from the caller resets the pending choice to it. This button
                    // does not close the dialog itself; hiding it is left to the caller's
                    // onSelect.
                    onSelect(selectedItemIndex)
                } , modifier = Modifier.fillMaxWidth().padding(2.dp))
            },
            modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
            dismissButton = {
                ToafButtons.RedButton(Res.string.dialog_select_car_type_cancel, {
                    // The same callback is used for outside taps and back presses via
                    // onDismissRequest, so every way of leaving without OK drops the pending
                    // choice.
                    onClose()
                }, modifier = Modifier.fillMaxWidth().padding(2.dp))
            },
            title = {
                Text(text = stringResource(Res.string.dialog_select_car_type_title), color = Color.White)
            },
            text = {
                Column(modifier = Modifier
                    .then(Modifier.fillMaxWidth())
                    .selectableGroup()
                    .padding(5.dp)
                ) {
                    // For example, tapping the row for key 2 sets selectedItemIndex to 2. That
                    // recomposes the rows so only that radio button is marked, and a following OK
                    // calls onSelect(2).
                    listCarTypes.forEach { (index, carType) ->
                        val isSelected: Boolean = selectedItemIndex == index
                        // The whole 56dp row is the click target, and Role.RadioButton inside the
                        // selectableGroup column tells accessibility services these rows form one
                        // single-choice group.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .selectable(selected = isSelected,
                                onClick = { selectedItemIndex = index },
                                role = Role.RadioButton)
                            .padding(horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onClick is null so the button draws state only and the enclosing row
                            // handles the tap, avoiding two click targets for one choice.
                            RadioButton(
                                selected = selectedItemIndex == index,
                                onClick = null,
                                colors = RadioButtonDefaults.colors(selectedColor = androidx.compose.ui.graphics.Color.Green,
                                    unselectedColor = Color.Gray,
                                    disabledSelectedColor = androidx.compose.ui.graphics.Color.Unspecified,
                                    disabledUnselectedColor = androidx.compose.ui.graphics.Color.Unspecified)
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            // The label text is resolved from the string resource stored in the
                            // map entry for this row.
                            Text(text = stringResource(carType), color = Color.White,
                                style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                }
            },
            shape = ToafButtons.toafShape,
            containerColor = ToafColors.toafBackground
        )
    }
}
