/*
 * Injection scope marker, kept in source only for compile-time processing.
 */
package se.sj.android.purchase2.travellers

import javax.inject.Scope

@Retention(AnnotationRetention.SOURCE)
@Scope
internal annotation class PurchaseJourneyTravellersScope
