package se.sj.android.fagus.model.shared

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * When a booked journey's departure may be changed for free, and which rule allows it (null when
 * no passenger may use the rule). Parcelable so a journey ticket can carry it in bundles.
 */
@Parcelize
data class JourneyChangeDepartureForFreeRule(
    val validityPeriod: Pair<OffsetDateTime, OffsetDateTime>,
    val rule: JourneyChangeDepartureForFreeRuleType?,
) : Parcelable
