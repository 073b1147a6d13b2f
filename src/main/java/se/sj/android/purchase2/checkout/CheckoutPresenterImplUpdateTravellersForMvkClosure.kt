/*
 * Combines the traveller list with the phone number from the contact information into a Pair,
 * leaving the list unchanged.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

internal object CheckoutPresenterImplUpdateTravellersForMvkClosure
    : (ImmutableList<PurchaseJourneyTraveller>, ContactInformationParameter) -> Pair<ImmutableList<PurchaseJourneyTraveller>, MaskedPair?> {
    // A missing phone number gives a null second element, and the travellers pass through as they
    // are.
    override fun invoke(travellers: ImmutableList<PurchaseJourneyTraveller>, contactInfo: ContactInformationParameter) = travellers to contactInfo.phoneNumber
}
