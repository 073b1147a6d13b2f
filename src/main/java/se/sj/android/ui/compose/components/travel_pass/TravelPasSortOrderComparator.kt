/*
 * Orders travel passes ascending by the sortOrder of the theme mapped from each card image.
 */
package se.sj.android.ui.compose.components.travel_pass

import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance

object TravelPasSortOrderComparator : Comparator<TravelPassInstance> {
	override fun compare(travelPass: TravelPassInstance?, otherTravelPass: TravelPassInstance?): Int {
		// A null pass is ranked like an unknown card image, and sortOrder 1 minus 3 gives -2,
		// which puts the first pass earlier.
		return (TravelPassCardTheme.fromCardImage(travelPass?.cardImage ?: TravelPassCardImage.Unknown("UNKNOWN")).sortOrder
			- TravelPassCardTheme.fromCardImage(otherTravelPass?.cardImage ?: TravelPassCardImage.Unknown("UNKNOWN")).sortOrder)
	}
}
