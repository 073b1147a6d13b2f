/*
 * Function object that, when invoked, clears the stored purchase terms through Preferences.
 */
package se.sj.android.api

import se.sj.android.preferences.Preferences

internal class ResetPurchaseTermsForLogin(private val preferences: Preferences) : () -> Unit {

    override fun invoke(): Unit = preferences.resetPurchaseTerms()
}
