package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Base representation of Local Database Migration.
 *
 * Migrations are implemented as `object`s.
 */
abstract class Migration : Comparable<Migration> {

    abstract val version: Int

    abstract fun migrate(db: SupportSQLiteDatabase)

    /**
     * Will be executed after migration
     */
    open fun onAfterMigration() {}

    /**
     * Compares migrations based on their version.
     */
    final override fun compareTo(other: Migration): Int = version.compareTo(other.version)

    /**
     * Migrations are considered equal if their versions are equal
     */
    final override fun equals(other: Any?): Boolean {
        // Identity rests only on version, so two distinct objects with the same number collapse
        // into one in a set and sort as equal.
        return other is Migration && other.version == this.version
    }

    /**
     * Defines hashCode of migration based on version
     */
    final override fun hashCode(): Int = version
}
