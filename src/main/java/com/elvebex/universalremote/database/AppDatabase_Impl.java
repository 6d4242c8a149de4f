package com.elvebex.universalremote.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import od.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile DeviceDao _deviceDao;

  @Override
  @NonNull
  public i2.c_2 createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final i2.b_2 db) {
        // Address is the non-null primary key, and both date columns are INTEGER here.
        // onValidateSchema expects exactly these types, so the two must be changed together.
        db.q("CREATE TABLE IF NOT EXISTS `devices` (`address` TEXT NOT NULL, `model` TEXT, `test` TEXT, `name` TEXT, `firstDateConnect` INTEGER, `lastDateConnect` INTEGER, `typeConnect` TEXT, `typeDevice` TEXT, `key` TEXT, `token` TEXT, `logo` TEXT, `keyCartToken` TEXT, PRIMARY KEY(`address`))");
        db.q("CREATE TABLE IF NOT EXISTS `favourite` (`id` TEXT NOT NULL, `name` TEXT, `iconLink` TEXT, `iconLocal` TEXT, `ipAddress` TEXT, `type` TEXT, `namespace` TEXT, `message` TEXT, `typeTVConnect` TEXT, `recentDate` TEXT, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the one passed to the open helper below. Room
        // compares them on open to detect a changed schema.
        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd91a7d7ee12e9518c97b4fa8343cee4f')");
      }

      @Override
      public void dropAllTables(@NonNull final i2.b_2 db) {
        db.q("DROP TABLE IF EXISTS `devices`");
        db.q("DROP TABLE IF EXISTS `favourite`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onCreate(@NonNull final i2.b_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
            j_2.f(db, "db");
          }
        }
      }

      @Override
      public void onOpen(@NonNull final i2.b_2 db) {
        // The database reference and invalidation tracker are set before any callback runs, so
        // callbacks see an initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final i2.b_2 db) {
        g2.b_2.a(db);
      }

      @Override
      public void onPostMigrate(@NonNull final i2.b_2 db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final i2.b_2 db) {
        final HashMap<String, g2.c_2.a_2> _columnsDevices = new HashMap<String, g2.c_2.a_2>(12);
        // Each entry must agree with createAllTables. Devices has 12 columns, with address as the
        // only non-null one.
        _columnsDevices.put("address", new g2.c_2.a_2(1, 1, "address", "TEXT", null, true));
        _columnsDevices.put("model", new g2.c_2.a_2(0, 1, "model", "TEXT", null, false));
        _columnsDevices.put("test", new g2.c_2.a_2(0, 1, "test", "TEXT", null, false));
        _columnsDevices.put("name", new g2.c_2.a_2(0, 1, "name", "TEXT", null, false));
        _columnsDevices.put("firstDateConnect", new g2.c_2.a_2(0, 1, "firstDateConnect", "INTEGER", null, false));
        _columnsDevices.put("lastDateConnect", new g2.c_2.a_2(0, 1, "lastDateConnect", "INTEGER", null, false));
        _columnsDevices.put("typeConnect", new g2.c_2.a_2(0, 1, "typeConnect", "TEXT", null, false));
        _columnsDevices.put("typeDevice", new g2.c_2.a_2(0, 1, "typeDevice", "TEXT", null, false));
        _columnsDevices.put("key", new g2.c_2.a_2(0, 1, "key", "TEXT", null, false));
        _columnsDevices.put("token", new g2.c_2.a_2(0, 1, "token", "TEXT", null, false));
        _columnsDevices.put("logo", new g2.c_2.a_2(0, 1, "logo", "TEXT", null, false));
        _columnsDevices.put("keyCartToken", new g2.c_2.a_2(0, 1, "keyCartToken", "TEXT", null, false));
        final HashSet _foreignKeysDevices = new HashSet(0);
        final HashSet _indicesDevices = new HashSet(0);
        final g2.c_2 _infoDevices = new g2.c_2("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
        final g2.c_2 _existingDevices = g2.c_2.a(db, "devices");
        // Any difference between the expected and the found devices table fails the open, and the
        // message carries both descriptions. Favourite is checked only when devices matches.
        if (!_infoDevices.equals(_existingDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "devices(com.elvebex.universalremote.model.Device).\n"
                  + " Expected:\n" + _infoDevices + "\n"
                  + " Found:\n" + _existingDevices);
        }
        final HashMap<String, g2.c_2.a_2> _columnsFavourite = new HashMap<String, g2.c_2.a_2>(11);
        _columnsFavourite.put("id", new g2.c_2.a_2(1, 1, "id", "TEXT", null, true));
        _columnsFavourite.put("name", new g2.c_2.a_2(0, 1, "name", "TEXT", null, false));
        _columnsFavourite.put("iconLink", new g2.c_2.a_2(0, 1, "iconLink", "TEXT", null, false));
        _columnsFavourite.put("iconLocal", new g2.c_2.a_2(0, 1, "iconLocal", "TEXT", null, false));
        _columnsFavourite.put("ipAddress", new g2.c_2.a_2(0, 1, "ipAddress", "TEXT", null, false));
        _columnsFavourite.put("type", new g2.c_2.a_2(0, 1, "type", "TEXT", null, false));
        _columnsFavourite.put("namespace", new g2.c_2.a_2(0, 1, "namespace", "TEXT", null, false));
        _columnsFavourite.put("message", new g2.c_2.a_2(0, 1, "message", "TEXT", null, false));
        _columnsFavourite.put("typeTVConnect", new g2.c_2.a_2(0, 1, "typeTVConnect", "TEXT", null, false));
        _columnsFavourite.put("recentDate", new g2.c_2.a_2(0, 1, "recentDate", "TEXT", null, false));
        // Besides the id key, isFavourite is the only non-null column, matching its NOT NULL
        // declaration above.
        _columnsFavourite.put("isFavourite", new g2.c_2.a_2(0, 1, "isFavourite", "INTEGER", null, true));
        final HashSet _foreignKeysFavourite = new HashSet(0);
        final HashSet _indicesFavourite = new HashSet(0);
        final g2.c_2 _infoFavourite = new g2.c_2("favourite", _columnsFavourite, _foreignKeysFavourite, _indicesFavourite);
        final g2.c_2 _existingFavourite = g2.c_2.a(db, "favourite");
        if (!_infoFavourite.equals(_existingFavourite)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite(com.elvebex.universalremote.model.Favourite).\n"
                  + " Expected:\n" + _infoFavourite + "\n"
                  + " Found:\n" + _existingFavourite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d91a7d7ee12e9518c97b4fa8343cee4f", "ef77d6884329e48a4b050797a9e43a39");
    final i2.c_2.b_2 _sqliteConfig = new i2.c_2.b_2(
        config.a,
        config.b,
        _openCallback,
        false,
        false
    );
    return config.c.a(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only devices and favourite are tracked. A table added to the schema must also be listed
    // here, or observers of it never get change notifications.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "devices","favourite");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final i2.b_2 db = super.getOpenHelper().I();
    try {
      // Both deletes share one transaction, so the tables are emptied together or not at all.
      super.beginTransaction();
      db.q("DELETE FROM `devices`");
      db.q("DELETE FROM `favourite`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and the conditional VACUUM run after the transaction has ended, because
      // VACUUM cannot run inside a transaction. They run in finally, so they happen even when a
      // delete fails.
      super.endTransaction();
      db.K("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.b0()) {
        db.q("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<f2.a_2> getAutoMigrations(
      @NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<f2.a_2> _autoMigrations = new ArrayList<f2.a_2>();
    return _autoMigrations;
  }

  @Override
  public DeviceDao deviceDao() {
    // The DAO is created lazily, with a second check under the lock so concurrent callers share
    // one DeviceDao_Impl. The field is volatile for the unlocked read.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }
}
