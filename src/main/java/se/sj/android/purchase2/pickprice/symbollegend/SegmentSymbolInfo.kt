/*
 * Holds one segment's station names, its set of segment info symbols, and the isSJ flag that goes
 * with them.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import se.sj.android.purchase2.ui.TimetableSegment

data class SegmentSymbolInfo(
    val departureStation: String,
    val arrivalStation: String,
    val symbolInfoList: ImmutableEnumSet<TimetableSegment.Info>,
    val isSJ: Boolean
)
