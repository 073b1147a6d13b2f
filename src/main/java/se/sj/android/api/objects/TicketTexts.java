/*
 * Holds ticket text elements keyed by ticket number and service group key, and collects the
 * TicketText entries that belong to one ticket.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class TicketTexts {

    public abstract List<Element> elements();

    @AutoValue
    public abstract static class Element {
        public abstract String ticketNumber();
        public abstract ServiceGroupElementKey serviceGroupKey();
        public abstract TicketText ticketText();

        public static JsonAdapter<Element> jsonAdapter(Moshi moshi) {
            return new AutoValue_TicketTexts_Element.MoshiJsonAdapter(moshi);
        }
    }

    /**
     * A null ticket yields a new, empty, mutable list without any lookup.
     */
    public List<TicketText> find(SJAPIOrderService ticket) {
        if (ticket == null) {
            return new ArrayList<>();
        }
        return get(ticket.getTicketNumber());
    }

    /**
     * Scans every element and keeps each match in list order, so one ticket number can return
     * several texts. An unmatched number gives an empty list, and a null number throws because
     * equals is called on it.
     */
    public List<TicketText> get(String ticketNumber) {
        List<TicketText> ticketTexts = new ArrayList<>(elements().size());
        for (Element textsElement : elements()) {
            if (ticketNumber.equals(textsElement.ticketNumber())) {
                ticketTexts.add(textsElement.ticketText());
            }
        }
        return ticketTexts;
    }

    public static JsonAdapter<TicketTexts> jsonAdapter(Moshi moshi) {
        return new AutoValue_TicketTexts.MoshiJsonAdapter(moshi);
    }
}
