/*
 * Builds the Room database builder used on the JVM desktop, placing the SQLite file in a ".toaf"
 * folder under the user's home directory. The builder registers the version 1 to 2 migration,
 * write-ahead logging, the bundled SQLite driver and the IO dispatcher for queries. It also adds a
 * creation callback that inserts one default settings row. Callers get the builder back unbuilt,
 * so they still have to call build() on it before use.
 */
package pl.privivik.talvodor.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import co.touchlab.kermit.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import pl.privivik.talvodor.database.migration.migration1to2

fun getDatabaseBuilder(): RoomDatabase.Builder<ToafDatabase>
{
    // The folder sits under the JVM's "user.home" property, so each OS user gets a separate
    // database.
    val appFolder = File( System.getProperty("user.home"), ".toaf" )
    // The folder is only created when missing, and mkdirs also creates any missing parents.
    if ( !appFolder.exists() )
    {
        appFolder.mkdirs()
        Logger.i { "Created directory : " + appFolder.absolutePath }
    }

    val dbFile = File( appFolder, "toaf.db" )
    Logger.i { "Database file : " + dbFile.absolutePath }
    // Passing an absolute path as the name makes Room open this exact file rather than resolving a
    // name relative to a default location.
    return Room.databaseBuilder<ToafDatabase>(
        name = dbFile.absolutePath
    )
    .addMigrations( migration1to2 )
    .setJournalMode( RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING )
    .setDriver( BundledSQLiteDriver())
    .setQueryCoroutineContext( Dispatchers.IO )
    .addCallback( object : RoomDatabase.Callback()
    {
        // Room runs this only when the database file is first created, not when it opens an
        // existing file or migrates one. A database upgraded from version 1 therefore gets no
        // settings row from this callback.
        override fun onCreate( connection : SQLiteConnection )
        {
            super.onCreate( connection )
            // Seed the settings row: empty credentials, USB as the default device type, no keys or codes,
            // the first car type and a fast-init sleep of 25, as the entity's defaults
            connection.execSQL(
                "INSERT INTO " + "settings" + " " +
                "(" +
                "user_login"                             + "," +
                "user_password"                          + "," +
                "information_LAST_DEVICE_TYPE"           + "," +
                "information_SERIAL_PORT_NAME"           + "," +
                "information_WIFI_DEVICE_IP"             + "," +
                "information_TOAF_BCU_KEYS"              + "," +
                "information_TOAF_CURRENT_CAR_TYPE"      + "," +
                "information_TOAF_EKA_CODES"             + "," +
                "information_TOAF_KWP_FAST_INIT_SLEEP"   +
                ") " +
                "VALUES " +
                "(" +
                    "'"   + ""           + "'" + "," +
                    "'"   + ""           + "'" + "," +
                    "'"   + "USB"        + "'" + "," +
                    "'"   + ""           + "'" + "," +
                    "'"   + ""           + "'" + "," +
                    "0"                          + "," +
                    "0"                          + "," +
                    "0"                          + "," +
                    "25"                         +
                ")"
            )
        }
    })
}
