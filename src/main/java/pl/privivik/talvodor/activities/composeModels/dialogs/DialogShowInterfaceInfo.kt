/*
 * Two Compose alert dialogs that describe the connected interface: one for a USB device and one
 * for a WiFi device. Each dialog lists the device's text fields, trimmed, in InfoRow entries, and
 * both its close button and its dismiss request call onClose. The USB dialog also shows the
 * fast-init sleep setting. It reads that value from the database while composing and writes edits
 * back on the IO dispatcher through a scope tied to the composition. The two dialogs share no
 * state.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.UsbDeviceInfo
import pl.privivik.talvodor.interfaces.wifi.ToafWifiDeviceInfo
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.alert_module_info_close
import talvodor.composeapp.generated.resources.dialog_interface_info_fast_init_sleep
import talvodor.composeapp.generated.resources.dialog_interface_info_manufacturer
import talvodor.composeapp.generated.resources.dialog_interface_info_name
import talvodor.composeapp.generated.resources.dialog_interface_info_path
import talvodor.composeapp.generated.resources.dialog_interface_info_serial_number
import talvodor.composeapp.generated.resources.dialog_interface_info_title
import talvodor.composeapp.generated.resources.dialog_interface_info_version
import talvodor.composeapp.generated.resources.dialog_wifi_interface_hardware
import talvodor.composeapp.generated.resources.dialog_wifi_interface_name
import talvodor.composeapp.generated.resources.dialog_wifi_interface_serial_number
import talvodor.composeapp.generated.resources.dialog_wifi_interface_software
import talvodor.composeapp.generated.resources.dialog_wifi_interface_title

/**
 * Holds no fields, so each dialog depends only on its parameters and its own remembered state.
 */
object DialogShowInterfaceInfo {

    @Composable
    fun ShowUsb(usbDevice: UsbDeviceInfo?, database: Database?, onClose: () -> Unit) {
        // Coroutines launched in this scope are cancelled when the dialog leaves composition, so a
        // save still pending at that point is dropped.
        val scope = rememberCoroutineScope()
        // The remembered state starts at 25, but the read below replaces it on every composition,
        // so the initial value is never shown on its own.
        val fastInitSleepValue = remember { mutableIntStateOf(25) }

        // Read synchronously on every composition; falls back to 25 without a database
        fastInitSleepValue.intValue = runBlocking {
            // The elvis fallback covers both a null database and a null setting result, so the
            // field always shows a number.
            database
                    ?.getIntSettingValueByName(DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP)
                    ?: 25
        }

        // The dialog does not hide itself: onClose runs on an outside tap, on back, or on the
        // green button, and the caller must then stop composing it.
        AlertDialog(onDismissRequest = { onClose() },
                confirmButton = {
                    ToafButtons.GreenButton(
                            Res.string.alert_module_info_close,
                            { onClose() },
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp)
                    )
                },
                modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
                title = {
                    Text(
                            text = stringResource(Res.string.dialog_interface_info_title)
                    )
                },
                text = {
                    Column(
                            modifier = Modifier
                                    .padding(5.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                    ) {
                        // Each value passes through safe calls, so a null usbDevice gives null to
                        // every row rather than throwing, and a value such as " COM3 " is shown as
                        // "COM3".
                        InfoRow(Res.string.dialog_interface_info_path, usbDevice?.portName?.trim())
                        InfoRow(
                                Res.string.dialog_interface_info_manufacturer,
                                usbDevice?.manufacturer?.trim()
                        )
                        InfoRow(Res.string.dialog_interface_info_name, usbDevice?.name?.trim())
                        InfoRow(Res.string.dialog_interface_info_version, usbDevice?.version?.trim())
                        InfoRow(
                                Res.string.dialog_interface_info_serial_number,
                                usbDevice?.serialNumber?.trim()
                        )

                        // Text that is not an integer, such as "" or "4x", is dropped by
                        // toIntOrNull and nothing is saved. Text such as "40" launches a write of
                        // 40. The callback never sets fastInitSleepValue itself, so the field
                        // changes only when a later composition reads the stored setting again.
                        InputRow(
                                Res.string.dialog_interface_info_fast_init_sleep,
                                fastInitSleepValue.intValue.toString(),
                                { newValue ->
                                    newValue
                                        .toIntOrNull()
                                        ?.let { newFastInitSleepValue ->
                                            scope.launch {
                                                // The database update runs on Dispatchers.IO, off
                                                // the main thread. When the database is null, the
                                                // safe call makes the write do nothing.
                                                withContext(Dispatchers.IO) {
                                                    database?.updateIntSettingByName(
                                                            DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP,
                                                            newFastInitSleepValue
                                                    )
                                                }
                                            }
                                        }
                                }
                        )
                    }
                },
                shape = ToafButtons.toafShape,
                containerColor = ToafColors.toafBackground
        )
    }

    /**
     * Unlike the USB dialog, this one takes no database and has no editable setting. It only
     * displays the WiFi device's identifying fields.
     */
    @Composable
    fun ShowWifi(wifiDevice: ToafWifiDeviceInfo?, onClose: () -> Unit) {
        // The state is seeded with a default-constructed ToafWifiDeviceInfo, but the next
        // assignment overwrites it.
        var deviceInfo by remember {
            mutableStateOf<ToafWifiDeviceInfo?>(ToafWifiDeviceInfo())
        }

        // This runs on every composition, so deviceInfo always mirrors the current wifiDevice
        // argument, including null. The seeded default is therefore never displayed.
        deviceInfo = wifiDevice

        // The border here has no shape and no shape argument is passed, so both the border and the
        // container keep the default AlertDialog outline, not toafShape.
        AlertDialog(onDismissRequest = { onClose() },
                confirmButton = {
                    ToafButtons.GreenButton(
                            Res.string.alert_module_info_close,
                            { onClose() },
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(2.dp)
                    )
                },
                modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite),
                title = {
                    Text(
                            text = stringResource(Res.string.dialog_wifi_interface_title)
                    )
                },
                text = {
                    Column(
                            modifier = Modifier
                                    .padding(5.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                    ) {
                        // Each row is null-safe on deviceInfo, so a null device gives null to all
                        // four rows.
                        InfoRow(
                                Res.string.dialog_wifi_interface_name,
                                deviceInfo
                                    ?.deviceName
                                    ?.trim()
                        )
                        InfoRow(
                                Res.string.dialog_wifi_interface_serial_number,
                                deviceInfo
                                    ?.serialNumber
                                    ?.trim()
                        )

                        // Hardware and software versions are separate rows, both trimmed the same
                        // way as the name and serial number.
                        InfoRow(
                                Res.string.dialog_wifi_interface_hardware,
                                deviceInfo
                                    ?.hardwareVersion
                                    ?.trim()
                        )

                        InfoRow(
                                Res.string.dialog_wifi_interface_software,
                                deviceInfo
                                    ?.softwareVersion
                                    ?.trim()
                        )
                    }
                },
                containerColor = ToafColors.toafBackground
        )
    }
}
