/*
 * Shows a modal dialog for choosing a serial port from the devices reported by the injected USB
 * event manager, and passes the chosen name to the caller on confirm. When the dialog first
 * appears, it loads the device list and preselects the port saved in the database settings, if
 * that port is still listed. A second effect keeps the list current as devices are attached or
 * detached. The dropdown reads these shared state holders, and picking an item only updates the
 * local selection. Nothing is written back to the database here.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.IUsbEventManager
import pl.privivik.talvodor.interfaces.UsbEvent
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_information_ok
import talvodor.composeapp.generated.resources.dialog_input_cancel
import talvodor.composeapp.generated.resources.dialog_serial_port_available_ports

/**
 * The confirm button calls onOkClick with whatever the selection holds at click time, which is its
 * initial value if the user never picks a menu item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogSerialPort(
    onCancelClick: () -> Unit,
    onOkClick: (String) -> Unit
) {
    // One flag drives both the menu's visibility and the arrow direction of the trailing icon, so
    // the two always agree.
    var expanded by remember { mutableStateOf(false) }
    // These holders are kept across recompositions but are rebuilt each time the dialog enters
    // composition again, so each opening starts from a fresh device query.
    val availableSerialPorts = remember { mutableStateOf(emptyList<String>()) }
    val selectedSerialPort = remember { mutableStateOf("") }
    val usbEventManager = koinInject<IUsbEventManager>()
    val database = koinInject<Database>()

    // Keyed on Unit, this runs once per entry into composition. The saved name is preselected only
    // if it is in the fetched list; for example, if the saved name is absent from the list, the
    // selection keeps its initial value.
    LaunchedEffect(Unit) {
        availableSerialPorts.value = usbEventManager.getAvailableDevices()
        // The setting may be null when no port has been saved, which the check below handles.
        val currentDevice = database.getStringSettingValueByName(DatabaseSettingFields.SERIAL_PORT_NAME)
        if (currentDevice != null && availableSerialPorts.value.contains(currentDevice)) {
            selectedSerialPort.value = currentDevice
        }
    }

    // Refresh the port list whenever a USB device is attached or detached
    LaunchedEffect(Unit) {
        // Collecting suspends for as long as the dialog is shown and is cancelled when it leaves
        // composition. Every attach or detach triggers a fresh query, and the list stored here is
        // sorted, so the menu then shows names in ascending order.
        usbEventManager.usbState.collect { event ->
            when(event) {
                is UsbEvent.Attached, is UsbEvent.Detached -> {
                    // Only the list is replaced here, and the current selection is left as it is.
                    availableSerialPorts.value = usbEventManager.getAvailableDevices()
                        .sorted()
                }
                else -> {}
            }
        }
    }

    // Tapping outside or pressing back goes through the same cancel callback as the red button.
    AlertDialog(
        onDismissRequest = { onCancelClick() },
        confirmButton = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons sit in a full-width column, so cancel is stacked above confirm.
                ToafButtons.RedButton(
                    Res.string.dialog_input_cancel,
                    onClick = { onCancelClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp)
                )
                ToafButtons.GreenButton(
                    Res.string.dialog_information_ok,
                    onClick = { onOkClick(selectedSerialPort.value) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp)
                )
            }
        },
        modifier = Modifier
            .border(
                width = 1.dp,
                color = ToafColors.toafTextColorWhite,
                shape = ToafButtons.toafShape
            ),
        title = {
            Text(
                text = "Serial port",
                color = Color.White
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .padding(3.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.dialog_serial_port_available_ports),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = Color.White)
                )
                // The menu box reports each tap on the anchor, and the handler flips the flag so a
                // second tap closes the menu.
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = !expanded },
                ) {
                    // With readOnly set and an empty onValueChange, the field's text changes only
                    // through menu items. The PrimaryNotEditable anchor makes a tap on the field
                    // open the menu instead of the keyboard.
                    TextField(
                        value = selectedSerialPort.value,
                        onValueChange = { },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(5.dp)
                            .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled = true),
                        readOnly = true,
                        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                        trailingIcon = {
                            CompositionLocalProvider(LocalContentColor provides Color.White) {
                                // The provided content colour makes the arrow icon white to match
                                // the field text.
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                            }
                        },
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = Color.White,
                            focusedBorderColor = Color.White,
                            unfocusedLabelColor = Color.White,
                            disabledBorderColor = Color.White,
                        )
                    )
                    // Dismissing the menu by tapping elsewhere closes it without changing the
                    // selection.
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = {expanded = false},
                    ) {
                        // The menu shows one item per listed port, and an empty list opens an
                        // empty menu. A click stores that port and collapses the menu.
                        availableSerialPorts.value.forEach { option: String ->
                            DropdownMenuItem(
                                text = { Text(option) },
                                onClick = {
                                    selectedSerialPort.value = option
                                    expanded = false
                                }
                            )
                        }
                    }
                }
            }
        },
        shape = ToafButtons.toafShape,
        containerColor = ToafColors.toafBackground
    )
}
