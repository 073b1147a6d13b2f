package se.sj.android.ticket;

import android.content.Context;

import se.sj.android.api.objects.ItineraryKey;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.util.PresentationUtils;

/**
 * One itinerary of a ticket, with its own price and refund. Rebuy prices may be null while they
 * are still being fetched.
 */
public class CancelTicketSegment {

    public TicketOverview ticket;
    public Order.Itinerary itinerary;
    private RebuyPrices mRebuyPrices;

    public CancelTicketSegment(TicketOverview ticket, Order.Itinerary itinerary, RebuyPrices rebuyPrices) {
        this.ticket = ticket;
        this.itinerary = itinerary;
        mRebuyPrices = rebuyPrices;
    }

    public String getRoute() {
        // Assumes at least one segment. The route runs from the first departure to the last
        // arrival.
        Order.Segment firstSegment = itinerary.segments.get(0);
        Order.Segment lastSegment = itinerary.segments.get(itinerary.segments.size() - 1);
        return firstSegment.departureLocation.name + " - " + lastSegment.arrivalLocation.name;
    }

    public String getProduct() {
        Order.Segment firstSegment = itinerary.segments.get(0);
        // The product name is not repeated when the producer and the product have the same name.
        if (firstSegment.producer.getName().equals(firstSegment.productCode.getName())) {
            return firstSegment.producer.getName();
        }
        return firstSegment.producer.getName() + " " + firstSegment.productCode.getName();
    }

    public String getPrice(Context context) {
        Order order = ticket.order.order;
        // Only services whose key matches this journey and itinerary count toward the segment
        // price.
        ItineraryKey itineraryKey = new ItineraryKey(ticket.journey.id, itinerary.id);
        Price totalPrice = new Price();
        for (Order.Service service : order.services) {
            if (service.itineraryKey.equals(itineraryKey)) {
                totalPrice.add(service.totalPrice);
            }
        }
        return PresentationUtils.formatPrice(context, totalPrice);
    }

    /**
     * Callers must make sure mRebuyPrices is not null. Only credits for this itinerary id are
     * summed.
     */
    private Price getRebuyPrice() {
        Price rebuyPrice = new Price();
        for (RebuyPrices.RebuyPrice sosPrice : mRebuyPrices.rebuyPrices) {
            if (sosPrice.serviceGroupItemKey.itineraryId.equals(itinerary.id)) {
                rebuyPrice.add(sosPrice.cancellation.creditAmountInternal);
            }
        }
        return rebuyPrice;
    }

    public String getRebuyPrice(Context context) {
        // Null means the prices are not known yet, which is not the same as a zero refund.
        return mRebuyPrices == null ? null : PresentationUtils.formatPrice(context, getRebuyPrice());
    }

    public boolean hasRebuyPrices() {
        return mRebuyPrices != null;
    }

    public boolean isRefundable() {
        return mRebuyPrices != null && !getRebuyPrice().isFree();
    }

}
