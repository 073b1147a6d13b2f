/*
 * Supplies the view model for the discount-purchase confirmation screen by building a
 * DiscountPurchaseCompletedModel from the purchase parameter and the commute and order
 * repositories it holds.
 */
package se.sj.android.purchase.discounts.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.CommuterTicketInformationRepository
import se.sj.android.repositories.OrderRepository

class CommuteOverviewModelFactory(
        private val parameter: DiscountPurchaseCompletedParameter,
        private val commuteRepository: CTMRepository,
        private val orderRepository: OrderRepository,
        private val commuterTicketInformationRepository: CommuterTicketInformationRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Builds the model whatever class is requested, so the unchecked cast holds only when the
     * caller asks for DiscountPurchaseCompletedModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiscountPurchaseCompletedModel(parameter, commuteRepository, orderRepository) as T
}
