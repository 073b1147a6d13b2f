package se.sj.android.persistence.model

import org.threeten.bp.LocalDate
import se.sj.android.util.Discounts

/**
 * Position in Discounts.YEARCARD_RANKING, so a lower value ranks first; codes missing from that
 * list get Int.MAX_VALUE and sort after every listed card.
 */
val StoredYearCard.ranking
  get() = Discounts.YEARCARD_RANKING.indexOf(discountCodeId).takeIf { it >= 0 } ?: Int.MAX_VALUE

fun StoredYearCard.isValidAt(date: LocalDate) =
  Discounts.isValidAtDate(validityPeriods, java.time.LocalDate.ofEpochDay(date.toEpochDay()))

// Expiring means the card is no longer valid 30 days from today.
fun StoredYearCard.isExpiring() = !isValidAt(LocalDate.now().plusDays(30))
