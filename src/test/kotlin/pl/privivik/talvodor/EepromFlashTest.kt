package pl.privivik.talvodor

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.getString
import org.koin.core.Koin
import org.koin.core.qualifier.named
import pl.privivik.talvodor.activities.composeModels.activities.eepromProgrammingProcess
import pl.privivik.talvodor.activities.composeModels.activities.runEepromRead
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.enums.FlashProgrammingState
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.r40.ModuleBMBT
import pl.privivik.talvodor.modules.r40.ModulePDC
import pl.privivik.talvodor.modules.r40.ModuleVideo
import pl.privivik.talvodor.modules.r40.ModuleDDE
import pl.privivik.talvodor.modules.interfaces.IModuleFlashProgramming
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.protocols.ProtocolFactory
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_eeprom_programming_backup_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_read
import talvodor.composeapp.generated.resources.activity_eeprom_programming_failed
import talvodor.composeapp.generated.resources.activity_eeprom_programming_ok
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_size
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** EEPROM and flash as the screens join them, against the device and server stand-ins. */
class EepromFlashTest {
    private val login = "eeprom" + System.nanoTime()
    /**
     * The status and identification states are filled by the screen functions and then read by the
     * assertions.
     */
    private val status = mutableStateOf("")
    private val identification = mutableStateOf<ModuleInfo?>(null)

    private inline fun <reified T : IModule> module(koin: Koin, qualifier: String): IModule = koin.get<T>(named(qualifier))

    private fun standInEeprom(name: String) = StandIns.deviceState()["modules"]!!.jsonObject[name]!!.jsonObject["eeprom"]!!
        .jsonPrimitive.content.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /** An account of the server stand-in, logged in as the login dialog leaves it. */
    private suspend fun logIn(koin: Koin): UserInfoViewModel {
        assertTrue(koin.get<ToafApi>().addUser(buildJsonObject {
            put("login", login); put("email", "$login@example.com"); put("password", "password1")
        }))
        // Stores the credentials in settings before performLoginUser, which is where the login
        // dialog leaves them.
        koin.get<Database>().updateSettings(login, "password1")
        return koin.get<UserInfoViewModel>().also { it.performLoginUser() }
    }

    private fun setFullVersion() {
        val request = HttpRequest.newBuilder(URI("${StandIns.serverUrl}/test/set_user"))
            .POST(HttpRequest.BodyPublishers.ofString("""{"login":"$login","full_version":"Y"}""")).build()
        assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode())
    }

    /**
     * Passes plain texts with %s placeholders, so the status can be compared as a literal string.
     */
    private suspend fun write(module: IModule, file: ByteArray) = eepromProgrammingProcess(module, file, "start", "ident",
        "write %s", "write error", "skip %s", "reset", "wrong size", "end", status, identification)

    @Test
    fun eepromReadIsSavedAndUploaded() = runBlocking<Unit> {
        StandIns.device("R40")
        val koin = StandIns.koin()
        logIn(koin)
        val pdc = module<ModulePDC>(koin, "ModuleR40Pdc")
        val data = mutableStateOf(ByteArray(0))
        val fileName = mutableStateOf("")
        // A fresh temporary directory receives the saved file and is deleted at the end of the
        // test.
        val dir = File(System.getProperty("java.io.tmpdir"), "eeprom-${System.nanoTime()}").apply { mkdirs() }
        // The launcher stands in for the save dialog: it writes the screen's bytes under the offered name.
        coroutineScope {
            // The screen's own texts, so that a format without its placeholder shows here
            runEepromRead(pdc, "start", "ident", getString(Res.string.activity_eeprom_programming_eeprom_read), "read error",
                "end", getString(Res.string.activity_eeprom_programming_read_size),
                { name -> File(dir, name).writeBytes(data.value) }, this, "size mismatch", "done",
                data, status, identification, fileName, koin.get<ToafApi>(),
                getString(Res.string.activity_eeprom_programming_backup_eeprom),
                getString(Res.string.activity_eeprom_programming_ok), getString(Res.string.activity_eeprom_programming_failed))
        }
        assertContentEquals(standInEeprom("PDC"), data.value)
        // The offered file name starts with the module name and the identification's id1.
        assertTrue(fileName.value.startsWith("PDC_${identification.value!!.id1}_"), fileName.value)
        assertContentEquals(data.value, File(dir, fileName.value).readBytes())
        // The PDC EEPROM is 512 bytes, and the real resource texts fill in the percentage and the
        // size.
        assertTrue("EEPROM read 100%\nRead size: 512\n" in status.value, status.value)
        assertTrue(status.value.endsWith("Backup EEPROM: Ok"), status.value)
        // The most recent flash upload on the server must name this login and carry the same
        // bytes, Base64-encoded.
        val upload = StandIns.serverState()["flash"]!!.jsonArray.last().jsonObject
        assertEquals(login, upload["author"]!!.jsonPrimitive.content)
        assertContentEquals(data.value, Base64.getDecoder().decode(upload["flash"]!!.jsonPrimitive.content))
        dir.deleteRecursively()
    }

    @Test
    fun eepromWriteNeedsTheFullVersionAndReachesTheModule() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin()
        val user = logIn(koin)
        // The write button's check: without the full version the dialog shows instead of the file picker.
        assertFalse(user.userInfo.value.isFullVersion())
        setFullVersion()
        user.performLoginUser()
        assertTrue(user.userInfo.value.isFullVersion())
        // 512 bytes, which match the PDC size, in a pattern that counts down, so a byte out of
        // place shows in the comparison.
        val file = ByteArray(512) { (511 - it).toByte() }
        write(module<ModulePDC>(koin, "ModuleR40Pdc"), file)
        assertContentEquals(file, standInEeprom("PDC"))
        // A successful write ends with the reset message followed by end.
        assertTrue(status.value.endsWith("reset\nend"), status.value)
    }

    @Test
    fun eepromWriteCountedInWordsReachesTheModule() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin()
        // BMBT and Video count a write's data in 16-bit words
        for ((module, name) in listOf(module<ModuleBMBT>(koin, "ModuleR40Bmbt") to "BMBT", module<ModuleVideo>(koin, "ModuleR40Video") to "VIDEO")) {
            // 256 bytes, each the low byte of three times its index.
            val file = ByteArray(256) { (it * 3).toByte() }
            write(module, file)
            assertContentEquals(file, standInEeprom(name), name)
        }
    }

    @Test
    fun eepromFileOfAnotherSizeIsRefused() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin()
        val before = standInEeprom("PDC")
        // 500 bytes do not match the PDC size.
        write(module<ModulePDC>(koin, "ModuleR40Pdc"), ByteArray(500))
        // Only "wrong size" and "end" are appended, so the size check comes before the start and
        // identification messages. The EEPROM stays unchanged.
        assertEquals("\nwrong size\nend", status.value)
        assertContentEquals(before, standInEeprom("PDC"))
    }

    /**
     * The screen reads flash only through a serial device. Over the pty each request waits out the
     * protocol's 200 ms answer time, so the whole 512 KiB (4096 requests) would take about 30 minutes
     * (over the Wi-Fi stand-in ~3): here the read runs over serial until its first block arrives.
     */
    @Test
    fun ddeFlashReadRunsOverSerial() = runBlocking {
        // The process id keeps the pty path distinct between runs.
        val port = "/tmp/${ProcessHandle.current().pid()}-flash"
        StandIns.device("R40", pty = port)
        // wifi = false, so the only way to reach the module is the serial device connected below.
        val koin = StandIns.koin(wifi = false)
        val serial = koin.get<ISerialDevice>()
        serial.connect(port)
        try {
            val factory = koin.get<ProtocolFactory>()
            factory.updateProtocolFactory(serial)
            assertTrue(factory.currentDevice is ISerialDevice)
            val dde = module<ModuleDDE>(koin, "ModuleR40Dde") as IModuleFlashProgramming
            // The collector is started, and yield lets it begin collecting before the read can
            // emit its first Progress.
            val firstBlock = async { dde.programmingState.filterIsInstance<FlashProgrammingState.Progress>().first() }
            yield()
            val read = launch(Dispatchers.IO) { dde.readFlash() }
            // Progress 0 marks the first block. The 20 s timeout bounds the wait.
            assertEquals(0, withTimeout(20_000) { firstBlock.await() }.progress)
            // Cancelling the read stops the rest of the flash transfer.
            read.cancelAndJoin()
        } finally {
            // The disconnect runs in finally so that the pty is released even if an assertion
            // fails.
            serial.disconnect()
        }
    }
}
