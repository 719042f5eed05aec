/*
 * Provides two composable lambdas for a dialog that adds a device over Wi-Fi: a heading and a
 * prompt for the device's IP address. A dialog can pass them in as slot content. Both read
 * localized text from the generated string resources through stringResource, so they must run
 * inside a composition. Both draw white text.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringResource

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_add_device_enter_ip_address
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_add_device_title

// Title block of the "add device" Wi-Fi configuration dialog.
internal val addDeviceTitle: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text fills the column's width and uses centered alignment, so the title appears
        // centered even though the column aligns its children to Start. At 20sp it is larger than
        // the 14sp IP prompt.
        Text(
            text = stringResource(Res.string.alert_dialog_wifi_configuration_add_device_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            fontSize = 20.sp,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

// Label prompting for the device IP address.
internal val enterIpAddressLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(Res.string.alert_dialog_wifi_configuration_add_device_enter_ip_address),
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp
        )
    )
}
