/*
 * Describes one itinerary row in the cancel list. The route runs from the first segment's
 * departure to the last segment's arrival. The price sums every order service whose itinerary key
 * matches this itinerary. The refund sums the cancellation credits of the rebuy prices whose item
 * id equals the itinerary id. Rebuy prices are null until they have been fetched, and the public
 * refund getters check for that.
 */
package se.sj.android.ticket;

import android.content.Context;

import se.sj.android.api.objects.ItineraryKey;
import se.sj.android.api.objects.Modificationprice;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.presentation.Prices;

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
        // Requires at least one segment; with a single segment, first and last are the same.
        Order.Segment firstSegment = itinerary.segments.get(0);
        Order.Segment lastSegment = itinerary.segments.get(itinerary.segments.size() - 1);
        return firstSegment.departureLocation.getName() + " - " + lastSegment.arrivalLocation.getName();
    }

    public String getProduct() {
        Order.Segment firstSegment = itinerary.segments.get(0);
        // Prevents a doubled name: if producer and product code share the name "X", the result is
        // "X", not "X X".
        if (firstSegment.producer.getName().equals(firstSegment.productCode.getName())) {
            return firstSegment.producer.getName();
        }
        return firstSegment.producer.getName() + " " + firstSegment.productCode.getName();
    }

    public String getPrice(Context context) {
        Order order = ticket.order.order;
        // Services are matched on both the journey id and the itinerary id.
        ItineraryKey itineraryKey = new ItineraryKey(ticket.journey.id, itinerary.id);
        Price.Builder totalPrice = new Price.Builder();
        for (Order.Service service : order.services) {
            if (service.itineraryKey.equals(itineraryKey)) {
                totalPrice.add(service.totalPrice);
            }
        }
        return Prices.format(totalPrice.build(), context);
    }

    private Price getRebuyPrice() {
        Price.Builder rebuyPrice = new Price.Builder();
        // Needs mRebuyPrices to be non-null; the public callers check this first.
        for (Modificationprice sosPrice : mRebuyPrices.getRebuyPrices()) {
            if (sosPrice.getServiceGroupItemKey().getItemId().equals(itinerary.id)) {
                rebuyPrice.add(sosPrice.getCancellation().getCreditAmountInternal());
            }
        }
        return rebuyPrice.build();
    }

    public String getRebuyPrice(Context context) {
        return mRebuyPrices == null ? null : Prices.format(getRebuyPrice(), context);
    }

    public boolean hasRebuyPrices() {
        return mRebuyPrices != null;
    }

    public boolean isRefundable() {
        // Refundable only when prices are known and the summed credit is not free.
        return mRebuyPrices != null && !getRebuyPrice().isFree();
    }

}
