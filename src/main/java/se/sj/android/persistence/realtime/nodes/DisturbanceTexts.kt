/*
 * Groups one language's disturbance messages, each nullable markdown, under Moshi-mapped
 * snake_case JSON keys.
 */
package se.sj.android.persistence.realtime.nodes

import com.squareup.moshi.Json

/**
 * Info and popup texts each come in arrival/departure and intermediate variants; multiride texts
 * are split by the suffixes 30, 90, year and other.
 */
data class DisturbanceTexts(
    @Json(name = "info_arrival_departure") val infoArrivalDeparture: DisturbanceTextMarkdown?,
    @Json(name = "info_intermediate") val infoIntermediate: DisturbanceTextMarkdown?,
    @Json(name = "popup_arrival_departure") val popupArrivalDeparture: DisturbanceTextMarkdown?,
    @Json(name = "popup_intermediate") val popupIntermediate: DisturbanceTextMarkdown?,
    @Json(name = "multiride_info_30") val multirideInfo30: DisturbanceTextMarkdown?,
    @Json(name = "multiride_info_90") val multirideInfo90: DisturbanceTextMarkdown?,
    @Json(name = "multiride_info_other") val multirideInfoOther: DisturbanceTextMarkdown?,
    @Json(name = "multiride_info_year") val multirideInfoYear: DisturbanceTextMarkdown?,
)
