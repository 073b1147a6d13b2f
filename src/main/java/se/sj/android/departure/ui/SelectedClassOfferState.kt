/*
 * Wraps the class offer the user has picked.
 */
package se.sj.android.departure.ui

import se.sj.android.fagus.model.journey_search.ClassOffer

data class SelectedClassOfferState(val offer: ClassOffer)
