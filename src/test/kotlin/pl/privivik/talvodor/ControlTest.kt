package pl.privivik.talvodor

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.Koin
import org.koin.core.qualifier.named
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.activities.ActivityControlModel
import pl.privivik.talvodor.activities.composeModels.activities.addFastActionPlaceholder
import pl.privivik.talvodor.activities.composeModels.activities.controlItemPlaceholder
import pl.privivik.talvodor.activities.composeModels.activities.loadControlModelData
import pl.privivik.talvodor.activities.composeModels.activities.loadFastControlElements
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.control.FastControlElement
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.r40.ModuleWebasto
import pl.privivik.talvodor.modules.l322.ModuleLSM
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull

/** Controls and fast actions as the control and main screens join them, against the device stand-in. */
class ControlTest {
    /**
     * Resolves the reified class under the named qualifier but returns it as IModule, which is all
     * the screen functions below take.
     */
    private inline fun <reified T : IModule> module(koin: Koin, qualifier: String): IModule = koin.get<T>(named(qualifier))

    /** The control screen's list for the module (and the module's fast actions). */
    private suspend fun controls(koin: Koin, module: IModule): List<ControlElement> {
        // These three state holders are the screen's own. The loader fills them, and only the
        // control list is returned.
        val elements = mutableStateOf(listOf<ControlElement>())
        val fast = mutableStateOf(listOf<FastControlElement>())
        val loading = mutableStateOf(true)
        loadControlModelData(module, koin.get<Database>(), elements, fast, loading)
        // Loading must be false once the suspend call returns, so the list is complete and no
        // later update will replace it.
        assertFalse(loading.value)
        return elements.value
    }

    /** The long press on an item's description. */
    private suspend fun longPress(koin: Koin, module: IModule, item: ControlElement): Pair<Any, ActionTypeEnum> {
        // The handler reports its choice through this state, so the pair returns both the
        // handler's result and the action type it picked.
        val type = mutableStateOf(ActionTypeEnum.None)
        return addFastActionPlaceholder(module, item, koin.get<Database>(), type, mutableStateOf(false)) to type.value
    }

    private fun received(name: String) =
        StandIns.deviceState()["modules"]!!.jsonObject[name]!!.jsonObject["controls"]!!.jsonArray.map { it.jsonPrimitive.content }

    @Test
    fun controlRunsWithTheSliderValue() = runBlocking {
        StandIns.device("R40")
        var koin = StandIns.koin()
        val webasto = module<ModuleWebasto>(koin, "ModuleR40Webasto")
        val start = controls(koin, webasto).first { it.name == "start" }
        start.controlSetValue!!.value = 60   // the slider: minutes, sent halved
        assertEquals(true, controlItemPlaceholder(start, webasto))
        // 60 halved is 30, which is 0x1e, so the last frame sent to the Webasto module ends in 1e.
        assertEquals("341e", received("WEBASTO").last())

        StandIns.device("L322")
        koin = StandIns.koin()
        val lcm = module<ModuleLSM>(koin, "ModuleL322Lsm")
        val light = controls(koin, lcm).first { it.name == "instruments_light" }
        light.controlSetValue!!.value = 200
        assertEquals(true, controlItemPlaceholder(light, lcm))
        // 200 is 0xc8. The frame before it carries 1e0000, so the light control sends two frames
        // for one run.
        assertEquals(listOf("0c000000000000000000" + "1e0000", "0c000000000000000000" + "c80000"), received("LCM_L322").takeLast(2))
    }

    @Test
    fun longPressAddsAFastActionAndAgainRemovesIt() = runBlocking {
        StandIns.device("R40")
        val koin = StandIns.koin()
        val webasto = module<ModuleWebasto>(koin, "ModuleR40Webasto")
        val stop = controls(koin, webasto).first { it.name == "stop" }
        // A control with no saved fast action gets AddFastAction on the first press.
        assertEquals(ActionTypeEnum.AddFastAction, longPress(koin, webasto, stop).second)
        assertNotNull(koin.get<Database>().selectFastControlElement("WEBASTO", "stop"))
        assertEquals(listOf("stop"), koin.get<Database>().selectFastControlElementsForModule("WEBASTO").map { it.elementControlName })
        // A second press on the same control removes the row and returns true paired with
        // DeleteFastAction.
        assertEquals(true to ActionTypeEnum.DeleteFastAction, longPress(koin, webasto, stop))
        assertNull(koin.get<Database>().selectFastControlElement("WEBASTO", "stop"))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theControlScreenShowsTheModulesFastActions() {
        StandIns.device("R40")
        val koin = StandIns.koin()
        val webasto = module<ModuleWebasto>(koin, "ModuleR40Webasto")
        // Saves the Stop fast action before the screen is composed, so the screen's load finds it
        // in the Database.
        runBlocking { longPress(koin, webasto, controls(koin, webasto).first { it.name == "stop" }) }
        val scene = ImageComposeScene(800, 600) { ActivityControlModel(KoinNames.ModuleR40Webasto) {} }
        // Renders one frame and then gathers the Text values of every unmerged semantics node from
        // all owners.
        fun texts() = scene.render().let { scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(false) } }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        try {
            val deadline = System.currentTimeMillis() + 10_000
            // The screen loads asynchronously, so the test re-renders every 50 ms for up to 10 s
            // until the Start label shows.
            while ("Start" !in texts() && System.currentTimeMillis() < deadline) Thread.sleep(50)
            // The saved fast action first, marked, then the module's controls
            assertEquals(listOf("[F] Stop", "Start", "Stop"), texts().filter { it in setOf("[F] Stop", "Start", "Stop") })
        } finally {
            // Closing the scene is in finally so that a failed assertion still releases it.
            scene.close()
        }
    }

    @Test
    fun fastActionShowsAfterARestartAndRunsFromTheMainScreen() = runBlocking {
        StandIns.device("R40")
        var koin = StandIns.koin()
        val start = controls(koin, module<ModuleWebasto>(koin, "ModuleR40Webasto")).first { it.name == "start" }
        // The slider is set before the long press. The later run sends 45 (0x2d), so the value is
        // saved with the fast action: 90 halved is 45.
        start.controlSetValue!!.value = 90
        longPress(koin, module<ModuleWebasto>(koin, "ModuleR40Webasto"), start)

        // freshHome = false builds a new Koin that keeps the stored data, which is how the test
        // simulates a restart.
        koin = StandIns.koin(freshHome = false)
        val grid = mutableStateListOf<FastControlElement>()
        loadFastControlElements(grid, koin.get<Database>())
        // single() requires exactly one saved fast action in the grid.
        val cell = grid.single()
        assertEquals("WEBASTO" to "start", cell.elementModuleName to cell.elementControlName)
        // The cell's module is the current module with that name.
        val webasto = module<ModuleWebasto>(koin, "ModuleR40Webasto")
        assertEquals(webasto.moduleName, cell.elementModuleName)
        // The cell's own ControlElement runs against the module from the new Koin, not against the
        // module instance from before the restart.
        assertEquals(true, controlItemPlaceholder(cell.controlElement, webasto))
        assertEquals("342d", received("WEBASTO").last())
    }

    @Test
    fun storedFastActionsWhoseElementIsGoneStillLoad() = runBlocking {
        StandIns.device("R40")
        val database = StandIns.koin().get<Database>()
        // Stores a fast action and a live-data row for a control name that the Webasto module does
        // not have.
        database.insertFastActionControl("WEBASTO", "renamed", 0f, null)
        database.insertFastLiveDataElement("WEBASTO", "renamed", "x")
        val grid = mutableStateListOf<FastControlElement>()
        loadFastControlElements(grid, database)
        // The cell still loads but has no ControlElement, and loading the grid leaves the
        // live-data row in place.
        assertNull(grid.single().controlElement)
        assertEquals(1, database.selectAllFastLiveDataElements().size)
    }
}
