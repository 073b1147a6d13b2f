/*
 * Start and end dates of a loyalty membership year, both marked Wrapped.
 */
package se.sj.android.api.objects

import se.sj.android.api.annotations.Wrapped
import org.threeten.bp.LocalDate

data class SJAPIMembershipYear(
    @Wrapped val from: LocalDate,
    @Wrapped val to: LocalDate
)
