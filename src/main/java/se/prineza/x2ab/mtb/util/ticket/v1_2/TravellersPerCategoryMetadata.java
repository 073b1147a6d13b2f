/*
 * Carries a traveller category and a ticket class as a read-only pair. It is built through the
 * nested Builder: set either value on the builder, then call build, which copies both current
 * builder values into a new instance.
 */
package se.prineza.x2ab.mtb.util.ticket.v1_2;

import se.prineza.x2ab.mtb.domain.container.ticket.common.TravellerCategory;

public class TravellersPerCategoryMetadata {
    private TravellerCategory travellerCategory;
    private String ticketClass;

    private TravellersPerCategoryMetadata(Builder builder) {
        travellerCategory = builder.travellerCategory;
        ticketClass = builder.ticketClass;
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

        /**
         * Values that were never set stay null in the result. The builder can be reused, and a
         * later build reflects any changes made since the previous one.
         */
        public TravellersPerCategoryMetadata build() {
            return new TravellersPerCategoryMetadata(this);
        }
    }
}
