/*
 * Maps an api TrainTime to a SimpleTime, keeping an updated time only when a deviation is flagged.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.TrainTime

fun TrainTime.asSimpleTime() = SimpleTime(scheduledTime(), updated = if (hasDeviation()) getActualTime() else null, isMarkDelayed())
