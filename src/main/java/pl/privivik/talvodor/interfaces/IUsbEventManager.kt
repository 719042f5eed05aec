/*
 * Contract for USB managers: exposes events as a shared flow and lets callers list devices, look
 * them up and connect by name.
 */
package pl.privivik.talvodor.interfaces

import kotlinx.coroutines.flow.SharedFlow

interface IUsbEventManager {

    val usbState: SharedFlow<UsbEvent>

    fun handleConnectedDevice(
        device: UsbDeviceInfo,
        driver: Any?
    )

    fun getAvailableDevices(): List<String>

    fun getDeviceInfo(deviceName: String): UsbDeviceInfo?

    fun connectWithDevice(deviceName: String)
}
