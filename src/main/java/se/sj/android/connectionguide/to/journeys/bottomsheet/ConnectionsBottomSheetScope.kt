package se.sj.android.connectionguide.to.journeys.bottomsheet

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * Scopes bottom sheet injectables to a specific instance of [ConnectionsJourneyListBottomSheetFragment].
 */
@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class ConnectionsBottomSheetScope
