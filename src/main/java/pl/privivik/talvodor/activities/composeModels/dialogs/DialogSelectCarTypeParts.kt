/*
 * Provides the title content for a car type selection dialog as a composable lambda value, so it
 * can be passed wherever a @Composable () -> Unit slot is expected. The lambda places a single
 * white 16sp heading, read from string resources, in a full-width column with 1dp padding.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.definitions.ToafColors

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_select_car_type_tittle

// Title content of the car type selection dialog.
internal val selectCarTypeTitle: @Composable () -> Unit = {
	Column(
		modifier = Modifier.fillMaxWidth().padding(1.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The text is resolved with stringResource during composition, so it follows the current
		// locale. It has no width modifier of its own, so the column's Alignment.Start places it
		// at the left edge.
		Text(
			text = stringResource(Res.string.dialog_select_car_type_tittle),
			color = ToafColors.toafTextColorWhite,
			fontSize = 16.sp
		)
	}
}
