package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.interfaces.IUsbEventManager

/**
 * Stores the chosen USB port as the last used device, connects to it and closes the dialog.
 */
internal suspend fun connectUsbDevice(
    database: Database,
    item: String,
    serialDevice: ISerialDevice,
    usbEventManager: IUsbEventManager,
    dialogType: MutableState<DialogType>
) {
    // Settings are written before connecting, so if connect throws, the port and USB type stay
    // stored and the dialog remains open.
    database.updateStringSettingByName(DatabaseSettingFields.SERIAL_PORT_NAME, item)
    database.updateStringSettingByName(DatabaseSettingFields.LAST_DEVICE_TYPE, "USB")
    serialDevice.connect(item)
    usbEventManager.connectWithDevice(item)
    dialogType.value = DialogType.None
}
