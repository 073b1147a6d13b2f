/*
 * Builds the screen-reader text for a departure or arrival time from localized phrases and the
 * HHmm format.
 */
package utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.travelmode.common.R
import se.sj.android.travelmode.model.ActualTime

@Composable
fun ActualTime.contentDescription(isDeparture: Boolean) = buildString {
  if (isUpdated) {
    append(stringResource(R.string.travelMode_common_updateTime_voice))
    append(" ")
  }
  append(if (isDeparture) stringResource(R.string.travelMode_common_departureTime_voice) else stringResource(R.string.travelMode_common_arrivalTime_voice))
  append(" ")
  // An updated time whose updatedTime is null is read as the missing-time phrase. A time that is
  // not updated always reads scheduledTime.
  append(if (isUpdated) updatedTime?.HHmm ?: stringResource(R.string.travelMode_common_missingTime_voice) else scheduledTime.HHmm)
}
