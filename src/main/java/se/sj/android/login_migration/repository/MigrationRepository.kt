/*
 * Looks up, through the customer API, whether an email account's login has been migrated.
 */
package se.sj.android.login_migration.repository

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.customer.CustomerApi

@Singleton
class MigrationRepository @Inject constructor(
    private val customerApi: CustomerApi,
) {
    suspend fun isEmailMigratedToMsal(email: String): Boolean {
        // A null completed flag counts as not migrated.
        return customerApi.getEmailMigrationStatus(email).completed ?: false
    }
}
