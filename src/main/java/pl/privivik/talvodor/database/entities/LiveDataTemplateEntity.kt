/*
 * Stores named live-data templates per module, with their codes as one string; the default id of 0
 * lets Room generate the key on insert.
 */
package pl.privivik.talvodor.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "live_data_templates")
data class LiveDataTemplateEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val module: String,
    val name: String,
    val codes: String
)
