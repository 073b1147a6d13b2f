/*
 * Holds the chosen corporate agreement, or null for none, exposed as a StateFlow and changed
 * through the setter.
 */
package se.sj.android.purchase.pick_corporate_agreement.state

import kotlinx.coroutines.flow.StateFlow

import se.sj.android.fagus.model.customer.CorporateAgreement

interface PickCorporateAgreementState {
    fun setCorporateAgreement(corporateAgreement: CorporateAgreement?)
    val selectedCorporateAgreement: StateFlow<CorporateAgreement?>
}
