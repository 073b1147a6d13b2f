package se.sj.android.ticket;

import java.util.ArrayList;

import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.SegmentKey;

/**
 * A simple data class to pass around as a single object with
 * all the objects that makes up a ticket.
 */
public class SimpleTicket {
    public Order.Consumer consumer;
    public Order.Service service;
    public Order.Placement placement;
    public FetchedOrder order;
    public Order.Itinerary itinerary;
    public Order.Segment segment;
    public SegmentKey segmentKey;

    /**
     * Package-private no-argument constructor leaves every field null.
     */
    SimpleTicket() {}

    public SimpleTicket(final Order.Consumer consumer,
                        final Order.Service service,
                        final Order.Placement placement,
                        final FetchedOrder order,
                        final Order.Itinerary itinerary,
                        final Order.Segment segment,
                        final SegmentKey segmentKey) {
        this.consumer = consumer;
        this.service = service;
        this.placement = placement;
        this.order = order;
        this.itinerary = itinerary;
        this.segment = segment;
        this.segmentKey = segmentKey;
    }

    /**
     * Transient cache, rebuilt lazily from the order on first access.
     */
    private transient ArrayList<Order.Option.Value> mOrderOptionValues;

    /**
     * Returns the order option values that apply for this segment and consumer.
     *
     * @return the order option values that apply for this segment and consumer.
     */
    public ArrayList<Order.Option.Value> getOrderOptionValues() {
        // Computed once; later changes to the order or its options are not reflected.
        if (mOrderOptionValues == null) {
            mOrderOptionValues = new ArrayList<>();
            for (Order.Option orderOption : order.order.options) {
                for (final Order.Option.Value value : orderOption.values) {
                    // A value counts only when its option belongs to this consumer and includes
                    // this segment.
                    if (orderOption.consumerId.equals(consumer.id) && orderOption.isIncludedIn(segmentKey)) {
                        // The recursive call returns the list just assigned, so this adds to the
                        // cache being built.
                        getOrderOptionValues().add(value);
                    }
                }
            }
        }
        return mOrderOptionValues;
    }
}
