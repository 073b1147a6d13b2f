package se.sj.android.connectionguide.to.journeys.bottomsheet

import javax.inject.Qualifier

/**
 * A qualifier for the journey id.
 */
@Qualifier
@Retention(AnnotationRetention.SOURCE)
annotation class JourneyId
