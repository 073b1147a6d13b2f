package se.sj.android.purchase2.travellers

/**
 * Marker interface for the sub fragments of the travellers step.
 */
internal interface PurchaseJourneyTravellersSubFragment
