/*
 * Combines the optional logged-in customer with the stored year cards. Each card becomes a
 * TravelPass.YearCard carrying the customer's name. With no customer the result is empty, whatever
 * cards exist.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.ticket.shared.repository.TravelPass

/**
 * Maps a list of [StoredYearCard] entities to a list of [TravelPass.YearCard].
 */
internal object DiscountsRepositoryImplActiveYearCardsClosure2x1 : (@JvmSuppressWildcards Optional<out LoggedInCustomer>, @JvmSuppressWildcards ImmutableList<StoredYearCard>) -> List<TravelPass.YearCard> {
    override fun invoke(loggedInCustomer: @JvmSuppressWildcards Optional<out LoggedInCustomer>, yearCards: @JvmSuppressWildcards ImmutableList<StoredYearCard>): List<TravelPass.YearCard> = loggedInCustomer.value?.let { customer ->
        yearCards.map {
            // Recomputed for every card, since it sits inside the map.
            val customerName = customer.customerName()
            // Null name parts become empty strings before the first-to-last pair is formed.
            it.asTravelPass(customerName.first.orEmpty() to customerName.last.orEmpty())
        }
    } ?: emptyList()
}
