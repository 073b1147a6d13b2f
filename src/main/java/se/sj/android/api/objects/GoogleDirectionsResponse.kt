/*
 * Holds a directions reply: its status string and the list of routes.
 */
package se.sj.android.api.objects

data class GoogleDirectionsResponse(
    val status: String,
    val routes: List<GoogleDirectionsRoute>,
)
