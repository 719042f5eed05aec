/*
 * Holds one composable lambda: a title for a Wi-Fi configuration dialog, drawn from the same
 * string resource as the access point title.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_title

internal object DialogToafWifiConfigurationParts {
  internal val title: @Composable () -> Unit = @Composable {
    Column(
      modifier = Modifier.fillMaxWidth().padding(1.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Unlike the access point title, this Text has no fillMaxWidth or centring, so it starts at
      // the left edge. Size and weight come from titleMedium, while the explicit colour overrides
      // the style's colour.
      Text(text = stringResource(resource = Res.string.alert_dialog_wifi_configuration_title),
          color = Color.White,
          style = MaterialTheme.typography.titleMedium)
    }
  }
}
