/*
 * Combines the stored year cards with an optional preferred-card string by letting
 * pickPreferredYearCard choose and then wrapping its result. An empty optional passes its null
 * value straight through to that choice.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import se.sj.android.persistence.model.StoredYearCard

internal class DiscountsRepositoryImplPreferredYearCardClosure2x2(private val discountsRepository: DiscountsRepositoryImpl) : (List<StoredYearCard>, Optional<String>) -> Optional<StoredYearCard> {
    override fun invoke(yearCards: List<StoredYearCard>, optional: Optional<String>): Optional<StoredYearCard> =
            Optional(discountsRepository.pickPreferredYearCard(yearCards, optional.value))
}
