/*
 * Describes a line by id, name, public code and a transport mode kept as a plain string.
 */
package se.sj.android.api.objects

data class EnturLine(
    val id: String,
    val name: String,
    val publicCode: String,
    val transportMode: String,
) {
    /**
     * transportMode is not checked against these lowercase values, so code comparing against them
     * must handle any other string too.
     */
    companion object {
        const val TRANSPORT_MODE_AIR: String = "air"
        const val TRANSPORT_MODE_BUS: String = "bus"
        const val TRANSPORT_MODE_CABLEWAY: String = "cableway"
        const val TRANSPORT_MODE_FUNICULAR: String = "funicular"
        const val TRANSPORT_MODE_METRO: String = "metro"
        const val TRANSPORT_MODE_RAIL: String = "rail"
        const val TRANSPORT_MODE_TRAM: String = "tram"
        const val TRANSPORT_MODE_WATER: String = "water"
    }
}
