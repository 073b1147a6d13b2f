/*
 * Predicate that keeps a discount only when its last valid date is strictly after the cut-off; a
 * date equal to it fails.
 */
package se.sj.android.repositories

import org.threeten.bp.Instant
import se.sj.android.api.objects.SJAPIDiscount

internal class DiscountsRepositoryImplReloadMultiridesValidDiscountsClosure(private val cutOffTime: Instant) : (SJAPIDiscount) -> Boolean {
    override fun invoke(discount: SJAPIDiscount): Boolean {
        // The date is rebuilt as an Instant from its epoch seconds and nanoseconds before the
        // comparison.
        return discount.lastValidDate.let { Instant.ofEpochSecond(it.epochSecond, it.nano.toLong()) } > cutOffTime
    }
}
