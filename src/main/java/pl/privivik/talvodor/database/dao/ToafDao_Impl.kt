/*
 * Stores and reads app settings, per-module fast control and fast live data entries, and live data
 * templates through four tables of a Room database. Writes to settings and all inserts go through
 * adapters built once in init; each pairs an SQL string with a bind method that fills its
 * positional parameters from an entity. The other writes and all reads prepare a statement per
 * call, map result columns by name or by fixed position, and close the statement in finally. Every
 * suspend method runs through performSuspending, with writes inside a transaction and reads marked
 * read-only. observeSettings instead returns a Flow that re-runs its query whenever the settings
 * table changes.
 */
package pl.privivik.talvodor.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import pl.privivik.talvodor.database.entities.FastControlEntity
import pl.privivik.talvodor.database.entities.FastLiveDataEntity
import pl.privivik.talvodor.database.entities.LiveDataTemplateEntity
import pl.privivik.talvodor.database.entities.SettingsEntity

/**
 * The suppressions only silence warnings for the whole class and have no effect on how any query
 * runs.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ToafDao_Impl(
  __db: RoomDatabase,
) : ToafDao {
  /**
   * Every method opens its connection through this database; it is the class's only link to
   * storage.
   */
  private val __db: RoomDatabase

  /**
   * Reused by every insertSettings call, so its SQL text and bind order are fixed once here.
   */
  private val __insertAdapterOfSettingsEntity: EntityInsertAdapter<SettingsEntity>

  /**
   * Reused by insertFastControl; like the other adapters it has no per-call state.
   */
  private val __insertAdapterOfFastControlEntity: EntityInsertAdapter<FastControlEntity>

  /**
   * Reused by insertFastLiveData.
   */
  private val __insertAdapterOfFastLiveDataEntity: EntityInsertAdapter<FastLiveDataEntity>

  /**
   * Reused by insertTemplate; it is the only insert adapter that aborts on conflict instead of
   * replacing.
   */
  private val __insertAdapterOfLiveDataTemplateEntity: EntityInsertAdapter<LiveDataTemplateEntity>

  /**
   * The only update adapter. Templates are changed by the hand-written query in updateTemplate
   * instead.
   */
  private val __updateAdapterOfSettingsEntity: EntityDeleteOrUpdateAdapter<SettingsEntity>
  /**
   * All five adapters are built here before any method can run. Within each adapter, the
   * createQuery text and the bind method must agree on the number and order of question marks.
   */
  init {
    // The constructor parameter has the same name as the field, so this. is needed to assign the
    // field rather than the parameter.
    this.__db = __db
    this.__insertAdapterOfSettingsEntity = object : EntityInsertAdapter<SettingsEntity>() {
      // OR REPLACE makes a row that clashes on a unique key be deleted and rewritten instead of
      // failing. nullif(?, 0) stores an id of 0 as NULL, leaving the id to the column's own key
      // rule. Any other id, such as 1, is written as given and replaces the row already holding it
      // if that clashes.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `settings` (`id`,`user_login`,`user_password`,`information_INTERNET_ACCOUNT_NECESSARY`,`information_ACCESS_TO_PUBLIC_BACKUP`,`information_LAST_DEVICE_TYPE`,`information_WIFI_DEVICE_IP`,`information_SERIAL_PORT_NAME`,`information_TOAF_FULL_VERSION`,`information_TOAF_BCU_KEYS`,`information_TOAF_CURRENT_CAR_TYPE`,`information_TOAF_EKA_CODES`,`information_TOAF_KWP_FAST_INIT_SLEEP`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions follow the column list, 1-based: id is 1, the eight nullable text fields are 2
      // to 9, and the four Int fields are 10 to 13. A missing string binds NULL, not empty text.
      protected override fun bind(statement: SQLiteStatement, entity: SettingsEntity) {
        // The Int id is widened to Long for binding; an id of 0 reaches nullif as 0 and ends up
        // stored as NULL.
        statement.bindLong(1, entity.id.toLong())
        val _tmpUserLogin: String? = entity.userLogin
        if (_tmpUserLogin == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUserLogin)
        }
        val _tmpUserPassword: String? = entity.userPassword
        if (_tmpUserPassword == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserPassword)
        }
        val _tmpInternetAccountNecessary: String? = entity.internetAccountNecessary
        if (_tmpInternetAccountNecessary == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInternetAccountNecessary)
        }
        val _tmpAccessToPublicBackup: String? = entity.accessToPublicBackup
        if (_tmpAccessToPublicBackup == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAccessToPublicBackup)
        }
        val _tmpLastDeviceType: String? = entity.lastDeviceType
        if (_tmpLastDeviceType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastDeviceType)
        }
        val _tmpWifiDeviceIp: String? = entity.wifiDeviceIp
        if (_tmpWifiDeviceIp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpWifiDeviceIp)
        }
        val _tmpSerialPortName: String? = entity.serialPortName
        if (_tmpSerialPortName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSerialPortName)
        }
        val _tmpToafFullVersion: String? = entity.toafFullVersion
        if (_tmpToafFullVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpToafFullVersion)
        }
        // These four fields are non-null Ints, so they bind directly with no null branch; the
        // readers narrow them back with toInt.
        statement.bindLong(10, entity.toafBcuKeys.toLong())
        statement.bindLong(11, entity.toafCurrentCarType.toLong())
        statement.bindLong(12, entity.toafEkaCodes.toLong())
        statement.bindLong(13, entity.toafKwpFastInitSleep.toLong())
      }
    }
    // There is no id column here. OR REPLACE overwrites any existing row that clashes on a unique
    // key, so saving a clashing control replaces the stored row instead of throwing.
    this.__insertAdapterOfFastControlEntity = object : EntityInsertAdapter<FastControlEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `fast_action_control` (`module_name`,`control_name`,`control_value`,`custom_name`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FastControlEntity) {
        statement.bindText(1, entity.moduleName)
        statement.bindText(2, entity.controlName)
        statement.bindDouble(3, entity.controlValue.toDouble())
        val _tmpCustomName: String? = entity.customName
        if (_tmpCustomName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCustomName)
        }
      }
    }
    // Same pattern as fast controls without a value column: OR REPLACE overwrites a clashing row,
    // and only customName may be NULL.
    this.__insertAdapterOfFastLiveDataEntity = object : EntityInsertAdapter<FastLiveDataEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `fast_action_live_data` (`module_name`,`live_data_name`,`custom_name`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FastLiveDataEntity) {
        statement.bindText(1, entity.moduleName)
        statement.bindText(2, entity.liveDataName)
        val _tmpCustomName: String? = entity.customName
        if (_tmpCustomName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomName)
        }
      }
    }
    // Unlike the other inserts this uses OR ABORT, so a row breaking a unique constraint makes the
    // insert throw instead of replacing the old row. nullif(?, 0) again maps an id of 0 to NULL.
    this.__insertAdapterOfLiveDataTemplateEntity = object : EntityInsertAdapter<LiveDataTemplateEntity>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `live_data_templates` (`id`,`module`,`name`,`codes`) VALUES (nullif(?, 0),?,?,?)"

      // module, name and codes are non-null Strings, so none of these parameters is ever bound as
      // NULL.
      protected override fun bind(statement: SQLiteStatement, entity: LiveDataTemplateEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.module)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.codes)
      }
    }
    // UPDATE OR ABORT rewrites all thirteen columns, id included, of the row whose id matches; a
    // constraint conflict aborts the statement and throws. If no row has that id, nothing changes.
    this.__updateAdapterOfSettingsEntity = object : EntityDeleteOrUpdateAdapter<SettingsEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `settings` SET `id` = ?,`user_login` = ?,`user_password` = ?,`information_INTERNET_ACCOUNT_NECESSARY` = ?,`information_ACCESS_TO_PUBLIC_BACKUP` = ?,`information_LAST_DEVICE_TYPE` = ?,`information_WIFI_DEVICE_IP` = ?,`information_SERIAL_PORT_NAME` = ?,`information_TOAF_FULL_VERSION` = ?,`information_TOAF_BCU_KEYS` = ?,`information_TOAF_CURRENT_CAR_TYPE` = ?,`information_TOAF_EKA_CODES` = ?,`information_TOAF_KWP_FAST_INIT_SLEEP` = ? WHERE `id` = ?"

      // Parameters 1 to 13 mirror the insert binding exactly, so a field added to one bind method
      // must be added to the other at the same position.
      protected override fun bind(statement: SQLiteStatement, entity: SettingsEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUserLogin: String? = entity.userLogin
        if (_tmpUserLogin == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUserLogin)
        }
        val _tmpUserPassword: String? = entity.userPassword
        if (_tmpUserPassword == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserPassword)
        }
        val _tmpInternetAccountNecessary: String? = entity.internetAccountNecessary
        if (_tmpInternetAccountNecessary == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInternetAccountNecessary)
        }
        val _tmpAccessToPublicBackup: String? = entity.accessToPublicBackup
        if (_tmpAccessToPublicBackup == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAccessToPublicBackup)
        }
        val _tmpLastDeviceType: String? = entity.lastDeviceType
        if (_tmpLastDeviceType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastDeviceType)
        }
        val _tmpWifiDeviceIp: String? = entity.wifiDeviceIp
        if (_tmpWifiDeviceIp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpWifiDeviceIp)
        }
        val _tmpSerialPortName: String? = entity.serialPortName
        if (_tmpSerialPortName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSerialPortName)
        }
        val _tmpToafFullVersion: String? = entity.toafFullVersion
        if (_tmpToafFullVersion == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpToafFullVersion)
        }
        statement.bindLong(10, entity.toafBcuKeys.toLong())
        statement.bindLong(11, entity.toafCurrentCarType.toLong())
        statement.bindLong(12, entity.toafEkaCodes.toLong())
        statement.bindLong(13, entity.toafKwpFastInitSleep.toLong())
        // The id is bound a second time for the WHERE clause. An unbound parameter is NULL in
        // SQLite, and id = NULL matches no row, so leaving it out would make every update change
        // nothing.
        statement.bindLong(14, entity.id.toLong())
      }
    }
  }

  /**
   * Runs with read-only false and in-transaction true. It returns the row id that
   * insertAndReturnId reports, which is how a caller learns the id given to a settings row saved
   * with id 0.
   */
  public override suspend fun insertSettings(settings: SettingsEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSettingsEntity.insertAndReturnId(_connection, settings)
  }

  /**
   * Same transaction setup; a second call that clashes on a unique key overwrites the earlier row
   * instead of throwing.
   */
  public override suspend fun insertFastControl(item: FastControlEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFastControlEntity.insertAndReturnId(_connection, item)
  }

  /**
   * Same transaction setup and replace-on-clash behaviour as insertFastControl, for the live data
   * table.
   */
  public override suspend fun insertFastLiveData(item: FastLiveDataEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFastLiveDataEntity.insertAndReturnId(_connection, item)
  }

  /**
   * Because the template adapter uses OR ABORT, a constraint clash surfaces here as an exception
   * thrown out of the transaction instead of a replaced row.
   */
  public override suspend fun insertTemplate(template: LiveDataTemplateEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiveDataTemplateEntity.insertAndReturnId(_connection, template)
  }

  /**
   * Returns the number of rows the update changed, as reported by handle: 1 when a settings row
   * with entity.id exists, 0 when none does.
   */
  public override suspend fun updateSettings(settings: SettingsEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // The running-total form would allow several entities; here it receives exactly one, so the
    // sum equals that one count.
    _result += __updateAdapterOfSettingsEntity.handle(_connection, settings)
    _result
  }

  /**
   * Reads at most one settings row on a read-only connection outside a transaction, and returns
   * null when the table is empty.
   */
  public override suspend fun getSettings(): SettingsEntity? {
    // With LIMIT 1 and no ORDER BY, SQLite decides which row comes back when the table holds more
    // than one.
    val _sql: String = "SELECT * FROM settings LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * fixes no order in this code.
        // getColumnIndexOrThrow throws if a name is missing, so a schema mismatch fails here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "user_login")
        val _columnIndexOfUserPassword: Int = getColumnIndexOrThrow(_stmt, "user_password")
        val _columnIndexOfInternetAccountNecessary: Int = getColumnIndexOrThrow(_stmt, "information_INTERNET_ACCOUNT_NECESSARY")
        val _columnIndexOfAccessToPublicBackup: Int = getColumnIndexOrThrow(_stmt, "information_ACCESS_TO_PUBLIC_BACKUP")
        val _columnIndexOfLastDeviceType: Int = getColumnIndexOrThrow(_stmt, "information_LAST_DEVICE_TYPE")
        val _columnIndexOfWifiDeviceIp: Int = getColumnIndexOrThrow(_stmt, "information_WIFI_DEVICE_IP")
        val _columnIndexOfSerialPortName: Int = getColumnIndexOrThrow(_stmt, "information_SERIAL_PORT_NAME")
        val _columnIndexOfToafFullVersion: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_FULL_VERSION")
        val _columnIndexOfToafBcuKeys: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_BCU_KEYS")
        val _columnIndexOfToafCurrentCarType: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_CURRENT_CAR_TYPE")
        val _columnIndexOfToafEkaCodes: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_EKA_CODES")
        val _columnIndexOfToafKwpFastInitSleep: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_KWP_FAST_INIT_SLEEP")
        val _result: SettingsEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // toInt keeps only the low 32 bits of the stored Long. Values written by this class
          // began as Ints, so they fit and come back unchanged.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserLogin: String?
          if (_stmt.isNull(_columnIndexOfUserLogin)) {
            _tmpUserLogin = null
          } else {
            _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          }
          val _tmpUserPassword: String?
          if (_stmt.isNull(_columnIndexOfUserPassword)) {
            _tmpUserPassword = null
          } else {
            _tmpUserPassword = _stmt.getText(_columnIndexOfUserPassword)
          }
          val _tmpInternetAccountNecessary: String?
          if (_stmt.isNull(_columnIndexOfInternetAccountNecessary)) {
            _tmpInternetAccountNecessary = null
          } else {
            _tmpInternetAccountNecessary = _stmt.getText(_columnIndexOfInternetAccountNecessary)
          }
          val _tmpAccessToPublicBackup: String?
          if (_stmt.isNull(_columnIndexOfAccessToPublicBackup)) {
            _tmpAccessToPublicBackup = null
          } else {
            _tmpAccessToPublicBackup = _stmt.getText(_columnIndexOfAccessToPublicBackup)
          }
          val _tmpLastDeviceType: String?
          if (_stmt.isNull(_columnIndexOfLastDeviceType)) {
            _tmpLastDeviceType = null
          } else {
            _tmpLastDeviceType = _stmt.getText(_columnIndexOfLastDeviceType)
          }
          val _tmpWifiDeviceIp: String?
          if (_stmt.isNull(_columnIndexOfWifiDeviceIp)) {
            _tmpWifiDeviceIp = null
          } else {
            _tmpWifiDeviceIp = _stmt.getText(_columnIndexOfWifiDeviceIp)
          }
          val _tmpSerialPortName: String?
          if (_stmt.isNull(_columnIndexOfSerialPortName)) {
            _tmpSerialPortName = null
          } else {
            _tmpSerialPortName = _stmt.getText(_columnIndexOfSerialPortName)
          }
          val _tmpToafFullVersion: String?
          if (_stmt.isNull(_columnIndexOfToafFullVersion)) {
            _tmpToafFullVersion = null
          } else {
            _tmpToafFullVersion = _stmt.getText(_columnIndexOfToafFullVersion)
          }
          // The four Int columns have no null check because they were bound from non-null Ints;
          // each is read as Long and narrowed.
          val _tmpToafBcuKeys: Int
          _tmpToafBcuKeys = _stmt.getLong(_columnIndexOfToafBcuKeys).toInt()
          val _tmpToafCurrentCarType: Int
          _tmpToafCurrentCarType = _stmt.getLong(_columnIndexOfToafCurrentCarType).toInt()
          val _tmpToafEkaCodes: Int
          _tmpToafEkaCodes = _stmt.getLong(_columnIndexOfToafEkaCodes).toInt()
          val _tmpToafKwpFastInitSleep: Int
          _tmpToafKwpFastInitSleep = _stmt.getLong(_columnIndexOfToafKwpFastInitSleep).toInt()
          // Arguments are passed by position, so this order must match the SettingsEntity
          // constructor; reordering its parameters without changing this call would put values
          // into the wrong fields.
          _result = SettingsEntity(_tmpId,_tmpUserLogin,_tmpUserPassword,_tmpInternetAccountNecessary,_tmpAccessToPublicBackup,_tmpLastDeviceType,_tmpWifiDeviceIp,_tmpSerialPortName,_tmpToafFullVersion,_tmpToafBcuKeys,_tmpToafCurrentCarType,_tmpToafEkaCodes,_tmpToafKwpFastInitSleep)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs on the normal path and on the throwing path, including when a column lookup throws,
        // so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * This is not suspend: it returns a Flow that runs the single-row query when collected and again
   * whenever the settings table is invalidated. Collectors see a re-read value after
   * insertSettings or updateSettings commits, and null while the table is empty.
   */
  public override fun observeSettings(): Flow<SettingsEntity?> {
    val _sql: String = "SELECT * FROM settings LIMIT 1"
    // false means the query is not wrapped in a transaction. The array lists the tables whose
    // changes trigger a re-run, so writes to the other three tables never wake this Flow.
    return createFlow(__db, false, arrayOf("settings")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserLogin: Int = getColumnIndexOrThrow(_stmt, "user_login")
        val _columnIndexOfUserPassword: Int = getColumnIndexOrThrow(_stmt, "user_password")
        val _columnIndexOfInternetAccountNecessary: Int = getColumnIndexOrThrow(_stmt, "information_INTERNET_ACCOUNT_NECESSARY")
        val _columnIndexOfAccessToPublicBackup: Int = getColumnIndexOrThrow(_stmt, "information_ACCESS_TO_PUBLIC_BACKUP")
        val _columnIndexOfLastDeviceType: Int = getColumnIndexOrThrow(_stmt, "information_LAST_DEVICE_TYPE")
        val _columnIndexOfWifiDeviceIp: Int = getColumnIndexOrThrow(_stmt, "information_WIFI_DEVICE_IP")
        val _columnIndexOfSerialPortName: Int = getColumnIndexOrThrow(_stmt, "information_SERIAL_PORT_NAME")
        val _columnIndexOfToafFullVersion: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_FULL_VERSION")
        val _columnIndexOfToafBcuKeys: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_BCU_KEYS")
        val _columnIndexOfToafCurrentCarType: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_CURRENT_CAR_TYPE")
        val _columnIndexOfToafEkaCodes: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_EKA_CODES")
        val _columnIndexOfToafKwpFastInitSleep: Int = getColumnIndexOrThrow(_stmt, "information_TOAF_KWP_FAST_INIT_SLEEP")
        val _result: SettingsEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserLogin: String?
          if (_stmt.isNull(_columnIndexOfUserLogin)) {
            _tmpUserLogin = null
          } else {
            _tmpUserLogin = _stmt.getText(_columnIndexOfUserLogin)
          }
          val _tmpUserPassword: String?
          if (_stmt.isNull(_columnIndexOfUserPassword)) {
            _tmpUserPassword = null
          } else {
            _tmpUserPassword = _stmt.getText(_columnIndexOfUserPassword)
          }
          val _tmpInternetAccountNecessary: String?
          if (_stmt.isNull(_columnIndexOfInternetAccountNecessary)) {
            _tmpInternetAccountNecessary = null
          } else {
            _tmpInternetAccountNecessary = _stmt.getText(_columnIndexOfInternetAccountNecessary)
          }
          val _tmpAccessToPublicBackup: String?
          if (_stmt.isNull(_columnIndexOfAccessToPublicBackup)) {
            _tmpAccessToPublicBackup = null
          } else {
            _tmpAccessToPublicBackup = _stmt.getText(_columnIndexOfAccessToPublicBackup)
          }
          val _tmpLastDeviceType: String?
          if (_stmt.isNull(_columnIndexOfLastDeviceType)) {
            _tmpLastDeviceType = null
          } else {
            _tmpLastDeviceType = _stmt.getText(_columnIndexOfLastDeviceType)
          }
          val _tmpWifiDeviceIp: String?
          if (_stmt.isNull(_columnIndexOfWifiDeviceIp)) {
            _tmpWifiDeviceIp = null
          } else {
            _tmpWifiDeviceIp = _stmt.getText(_columnIndexOfWifiDeviceIp)
          }
          val _tmpSerialPortName: String?
          if (_stmt.isNull(_columnIndexOfSerialPortName)) {
            _tmpSerialPortName = null
          } else {
            _tmpSerialPortName = _stmt.getText(_columnIndexOfSerialPortName)
          }
          val _tmpToafFullVersion: String?
          if (_stmt.isNull(_columnIndexOfToafFullVersion)) {
            _tmpToafFullVersion = null
          } else {
            _tmpToafFullVersion = _stmt.getText(_columnIndexOfToafFullVersion)
          }
          val _tmpToafBcuKeys: Int
          _tmpToafBcuKeys = _stmt.getLong(_columnIndexOfToafBcuKeys).toInt()
          val _tmpToafCurrentCarType: Int
          _tmpToafCurrentCarType = _stmt.getLong(_columnIndexOfToafCurrentCarType).toInt()
          val _tmpToafEkaCodes: Int
          _tmpToafEkaCodes = _stmt.getLong(_columnIndexOfToafEkaCodes).toInt()
          val _tmpToafKwpFastInitSleep: Int
          _tmpToafKwpFastInitSleep = _stmt.getLong(_columnIndexOfToafKwpFastInitSleep).toInt()
          _result = SettingsEntity(_tmpId,_tmpUserLogin,_tmpUserPassword,_tmpInternetAccountNecessary,_tmpAccessToPublicBackup,_tmpLastDeviceType,_tmpWifiDeviceIp,_tmpSerialPortName,_tmpToafFullVersion,_tmpToafBcuKeys,_tmpToafCurrentCarType,_tmpToafEkaCodes,_tmpToafKwpFastInitSleep)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one control by module and control name. Returns null when none matches and only the
   * first row if several do.
   */
  public override suspend fun getFastControl(module: String, control: String): FastControlEntity? {
    val _sql: String = "SELECT * FROM fast_action_control WHERE module_name = ? AND control_name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions start at 1: module fills the first question mark and control the second,
        // matching their order in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        _argIndex = 2
        _stmt.bindText(_argIndex, control)
        val _columnIndexOfModuleName: Int = getColumnIndexOrThrow(_stmt, "module_name")
        val _columnIndexOfControlName: Int = getColumnIndexOrThrow(_stmt, "control_name")
        val _columnIndexOfControlValue: Int = getColumnIndexOrThrow(_stmt, "control_value")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
        val _result: FastControlEntity?
        if (_stmt.step()) {
          val _tmpModuleName: String
          _tmpModuleName = _stmt.getText(_columnIndexOfModuleName)
          val _tmpControlName: String
          _tmpControlName = _stmt.getText(_columnIndexOfControlName)
          val _tmpControlValue: Float
          _tmpControlValue = _stmt.getDouble(_columnIndexOfControlValue).toFloat()
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _result = FastControlEntity(_tmpModuleName,_tmpControlName,_tmpControlValue,_tmpCustomName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every control stored for the module, in the order SQLite yields them. An unknown
   * module gives an empty list, never null.
   */
  public override suspend fun getFastControlsForModule(module: String): List<FastControlEntity> {
    val _sql: String = "SELECT * FROM fast_action_control WHERE module_name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        val _columnIndexOfModuleName: Int = getColumnIndexOrThrow(_stmt, "module_name")
        val _columnIndexOfControlName: Int = getColumnIndexOrThrow(_stmt, "control_name")
        val _columnIndexOfControlValue: Int = getColumnIndexOrThrow(_stmt, "control_value")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
        val _result: MutableList<FastControlEntity> = mutableListOf()
        // Unlike the single-row readers, this loop steps through all rows, mapping each into a new
        // entity and appending it.
        while (_stmt.step()) {
          val _item: FastControlEntity
          val _tmpModuleName: String
          _tmpModuleName = _stmt.getText(_columnIndexOfModuleName)
          val _tmpControlName: String
          _tmpControlName = _stmt.getText(_columnIndexOfControlName)
          val _tmpControlValue: Float
          _tmpControlValue = _stmt.getDouble(_columnIndexOfControlValue).toFloat()
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _item = FastControlEntity(_tmpModuleName,_tmpControlName,_tmpControlValue,_tmpCustomName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getFastControlsForModule without a filter, so it lists the whole table.
   */
  public override suspend fun getAllFastControls(): List<FastControlEntity> {
    val _sql: String = "SELECT * FROM fast_action_control"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfModuleName: Int = getColumnIndexOrThrow(_stmt, "module_name")
        val _columnIndexOfControlName: Int = getColumnIndexOrThrow(_stmt, "control_name")
        val _columnIndexOfControlValue: Int = getColumnIndexOrThrow(_stmt, "control_value")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
        val _result: MutableList<FastControlEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FastControlEntity
          val _tmpModuleName: String
          _tmpModuleName = _stmt.getText(_columnIndexOfModuleName)
          val _tmpControlName: String
          _tmpControlName = _stmt.getText(_columnIndexOfControlName)
          val _tmpControlValue: Float
          _tmpControlValue = _stmt.getDouble(_columnIndexOfControlValue).toFloat()
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _item = FastControlEntity(_tmpModuleName,_tmpControlName,_tmpControlValue,_tmpCustomName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts all fast control rows on a read-only connection.
   */
  public override suspend fun getFastControlCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM fast_action_control"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, so an empty table comes back as a row holding 0.
        // The else branch is only a fallback for a step that returns false.
        if (_stmt.step()) {
          val _tmp: Int
          // Index 0 is used directly because the query selects a single unnamed expression, so
          // there is no column name to look up.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists fast live data rows for one module; a module with no rows yields an empty list.
   */
  public override suspend fun getFastLiveDataForModule(module: String): List<FastLiveDataEntity> {
    val _sql: String = "SELECT * FROM fast_action_live_data WHERE module_name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        val _columnIndexOfModuleName: Int = getColumnIndexOrThrow(_stmt, "module_name")
        val _columnIndexOfLiveDataName: Int = getColumnIndexOrThrow(_stmt, "live_data_name")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
        val _result: MutableList<FastLiveDataEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FastLiveDataEntity
          val _tmpModuleName: String
          _tmpModuleName = _stmt.getText(_columnIndexOfModuleName)
          val _tmpLiveDataName: String
          _tmpLiveDataName = _stmt.getText(_columnIndexOfLiveDataName)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _item = FastLiveDataEntity(_tmpModuleName,_tmpLiveDataName,_tmpCustomName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single lookup by module and live data name, bound in that order. Returns null when nothing
   * matches and the first row when several do.
   */
  public override suspend fun getFastLiveData(module: String, name: String): FastLiveDataEntity? {
    val _sql: String = "SELECT * FROM fast_action_live_data WHERE module_name = ? AND live_data_name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        _argIndex = 2
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfModuleName: Int = getColumnIndexOrThrow(_stmt, "module_name")
        val _columnIndexOfLiveDataName: Int = getColumnIndexOrThrow(_stmt, "live_data_name")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
        val _result: FastLiveDataEntity?
        if (_stmt.step()) {
          val _tmpModuleName: String
          _tmpModuleName = _stmt.getText(_columnIndexOfModuleName)
          val _tmpLiveDataName: String
          _tmpLiveDataName = _stmt.getText(_columnIndexOfLiveDataName)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _result = FastLiveDataEntity(_tmpModuleName,_tmpLiveDataName,_tmpCustomName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same single-row COUNT(*) reading as getFastControlCount, applied to the live data table.
   */
  public override suspend fun getFastLiveDataCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM fast_action_live_data"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every fast live data row using the same mapping as getFastLiveDataForModule.
   */
  public override suspend fun getAllFastLiveData(): List<FastLiveDataEntity> {
    val _sql: String = "SELECT * FROM fast_action_live_data"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfModuleName: Int = getColumnIndexOrThrow(_stmt, "module_name")
        val _columnIndexOfLiveDataName: Int = getColumnIndexOrThrow(_stmt, "live_data_name")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
        val _result: MutableList<FastLiveDataEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FastLiveDataEntity
          val _tmpModuleName: String
          _tmpModuleName = _stmt.getText(_columnIndexOfModuleName)
          val _tmpLiveDataName: String
          _tmpLiveDataName = _stmt.getText(_columnIndexOfLiveDataName)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          _item = FastLiveDataEntity(_tmpModuleName,_tmpLiveDataName,_tmpCustomName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the codes text for a template id. The result is null both when no template has
   * that id and when its codes column holds NULL, so the result alone cannot tell the two apart.
   */
  public override suspend fun getTemplateCodes(id: Int): String? {
    val _sql: String = "SELECT codes FROM live_data_templates WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: String?
        if (_stmt.step()) {
          // Index 0 is the codes column, the only one selected.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns id and name pairs for a module's templates without reading their codes column.
   */
  public override suspend fun getTemplatesForModule(module: String): List<TemplateSimple> {
    val _sql: String = "SELECT id, name FROM live_data_templates WHERE module = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        val _result: MutableList<TemplateSimple> = mutableListOf()
        while (_stmt.step()) {
          val _item: TemplateSimple
          val _tmpId: Int
          // Fixed indexes work because the SELECT lists id and then name explicitly; swapping them
          // in the SQL would require swapping 0 and 1 here.
          _tmpId = _stmt.getLong(0).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          _item = TemplateSimple(_tmpId,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the control keyed by module and control name inside a write transaction. Returns the
   * number of rows removed, 0 when none matched.
   */
  public override suspend fun deleteFastControl(module: String, control: String): Int {
    val _sql: String = "DELETE FROM fast_action_control WHERE module_name = ? AND control_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        _argIndex = 2
        _stmt.bindText(_argIndex, control)
        // A DELETE produces no result rows, so a single step executes it and its return value is
        // ignored.
        _stmt.step()
        // Reads the change count from the same connection right after the statement ran, so it
        // reflects this DELETE; that count becomes the method's result.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same delete pattern as deleteFastControl for the live data table, keyed by module and live
   * data name.
   */
  public override suspend fun deleteFastLiveData(module: String, name: String): Int {
    val _sql: String = "DELETE FROM fast_action_live_data WHERE module_name = ? AND live_data_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, module)
        _argIndex = 2
        _stmt.bindText(_argIndex, name)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the name and codes of an existing template, leaving its id and module as they
   * were. Returns the number of rows changed, 0 when no template has that id.
   */
  public override suspend fun updateTemplate(
    id: Int,
    name: String,
    codes: String,
  ): Int {
    val _sql: String = "UPDATE live_data_templates SET name = ?, codes = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound last at position 3 because the WHERE clause follows the SET list in the
        // SQL. Parameter order follows the SQL text, not the order of the Kotlin arguments.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        _stmt.bindText(_argIndex, codes)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the template with this id inside a write transaction and returns the removed-row
   * count, 0 for an unknown id.
   */
  public override suspend fun deleteTemplate(id: Int): Int {
    val _sql: String = "DELETE FROM live_data_templates WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Room reads this list to learn which type converters the DAO depends on.
   */
  public companion object {
    /**
     * Empty because every column here binds and reads as plain text, integer or real with no
     * custom conversion.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
