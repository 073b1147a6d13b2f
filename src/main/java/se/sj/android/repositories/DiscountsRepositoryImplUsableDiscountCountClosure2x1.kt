/*
 * Ignores the tick value and maps every emission to the current time.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant

internal object DiscountsRepositoryImplUsableDiscountCountClosure2x1 : (Long) -> Instant {
    override fun invoke(tick: Long): Instant = Instant.now()
}
