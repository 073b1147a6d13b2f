/*
 * Immutable snapshot for the agreement picker: a loading flag, the offered agreements and a
 * nullable selection.
 */
package se.sj.android.purchase.pick_corporate_agreement.ui

import se.sj.android.fagus.model.customer.CorporateAgreement

data class PickCorporateAgreementScreenState(
    val isLoading: Boolean,
    val availableCorporateAgreements: List<CorporateAgreement>,
    val selectedCorporateAgreement: CorporateAgreement?,
)
