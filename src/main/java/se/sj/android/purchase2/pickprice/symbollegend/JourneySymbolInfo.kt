/*
 * Holds the station names and the set of journey-level info symbols that the legend shows for a
 * whole journey.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import se.sj.android.purchase2.ui.TimetableJourney

data class JourneySymbolInfo(
    val departureStation: String,
    val arrivalStation: String,
    val symbolInfoList: ImmutableEnumSet<TimetableJourney.JourneyInfo>
)
