/*
 * Watches the machine's serial ports through jSerialComm and turns their changes into a flow of
 * attach and detach events, and answers one-off lookups of port names and port details. The flow
 * starts an IO coroutine that snapshots the ports keyed by system port name, then every two
 * seconds compares a fresh snapshot with the previous one. Closing the flow cancels that loop.
 * Ports already present when collection starts produce no events.
 */
package pl.privivik.talvodor.interfaces

import co.touchlab.kermit.Logger
import com.fazecast.jSerialComm.SerialPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val tag = "DesktopUsbBroadcastHandler"

/**
 * An implementation of the IUsbBroadcastHandler that polls the serial ports every two seconds and
 * publishes attach and detach events for them.
 */
class DesktopUsbBroadcastHandler : IUsbBroadcastHandler {
    override fun observeUsbEvent(): Flow<UsbEvent> {
        return callbackFlow {
            val job = launch(Dispatchers.IO){
                // The first snapshot is only a baseline; because ports are keyed by name, a port
                // whose details change but keeps its name emits nothing.
                var lastDevices = SerialPort.getCommPorts().associate {
                    it.systemPortName to getUsbDeviceInfo(it)
                }
                while (isActive) {
                    delay(2000)

                    val currentDevices = SerialPort.getCommPorts().associate {
                        it.systemPortName to getUsbDeviceInfo(it)
                    }
                    // For example, last {COM3} and current {COM3, COM4} give one Attached event,
                    // for COM4, and no Detached event.
                    currentDevices.filterKeys { it !in lastDevices }.values.forEach { deviceInfo ->
                        trySend(UsbEvent.Attached(deviceInfo, null))
                    }
                    // A removed port keeps the record taken while it was present.
                    lastDevices.filterKeys { it !in currentDevices }.values.forEach { deviceInfo ->
                        trySend(UsbEvent.Detached(deviceInfo))
                    }
                    // Replacing the baseline means each change is reported only once.
                    lastDevices = currentDevices
                }

            }

            // Emits an attach event for every port that is present right now
            fun sendCurrentDevice() {
                SerialPort.getCommPorts().forEach { port ->
                    val deviceInfo = port?.let { getUsbDeviceInfo(it) } ?: UsbDeviceInfo()
                    trySend(UsbEvent.Attached(deviceInfo, null))
                }
            }
            // Keeps the callbackFlow open until the collector cancels; callbackFlow throws
            // IllegalStateException if this block returns without it.
            awaitClose {
                // stop polling
                job.cancel()
            }

        }
    }

    /**
     * Vendor and product IDs become decimal strings.
     */
    private fun getUsbDeviceInfo(port: SerialPort): UsbDeviceInfo {
        return UsbDeviceInfo(
            portName = port.systemPortName,
            serialNumber = port.serialNumber,
            vendorID = port.vendorID.toString(),
            productId = port.productID.toString(),
            name = port.descriptivePortName,
            manufacturer = port.manufacturer,
        )
    }

    override fun getAvailableDevices(): List<String> {
        val devices = ArrayList<String>()
        SerialPort.getCommPorts().forEach { port ->
            Logger.i("Serial Port : $port")
            devices.add(port.systemPortName)
        }
        return devices
    }

    /**
     * Returns null when no port has exactly this system name.
     */
    override fun getDeviceInfo(deviceName: String): UsbDeviceInfo? {
        return (SerialPort.getCommPorts().firstOrNull {
            it.systemPortName == deviceName
         }?.let { port ->
            getUsbDeviceInfo(port)
        })
    }


}
