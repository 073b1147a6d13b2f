/*
 * Schema migration to version 11 that creates the StoredCompanyContract table and fills it from
 * the company contracts the injected helper supplies. Each company contract produces one row per
 * contract it holds. A single compiled insert statement is reused for all rows, and the private
 * migrate extension rebinds it for each row. An exception on one row is caught and handed to
 * CommonErrorUtils.throwIfDebug. Once migration has run, onAfterMigration tells the helper that
 * the contracts were migrated.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import javax.inject.Inject

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.persistence.CompanyContractsMigrationHelper
import se.sj.android.persistence.MigratableCompanyContract
import se.sj.android.util.CommonErrorUtils

class Migrate11 @Inject constructor(
        private val companyContractsMigrationHelper: CompanyContractsMigrationHelper
) : Migration() {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Because of the UNIQUE (role, companyId, contractId) key and the INSERT OR REPLACE below,
        // a repeated triple overwrites the earlier row instead of failing.
        db.execSQL("""
            CREATE TABLE StoredCompanyContract (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                role TEXT NOT NULL,
                companyId TEXT NOT NULL,
                companyName TEXT NOT NULL,
                validFrom TEXT,
                validTo TEXT,
                contractId TEXT NOT NULL,
                contractName TEXT NOT NULL,
                UNIQUE (role, companyId, contractId)
            )
        """.trimIndent())

        val companyContractsToMigrate = companyContractsMigrationHelper.companyContractsToMigrate
        // With null or empty input the new table still exists; it just stays empty.
        if (companyContractsToMigrate.isNullOrEmpty()) {
            return
        }
        db.compileStatement("""
            INSERT OR REPLACE INTO StoredCompanyContract (role, companyId, companyName, validFrom, validTo, contractId, contractName)
            VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimIndent()).let { statement ->
            for (companyContract in companyContractsToMigrate) {
                // A company contract holding three contracts yields three inserts, all sharing the
                // same role, company and validity dates.
                for (contract in companyContract.contracts()) {
                    try {
                        statement.migrate(companyContract, contract)
                    } catch (e: Exception) {
                        CommonErrorUtils.throwIfDebug(e)
                    }
                }
            }
        }
    }

    private fun SupportSQLiteStatement.migrate(
            companyContract: MigratableCompanyContract,
            contract: RequiredBasicObject,
    ) {
        // A row without a role is skipped with no binding or insert, because role is NOT NULL in
        // the table.
        val roleName = companyContract.role() ?: return

        // Placeholders are 1-based and follow the column order of the INSERT. All seven are
        // rebound on every call, so no value carries over from the previous row.
        bindString(1, roleName)
        bindString(2, companyContract.company().id)
        bindString(3, companyContract.company().name)
        val validFrom = companyContract.validFrom()
        // A null date is bound as SQL NULL. Otherwise the date is stored as its toString text,
        // matching the TEXT columns.
        if (validFrom == null) {
            bindNull(4)
        } else {
            bindString(4, validFrom.toString())
        }
        val validTo = companyContract.validTo()
        if (validTo == null) {
            bindNull(5)
        } else {
            bindString(5, validTo.toString())
        }
        bindString(6, contract.id)
        bindString(7, contract.name)
        executeInsert()
    }

    /**
     * Tells the helper that its company contracts have been migrated.
     */
    override fun onAfterMigration() {
        companyContractsMigrationHelper.onCompanyContractsMigrated()
    }

    override val version = 11
}
