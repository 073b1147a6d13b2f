/*
 * Holds a traveller together with a service name; both values are set once in the constructor and
 * are only read back through the two getters.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import se.prineza.x2ab.mtb.domain.container.ticket.common.Traveller;

public class TravellerIdMetadata {
    private Traveller traveller;
    private String serviceName;

    public TravellerIdMetadata(Traveller traveller, String serviceName) {
        this.traveller = traveller;
        this.serviceName = serviceName;
    }

    public Traveller getTraveller() {
        return traveller;
    }

    public String getServiceName() {
        return serviceName;
    }
}
