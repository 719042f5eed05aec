/*
 * Provides the title content for an errors dialog as a composable lambda value, stacking a heading
 * above a smaller subtitle. Both strings are read from resources during composition and drawn in
 * the shared white text color. They sit in a start-aligned, full-width column padded by 1dp.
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
import talvodor.composeapp.generated.resources.alert_dialog_errors_subtitle
import talvodor.composeapp.generated.resources.alert_dialog_errors_title

// Title and subtitle content of the errors dialog.
internal val showErrorsTitle: @Composable () -> Unit = {
	Column(
		modifier = Modifier.fillMaxWidth().padding(1.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The 16sp heading comes first. Arrangement.Top packs both texts at the top with no gap
		// between them.
		Text(
			text = stringResource(Res.string.alert_dialog_errors_title),
			color = ToafColors.toafTextColorWhite,
			fontSize = 16.sp
		)
		// The subtitle at 12sp sits directly under the heading, and its smaller size marks it as
		// secondary text.
		Text(
			text = stringResource(Res.string.alert_dialog_errors_subtitle),
			color = ToafColors.toafTextColorWhite,
			fontSize = 12.sp
		)
	}
}
