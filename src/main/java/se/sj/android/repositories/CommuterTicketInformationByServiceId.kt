/*
 * A lookup of commuter ticket information keyed by service id.
 */
package se.sj.android.repositories

data class CommuterTicketInformationByServiceId(
        val information: Map<String, DynamicCommuterTicketInformation>
) {

    fun getByServiceId(serviceId: String): DynamicCommuterTicketInformation? = information[serviceId]

    /**
     * Returns null when the service is unknown or its information lacks commuter travel mode
     * support.
     */
    fun getSupportedByServiceId(serviceId: String) = getByServiceId(serviceId)?.takeIf(DynamicCommuterTicketInformation::supportsCommuterTravelMode)

}
