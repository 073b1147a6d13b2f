package se.sj.android.purchase2

import javax.inject.Scope

/**
 * To bind dependencies across one single purchase journey.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PurchaseJourneyScope
