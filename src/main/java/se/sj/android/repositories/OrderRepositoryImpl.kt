package se.sj.android.repositories

import org.threeten.bp.Instant

/**
 * A null instant counts as before any other, e.g. a missing timestamp always counts as stale.
 */
private fun Instant?.isBeforeOrNull(other: Instant): Boolean = this?.isBefore(other) ?: true
