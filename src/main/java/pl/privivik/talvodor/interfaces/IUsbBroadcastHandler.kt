/*
 * Supplies a flow of USB events and looks up available device names and their info.
 */
package pl.privivik.talvodor.interfaces

import kotlinx.coroutines.flow.Flow

interface IUsbBroadcastHandler {

    fun observeUsbEvent(): Flow<UsbEvent>
    fun getAvailableDevices(): List<String>
    fun getDeviceInfo(deviceName: String): UsbDeviceInfo?
}
