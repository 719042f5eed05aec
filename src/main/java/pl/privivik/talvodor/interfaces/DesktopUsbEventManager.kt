/*
 * Turns USB events from a broadcast handler into a shared flow that replays the latest event, and
 * keeps the protocol factory in step with device presence. Construction starts two coroutines. One
 * forwards each handler event to usbState and dispatches attach and detach. The other pushes the
 * stored KWP fast init sleep into the serial device whenever settings change. On attach, the
 * shared serial device is installed in the protocol factory and "USB" is saved as the last device
 * type. On detach, the factory is cleared. Connecting by name emits its own Attached event and
 * then reuses the same attach path.
 */
package pl.privivik.talvodor.interfaces

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.serial.DesktopSerialDevice
import pl.privivik.talvodor.protocols.ProtocolFactory

class DesktopUsbEventManager(
    private val usbBroadcastHandler: IUsbBroadcastHandler,
    val database: Database,
    private val protocolFactory: ProtocolFactory,
    private val serialDevice: ISerialDevice
) : IUsbEventManager {


    /**
     * With replay = 1 a new collector gets the latest event at once; tryEmit drops an event only
     * when a slow collector leaves all 11 buffer slots full.
     */
    private val _usbState = MutableSharedFlow<UsbEvent>(
        replay = 1,
        extraBufferCapacity = 10
    )
    override val usbState: SharedFlow<UsbEvent> = _usbState.asSharedFlow()

    init {
        startObserveUsbEvent()
        // The stored KWP fast init sleep is handed to the serial device on start and on every
        // settings change.
        CoroutineScope(Dispatchers.IO).launch {
            // The sleep is applied only when the injected device is a DesktopSerialDevice, and a
            // null settings state is skipped.
            database.settingState.collect { s -> s?.let { (serialDevice as? DesktopSerialDevice)?.setFastInitSleep(it.toafKwpFastInitSleep) } }
        }
    }


    private fun startObserveUsbEvent() {
        // Attach and detach handling starts on the Main dispatcher; only the attach work is moved
        // to IO.
        CoroutineScope(Dispatchers.Main).launch {
            usbBroadcastHandler.observeUsbEvent().collect { event ->
                _usbState.tryEmit(event)
                when (event) {
                    UsbEvent.Idle -> {}
                    is UsbEvent.Attached -> onUsbAttached(event.device)
                    is UsbEvent.Detached -> onUsbDetached(event.device)
                    is UsbEvent.PermissionGranted,
                    is UsbEvent.PermissionDenied,
                    is UsbEvent.Error -> {}
                }
            }
        }
    }


    private fun onUsbAttached(
        device: UsbDeviceInfo
    ) {
        Logger.i { "DesktopUsbEventManager, $device was attached" }
        // The shared serial device (the one the UI connects) is installed. A failed settings write
        // is reported as an Error event instead of being thrown.
        CoroutineScope(Dispatchers.IO).launch {
            protocolFactory.updateProtocolFactory(serialDevice)
            val updated = database.updateStringSettingByName(
                DatabaseSettingFields.LAST_DEVICE_TYPE,
                "USB"
            )
            if (!updated) {
                _usbState.tryEmit(UsbEvent.Error("Database update Error"))
            }
        }
    }

    private fun onUsbDetached(
        device: UsbDeviceInfo
    ) {
        // Unlike attach, the factory is cleared at once on the caller's thread rather than in a
        // launched coroutine.
        protocolFactory.updateProtocolFactory(null)
        Logger.i { "DesktopUsbEventManager $device was deattached" }
    }

    override fun handleConnectedDevice(
        device: UsbDeviceInfo,
        driver: Any?
    ) {
        // The driver argument is ignored: the emitted Attached event carries null, and attach
        // handling runs as if the handler had reported the device.
        _usbState.tryEmit(UsbEvent.Attached(device, null))
        onUsbAttached(device)
    }

    override fun getAvailableDevices(): List<String> {
        return usbBroadcastHandler.getAvailableDevices()
    }

    override fun getDeviceInfo(deviceName: String): UsbDeviceInfo? {
        return usbBroadcastHandler.getDeviceInfo(deviceName)
    }

    override fun connectWithDevice(deviceName: String) {
        // An unknown name gives null info, so nothing happens and no event is emitted.
        getDeviceInfo(deviceName)?.let { deviceInfo ->
            handleConnectedDevice(deviceInfo, null)
        }
    }

}
