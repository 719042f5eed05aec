/*
 * Starts the program's graph with Wi-Fi off and checks that ~/.toaf/toaf.db exists with its seeded
 * settings row. It also checks that the graph resolves the objects the main screen needs. A second
 * test builds the database directly with getDatabaseBuilder to show that the builder seeds the
 * same row. A third test stores a car type and starts a new graph over the same home directory to
 * read the choice back.
 */
package pl.privivik.talvodor

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import pl.privivik.talvodor.activities.composeModels.activities.loadCurrentCarType
import pl.privivik.talvodor.activities.composeModels.activities.updateCurrentCarType
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.database.getDatabaseBuilder
import pl.privivik.talvodor.interfaces.IUsbEventManager
import pl.privivik.talvodor.interfaces.ToafWifiEventManager
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/** The program starts (Koin graph, ~/.toaf/toaf.db with its seeded row) and keeps the car type. */
class StartTest {
    @Test
    fun startBuildsTheGraphAndSeedsTheSettingsRow(): Unit = runBlocking {
        val koin = StandIns.koin(wifi = false)
        val database = koin.get<Database>()
        assertEquals("USB", database.getStringSettingValueByName(DatabaseSettingFields.LAST_DEVICE_TYPE))
        assertEquals(25, database.getIntSettingValueByName(DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP))
        assertTrue(File(System.getProperty("user.home"), ".toaf/toaf.db").isFile)
        // settingState can emit null before the row is loaded, so the test waits for the first
        // non-null value, for at most five seconds.
        assertEquals(0, withTimeout(5000) { database.settingState.first { it != null } }!!.toafCurrentCarType)
        // What the main screen and its top bar take from the graph, all module classes included.
        koin.get<ModulesManager>()
        koin.get<IUsbEventManager>()
        koin.get<ToafWifiEventManager>()
        koin.get<UserInfoViewModel>()
    }

    @Test
    fun theDatabaseBuilderSeedsTheSettingsRowToo(): Unit = runBlocking {
        StandIns.koin(wifi = false)  // closes the database an earlier test left open
        // The directory is removed only after the graph has closed its database, so the builder
        // below creates a new file and seeds it.
        File(System.getProperty("user.home"), ".toaf").deleteRecursively()
        val built = getDatabaseBuilder().build()
        try {
            assertEquals(25, Database(built.toafDao()).getIntSettingValueByName(DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP))
        } finally {
            // Closing in finally releases the file even when the assertion fails.
            built.close()
        }
    }

    @Test
    fun carTypeChoiceIsReadBackAfterARestart(): Unit = runBlocking {
        updateCurrentCarType(StandIns.koin(wifi = false).get<Database>(), CarType.L322.value)
        // freshHome = false keeps toaf.db, and koin() closes the previous graph's database before
        // starting a new one, so the stored value is read back from disk.
        val database = StandIns.koin(freshHome = false, wifi = false).get<Database>()
        // The stored int is used as an index into CarType.entries.
        assertEquals(CarType.L322, CarType.entries[loadCurrentCarType(database)])
    }
}
