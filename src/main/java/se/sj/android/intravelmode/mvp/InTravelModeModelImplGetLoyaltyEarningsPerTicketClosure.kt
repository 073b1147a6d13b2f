package se.sj.android.intravelmode.mvp

import androidx.core.util.Pair
import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer

/**
 * Empty input will yield null customer and card number.
 *
 * @return the customer number pair
 */
internal object InTravelModeModelImplGetLoyaltyEarningsPerTicketClosure : Function1<Optional<out LoggedInCustomer>, Pair<String?, String?>> {
    override fun invoke(customer: Optional<out LoggedInCustomer>): Pair<String?, String?> =
            if (customer is Optional.Present) {
                // Both values come from the same present customer, so id and loyalty card number
                // always belong together.
                Pair(customer.value!!.customer().id, customer.value!!.loyaltyCardNumber())
            } else {
                Pair(null, null)
            }
}
