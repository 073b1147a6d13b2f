package se.sj.android.ctm.intravelmode.model

import se.sj.android.api.objects.Station

/**
 * A data class for grouping parameters about the peek.
 */
data class PeekInfo(
    val fromStation: Station,
    val toStation: Station,
    val journeyActions: List<Pair<String, () -> Unit>> = emptyList()
)
