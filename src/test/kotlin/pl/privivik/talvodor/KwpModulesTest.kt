/*
 * Each test brings up the device process for a car with StandIns.device, resets its modules and
 * builds a fresh Koin graph. It fetches one KWP module by its KoinNames qualifier and checks
 * identification fields and fault codes. Two tests reach the device over a pseudo-terminal opened
 * as the serial port instead of Wi-Fi. The last test writes every CarType into the settings
 * database and runs ModulesManager.getCurrentModules once through composeOnce to compare the
 * module lists.
 */
package pl.privivik.talvodor

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.qualifier.named
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModuleInfo
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.l314.ModuleCCU
import pl.privivik.talvodor.modules.r40.ModuleDDE
import pl.privivik.talvodor.modules.r40.ModuleEMS
import pl.privivik.talvodor.modules.r40.ModuleJATCO
import pl.privivik.talvodor.modules.r40.ModuleMEMS
import pl.privivik.talvodor.modules.rjo.ModuleEDC15
import pl.privivik.talvodor.modules.rjo.ModuleSCU
import pl.privivik.talvodor.protocols.ProtocolFactory
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dde_error_detail_01
import talvodor.composeapp.generated.resources.dde_error_ff_air_temperature
import talvodor.composeapp.generated.resources.dde_error_freeze_frame_number
import talvodor.composeapp.generated.resources.ems_error_detail_01
import talvodor.composeapp.generated.resources.ems_error_ff_distance_covered_since_fault
import java.net.Socket
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/** The KWP module classes against the device stand-in, and the module list of each car type. */
class KwpModulesTest {
    /** The program's graph over the Wi-Fi stand-in serving `car`, its modules in their first state. */
    private fun koinFor(car: String): Koin {
        // The device process keeps running, with its module state, while the car stays the same,
        // so an earlier test that cleared faults would leave them cleared without the reset on the
        // next line.
        StandIns.device(car)
        restoreStandInModules()
        // Stops any earlier graph, empties ~/.toaf and points the ProtocolFactory at the Wi-Fi
        // interface on 127.0.0.1.
        return StandIns.koin()
    }

    /** The program's graph over the pseudo-terminal of the stand-in serving `car`, opened as the serial port. */
    private fun <T> overSerial(car: String, name: String, block: suspend (Koin) -> T): T = runBlocking {
        // The process id and test name keep the path apart from other runs and tests, and a
        // non-null pty always makes StandIns.device restart the process.
        val port = "/tmp/${ProcessHandle.current().pid()}-$name"
        StandIns.device(car, pty = port)
        // Wi-Fi is left off here because the ProtocolFactory is handed the connected serial device
        // a few lines below instead.
        val koin = StandIns.koin(wifi = false)
        val serial = koin.get<ISerialDevice>()
        serial.connect(port)
        koin.get<ProtocolFactory>().updateProtocolFactory(serial)
        // Disconnecting in finally frees the port even when an assertion in the block throws.
        try {
            block(koin)
        } finally {
            serial.disconnect()
        }
    }

    /**
     * The qualifier is the enum constant's name, so KoinNames.ModuleR40Dde looks up
     * named("ModuleR40Dde").
     */
    private inline fun <reified T : IModule> Koin.module(name: KoinNames): T = get<T>(named(name.name))

    // Every KWP identification of the stand-in: part number, hw 11, sw 22, ci 01, di 33, Bosch, 15/03/2005.
    private fun assertKwpIdentification(part: String, info: ModuleInfo?) {
        // Both sides are compared as lists, so a failure shows all seven fields at once, and a
        // null info turns every field into null and fails.
        assertEquals(listOf(part, "11", "22", "01", "33", "Bosch", "15/03/2005"),
            listOf(info?.id1, info?.hw, info?.sw, info?.ci, info?.di, info?.producer, info?.date))
    }

    @Test
    fun ddeIdentificationAndFaultsWithFreezeFrames() = runBlocking {
        val dde = koinFor("R40").module<ModuleDDE>(KoinNames.ModuleR40Dde)
        assertKwpIdentification("DDE0012", dde.getIdentification())
        // The non-null assertion makes a failed read stop the test here rather than in the
        // comparisons below.
        val faults = dde.getAllErrors()!!
        assertEquals(listOf("0100", "0105"), faults.map { it.code })
        // Fault type 01, freeze frame number 1, air temperature = first word of the frame (10 + code low byte).
        val details = faults[1].details
        // The first fault's first detail is its type text, which carries no value.
        assertEquals(Pair(Res.string.dde_error_detail_01, null), faults[0].details[0])
        assertTrue(Pair(Res.string.dde_error_freeze_frame_number, 1) in details)
        assertTrue(Pair(Res.string.dde_error_ff_air_temperature, 15f) in details)
    }

    @Test
    fun emsIdentificationAndFaultsWithFreezeFramesOverTheSerialPort() = overSerial("R40", "ems") { koin ->
        val ems = koin.module<ModuleEMS>(KoinNames.ModuleR40Ems)
        assertKwpIdentification("EMS0013", ems.getIdentification())
        val faults = ems.getAllErrors()!!
        assertEquals(listOf("0107", "0108"), faults.map { it.code })
        assertEquals(Pair(Res.string.ems_error_detail_01, null), faults[0].details[0])
        assertTrue(Pair(Res.string.ems_error_ff_distance_covered_since_fault, 17f) in faults[0].details)
    }

    @Test
    fun memsIdentificationAndFaults() = runBlocking {
        val mems = koinFor("R40").module<ModuleMEMS>(KoinNames.ModuleR40Mems)
        assertKwpIdentification("MEMS0016", mems.getIdentification())
        assertEquals(listOf("0106", "0107"), mems.getAllErrors()!!.map { it.code })
    }

    @Test
    fun jatcoIdentificationAndFaults() = runBlocking {
        val jatco = koinFor("R40").module<ModuleJATCO>(KoinNames.ModuleR40Jatco)
        assertKwpIdentification("JATC0018", jatco.getIdentification())
        assertEquals(listOf("0702", "0705"), jatco.getAllErrors()!!.map { it.code })
    }

    @Test
    fun edc15IdentificationAndFaultsOverTheSerialPort() = overSerial("RJO", "edc15") { koin ->
        val edc15 = koin.module<ModuleEDC15>(KoinNames.ModuleRJOEdc15)
        assertKwpIdentification("EDC10015", edc15.getIdentification())
        // EDC15 shows its codes in decimal: 0x002A is 0042.
        assertEquals(listOf("0042", "0001"), edc15.getAllErrors()!!.map { it.code })
    }

    @Test
    fun scuIdentificationAndFaults() = runBlocking {
        val scu = koinFor("RJO").module<ModuleSCU>(KoinNames.ModuleRJOScu)
        assertKwpIdentification("SCU0040", scu.getIdentification())
        assertEquals(listOf("01", "02"), scu.getAllErrors()!!.map { it.code })
    }

    @Test
    fun ccuIdentificationAndFaults() = runBlocking {
        val ccu = koinFor("L314").module<ModuleCCU>(KoinNames.ModuleL20Ccu)
        assertKwpIdentification("CCU0040", ccu.getIdentification())
        assertEquals(listOf("0010", "0011"), ccu.getAllErrors()!!.map { it.code })
    }

    /**
     * The settings row is rewritten before each car's composition, and associateWith runs the cars
     * in entries order, so each list reflects the type just stored.
     */
    @Test
    fun moduleGridListsTheModulesOfTheStoredCarType() = runBlocking {
        val koin = StandIns.koin(wifi = false)
        val lists = CarType.entries.associateWith { car ->
            koin.get<Database>().updateIntSettingByName(DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE, car.value)
            composeOnce { koin.get<ModulesManager>().getCurrentModules() }.map { it.koinName }
        }
        val r40 = lists.getValue(CarType.R40)
        assertTrue(r40.containsAll(listOf(KoinNames.ModuleR40Dde, KoinNames.ModuleR40Ems, KoinNames.ModuleR40Mems,
            KoinNames.ModuleR40Jatco, KoinNames.ModuleR40Bcu, KoinNames.ModuleR40Lsm, KoinNames.ModuleR40Srs,
            KoinNames.ModuleR40Srs2, KoinNames.ModuleR40Ews, KoinNames.ModuleR40Ipk, KoinNames.ModuleR40Cc)), "$r40")
        // Checks that modules of other car types do not leak into the R40 list.
        assertFalse(KoinNames.ModuleRJOEdc15 in r40 || KoinNames.ModuleL322Txu in r40 || KoinNames.ModuleL20Ccu in r40)
        val rjo = lists.getValue(CarType.RJO)
        assertTrue(rjo.containsAll(listOf(KoinNames.ModuleRJOEdc15, KoinNames.ModuleRJOScu, KoinNames.ModuleR40Pdc)), "$rjo")
        assertFalse(KoinNames.ModuleR40Dde in rjo)
        val l322 = lists.getValue(CarType.L322)
        assertTrue(l322.containsAll(listOf(KoinNames.ModuleL322Txu, KoinNames.ModuleL322Bcu, KoinNames.ModuleL322Lsm,
            KoinNames.ModuleL322Srs, KoinNames.ModuleL322Gs20)), "$l322")
        assertFalse(KoinNames.ModuleR40Bcu in l322 || KoinNames.ModuleR40Dde in l322)
        // L314 must list exactly this one module and nothing else.
        assertEquals(listOf(KoinNames.ModuleL20Ccu), lists.getValue(CarType.L314))
    }
}

/** The test-only RESTORE command: the stand-in's modules go back to their first state (faults included). */
fun restoreStandInModules() = Socket("127.0.0.1", 65432).use { s ->
    s.getOutputStream().write("""{"command":"RESTORE","data":null}""".toByteArray())
    // Closing the output side ends the request, so the device can read it to the end and answer.
    s.shutdownOutput()
    // Reading to the end blocks until the device replies and closes, so the reset is done before
    // the caller builds its graph.
    s.getInputStream().readBytes()
}

/**
 * The composed content emits no nodes, so every tree operation is empty and the root is just Unit.
 */
private object NoApplier : AbstractApplier<Unit>(Unit) {
    override fun insertTopDown(index: Int, instance: Unit) {}
    override fun insertBottomUp(index: Int, instance: Unit) {}
    override fun remove(index: Int, count: Int) {}
    override fun move(from: Int, to: Int, count: Int) {}
    override fun onClear() {}
}

/** What a composable function gives when composed once, as a screen composes it. */
fun <T> composeOnce(content: @Composable () -> T): T {
    // Collects what the content returns; a list is used so that single() can tell whether the
    // content ran exactly once.
    val result = mutableListOf<T>()
    // The Recomposer is never started, so the content is composed once by setContent and never
    // again.
    val composition = Composition(NoApplier, Recomposer(EmptyCoroutineContext))
    composition.setContent { result += content() }
    composition.dispose()
    // single() throws if the content was composed zero times or more than once.
    return result.single()
}
