package com.elvebex.universalremote.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.model.Favourite;

import od.j_2;

/**
 * Singleton Room database holding the remote's devices and favourites.
 */
@Database(entities = {Device.class, Favourite.class}, version = 2, exportSchema = false)
abstract public class AppDatabase extends RoomDatabase {

    public abstract DeviceDao deviceDao();

    private static volatile AppDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    /** Kotlin callers write {@code AppDatabase.getDatabase(context)}; Java ones go through Companion. */
    public static AppDatabase getDatabase(final Context context) {
        return Companion.getDatabase(context);
    }

    // -------------------------------------------------------------------------
    // Migrations
    // -------------------------------------------------------------------------

    /**
     * Migration from schema v1 to v2.
     * <p>
     * Creates the {@code devices} table if it is missing and, when a
     * {@code devices_old} table exists, copies its rows across and drops it.
     * The {@code favourite} table is created too, as version 2 holds it.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            j_2.f(db, "db");
            // The IF NOT EXISTS clause keeps this from failing when devices is already present.
            db.execSQL("CREATE TABLE IF NOT EXISTS devices ( address TEXT PRIMARY KEY NOT NULL, model TEXT, test TEXT, name TEXT, " +
                    "firstDateConnect INTEGER, lastDateConnect INTEGER, typeConnect TEXT, typeDevice TEXT, " +
                    "key TEXT, token TEXT, logo TEXT, keyCartToken TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS favourite ( id TEXT PRIMARY KEY NOT NULL, name TEXT, iconLink TEXT, iconLocal TEXT, " +
                    "ipAddress TEXT, type TEXT, namespace TEXT, message TEXT, typeTVConnect TEXT, recentDate TEXT, isFavourite INTEGER NOT NULL)");
            Cursor c = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='devices_old'");
            // Rows are copied only when devices_old exists. Rows with a null address are skipped
            // because address is the NOT NULL primary key of devices. The old table is dropped
            // only after the copy.
            if (c.getCount() > 0) {
                db.execSQL("INSERT INTO devices (address, model, test, name, firstDateConnect, lastDateConnect, typeConnect, typeDevice, key, token, logo, keyCartToken) SELECT address, model, test, name, firstDateConnect, lastDateConnect, typeConnect, typeDevice, key, token, logo, keyCartToken FROM devices_old WHERE address IS NOT NULL");
                db.execSQL("DROP TABLE IF EXISTS devices_old");
            }
            c.close();
        }
    };

    /**
     * Migration from schema v2 to v3.
     * <p>
     * Same steps as the v1 to v2 migration: creates the {@code devices} table
     * if it is missing and moves rows over from {@code devices_old} when present.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            j_2.f(db, "db");
            db.execSQL("CREATE TABLE IF NOT EXISTS devices ( address TEXT PRIMARY KEY NOT NULL, model TEXT, test TEXT, name TEXT, " +
                    "firstDateConnect TEXT, lastDateConnect TEXT, typeConnect TEXT, typeDevice TEXT, " +
                    "key TEXT, token TEXT, logo TEXT, keyCartToken TEXT)");
            Cursor c = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='devices_old'");
            // Same copy-then-drop rule as in the v1 to v2 migration.
            if (c.getCount() > 0) {
                db.execSQL("INSERT INTO devices (address, model, test, name, firstDateConnect, lastDateConnect, typeConnect, typeDevice, key, token, logo, keyCartToken) SELECT address, model, test, name, firstDateConnect, lastDateConnect, typeConnect, typeDevice, key, token, logo, keyCartToken FROM devices_old WHERE address IS NOT NULL");
                db.execSQL("DROP TABLE IF EXISTS devices_old");
            }
            c.close();
        }
    };

    // -------------------------------------------------------------------------
    // Singleton factory
    // -------------------------------------------------------------------------

    public static final class Companion {

        private Companion() {}

        /**
         * Public function to get database instance
         * @param context The context
         */
        public final AppDatabase getDatabase(final Context context) {
            // Once set, the instance is returned without taking the lock. INSTANCE is volatile, so
            // a database built under the lock is fully visible to threads reading it here.
            if (INSTANCE != null) {
                return INSTANCE;
            }

            synchronized (this) {
                if (INSTANCE != null) {
                    return INSTANCE;
                }
                // The application context is used rather than the caller's, so the database never
                // holds on to a short-lived context such as an activity.
                Context applicationContext = context.getApplicationContext();
                j_2.e(applicationContext, "getApplicationContext(...)");
                RoomDatabase.Builder builder;

                // SamsungDevice is the database file name. Changing it opens a different, empty
                // database.
                builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "SamsungDevice");
                builder.allowMainThreadQueries();
                // Both migrations are registered so a v1 database is stepped through v2 to v3 in
                // order.
                builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);

                AppDatabase database = (AppDatabase) builder.build();
                INSTANCE = database;
                return database;
            }
        }
    }

}
