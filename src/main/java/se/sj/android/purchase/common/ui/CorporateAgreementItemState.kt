/*
 * Holds the chosen corporate agreement for the card, where null means none is chosen.
 */
package se.sj.android.purchase.common.ui

import se.sj.android.fagus.model.customer.CorporateAgreement

data class CorporateAgreementItemState(
    val selectedCorporateAgreement: CorporateAgreement?,
)
