package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json

/**
 * One carriage type's door layout, matched against a requested littera by exact string equality;
 * only the first entry with a given littera is ever used.
 */
data class WsisCarriageData(
    @Json(name = "carriageId") val carriageLittera: String,
    // The first range containing a seat decides its door, so the order of the ranges matters.
    val seatRangeDoorPositions: ImmutableList<WsisSeatRangeDescription>,
)
