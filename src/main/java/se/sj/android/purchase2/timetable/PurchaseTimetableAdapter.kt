package se.sj.android.purchase2.timetable

/**
 * A null timetable or null disturbance list yields false for both checks.
 */
internal fun Timetable?.hasAlternateRoutes(): Boolean =
    this?.plannedDisturbances.orEmpty().any { disturbance ->
      disturbance.alternateRoutes.isNotEmpty()
    }

internal fun Timetable?.hasPlannedDisturbances(): Boolean =
    this?.plannedDisturbances.orEmpty().isNotEmpty()
