/*
 * Serves the food-selection screen by passing work to objects shared across the purchase journey.
 * Options come from the journey model, keyed by journey token. Each choice is written into, or
 * removed from, the shared PurchaseJourneyState.
 */
package se.sj.android.purchase2.food

import com.melsanor.apputils.common.dagger.FragmentScope

import io.reactivex.Observable

import javax.inject.Inject

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyState

@FragmentScope
class SelectFoodModelImpl @Inject constructor(
    private val purchaseJourneyModel: PurchaseJourneyModel,
    private val state: PurchaseJourneyState,
) : SelectFoodModel {

    override fun observeOptions(journeyToken: String, segmentId: String): Observable<FoodOptions> {
        return purchaseJourneyModel.observeFoodOptions(journeyToken)
    }

    override fun saveSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String, selectedOptionId: String, journeyToken: String) {
        // The choice is stored in the journey state, not here, so it lasts beyond this fragment
        // scope.
        state.addSelectedFoodOption(key, consumerIndex, optionId, selectedOptionId, journeyToken)
    }

    override fun removeSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String) {
        state.removeSelectedFoodOption(key, consumerIndex, optionId)
    }
}
