/*
 * Builds the flat list of row objects for the cancel-ticket list: a date header, ticket edges, a
 * header, one segment per itinerary with dividers between them, and the cancel button with refund
 * information. The list is rebuilt on construction, on attach, and when rebuy prices arrive. Until
 * prices arrive they are null, so the button and the segments get no prices.
 */
package se.sj.android.ticket;

import android.content.Context;

import com.melsanor.apputils.recyclerview.AdapterState;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.purchase.book.TicketEdge;
import se.sj.android.purchase.SpaceItem;

public class CancelTicketAdapterState extends AdapterState
{
    private RebuyPrices mRebuyPrices;
    private TicketOverview mTicket;

    /**
     * Marked transient and rebuilt from the ticket and prices on attach rather than stored.
     */
    public final transient ArrayList<Object> items = new ArrayList<>();

    public CancelTicketAdapterState(TicketOverview ticket)
    {
        mTicket = ticket;
        rebuildItems();
    }

    @Override
    protected void onAttached(Context context)
    {
        super.onAttached(context);
        rebuildItems();
    }

    @Override
    public int getAdapterCount()
    {
        return items.size();
    }

    private void rebuildItems()
    {
        items.clear();

        items.add(new SpaceItem());
        items.add(new CancelTicketDepartureDateItem(mTicket));
        items.add(new TicketEdge(true));
        items.add(new CancelTicketHeaderItem(mTicket));
        items.add(new CancelTicketDivider());

        addSegments();

        items.add(new TicketEdge(false));
        items.add(new SpaceItem());
        items.add(new CancelTicketButton(mRebuyPrices));
        items.add(new CancelTicketRefundInformation(mRebuyPrices));

        notifyDataSetChanged();
    }

    public void addRebuyPrices(RebuyPrices prices)
    {
        mRebuyPrices = prices;
        rebuildItems();
    }

    private void addSegments()
    {
        List<Order.Itinerary> itineraries = mTicket.journey.detail.itineraries;

        int index = 0;
        for (Order.Itinerary itinerary : itineraries)
        {
            items.add(new CancelTicketSegment(mTicket, itinerary, mRebuyPrices));
            // Dividers go only between segments: three itineraries give three segments and two
            // dividers.
            if (index < itineraries.size() - 1)
            {
                items.add(new TicketSegmentDivider());
            }
            index++;
        }
    }
}
