/*
 * Wraps one DAO in suspend functions that run each query on the IO dispatcher. The functions cover
 * a single settings row, fast-control entries, fast live-data entries and live-data templates.
 * Settings are read by field-name constants through when-blocks, changed in memory, then written
 * back as a whole row; names that match no branch give null, 0 or false. Fast entries are mapped
 * from entities to element objects, and a null custom name becomes an empty string. A scope
 * created with the object keeps settingState collecting the DAO's settings flow from construction
 * onward.
 */
package pl.privivik.talvodor.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import pl.privivik.talvodor.control.FastControlElement
import pl.privivik.talvodor.database.dao.ToafDao
import pl.privivik.talvodor.database.entities.FastControlEntity
import pl.privivik.talvodor.database.entities.FastLiveDataEntity
import pl.privivik.talvodor.database.entities.LiveDataTemplateEntity
import pl.privivik.talvodor.database.entities.SettingsEntity
import pl.privivik.talvodor.livedata.FastLiveDataElement

/**
 * The DAO is internal rather than private, so other code in the same module can query it directly
 * without the dispatcher switches these wrappers add.
 */
class Database(internal val dao: ToafDao) {

    private val tag = "Database"

    /**
     * This scope is used only by settingState. SupervisorJob stops one failing child from
     * cancelling the rest, and the eager collection lasts until the scope is cancelled;
     * settingState holds null until the first emission, and null also means no row.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Settings shared eagerly for the lifetime of this object
    val settingState: StateFlow<SettingsEntity?> = dao.observeSettings()
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Reads the row again on every call. It returns null when no row exists, when the field is
     * null, or when the name matches none of the six string fields, so callers cannot tell these
     * cases apart.
     */
    suspend fun getStringSettingValueByName(name: String): String? {
        return withContext(Dispatchers.IO) {
            val s = dao.getSettings()
            when (name) {
                DatabaseSettingFields.INTERNET_ACCOUNT_NECESSARY -> s?.internetAccountNecessary
                DatabaseSettingFields.ACCESS_TO_PUBLIC_BACKUP -> s?.accessToPublicBackup
                DatabaseSettingFields.LAST_DEVICE_TYPE -> s?.lastDeviceType
                DatabaseSettingFields.WIFI_DEVICE_IP -> s?.wifiDeviceIp
                DatabaseSettingFields.TOAF_FULL_VERSION -> s?.toafFullVersion
                DatabaseSettingFields.SERIAL_PORT_NAME -> s?.serialPortName
                else -> null
            }
        }
    }

    /**
     * A missing row, a null field and an unknown name all give 0. For example, an unrecognised
     * name returns 0, which is the same as a stored 0.
     */
    suspend fun getIntSettingValueByName(name: String): Int {
        return withContext(Dispatchers.IO) {
            val s = dao.getSettings()
            when (name) {
                DatabaseSettingFields.TOAF_BCU_KEYS -> s?.toafBcuKeys ?: 0
                DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE -> s?.toafCurrentCarType ?: 0
                DatabaseSettingFields.TOAF_EKA_CODES -> s?.toafEkaCodes ?: 0
                DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP -> s?.toafKwpFastInitSleep ?: 0
                else -> 0
            }
        }
    }

    /**
     * Returns false before any write if there is no row or the name is unknown. Otherwise it
     * writes the whole row, not just the changed field.
     */
    suspend fun updateStringSettingByName(name: String, value: String): Boolean {
        return withContext(Dispatchers.IO) {
            val s = dao.getSettings() ?: return@withContext false
            when (name) {
                DatabaseSettingFields.INTERNET_ACCOUNT_NECESSARY -> s.internetAccountNecessary = value
                DatabaseSettingFields.ACCESS_TO_PUBLIC_BACKUP -> s.accessToPublicBackup = value
                DatabaseSettingFields.LAST_DEVICE_TYPE -> s.lastDeviceType = value
                DatabaseSettingFields.WIFI_DEVICE_IP -> s.wifiDeviceIp = value
                DatabaseSettingFields.TOAF_FULL_VERSION -> s.toafFullVersion = value
                DatabaseSettingFields.SERIAL_PORT_NAME -> s.serialPortName = value
                else -> return@withContext false
            }
            // The DAO update returns the number of rows changed, so true means at least one row
            // was written.
            dao.updateSettings(s) > 0
        }
    }

    suspend fun updateIntSettingByName(name: String, value: Int): Boolean {
        return withContext(Dispatchers.IO) {
            val s = dao.getSettings() ?: return@withContext false
            when (name) {
                DatabaseSettingFields.TOAF_BCU_KEYS -> s.toafBcuKeys = value
                DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE -> s.toafCurrentCarType = value
                DatabaseSettingFields.TOAF_EKA_CODES -> s.toafEkaCodes = value
                DatabaseSettingFields.TOAF_KWP_FAST_INIT_SLEEP -> s.toafKwpFastInitSleep = value
                else -> return@withContext false
            }
            dao.updateSettings(s) > 0
        }
    }

    /**
     * Works as an upsert. With no row, it inserts one that sets only login and password and leaves
     * other fields at the entity's defaults. With a row, it overwrites those two fields. The
     * result is the insert's return value in the first case and the count of updated rows as a
     * Long in the second.
     */
    suspend fun insertSettings(login: String, hash: String): Long {
        return withContext(Dispatchers.IO) {
            val existing = dao.getSettings()
            if (existing == null) {
                val newSettings = SettingsEntity(
                    userLogin = login,
                    userPassword = hash
                )
                dao.insertSettings(newSettings)
            } else {
                existing.userLogin = login
                existing.userPassword = hash
                dao.updateSettings(existing).toLong()
            }
        }
    }

    /**
     * With no row, this falls back to insertSettings, which reads the row again and inserts. That
     * result counts as success when it is above zero.
     */
    suspend fun updateSettings(login: String, pass: String): Boolean {
        return withContext(Dispatchers.IO) {
            val s = dao.getSettings()
            if (s != null) {
                s.userLogin = login
                s.userPassword = pass
                dao.updateSettings(s) > 0
            } else {
                insertSettings(login, pass) > 0L
            }
        }
    }

    /**
     * A missing row or null fields become empty strings, so before any login is stored this
     * returns ("", "").
     */
    suspend fun getLoginAndPassword(): Pair<String, String> {
        return withContext(Dispatchers.IO) {
            val s = dao.getSettings()
            Pair(s?.userLogin ?: "", s?.userPassword ?: "")
        }
    }

    suspend fun insertFastActionControl(
        module: String?,
        controlName: String?,
        controlValue: Float,
        customName: String?
    ): Long {
        // A null module or control name returns -1 without touching the database, so -1 marks
        // rejected input.
        if (module == null || controlName == null) return -1L
        return withContext(Dispatchers.IO) {
            dao.insertFastControl(FastControlEntity(module, controlName, controlValue, customName))
        }
    }

    suspend fun deleteFastActionControl(moduleName: String, controlName: String): Int {
        return withContext(Dispatchers.IO) {
            dao.deleteFastControl(moduleName, controlName)
        }
    }

    suspend fun selectFastControlElement(moduleName: String, controlName: String): FastControlElement? {
        return withContext(Dispatchers.IO) {
            dao.getFastControl(moduleName, controlName)?.let {
                // A null custom name is replaced with "", so elements never carry null there.
                FastControlElement.create(it.moduleName, it.controlName, it.controlValue, it.customName ?: "")
            }
        }
    }

    suspend fun selectFastControlElementsForModule(moduleName: String): List<FastControlElement> {
        return withContext(Dispatchers.IO) {
            dao.getFastControlsForModule(moduleName).map {
                FastControlElement.create(it.moduleName, it.controlName, it.controlValue, it.customName ?: "")
            }
        }
    }

    suspend fun selectAllFastControlElements(): Collection<FastControlElement> {
        return withContext(Dispatchers.IO) {
            dao.getAllFastControls().map {
                FastControlElement.create(it.moduleName, it.controlName, it.controlValue, it.customName ?: "")
            }
        }
    }

    suspend fun selectFastActionElementCount(): Int {
        return withContext(Dispatchers.IO) {
            dao.getFastControlCount()
        }
    }

    suspend fun insertFastLiveDataElement(module: String?, liveDataName: String?, customName: String?): Long {
        // Uses the same guard as insertFastActionControl: a null module or name returns -1 with no
        // insert.
        if (module == null || liveDataName == null) return -1L
        return withContext(Dispatchers.IO) {
            dao.insertFastLiveData(FastLiveDataEntity(module, liveDataName, customName))
        }
    }

    suspend fun deleteFastLiveDataElement(moduleName: String, liveDataName: String): Int {
        return withContext(Dispatchers.IO) {
            dao.deleteFastLiveData(moduleName, liveDataName)
        }
    }

    suspend fun selectFastLiveDataElementsForModule(moduleName: String): List<FastLiveDataElement> {
        return withContext(Dispatchers.IO) {
            dao.getFastLiveDataForModule(moduleName).map {
                FastLiveDataElement.create(it.moduleName, it.liveDataName, it.customName ?: "")
            }
        }
    }

    suspend fun selectFastLiveDataElement(moduleName: String, liveDataName: String): FastLiveDataElement? {
        return withContext(Dispatchers.IO) {
            dao.getFastLiveData(moduleName, liveDataName)?.let {
                FastLiveDataElement.create(it.moduleName, it.liveDataName, it.customName ?: "")
            }
        }
    }

    suspend fun selectFastLiveDataElementCount(): Int {
        return withContext(Dispatchers.IO) {
            dao.getFastLiveDataCount()
        }
    }

    suspend fun selectAllFastLiveDataElements(): List<FastLiveDataElement> {
        return withContext(Dispatchers.IO) {
            dao.getAllFastLiveData().map {
                FastLiveDataElement.create(it.moduleName, it.liveDataName, it.customName ?: "")
            }
        }
    }

    /**
     * The data is stored as-is in codes. selectLiveDataTemplateValues later splits it on
     * semicolons, so callers should pass codes joined with ';'.
     */
    suspend fun insertLiveDataTemplate(module: String, name: String, data: String): Long {
        return withContext(Dispatchers.IO) {
            dao.insertTemplate(
                LiveDataTemplateEntity(
                    module = module,
                    name = name,
                    codes = data
                )
            )
        }
    }

    /**
     * True only if the DAO reports at least one changed row, so an id with no template gives
     * false.
     */
    suspend fun updateLiveDataTemplate(id: Int, name: String, data: String): Boolean {
        return withContext(Dispatchers.IO) {
            dao.updateTemplate(id, name, data) > 0
        }
    }

    /**
     * False when no row with this id was deleted.
     */
    suspend fun deleteLiveDataTemplate(id: Int): Boolean {
        return withContext(Dispatchers.IO) {
            dao.deleteTemplate(id) > 0
        }
    }

    suspend fun selectLiveDataTemplateValues(id: Int): List<String> {
        return withContext(Dispatchers.IO) {
            // A template that is missing or has no codes is treated as an empty string and gives
            // an empty list.
            val codesString = dao.getTemplateCodes(id) ?: ""
            if (codesString.isNotEmpty()) {
                // Empty pieces from doubled or trailing separators are dropped. For example,
                // "A1;B2;;C3;" splits into A1, B2, "", C3, "" and becomes [A1, B2, C3].
                codesString.split(Regex(";")).filter { it.isNotEmpty() }
            } else {
                emptyList()
            }
        }
    }

    /**
     * Collects (id, name) pairs in the order the DAO returns them, and returns an empty list when
     * the module has no templates.
     */
    suspend fun selectLiveDataTemplatesForModule(module: String): ArrayList<Pair<Int, String>> {
        return withContext(Dispatchers.IO) {
            val list = ArrayList<Pair<Int, String>>()
            dao.getTemplatesForModule(module).forEach {
                list.add(Pair(it.id, it.name))
            }
            list
        }
    }

    /**
     * Unlike settingState, each call builds a new flow that is not shared. distinctUntilChanged
     * drops consecutive emissions that are equal under SettingsEntity's equals.
     */
    fun observeSetting(): Flow<SettingsEntity?> {
        return dao.observeSettings().distinctUntilChanged()
    }
}
