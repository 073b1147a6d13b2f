/*
 * Result of parseTravellersPerCategory, created only through the nested Builder, whose chained
 * setters return that same Builder. build copies both fields into a new instance, so later changes
 * to the Builder do not reach it. A field that was never set stays null, which is how a missing
 * ticket class shows.
 */
package se.sj.android.mtb.util.ticket.v1_2;

import se.sj.android.mtb.domain.container.ticket.common.TravellerCategory;

public class TravellersPerCategoryMetadata {

	private TravellerCategory travellerCategory;
	private String ticketClass;

	private TravellersPerCategoryMetadata(Builder builder) {
		this.travellerCategory = builder.travellerCategory;
		this.ticketClass = builder.ticketClass;
	}

	public TravellerCategory getTravellerCategory() {
		return travellerCategory;
	}

	public String getTicketClass() {
		return ticketClass;
	}

	public static class Builder {

		private TravellerCategory travellerCategory;
		private String ticketClass;

		public Builder travellerCategory(TravellerCategory travellerCategory) {
			this.travellerCategory = travellerCategory;
			return this;
		}

		public Builder ticketClass(String ticketClass) {
			this.ticketClass = ticketClass;
			return this;
		}

		public TravellersPerCategoryMetadata build() {
			return new TravellersPerCategoryMetadata(this);

		}
	}
}
