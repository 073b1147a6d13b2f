/*
 * Builds the purchase parameter for buying a journey with one usable discount, using consumer
 * attributes, station data and login state. It first checks discount security, then looks up the
 * start and end stations, then builds a single traveller. It copies that traveller's data into a
 * one-traveller PurchaseJourneyParameter. The traveller is changed in place before its fields are
 * read, so the order of steps matters.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.Stations
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

internal class TicketsListModelImplGetPurchaseParameterClosure(
    private val discount: UsableDiscount,
    private val ticketsListModel: TicketsListModelImpl,
) :
    (ConsumerAttributes, DiscountConsumerAttributes, Stations, Boolean) -> PurchaseJourneyParameter {

    override fun invoke(
        consumerAttributes: ConsumerAttributes,
        attributes: DiscountConsumerAttributes,
        stations: Stations,
        isLoggedIn: Boolean,
    ): PurchaseJourneyParameter {
        // Throws DiscountSecurityMissingException when the discount has no security but the
        // attributes say its code requires it. The account-tied flag is passed as true only when
        // the user is also logged in.
        if (!discount.hasDiscountSecurity && consumerAttributes.requiresSecurity(
                discount.discountCode.id,
                isLoggedIn && discount.isTiedToAccount
            )
        ) {
            throw DiscountSecurityMissingException()
        }
        // A missing location, or an id that is not in the station map, gives a null station and
        // then a null station id in the parameter.
        val startStation: RequiredBasicObject? = stations
            .stationsById[discount.startLocation?.id]
            ?.asBasicObject()
        val endStation: RequiredBasicObject? = stations
            .stationsById[discount.endLocation?.id]
            ?.asBasicObject()
        // Only a logged-in user who has bought this discount gets a traveller built from the
        // logged-in customer. If no customer is present, or in every other case, an empty
        // traveller is used.
        val traveller = if (isLoggedIn && ticketsListModel.accountManager.hasBoughtDiscount(
                discount
            )
        ) {
            (ticketsListModel.accountManager.loggedInCustomer?.let {
                Traveller.fromLoggedInCustomer(
                    it,
                    consumerAttributes,
                    ticketsListModel.fileProviderAccess
                )
            }
                ?: Traveller.createEmpty(consumerAttributes)).apply {
                // The discount's consumer category replaces the traveller's only when the
                // attributes can resolve its id; otherwise the current category is kept.
                this@TicketsListModelImplGetPurchaseParameterClosure.discount.consumerCategory?.let {
                    consumerCategory =
                        consumerAttributes.findConsumerCategory(it.id) ?: consumerCategory
                }
            }
        } else {
            Traveller.createEmpty(consumerAttributes)
        }
        // Every discount except a year card turns on booking with call-off.
        if (!discount.isYearCard()) {
            traveller.bookingWithCallOff = true
        }
        traveller.discount = discount
        // The name comes from the discount's consumer name when it has one. The other fields are
        // read after the discount was set on the traveller, so discountId comes from that
        // discount.
        return PurchaseJourneyParameter(
            fromStationId = startStation?.id,
            toStationId = endStation?.id,
            travellers = ImmutableList.of(
                PurchaseJourneyTravellerParameter(
                    consumerCategoryId = traveller.consumerCategory.consumerCategory.id,
                    name = discount.consumerName ?: traveller.name(),
                    age = traveller.selectedAge,
                    discountId = traveller.discount?.id,
                    canChangeDiscount = traveller.canChangeDiscount,
                    loyaltyCardNumber = traveller.loyaltyCardNumber,
                    storedTravellerId = traveller.storedTravellerId,
                    customerId = traveller.consumerId
                )
            ),
        )
    }
}
