/*
 * A Compose alert dialog shows the Wi-Fi devices handed in by the caller, lets the user highlight
 * one, and passes find, add, configure, select and close actions to caller-supplied callbacks. It
 * also watches the injected Wi-Fi event manager. When a Connected event arrives, it builds a Wi-Fi
 * interface from that device's IP and gives it to the injected protocol factory. While a search is
 * running, a progress indicator replaces the list. WifiInterfaceItem draws one device and reports
 * taps by serial number, which the dialog compares with its remembered selection to draw the green
 * border.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.interfaces.ToafWifiEventManager
import pl.privivik.talvodor.interfaces.WifiEvent
import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import pl.privivik.talvodor.protocols.ProtocolFactory
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_button_add_device
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_button_close
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_button_config
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_button_find_devices
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_button_select
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_device_hardware
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_device_ip
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_device_name
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_device_serial_number
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_device_software
import talvodor.composeapp.generated.resources.alert_dialog_wifi_configuration_title

/**
 * The dialog keeps no copy of the devices. devicesList is read on every recomposition, so the
 * caller must pass a new list after a search for the rows to change.
 */
@Composable
fun DialogToafWifiConfiguration(
    devicesList: List<ToafWifiDeviceInfo>,
    onCancelClick: () -> Unit,
    onFindDevicesClick: suspend () -> Unit,
    onAddDeviceClick: () -> Unit,
    onConfigWifiDeviceClick: (ToafWifiDeviceInfo) -> Unit,
    onSelectDeviceClick: (ToafWifiDeviceInfo) -> Unit
) {
    // The selection is kept as a serial number rather than an index. The highlight follows the
    // device if the list is reordered, and devices that share a serial number are highlighted
    // together.
    val selectedSerialNumber = remember { mutableStateOf("") }
    val isBusy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // collectAsState turns the manager's event stream into state, so each new event recomposes the
    // dialog and restarts the LaunchedEffect keyed on it.
    val wifiManager: ToafWifiEventManager = koinInject()
    val wifiEvent by wifiManager.wifiEvent.collectAsState()

    val protocolFactory: ProtocolFactory = koinInject()

    // Route the protocol through the Wi-Fi device once it is connected
    LaunchedEffect(wifiEvent) {
        // wifiEvent is a delegated property and cannot be smart-cast, which is why the Connected
        // branch casts it again explicitly; every other event is ignored.
        when (wifiEvent) {
            is WifiEvent.Connected -> {
                // A null IP address on the connected device is passed on as an empty string
                // instead of stopping the update.
                val twi = ToafWifiInterface((wifiEvent as WifiEvent.Connected).wifiDevice.ipAddress ?: "")
                // This runs once for each distinct event value, because LaunchedEffect restarts
                // only when its key changes; an equal Connected event in a row does not update the
                // factory again.
                protocolFactory.updateProtocolFactory(twi)
            }

            else -> { }
        }
    }

    // Tapping outside the dialog or pressing back calls the same onCancelClick as the Close
    // button.
    AlertDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            Column (modifier = Modifier.fillMaxWidth().padding(top = 2.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The search runs on the IO dispatcher in the composition's scope, so it is
                // cancelled when the dialog leaves composition. If the callback throws or is
                // cancelled, isBusy is not reset and the spinner stays.
                ToafButtons.GreenButton(Res.string.alert_dialog_wifi_configuration_button_find_devices, onClick = {
                    scope.launch(Dispatchers.IO) {
                        isBusy.value = true
                        onFindDevicesClick()
                        isBusy.value = false
                    }
                }, modifier = Modifier.fillMaxWidth().padding(2.dp))

                // Adding a device is left entirely to the caller; the list only changes if the
                // caller passes a new one.
                ToafButtons.GreenButton(Res.string.alert_dialog_wifi_configuration_button_add_device, onClick = { onAddDeviceClick() }, modifier = Modifier.fillMaxWidth().padding(2.dp))

                ToafButtons.RedButton(Res.string.alert_dialog_wifi_configuration_button_close, onClick = { onCancelClick() }, modifier = Modifier.fillMaxWidth().padding(2.dp))
            }
        },
        modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
        dismissButton = null,
        icon = null,
        title = { Text(stringResource(Res.string.alert_dialog_wifi_configuration_title)) },
        text = {
                Column (modifier = Modifier.padding(2.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // While busy, the list and its per-device buttons are hidden, so no device can
                    // be configured or selected during a search.
                    if (isBusy.value) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = ToafColors.toafTextColorWhite, strokeWidth = 3.dp)
                    }
                    else {
                        LazyColumn (modifier = Modifier.fillMaxWidth()) {
                            // Rows are identified only by position, and each button reads
                            // devicesList[index] when it is tapped.
                            items(devicesList.size) { index ->

                                WifiInterfaceItem(devicesList[index].serialNumber == selectedSerialNumber.value, devicesList[index]) { selectedSerialNumber.value = it }

                                // Config and Select act on this row's device whichever device is
                                // highlighted; the highlight only changes the border.
                                Column () {
                                    Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                        // The two buttons have equal weights of 0.5, so they split
                                        // the row width in half.
                                        ToafButtons.GreenButton(Res.string.alert_dialog_wifi_configuration_button_config, onClick = { onConfigWifiDeviceClick(devicesList[index]) }, modifier = Modifier.fillMaxWidth().weight(0.5f).padding(2.dp))
                                        ToafButtons.GreenButton(Res.string.alert_dialog_wifi_configuration_button_select, onClick = { onSelectDeviceClick(devicesList[index]) }, modifier = Modifier.fillMaxWidth().weight(0.5f).padding(2.dp))
                                    }
                                }
                                // A divider follows every row, including the last one.
                                HorizontalDivider(
                                    thickness = DividerDefaults.Thickness,
                                    color = DividerDefaults.color
                                )
                            }
                        }
                    }
                }
        },
        containerColor = ToafColors.toafBackground,
        shape = ToafButtons.toafShape)
}


/**
 * A null item is drawn with blank fields and still reports a tap.
 */
@Composable
private fun WifiInterfaceItem(selected: Boolean, item: ToafWifiDeviceInfo?, onSelect: (String) -> Unit) {
    // The border is applied before clickable and padding, so the tap area and the border both
    // enclose the 10 dp padding. The transparent border when the row is not selected keeps the row
    // the same size, so selecting it does not shift the layout.
    val modifier = Modifier
        .fillMaxWidth()
        .border(
            2.dp,
            if (selected) Color.Green else Color.Transparent,
            RoundedCornerShape(2.dp)
        )
        .clickable { onSelect(item?.serialNumber ?: "") }
        .padding(10.dp)

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each field falls back to empty text when the item or that field is null.
        InfoRow(Res.string.alert_dialog_wifi_configuration_device_name, item?.deviceName ?: "")
        InfoRow(Res.string.alert_dialog_wifi_configuration_device_serial_number, item?.serialNumber ?: "")
        InfoRow(Res.string.alert_dialog_wifi_configuration_device_hardware, item?.hardwareVersion ?: "")
        InfoRow(Res.string.alert_dialog_wifi_configuration_device_software, item?.softwareVersion ?: "")
        InfoRow(Res.string.alert_dialog_wifi_configuration_device_ip, item?.ipAddress ?: "")
    }
}
