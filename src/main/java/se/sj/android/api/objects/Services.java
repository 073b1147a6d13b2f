/*
 * Holds a list of services parsed from JSON through Moshi adapters, each with a service group item
 * key, a consumer id and a ticket number, and looks up one service by its ticket number.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class Services {
    public abstract List<Service> services();

    @AutoValue
    public abstract static class Service {
        public abstract ServiceGroupItemKey serviceGroupItemKey();

        public abstract String consumerId();

        public abstract String ticketNumber();

        public static JsonAdapter<Service> jsonAdapter(Moshi moshi) {
            return new AutoValue_Services_Service.MoshiJsonAdapter(moshi);
        }
    }

    /**
     * Scans the list in order, so the first match wins when ticket numbers repeat; returns null
     * when nothing matches.
     */
    public Service findByTicketNumber(String ticketNumber) {
        for (Service ticket : services()) {
            if (ticket.ticketNumber().equals(ticketNumber)) {
                return ticket;
            }
        }
        return null;
    }

    public static JsonAdapter<Services> jsonAdapter(Moshi moshi) {
        return new AutoValue_Services.MoshiJsonAdapter(moshi);
    }
}
