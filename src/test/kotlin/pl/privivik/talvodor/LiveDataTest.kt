package pl.privivik.talvodor

import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import pl.privivik.talvodor.activities.composeModels.activities.loadLiveDataElements
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.livedata.LiveDataResultElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.r40.ModuleSHD
import pl.privivik.talvodor.modules.l322.ModuleEHC
import pl.privivik.talvodor.tools.DesktopFileSupport
import pl.privivik.talvodor.viewModels.LiveDataViewModel
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.atc_live_data_value_on
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/**
 * Live data as the screen joins it: the module's elements from its data file, the view
 * model reading them from the stand-in (SHD block 0 = 01 F4 02 01 7C, EHC block 0 = 7A 7C 78 7B 00 50 8C).
 */
class LiveDataTest {
    private class Run(val results: List<LiveDataResultElement>, val chart: List<List<Float>>, val log: File)

    private inline fun <reified T : IModule> module(koin: Koin, qualifier: String): IModule = koin.get<T>(named(qualifier))

    /** Chooses the named elements as the screen's checkboxes do (the description is the element's text there), starts, lets a few cycles run and stops. */
    private fun run(car: String, pick: (Koin) -> IModule, vararg names: String): Run = runBlocking {
        StandIns.device(car)
        val koin = StandIns.koin()
        val module = pick(koin)
        val loaded = mutableStateListOf<LiveDataElement>()
        loadLiveDataElements(loaded, module)
        val selected = names.map { n -> loaded.first { it.name == n }.also { it.description = it.name } }
        run(koin, module, selected)
    }

    private suspend fun run(koin: Koin, module: IModule, selected: List<LiveDataElement>): Run {
        val model = koin.get<LiveDataViewModel> { parametersOf(module) }
        model.setLiveDataElements(selected)
        model.startLiveData()
        withTimeout(10_000) { while ((model.liveDataChartResult.value.firstOrNull()?.size ?: 0) < 3) delay(10) }
        val results = model.liveDataResults.value
        val chart = model.liveDataChartResult.value
        model.stopLiveData()
        val log = withTimeout(10_000) { model.saveFileEvent.first() }
        return Run(results, chart, log)
    }

    @Test
    fun chosenItemsReadAsATableDecodedByTheDataFile() {
        val shd = run("R40", { module<ModuleSHD>(it, "ModuleR40Shd") }, "sunroof_position", "sunroof_close_switch", "supply_voltage_incremental_signal")
        // 0x01F4 with mask FFFF; bit 1 of 0x02; 0x7C * 0.1 V
        assertEquals(listOf(500f, 1f, 0.1f * 0x7C), shd.results.map { it.rawValue })
        assertEquals(listOf("500", "1", String.format("%.2f", 12.4) + " V"), shd.results.map { it.valueWithUnit })
        val ehc = run("L322", { module<ModuleEHC>(it, "ModuleL322Ehc") }, "height_sensor_front_right", "pressure", "supply_voltage")
        // 0x7C mm; 0x0050 * 0.1 bar; 0x8C * 0.1 V
        assertEquals(listOf(124f, 8f, 14f), ehc.results.map { it.rawValue })
    }

    @Test
    fun chartHoldsOneSeriesPerChosenItem() {
        val shd = run("R40", { module<ModuleSHD>(it, "ModuleR40Shd") }, "sunroof_position", "supply_voltage_incremental_signal")
        assertEquals(2, shd.chart.size)
        assertEquals(setOf(500f), shd.chart[0].toSet())
        assertEquals(setOf(0.1f * 0x7C), shd.chart[1].toSet())
    }

    @Test
    fun logHoldsTheValuesAndSavingCopiesIt() = runBlocking<Unit> {
        val ehc = run("L322", { module<ModuleEHC>(it, "ModuleL322Ehc") }, "height_sensor_front_left", "supply_voltage")
        assertEquals(File(System.getProperty("user.home"), ".toaf"), ehc.log.parentFile)
        val lines = ehc.log.readLines()
        assertEquals("height_sensor_front_left [mm];supply_voltage [V]", lines[0])
        assertTrue(lines.size >= 4)
        assertTrue(lines.drop(1).all { it == String.format("%.2f;%.2f", 122f, 14f) }, lines.toString())
        // What SaveFileHandler does once its dialog returns a place.
        val target = File(System.getProperty("java.io.tmpdir"), "live-${System.nanoTime()}.csv")
        assertTrue(DesktopFileSupport().saveToFile(ehc.log.absolutePath, target.absolutePath))
        assertEquals(ehc.log.readText(), target.readText())
        target.delete()
    }

    /** Decoding rules over SHD block 0 (01 F4 02 01 7C) with elements the data files don't use yet. */
    @Test
    fun maskShiftInvertValueTableAndMissingBlock() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin()
        fun element(byte: Int, mask: Long, setup: LiveDataElement.() -> Unit = {}) =
            LiveDataElement().apply { block = 0; byteInBlock = byte; this.mask = mask; unit = "x"; setup() }
        val run = run(koin, module<ModuleSHD>(koin, "ModuleR40Shd"), listOf(
            element(0, 0x0FF0),                                      // 0x01F4 & 0x0FF0 >> 4 = 0x1F
            element(4, 0xFF) { invertA = true; factorA = 1240f },    // 1240 / 0x7C
            element(2, 0x02) { values = mutableListOf(Pair(1, Res.string.atc_live_data_value_on)) },
            element(1, 0xFF) { u2 = true },                          // 0xF4 as two's complement
            element(0, 0xFF) { block = 7 },                          // no such block: the list ends here
            element(3, 0xFF),
        ))
        assertEquals(4, run.results.size)
        assertEquals(31f, run.results[0].rawValue)
        assertEquals(10f, run.results[1].rawValue, 1e-4f)
        assertEquals(Res.string.atc_live_data_value_on, run.results[2].staticValue)
        assertEquals(-12f, run.results[3].rawValue)
        assertEquals(4, run.chart.count { it.isNotEmpty() })
    }
}
