/*
 * Builds the desktop Koin module: a log folder and a Room database under the user's home ".toaf"
 * folder, the DAO and wrapper taken from that database, and desktop implementations of the
 * platform interfaces. Each single is built once, when it is first requested. Each factory gives a
 * new instance per request. The DAO and Database bindings resolve through get(), so the database
 * is opened only when one of them is first needed.
 */
package pl.privivik.talvodor.koin

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import co.touchlab.kermit.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.privivik.talvodor.ads.DesktopToafRewardAds
import pl.privivik.talvodor.ads.IToafRewardAds
import pl.privivik.talvodor.billing.DesktopToafBilling
import pl.privivik.talvodor.billing.IToafBilling
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.ToafDatabase
import pl.privivik.talvodor.database.dao.ToafDao
import pl.privivik.talvodor.database.migration.migration1to2
import pl.privivik.talvodor.interfaces.DesktopUsbBroadcastHandler
import pl.privivik.talvodor.interfaces.DesktopUsbEventManager
import pl.privivik.talvodor.interfaces.ISerialDevice
import pl.privivik.talvodor.interfaces.IUsbBroadcastHandler
import pl.privivik.talvodor.interfaces.IUsbEventManager
import pl.privivik.talvodor.interfaces.serial.DesktopSerialDevice
import pl.privivik.talvodor.network.DesktopWifiManager
import pl.privivik.talvodor.network.IWifiManager
import pl.privivik.talvodor.tools.DesktopFileSupport
import pl.privivik.talvodor.tools.IFileSupport

fun platformModules() = module {
    // Live data log folder
    single<File>(named("LiveDataLogFolder")) { File(System.getProperty("user.home"), ".toaf") }

    single<ToafDatabase> {
        // The folder is created before Room opens the file, since SQLite does not create missing
        // parent directories.
        val appFolder = File(System.getProperty("user.home"), ".toaf")
        if (!appFolder.exists()) {
            appFolder.mkdirs()
            Logger.i { "Created directory : ${appFolder.absolutePath}" }
        }
        val dbFile = File(appFolder, "toaf.db")
        Logger.i { "Database file : ${dbFile.absolutePath}" }

        // Passing an absolute path makes Room open the file at that exact location. WAL journaling
        // lets reads run alongside a write, and queries run on the IO dispatcher.
        Room.databaseBuilder<ToafDatabase>(name = dbFile.absolutePath)
            .setDriver(BundledSQLiteDriver())
            .addMigrations(
                migration1to2
            )
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .setDriver(BundledSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls this only when the database file is first created, not on later opens
                // or after migrations, so the default settings row is inserted once per fresh
                // install.
                override fun onCreate(connection: SQLiteConnection) {
                    super.onCreate(connection)
                    // Seed the default settings row
                    connection.execSQL(
                        "INSERT INTO settings (user_login,user_password,information_LAST_DEVICE_TYPE,information_SERIAL_PORT_NAME,information_WIFI_DEVICE_IP,information_TOAF_BCU_KEYS,information_TOAF_CURRENT_CAR_TYPE,information_TOAF_EKA_CODES,information_TOAF_KWP_FAST_INIT_SLEEP) VALUES ('','','USB','','',0,0,0,25)"
                    )
                }
            })
            .build()
    }
    // DAO
    single<ToafDao> { get<ToafDatabase>().toafDao() }

    // Database wrapper
    single<Database> { Database(get<ToafDao>()) }

    // Platform-specific implementations
    single<IWifiManager> { DesktopWifiManager() }
    single<ISerialDevice> { DesktopSerialDevice() }

    // Created anew on each request
    factory<IToafBilling> { DesktopToafBilling() }
    factory<IToafRewardAds> { DesktopToafRewardAds() }
    factory<IFileSupport> { DesktopFileSupport() }
    factory<IUsbBroadcastHandler> { DesktopUsbBroadcastHandler() }
    // Each get() is resolved by the type of the matching constructor parameter. Because this is a
    // single, the manager keeps the instances it received when first built, including any from
    // factory bindings.
    single<IUsbEventManager> { DesktopUsbEventManager(get(), get(), get(), get()) }
}
