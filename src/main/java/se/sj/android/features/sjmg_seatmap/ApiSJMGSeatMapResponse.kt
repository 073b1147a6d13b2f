// Written for this build: the seat map answer of the traffic information API, as SJMGSeatMapApi decodes it.
package se.sj.android.features.sjmg_seatmap

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSJMGSeatMapResponse(
    val isReversed: Boolean,
    val carriages: List<ApiSJMGSeatMapCarriage>,
)

@Serializable
internal data class ApiSJMGSeatMapCarriage(
    val carriageId: Int,
    val seatmapTemplateId: String,
)
