/*
 * Wraps a fetched order to answer lookups while tickets are parsed. The constructor keeps only the
 * paid services, and getService searches that filtered list. getPlacement builds a two-level map
 * on its first call, from consumer id to segment key to placement, and reuses it on later calls.
 * Changes made to the order's placements after that first call are never seen.
 */
package se.sj.android.ticket;

import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.SegmentKey;

public class TicketParseHelper {

    public final FetchedOrder order;
    public final List<Order.Service> services;
    /**
     * Null until the first getPlacement call fills it.
     */
    private SimpleArrayMap<String, SimpleArrayMap<SegmentKey, Order.Placement>> mPlacements;

    public TicketParseHelper(FetchedOrder order) {
        this.order = order;
        // Sized for every service as an upper bound, since unpaid ones are dropped.
        services = new ArrayList<>(order.order.services.size());
        for (Order.Service service : order.order.services) {
            if (service.isPaid()) {
                services.add(service);
            }
        }
    }

    public Order.Placement getPlacement(SegmentKey segmentKey, String consumerId) {
        if (mPlacements == null) {
            mPlacements = new SimpleArrayMap<String, SimpleArrayMap<SegmentKey, Order.Placement>>(order.order.consumers.size());
            for (Order.Placement placement : order.order.placements) {
                SimpleArrayMap<SegmentKey, Order.Placement> periods = mPlacements.get(placement.consumerId);
                if (periods == null) {
                    periods = new SimpleArrayMap<>();
                    mPlacements.put(placement.consumerId, periods);
                }
                // If two placements share a consumer id and segment key, the later one overwrites
                // the earlier.
                periods.put(placement.segmentKey, placement);
            }
        }
        SimpleArrayMap<SegmentKey, Order.Placement> periods = mPlacements.get(consumerId);
        // Null when the consumer has no placements at all, or none for this segment.
        return periods == null ? null : periods.get(segmentKey);
    }

    public Order.Service getService(String journeyId, String itineraryId, String consumerId) {
        for (Order.Service service : services) {
            // Returns the first paid match in order order; unpaid services are never returned.
            if (service.itineraryKey.equals(journeyId, itineraryId)) {
                if (service.consumerId.equals(consumerId)) {
                    return service;
                }
            }
        }
        return null;
    }
}
