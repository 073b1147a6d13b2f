/*
 * Maps a traveller parameter to its loyalty card number wrapped in Optional, so a missing number
 * becomes an explicit empty value.
 */
package se.sj.android.purchase2.travellers.edit

import com.melsanor.apputils.common.util.Optional

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

internal object PurchaseJourneyEditTravellerPresenterImplLoyaltyCardNumberObservableClosure : (PurchaseJourneyTravellerParameter) -> Optional<String> {
    override fun invoke(param: PurchaseJourneyTravellerParameter): Optional<String> {
        val loyaltyCardNumber = param.loyaltyCardNumber
        // A null number yields Optional.Empty; any non-null string yields Present.
        return if (loyaltyCardNumber == null) Optional.Empty else Optional.Present(loyaltyCardNumber)
    }
}
