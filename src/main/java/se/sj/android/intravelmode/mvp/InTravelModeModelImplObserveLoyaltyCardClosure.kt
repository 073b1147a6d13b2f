package se.sj.android.intravelmode.mvp

import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.SJAPILoyaltyCard

/**
 * Extracts LoyaltyCard from LoggedInCustomer into an Optional with SJAPILoyaltyCard.
 * <p>
 * Optional is used because the value could be null at times.
 */
@Suppress("UNCHECKED_CAST")
internal object InTravelModeModelImplObserveLoyaltyCardClosure : Function1<Optional<out LoggedInCustomer>, Optional<SJAPILoyaltyCard>> {
    /**
     * An absent customer yields an empty card; a present one always passes its loyalty card to
     * Optional.of.
     */
    override fun invoke(loggedInCustomerOptional: Optional<out LoggedInCustomer>): Optional<SJAPILoyaltyCard> = if (loggedInCustomerOptional is Optional.Present) {
        Optional.of(loggedInCustomerOptional.value!!.loyaltyCard())
    } else {
        Optional.empty()
    }
}
