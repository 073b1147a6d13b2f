/*
 * Immutable record of the selected price tokens and food options, the journey and price
 * parameters, and the travellers, which model.restoreState takes to put the model back as it was.
 * Being a data class, two snapshots are equal when all five collections are equal.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.SelectedFoodOption
import se.sj.android.purchase2.TimetableJourneyParameter

data class StateSnapShot(
        val selectedPriceTokens: ImmutableList<PriceTokenParameter>,
        val selectedFoodOptions: ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>,
        val journeyParameters: ImmutableList<TimetableJourneyParameter>,
        val priceParameters: ImmutableList<PriceFetchToken>,
        val travellers: ImmutableList<PurchaseJourneyTravellerParameter>
)
