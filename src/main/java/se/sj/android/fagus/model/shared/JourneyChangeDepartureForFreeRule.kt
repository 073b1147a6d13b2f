package se.sj.android.fagus.model.shared

import java.time.OffsetDateTime

/**
 * When a booked journey's departure may be changed for free, and which rule allows it (null when
 * no passenger may use the rule).
 */
data class JourneyChangeDepartureForFreeRule(
    val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>,
    val rule: JourneyChangeDepartureForFreeRuleType?,
)
