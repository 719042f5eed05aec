/*
 * Room migration from schema version 1 to 2 that adds a nullable TEXT column to the existing
 * settings table.
 */
package pl.privivik.talvodor.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

val migration1to2 = object : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE settings ADD COLUMN information_SERIAL_PORT_NAME TEXT")
    }
}
