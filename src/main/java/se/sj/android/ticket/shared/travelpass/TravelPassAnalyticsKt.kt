/*
 * Provides the composition local that hands the analytics logger to Compose UI, and the builder
 * for the parameters that logEvent puts on each travel-pass event.
 */
@file:JvmName("TravelPassAnalyticsKt")

package se.sj.android.ticket.shared.travelpass

import android.os.Bundle
import androidx.compose.runtime.compositionLocalOf
import androidx.core.os.bundleOf
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassStatus

/**
 * The default is null, so composables without a provider get no logger and must handle that.
 */
val LocalTravelPassAnalytics = compositionLocalOf<TravelPassAnalytics?> { null }

internal fun defaultParams(
  category: TravelPassCategory,
  cardName: String,
  isResplus: Boolean,
  status: TravelPassStatus,
): Bundle {
  // Category and status are passed in as they are, not converted to strings.
  return bundleOf(
    "travelpass_category" to category,
    "travelpass_name" to cardName,
    "travelpass_resplus" to isResplus,
    "travelpass_status" to status,
  )
}
