/*
 * Marks a live-data entry for fast action per module and name, with an optional custom label,
 * under a composite key.
 */
package pl.privivik.talvodor.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "fast_action_live_data",
    primaryKeys = ["module_name", "live_data_name"]
)
data class FastLiveDataEntity(
    @ColumnInfo(name = "module_name")
    val moduleName: String,

    @ColumnInfo(name = "live_data_name")
    val liveDataName: String,

    @ColumnInfo(name = "custom_name")
    val customName: String?
)
