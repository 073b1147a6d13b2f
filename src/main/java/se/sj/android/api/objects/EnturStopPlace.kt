/*
 * A stop place with id, name, coordinates and an ImmutableList of its estimated calls.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class EnturStopPlace(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val estimatedCalls: ImmutableList<EnturEstimatedCall>
)
