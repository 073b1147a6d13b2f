/*
 * Callback that stores the chosen corporate agreement in the activity state, storing null as null,
 * and then calls onNavigateUp.
 */
package com.melsanor.travel_pass

import se.sj.android.fagus.model.customer.CorporateAgreement

internal class CompanyAgreementSelected(
    private val activity: PurchaseTravelPassActivity,
    private val onNavigateUp: () -> Unit
) : (CorporateAgreement?) -> Unit {
    override fun invoke(agreement: CorporateAgreement?) =
        with(activity) {
            state.corporateAgreement = agreement
            onNavigateUp()
        }
}
