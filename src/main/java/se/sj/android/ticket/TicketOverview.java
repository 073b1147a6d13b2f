package se.sj.android.ticket;

import android.content.Context;
import android.text.TextUtils;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Order;
import se.sj.android.util.PresentationUtils;

/**
 * The head of one journey's ticket in the tickets list: its route, its travellers and times, and
 * what may be done with it (show the PDF, remove, cancel). The cancel screens carry it on.
 */
@Parcel
public class TicketOverview {

    Order.Journey journey;
    String mConsumersString;
    String mRouteString;
    /** Ids of the consumers with a paid service on the journey, sorted. */
    TreeSet<String> uniqueConsumerIds;
    /** Ids of the consumers picked for cancelling; null when none were picked (all travel). */
    HashSet<String> selectedUserIds;
    FetchedOrder order;

    public TicketOverview() {
    }

    public TicketOverview(Context context, SortedSet<String> consumers, FetchedOrder order, Order.Journey journey) {
        this.journey = journey;
        this.order = order;
        this.uniqueConsumerIds = new TreeSet<>(consumers);
        this.mRouteString = PresentationUtils.formatJourneyLocations(journey.detail);
        List<String> names = new ArrayList<>(consumers.size());
        for (String consumerId : consumers) {
            Order.Consumer consumer = getConsumerWithId(consumerId);
            if (consumer != null) {
                names.add(PresentationUtils.formatName(context, consumer.personName).toString());
            }
        }
        this.mConsumersString = TextUtils.join("\n", names);
    }

    public String getRoute() {
        return mRouteString;
    }

    public Order.Consumer getConsumerWithId(String consumerId) {
        return order.order.getConsumer(consumerId);
    }

    public void setSelectedUserIds(Set<String> selectedUserIds) {
        this.selectedUserIds = selectedUserIds == null ? null : new HashSet<>(selectedUserIds);
    }

    /**
     * Departure and arrival time of the whole journey, e.g. "08:05 - 11:40".
     */
    public String getTimes() {
        return PresentationUtils.formatTime(journey.detail.departureTime) + " - "
                + PresentationUtils.formatTime(journey.detail.arrivalTime);
    }

    public String getStartLocation() {
        return BasicObject.name(journey.detail.departureLocation);
    }

    public long getDepartureTimeMillis() {
        return journey.detail.departureDateTime().getMillis();
    }

    public long getArrivialTimeMillis() {
        return journey.detail.arrivalDateTime().getMillis();
    }

    public boolean canShowPdf() {
        return order.order.canShowPdf();
    }

    public boolean canRemove(Context context) {
        return order.canRemove();
    }

    /**
     * A journey can be cancelled until it departs, when a service of it is paid.
     */
    public boolean canCancel() {
        if (!journey.detail.departureDateTime().isAfterNow()) {
            return false;
        }
        for (Order.Service service : order.order.services) {
            if (service.isPaid() && service.itineraryKey.journeyId.equals(journey.id)) {
                return true;
            }
        }
        return false;
    }
}
