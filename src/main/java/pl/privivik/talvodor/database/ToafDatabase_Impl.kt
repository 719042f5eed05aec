/*
 * Implements the Room database for four tables (settings, fast_action_control,
 * fast_action_live_data, live_data_templates) and hands out one shared ToafDao. Room drives the
 * open delegate when it opens the file: createAllTables builds a fresh file, onPreMigrate and
 * onPostMigrate wrap any migration, onValidateSchema compares each live table with its expected
 * shape, and onOpen starts change tracking. The invalidation tracker watches the same four table
 * names, so observers of those tables learn about writes made through this database. The schema
 * version, the identity hash given to the delegate, the hash stored in room_master_table, the
 * CREATE statements and the validation columns must all describe the same schema.
 */
package pl.privivik.talvodor.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import pl.privivik.talvodor.database.dao.ToafDao
import pl.privivik.talvodor.database.dao.ToafDao_Impl

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "RedundantUnitReturnType", "LocalVariableName", "REDUNDANT_PROJECTION", "FunctionName")
class ToafDatabase_Impl : ToafDatabase() {
  /**
   * Built on the first toafDao() call and reused after that. Kotlin's default lazy is
   * synchronized, so concurrent first calls still yield a single ToafDao_Impl, and it receives
   * this database as its owner.
   */
  private val _toafDao: Lazy<ToafDao> = lazy {
    ToafDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2. The first hash must equal the value createAllTables writes into
    // room_master_table, because Room compares the stored hash against this one when it opens an
    // existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "b690d33a13ca45a505982ec0801b6f3a", "582d7b7b4cb0dbd842d6d3a9a9adaf77") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The four INTEGER NOT NULL columns have no DEFAULT, so every insert must supply them; the
        // id is assigned by AUTOINCREMENT when the row omits it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_login` TEXT, `user_password` TEXT, `information_INTERNET_ACCOUNT_NECESSARY` TEXT, `information_ACCESS_TO_PUBLIC_BACKUP` TEXT, `information_LAST_DEVICE_TYPE` TEXT, `information_WIFI_DEVICE_IP` TEXT, `information_SERIAL_PORT_NAME` TEXT, `information_TOAF_FULL_VERSION` TEXT, `information_TOAF_BCU_KEYS` INTEGER NOT NULL, `information_TOAF_CURRENT_CAR_TYPE` INTEGER NOT NULL, `information_TOAF_EKA_CODES` INTEGER NOT NULL, `information_TOAF_KWP_FAST_INIT_SLEEP` INTEGER NOT NULL)")
        // Rows are keyed by the pair (module_name, control_name), so two rows for the same control
        // in the same module conflict, while the same control_name under two modules is allowed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fast_action_control` (`module_name` TEXT NOT NULL, `control_name` TEXT NOT NULL, `control_value` REAL NOT NULL, `custom_name` TEXT, PRIMARY KEY(`module_name`, `control_name`))")
        // Same composite-key pattern as fast_action_control, keyed by (module_name,
        // live_data_name).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fast_action_live_data` (`module_name` TEXT NOT NULL, `live_data_name` TEXT NOT NULL, `custom_name` TEXT, PRIMARY KEY(`module_name`, `live_data_name`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_data_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module` TEXT NOT NULL, `name` TEXT NOT NULL, `codes` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The bookkeeping table holds a single row with id 42; INSERT OR REPLACE overwrites that
        // row if it already exists instead of failing on the key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b690d33a13ca45a505982ec0801b6f3a')")
      }

      // Drops only the four data tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `settings`")
        connection.execSQL("DROP TABLE IF EXISTS `fast_action_control`")
        connection.execSQL("DROP TABLE IF EXISTS `fast_action_live_data`")
        connection.execSQL("DROP TABLE IF EXISTS `live_data_templates`")
      }

      // No seed rows are inserted when a new file is created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Must run on every open so that changes to the four tracked tables reach their observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears any full-text-search sync triggers before a migration runs; none of the four tables
      // declared here is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order and returns on the first mismatch, so a broken settings
      // table hides any problems in the three tables after it. The result is valid only when all
      // four match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSettings: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments are name, type affinity, not-null flag, position in the primary key (0
        // means not part of it), default value, and origin. Here id is column 1 of a one-column
        // key.
        _columnsSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("user_login", TableInfo.Column("user_login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("user_password", TableInfo.Column("user_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_INTERNET_ACCOUNT_NECESSARY", TableInfo.Column("information_INTERNET_ACCOUNT_NECESSARY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_ACCESS_TO_PUBLIC_BACKUP", TableInfo.Column("information_ACCESS_TO_PUBLIC_BACKUP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_LAST_DEVICE_TYPE", TableInfo.Column("information_LAST_DEVICE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_WIFI_DEVICE_IP", TableInfo.Column("information_WIFI_DEVICE_IP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_SERIAL_PORT_NAME", TableInfo.Column("information_SERIAL_PORT_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_TOAF_FULL_VERSION", TableInfo.Column("information_TOAF_FULL_VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // These INTEGER columns are marked not-null, matching the NOT NULL in the CREATE
        // statement. Dropping the flag here without changing the CREATE statement would make
        // validation fail on every open.
        _columnsSettings.put("information_TOAF_BCU_KEYS", TableInfo.Column("information_TOAF_BCU_KEYS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_TOAF_CURRENT_CAR_TYPE", TableInfo.Column("information_TOAF_CURRENT_CAR_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_TOAF_EKA_CODES", TableInfo.Column("information_TOAF_EKA_CODES", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("information_TOAF_KWP_FAST_INIT_SLEEP", TableInfo.Column("information_TOAF_KWP_FAST_INIT_SLEEP", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, and TableInfo includes them in the comparison. An existing table
        // that carries a foreign key or index not listed here therefore fails to match.
        val _foreignKeysSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSettings: TableInfo = TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings)
        // Reads the table's actual columns, keys and indices from the open connection.
        val _existingSettings: TableInfo = TableInfo.read(connection, "settings")
        // The failure message names the table and its entity class, then prints the expected and
        // found descriptions so the differing column can be spotted.
        if (!_infoSettings.equals(_existingSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |settings(pl.privivik.talvodor.database.entities.SettingsEntity).
              | Expected:
              |""".trimMargin() + _infoSettings + """
              |
              | Found:
              |""".trimMargin() + _existingSettings)
        }
        val _columnsFastActionControl: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Key positions 1 and 2 follow the PRIMARY KEY(`module_name`, `control_name`) order.
        // Swapping them here without changing the CREATE statement produces a mismatch.
        _columnsFastActionControl.put("module_name", TableInfo.Column("module_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFastActionControl.put("control_name", TableInfo.Column("control_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // REAL affinity with not-null, so every stored control value is a non-null floating-point
        // number.
        _columnsFastActionControl.put("control_value", TableInfo.Column("control_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFastActionControl.put("custom_name", TableInfo.Column("custom_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFastActionControl: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFastActionControl: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFastActionControl: TableInfo = TableInfo("fast_action_control", _columnsFastActionControl, _foreignKeysFastActionControl, _indicesFastActionControl)
        val _existingFastActionControl: TableInfo = TableInfo.read(connection, "fast_action_control")
        if (!_infoFastActionControl.equals(_existingFastActionControl)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |fast_action_control(pl.privivik.talvodor.database.entities.FastControlEntity).
              | Expected:
              |""".trimMargin() + _infoFastActionControl + """
              |
              | Found:
              |""".trimMargin() + _existingFastActionControl)
        }
        val _columnsFastActionLiveData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // As in fast_action_control, the two name columns form the key in order 1 then 2, and
        // custom_name is the only nullable column.
        _columnsFastActionLiveData.put("module_name", TableInfo.Column("module_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFastActionLiveData.put("live_data_name", TableInfo.Column("live_data_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFastActionLiveData.put("custom_name", TableInfo.Column("custom_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFastActionLiveData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFastActionLiveData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFastActionLiveData: TableInfo = TableInfo("fast_action_live_data", _columnsFastActionLiveData, _foreignKeysFastActionLiveData, _indicesFastActionLiveData)
        val _existingFastActionLiveData: TableInfo = TableInfo.read(connection, "fast_action_live_data")
        if (!_infoFastActionLiveData.equals(_existingFastActionLiveData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |fast_action_live_data(pl.privivik.talvodor.database.entities.FastLiveDataEntity).
              | Expected:
              |""".trimMargin() + _infoFastActionLiveData + """
              |
              | Found:
              |""".trimMargin() + _existingFastActionLiveData)
        }
        val _columnsLiveDataTemplates: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Only id is in the key. The remaining three text columns are all required, so a template
        // needs a module, a name and codes to be stored.
        _columnsLiveDataTemplates.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveDataTemplates.put("module", TableInfo.Column("module", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveDataTemplates.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveDataTemplates.put("codes", TableInfo.Column("codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiveDataTemplates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLiveDataTemplates: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLiveDataTemplates: TableInfo = TableInfo("live_data_templates", _columnsLiveDataTemplates, _foreignKeysLiveDataTemplates, _indicesLiveDataTemplates)
        val _existingLiveDataTemplates: TableInfo = TableInfo.read(connection, "live_data_templates")
        if (!_infoLiveDataTemplates.equals(_existingLiveDataTemplates)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |live_data_templates(pl.privivik.talvodor.database.entities.LiveDataTemplateEntity).
              | Expected:
              |""".trimMargin() + _infoLiveDataTemplates + """
              |
              | Found:
              |""".trimMargin() + _existingLiveDataTemplates)
        }
        // Reached only after all four tables have matched their expected shapes.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables and no views. Only the four names listed here can be observed, so a
   * new table must be added both here and to the delegate.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings", "fast_action_control", "fast_action_live_data", "live_data_templates")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Registers the converter classes that the DAO requires; the set comes from ToafDao_Impl, so
    // this map follows whatever that class reports.
    _typeConvertersMap.put(ToafDao::class, ToafDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No automatic-migration specs are registered.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class supplies no automatic migrations between schema versions.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same lazily created instance described at the field.
   */
  public override fun toafDao(): ToafDao = _toafDao.value
}
