package se.sj.android.repositories

import android.content.Context

/**
 * Controls whether MSAL and SJ API sign in and sign up are enabled.
 */
interface MsalMigrationRepository {
    /**
     * Members say whether the MSAL migration check and the SJ API and MSAL sign-in and sign-up
     * flows are enabled.
     */
    fun shouldCheckMsalMigration(): Boolean
    fun launchUpgradeApp(context: Context)
    val sjApiLoginEnabled: Boolean
    val msalSignupEnabled: Boolean
    val msalLoginEnabled: Boolean
}
