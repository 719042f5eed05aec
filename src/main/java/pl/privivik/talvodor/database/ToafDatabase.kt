/*
 * Declares the Room database over four entity tables, reached through toafDao. Version 2 means
 * opening a version 1 file runs the registered migration. With exportSchema false, no schema file
 * is written.
 */
package pl.privivik.talvodor.database

import androidx.room.ConstructedBy
import androidx.room.RoomDatabase
import pl.privivik.talvodor.database.dao.ToafDao
import pl.privivik.talvodor.database.entities.FastControlEntity
import pl.privivik.talvodor.database.entities.FastLiveDataEntity
import pl.privivik.talvodor.database.entities.LiveDataTemplateEntity
import pl.privivik.talvodor.database.entities.SettingsEntity

@androidx.room.Database(
    entities = [
        SettingsEntity::class,
        FastControlEntity::class,
        FastLiveDataEntity::class,
        LiveDataTemplateEntity::class
        ],
    version = 2,
    exportSchema = false
)
@ConstructedBy( ToafDatabaseConstructor::class )
abstract class ToafDatabase : RoomDatabase()
{
    abstract fun toafDao() : ToafDao
}
