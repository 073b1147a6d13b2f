/*
 * Holds the traveller and the service name that parseTravellerId splits out of one traveller id
 * value; both are set once in the constructor.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import se.sj.android.mtb.domain.container.ticket.common.Traveller;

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
