/*
 * Acts as the open-helper callback for the one SQLite file shared by all the app's SQLDelight
 * databases. On create it builds every schema. On upgrade it runs each migration newer than the
 * stored version, in set order. On the next open it calls every migration's after-migration hook.
 * The didUpgrade flag carries state from onUpgrade to onOpen, so one instance must handle both
 * calls. recreateTables drops every ordinary table and goes through onCreate again.
 */
package se.sj.android.persistence

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.util.getValue
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.booking.TicketDatabase
import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase
import se.sj.android.features.yearcard.store.TicketPayloadDatabase
import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase
import se.sj.android.persistence.migrations.Migration
import se.sj.android.ticket.travelpass_store.TravelPassDatabase

/**
 * Must be a singleton: the helper configuration holds this instance. A second instance would never
 * see didUpgrade set by the first.
 */
@Singleton
class SJDatabase @Inject constructor(migrationsLazy: dagger.Lazy<ImmutableSortedSet<Migration>>) :
    SupportSQLiteOpenHelper.Callback(VERSION) {
    /**
     * Resolved on first access. That happens only in onUpgrade, or in onOpen after an upgrade, so
     * fresh installs and normal opens never build or check the migration set.
     */
    private val migrations: ImmutableSortedSet<Migration> by migrationsLazy
    private var didUpgrade: Boolean = false

    /**
     * Since the initial schema is created by *all* the SQLDelight databases in the app sharing the
     * same DB file, we create **all** the tables here even if it won't match the version of the
     * other databases.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        ThreadUtils.ensureNotMainThread()
        // The driver wraps the db handed to the callback, not the helper, because the helper is
        // still in the middle of opening.
        val driver = AndroidSqliteDriver(db)
        // All six schemas go into the same file through one driver, so table names must not clash
        // across them.
        Database.Schema.create(driver)
        TicketDatabase.Schema.create(driver)
        TicketPayloadDatabase.Schema.create(driver)
        TravelPassDatabase.Schema.create(driver)
        MovingoTicketPayloadDatabase.Schema.create(driver)
        YearCardTicketPayloadDatabase.Schema.create(driver)
    }

    /**
     * Example: an upgrade from version 35 skips Migrate31–35 and runs Migrate36, 37 and 38, in
     * that order.
     */
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ThreadUtils.ensureNotMainThread()
        // Set before migrating, so onOpen will run the after-migration hooks for this session.
        didUpgrade = true

        var previousMigration: Migration? = null
        migrations.forEach { migration ->
            if (previousMigration != null && previousMigration!!.version >= migration.version) {
                // Programmer error (migrations out of order)
                throw AssertionError("Migrations are not ordered correctly!")
            }
            if (oldVersion < migration.version) {
                migration.migrate(db)
            }
            previousMigration = migration
        }

        // The last migration in the set must be VERSION. An empty set leaves previousMigration
        // null, which also fails here.
        if (previousMigration?.version != VERSION) {
            // Programmer error (file missing in migrations)
            throw AssertionError("Could not migrate the database to $VERSION, migration is missing")
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        if (didUpgrade) {
            // The hooks run for every migration in the set, including ones skipped because the old
            // version was already newer.
            migrations.forEach { it.onAfterMigration() }
            // Cleared so that a later onOpen on this instance does not repeat the hooks.
            didUpgrade = false
        }
    }

    /**
     * This should **never** happen since we provide migrations for all previous versions.
     */
    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ThreadUtils.ensureNotMainThread()
        // Defers to the base callback's downgrade handling; no migration runs backwards.
        super.onDowngrade(db, oldVersion, newVersion)
    }

    /** Drops every table except sqlite_sequence and creates the schema again. */
    fun recreateTables(db: SupportSQLiteDatabase) {
        // Lists the name of every table recorded in sqlite_master. Views, indexes and triggers are
        // not selected.
        val query = SupportSQLiteQueryBuilder.builder("sqlite_master")
            .columns(arrayOf("name"))
            .selection("type = 'table'", null)
            .create()
        db.query(query).use {
            while (it.moveToNext()) {
                val tableName = it.getString(0)
                // sqlite_sequence is SQLite's internal autoincrement table and cannot be dropped;
                // it is left in place.
                if ("sqlite_sequence" != tableName) {
                    db.execSQL("DROP TABLE IF EXISTS $tableName")
                }
            }
        }

        // Rebuilds all six schemas through onCreate, which also enforces the off-main-thread rule.
        onCreate(db)
    }

    companion object {
        /**
         * Passed to the Callback constructor as the target version. It must equal the last
         * migration's version and be one less than the end bound in provideMigrations.
         */
        const val VERSION = 38
        const val DATABASE_NAME = "SJDatabase.sqlite"
    }
}
