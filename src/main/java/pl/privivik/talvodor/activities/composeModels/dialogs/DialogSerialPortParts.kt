/*
 * Provides the title content for a serial port selection dialog as a composable lambda value. The
 * lambda puts one heading in a full-width column with 1dp padding. The heading fills the width and
 * centers its text, drawn in plain white at 20sp rather than the shared color set.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringResource

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_serial_port_select_port

// Title content of the serial port selection dialog.
internal val serialPortTitle: @Composable () -> Unit = {
	Column(
		modifier = Modifier.fillMaxWidth().padding(1.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Because this text fills the width, the column's Alignment.Start has no visible effect
		// and textAlign does the centering. Its own 5dp padding adds to the column's 1dp.
		Text(
			text = stringResource(Res.string.dialog_serial_port_select_port),
			modifier = Modifier.fillMaxWidth().padding(5.dp),
			color = Color.White,
			fontSize = 20.sp,
			textAlign = TextAlign.Center
		)
	}
}
