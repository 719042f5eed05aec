package pl.privivik.talvodor

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.Koin
import org.koin.core.qualifier.named
import pl.privivik.talvodor.activities.composeModels.activities.DialogType
import pl.privivik.talvodor.activities.composeModels.activities.connectUsbDevice
import pl.privivik.talvodor.activities.composeModels.dialogs.loadLoginAndPassword
import pl.privivik.talvodor.activities.composeModels.dialogs.saveLoginAndPassword
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.interfaces.IUsbEventManager
import pl.privivik.talvodor.interfaces.ToafWifiEventManager
import pl.privivik.talvodor.interfaces.UsbDeviceInfo
import pl.privivik.talvodor.interfaces.WifiEvent
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import pl.privivik.talvodor.modules.r40.ModuleSHD
import pl.privivik.talvodor.network.IWifiManager
import pl.privivik.talvodor.protocols.ProtocolFactory
import kotlin.system.measureTimeMillis
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

/** The interface jobs against the device stand-in (serial over a pty, Wi-Fi over 127.0.0.1). */
class InterfaceTest {
    /**
     * Returns null when the identification request gets no answer.
     */
    private suspend fun sunroofCi(koin: Koin) = koin.get<ModuleSHD>(named("ModuleR40Shd")).getIdentification()?.ci

    @Test
    fun serialPortConnectsAndItsAttachMakesItTheModulesDevice() = runBlocking {
        val port = "/tmp/${ProcessHandle.current().pid()}-serial"
        StandIns.device("R40", pty = port)
        val koin = StandIns.koin(wifi = false)
        val database = koin.get<Database>()
        val serial = koin.get<ISerialDevice>()
        val dialog = mutableStateOf(DialogType.UsbConfig)
        try {
            // A successful connect closes the dialog and stores the port name in settings.
            connectUsbDevice(database, port, serial, koin.get<IUsbEventManager>(), dialog)
            assertTrue(serial.isConnected())
            assertEquals(DialogType.None, dialog.value)
            assertEquals(port, database.getStringSettingValueByName(DatabaseSettingFields.SERIAL_PORT_NAME))
            // jSerialComm doesn't list a pty, so the attach event a listed port raises is raised here.
            koin.get<IUsbEventManager>().handleConnectedDevice(UsbDeviceInfo(portName = port), null)
            val factory = koin.get<ProtocolFactory>()
            // The switch of device happens asynchronously, so the test polls every 20 ms for up to
            // 5 s and compares by identity.
            withTimeout(5000) { while (factory.currentDevice !== serial) delay(20) }
            assertEquals("0A", sunroofCi(koin))
        } finally {
            serial.disconnect()
        }
    }

    @Test
    fun aStoredPortThatIsGoneLeavesTheDeviceDisconnectedAndReadsFail() = runBlocking {
        val koin = StandIns.koin(wifi = false)
        val serial = koin.get<ISerialDevice>()
        // The start-up reconnect to the last port, unplugged since: no throw, and reads through it fail.
        serial.connect("ttyUSB99")
        assertFalse(serial.isConnected())
        koin.get<ProtocolFactory>().updateProtocolFactory(serial)
        // The serial device is installed but not connected, so the read returns null.
        assertNull(sunroofCi(koin))
    }

    @Test
    fun storedFastInitSleepReachesTheSerialDevice() = runBlocking {
        val koin = StandIns.koin(wifi = false)
        // The event manager is created before the setting is stored. Nothing else in this test
        // uses it.
        koin.get<IUsbEventManager>()
        koin.get<Database>().updateIntSettingByName(DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP, 300)
        val serial = koin.get<ISerialDevice>()
        // With no port open, fast init is the break and the idle, each as long as the sleep (25 ms seeded).
        withTimeout(5000) { while (measureTimeMillis { serial.kwpFastInit() } < 600) delay(20) }
    }

    @Test
    fun wifiScanFindsTheDeviceAndSelectingItMakesItTheModulesDevice() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin(wifi = false)
        // mapNotNull drops scanned addresses that return no device info, and single() then
        // requires exactly one device.
        val found = koin.get<IWifiManager>().scanNetwork().mapNotNull { ToafWifiInterface(it).getDeviceInfo() }
        val device = found.single()
        assertEquals(listOf("TOAF-WIFI", "STANDIN-0001", "127.0.0.1"), listOf(device.deviceName, device.serialNumber, device.ipAddress))
        // Select: stored as the last device; the event manager then reports it connected and the top bar installs it.
        val database = koin.get<Database>()
        database.updateStringSettingByName(DatabaseSettingFields.WIFI_DEVICE_IP, device.ipAddress!!)
        database.updateStringSettingByName(DatabaseSettingFields.LAST_DEVICE_TYPE, "WIFI")
        val events = koin.get<ToafWifiEventManager>()
        events.startMonitoring(database.getStringSettingValueByName(DatabaseSettingFields.WIFI_DEVICE_IP)!!)
        // Waits up to 5 s for the first Connected event from the monitoring started on the stored
        // IP.
        val connected = withTimeout(5000) { events.wifiEvent.first { it is WifiEvent.Connected } } as WifiEvent.Connected
        // The poll reports the info it fetched, which the interface info dialog shows.
        assertEquals(listOf("TOAF-WIFI", "STANDIN-0001", "1.0", "1.0"),
            connected.wifiDevice.run { listOf(deviceName, serialNumber, hardwareVersion, softwareVersion) })
        // Installs a new Wi-Fi interface at the IP the event reported, which is how the top bar
        // installs it.
        koin.get<ProtocolFactory>().updateProtocolFactory(ToafWifiInterface(connected.wifiDevice.ipAddress!!))
        assertEquals("0A", sunroofCi(koin))
    }

    @Test
    fun accessPointNameAndPasswordAreSavedOnTheDevice() = runBlocking {
        StandIns.device("R40")
        val twi = ToafWifiInterface("127.0.0.1")
        assertTrue(twi.setSsidAndPassword("Garage", "secret123"))
        assertEquals(Pair("Garage", "secret123"), twi.getSsidAndPassword())
        assertEquals("Garage", StandIns.deviceState()["ssid"]!!.jsonPrimitive.content)
    }

    @Test
    fun accessPointDialogReportsARefusedEntryTheDevicesAnswerAndAnUnansweredRead() = runBlocking {
        StandIns.device("R40")
        val twi = ToafWifiInterface("127.0.0.1")
        val name = mutableStateOf("Gar")
        val password = mutableStateOf("secret123")
        val results = mutableListOf<Boolean>()
        // The three-character name is reported as false.
        saveLoginAndPassword({ results += it }, this, twi, name, password, mutableStateOf(true))
        name.value = "Gar4"
        saveLoginAndPassword({
            results += it
            // The callback runs only after the device has stored the four-character name.
            assertEquals("Gar4", StandIns.deviceState()["ssid"]!!.jsonPrimitive.content)
        }, this, twi, name, password, mutableStateOf(false))
        assertEquals(listOf(false, true), results)
        assertFalse(loadLoginAndPassword(this, ToafWifiInterface("127.0.0.2"), name, password))
    }

    @Test
    fun withoutADeviceNothingAnswers() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin(wifi = false)
        // Without wifi and with no serial connection, no device is installed, so the read returns
        // null.
        assertNull(sunroofCi(koin))
        // 127.0.0.2: no stand-in listens there.
        assertNull(ToafWifiInterface("127.0.0.2").getDeviceInfo())
        assertNull(ToafWifiInterface("127.0.0.2").getSsidAndPassword())
        // ProtocolFactory has no current device until one is installed.
        assertSame(null, koin.get<ProtocolFactory>().currentDevice)
    }
}
