/*
 * Declares the Room data-access interface for app settings, per-module fast-action controls and
 * live-data entries, and live-data templates. Room generates the implementation: suspend methods
 * are one-shot coroutine calls, while observeSettings returns a Flow that emits again after writes
 * to the settings table. Fast-action rows are keyed by module plus name, so REPLACE inserts
 * overwrite an existing pair. Templates are listed as id/name pairs, and their codes are fetched
 * separately by id.
 */
package pl.privivik.talvodor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import pl.privivik.talvodor.database.entities.FastControlEntity
import pl.privivik.talvodor.database.entities.FastLiveDataEntity
import pl.privivik.talvodor.database.entities.LiveDataTemplateEntity
import pl.privivik.talvodor.database.entities.SettingsEntity

@Dao
interface ToafDao {

    // ==================== Settings ====================

    @Query("SELECT * FROM settings LIMIT 1")
    suspend fun getSettings(): SettingsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(settings: SettingsEntity): Long

    /**
     * Room matches the row by its primary key and returns the number of rows changed, so the
     * result is 0 if no settings row was inserted yet.
     */
    @Update
    suspend fun updateSettings(settings: SettingsEntity): Int

    /**
     * Emits null until a settings row exists.
     */
    @Query("SELECT * FROM settings LIMIT 1")
    fun observeSettings(): Flow<SettingsEntity?>

    // ==================== FastAction Controls ====================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFastControl(item: FastControlEntity): Long

    /**
     * Returns the number of rows deleted, which is 0 when the pair is absent and at most 1 because
     * the pair is the primary key.
     */
    @Query("DELETE FROM fast_action_control WHERE module_name = :module AND control_name = :control")
    suspend fun deleteFastControl(module: String, control: String): Int

    /**
     * Returns null when the module has no such control.
     */
    @Query("SELECT * FROM fast_action_control WHERE module_name = :module AND control_name = :control")
    suspend fun getFastControl(module: String, control: String): FastControlEntity?

    @Query("SELECT * FROM fast_action_control WHERE module_name = :module")
    suspend fun getFastControlsForModule(module: String): List<FastControlEntity>

    @Query("SELECT * FROM fast_action_control")
    suspend fun getAllFastControls(): List<FastControlEntity>

    @Query("SELECT COUNT(*) FROM fast_action_control")
    suspend fun getFastControlCount(): Int

    // ==================== FastAction Live Data ====================

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFastLiveData(item: FastLiveDataEntity): Long

    @Query("DELETE FROM fast_action_live_data WHERE module_name = :module AND live_data_name = :name")
    suspend fun deleteFastLiveData(module: String, name: String): Int

    @Query("SELECT * FROM fast_action_live_data WHERE module_name = :module")
    suspend fun getFastLiveDataForModule(module: String): List<FastLiveDataEntity>

    @Query("SELECT * FROM fast_action_live_data WHERE module_name = :module AND live_data_name = :name")
    suspend fun getFastLiveData(module: String, name: String): FastLiveDataEntity?

    @Query("SELECT COUNT(*) FROM fast_action_live_data")
    suspend fun getFastLiveDataCount(): Int

    @Query("SELECT * FROM fast_action_live_data")
    suspend fun getAllFastLiveData(): List<FastLiveDataEntity>

    // ==================== Live Data Templates ====================

    @Insert
    suspend fun insertTemplate(template: LiveDataTemplateEntity): Long

    /**
     * Leaves the module column untouched and returns 0 when no template has this id.
     */
    @Query("UPDATE live_data_templates SET name = :name, codes = :codes WHERE id = :id")
    suspend fun updateTemplate(id: Int, name: String, codes: String): Int

    @Query("DELETE FROM live_data_templates WHERE id = :id")
    suspend fun deleteTemplate(id: Int): Int

    /**
     * Room fills TemplateSimple by matching the selected column names to its properties.
     */
    @Query("SELECT id, name FROM live_data_templates WHERE module = :module")
    suspend fun getTemplatesForModule(module: String): List<TemplateSimple>

    /**
     * Returns null when no template has this id.
     */
    @Query("SELECT codes FROM live_data_templates WHERE id = :id")
    suspend fun getTemplateCodes(id: Int): String?
}
