/*
 * Describes per entry whether CTM and Movingo are supported, which product codes apply, and which
 * producers are excluded.
 */
package se.sj.android.persistence.realtime.nodes

data class CtmInfo(
    val isCTMSupported: Boolean,
    val isMovingo: Boolean,
    val isMovingoAllRoutes: Boolean?,
    val movingoAdditionalSupportedProductCodes: Set<AdditionalProductCode>?,
    val supportedProductCodes: Set<String>?,
    val excludedProducers: Set<Producer>?
) {
    /**
     * An extra Movingo product code, optionally limited to a set of locations.
     */
    data class AdditionalProductCode(
        val productCode: String,
        val locations: Set<Location>?
        )

    data class Location(
        val id: String,
        val name: String,
    )

    data class Producer(
        val id: String,
        val name: String
    )
}
