/*
 * Function object passed to TermsDataImpl.load by the purchase terms closure to clear stored
 * purchase terms.
 */
package se.sj.android.api

import se.sj.android.preferences.Preferences

internal class ResetPurchaseTermsForPurchase(private val preferences: Preferences) : () -> Unit {

    override fun invoke() = preferences.resetPurchaseTerms()
}
