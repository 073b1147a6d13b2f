/*
 * Holds a geocoding reply: its status string and an immutable list of results.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class GoogleGeocodingResponse(
    val status: String,
    val results: ImmutableList<GeocodingResult>,
)
