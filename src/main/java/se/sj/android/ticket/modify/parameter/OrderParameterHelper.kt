/*
 * Builds one ModifyCustomerData per order consumer that has a price. Each holds a Traveller with a
 * loyalty card number, that consumer's ModifyPrice list from the subclass's getModifyPrice, and
 * the reasons the consumer cannot be modified in the given service group.
 */
package se.sj.android.ticket.modify.parameter

import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.Modificationprice
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.purchase.Traveller

abstract class OrderParameterHelper {

    fun createCustomerInformation(
        order: SJAPIOrder,
        prices: List<Modificationprice>,
        serviceGroupId: String,
        consumerAttributes: ConsumerAttributes,
        modifiable: (Modificationprice) -> Boolean,
        loggedInCustomer: LoggedInCustomer?
    ): List<ModifyCustomerData> {

        // Consumers with no price are dropped, and prices lacking a consumerId match no one.
        val consumerIds = prices.mapNotNull { it.consumerId }
        return order.consumers
            .filter { consumer -> consumerIds.any { it == consumer.id } }
            .map {
                val traveller = Traveller
                    .fromConsumer(consumerAttributes, order.contactInformation, it)
                // The logged-in customer's card applies only when the names match and a card is
                // held. Otherwise the first service of this consumer flagged with a card gives the
                // number, or null if there is none.
                if (it.personName == loggedInCustomer?.customer()?.name && loggedInCustomer?.hasLoyaltyCard() == true) {
                    traveller.loyaltyCardNumber = loggedInCustomer.loyaltyCardNumber()
                } else {
                    traveller.loyaltyCardNumber = order.services
                        .firstOrNull { service ->
                            service.consumerId == it.id && service.hasLoyaltyCard
                        }?.loyaltyCard?.number
                }
                // Only this consumer's prices are converted here, while cannotModifyReason gets
                // the full list and filters it itself.
                val modifyPrices = prices.filter { price -> price.consumerId == it.id }
                    .map { getModifyPrice(it) }
                ModifyCustomerData(
                    traveller,
                    cannotModifyReason(
                        prices,
                        it.id,
                        serviceGroupId,
                        modifiable
                    ),
                    modifyPrices
                )
            }
    }

    abstract fun getModifyPrice(price: Modificationprice): ModifyPrice

    private fun cannotModifyReason(
        rebookPrices: List<Modificationprice>,
        consumerId: String,
        serviceGroupId: String,
        modifiable: (Modificationprice) -> Boolean
    ): List<String> {
        val relevantPrices = rebookPrices
            .filter { it.serviceGroupItemKey.groupId == serviceGroupId }
            .filter { it.consumerId == consumerId }
        val pricesThatCouldNotBeRebooked = relevantPrices.filter { !modifiable(it) }
        // If every relevant price fails modifiable, the result is the first one's rebuy reasons,
        // or UNKNOWN_REASON when those are null or empty, and a single modifiable price yields an
        // empty list. No relevant prices also counts as all failing (0 == 0), giving
        // UNKNOWN_REASON.
        if (pricesThatCouldNotBeRebooked.size == relevantPrices.size) {
            return (pricesThatCouldNotBeRebooked
                .firstOrNull()?.rebook?.rebuyUnavailableReasons ?: listOf("UNKNOWN_REASON"))
                .ifEmpty { listOf("UNKNOWN_REASON") }
        }
        return emptyList()
    }
}
