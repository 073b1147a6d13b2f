/*
 * Builds a purchase journey traveller for one traveller parameter from consumer attributes, usable
 * discounts keyed by string and the optional logged-in customer. The parameter creates the
 * traveller itself, and the model supplies file provider access.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.util.calculatePossibleClaims

internal class PurchaseJourneyModelImplObserveTravellerClosure(
		private val traveller: PurchaseJourneyTravellerParameter,
		private val model: PurchaseJourneyModelImpl
) : (
		@Suppress("ParameterName") (
		ConsumerAttributes,
		ImmutableMap<String, UsableDiscount>,
		Optional<LoggedInCustomer>
) -> PurchaseJourneyTraveller) {
	override fun invoke(
			consumerAttributes: ConsumerAttributes,
			discounts: ImmutableMap<String, UsableDiscount>,
			loggedInCustomer: Optional<LoggedInCustomer>
	): PurchaseJourneyTraveller = traveller.createTraveller(
			consumerAttributes = consumerAttributes,
			discounts = discounts,
			loggedInCustomer = loggedInCustomer.value,
			groupClaims = consumerAttributes.calculatePossibleClaims(
					listOf(traveller)
			),
			fileProviderAccess = model.fileProviderAccess
	)
}
