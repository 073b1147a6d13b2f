/*
 * Builds the update function that PurchaseJourneyModelImpl.persist hands to
 * AccountManager.modifyLoggedInCustomer, capturing the traveller and the already-resolved
 * discount.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer
import se.sj.android.purchase.UsableDiscount

// Copies the traveller's category, age and year card onto the matching logged-in customer.
internal class PurchaseJourneyModelImplPersistClosure2x1(
    private val traveller: PurchaseJourneyTravellerParameter,
    private val discount: Optional<UsableDiscount>,
) : (LoggedInCustomer) -> LoggedInCustomer {
    override fun invoke(customer: LoggedInCustomer): LoggedInCustomer {
        // A customer with another id is returned as is.
        if (customer.customerId() != traveller.customerId) {
            return customer
        }

        val discountValue = discount.value

        return customer.toBuilder()
            .consumerCategoryId(traveller.consumerCategoryId)
            .discountConsumerCategoryId(traveller.discountConsumerCategoryId)
            .age(traveller.age)
            .apply {
                // An empty or non-year-card discount leaves preferredYearCard untouched.
                if (discountValue != null && discountValue.isYearCard()) {
                    preferredYearCard(discountValue.id)
                }
            }
            .build()
    }
}
