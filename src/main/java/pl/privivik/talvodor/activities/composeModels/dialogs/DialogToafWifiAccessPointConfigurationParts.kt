/*
 * Holds ready-made composable lambdas for a Wi-Fi access point configuration dialog: a title,
 * white SSID and password labels, and a white lock icon. Each is a stored val of type @Composable
 * () -> Unit, so the same lambda can be handed to any slot of that type. They share no state and
 * need no call order.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_SSID
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_ap_password_password
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_title

internal object DialogToafWifiAccessPointConfigurationParts {
  /**
   * The Text fills the Column's width and centres itself with TextAlign.Center, so the Column's
   * Alignment.Start has no visible effect.
   */
  internal val title: @Composable () -> Unit = @Composable {
    Column(
      modifier = Modifier.fillMaxWidth().padding(1.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Text(text = stringResource(resource = Res.string.alert_dialog_wifi_configuration_title),
          modifier = Modifier.fillMaxWidth().padding(5.dp),
          textAlign = TextAlign.Center,
          color = Color.White, fontSize = 20.sp)
    }
  }

  /**
   * The TextStyle here replaces the default style rather than adding to it, so only the colour and
   * the 14 sp size are set explicitly.
   */
  internal val ssidLabel: @Composable () -> Unit = @Composable {
    Text(text = stringResource(resource = Res.string.alert_dialog_wifi_configuration_ap_password_SSID),
        style = TextStyle(color = Color.White, fontSize = 14.sp))
  }

  internal val passwordLabel: @Composable () -> Unit = @Composable {
    Text(text = stringResource(resource = Res.string.alert_dialog_wifi_configuration_ap_password_password),
        style = TextStyle(color = Color.White, fontSize = 14.sp))
  }

  internal val passwordIcon: @Composable () -> Unit = @Composable {
    // A null contentDescription marks the lock as decorative, so accessibility services skip it.
    Icon(imageVector = Icons.Default.Lock, contentDescription = null, tint = Color.White)
  }
}
