package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.definitions.ToafColors

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_module_info_tittle

// Title content of the module identification dialog.
internal val moduleInfoTitle: @Composable () -> Unit = {
	Text(
		text = stringResource(Res.string.alert_module_info_tittle),
		color = ToafColors.toafTextColorWhite
	)
}
