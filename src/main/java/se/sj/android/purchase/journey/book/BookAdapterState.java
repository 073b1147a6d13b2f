/*
 * Builds the booking list rows on top of AbsBookAdapterState. The rows are the travellers, contact
 * information and the data protection policy, then a ticket block for each new journey with its
 * deviations and seat placements, an optional rebooking summary, and the terms and pay rows.
 * setBooking stores the journeys and the booking result and passes the travellers to the parent,
 * and rebuildItems then regenerates every row from scratch. Only the parent's state and
 * focusedConsumer are parcelled, so after a restore no rows appear until setBooking runs again. A
 * traveller is valid when it passes the payment rule's consumer rule for its position.
 */
package se.sj.android.purchase.journey.book;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

import se.sj.android.R;
import se.sj.android.api.flows.JourneyBookingResult;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.SJAPIOrder;
import se.sj.android.api.objects.SJAPIOrderItinerary;
import se.sj.android.api.objects.SJAPIOrderPlacement;
import se.sj.android.api.objects.SJAPIOrderSegment;
import se.sj.android.api.objects.SJAPIServiceGroup;
import se.sj.android.purchase.ITravellerItem;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.TravellerItem;
import se.sj.android.purchase.journey.main.TicketDivider;
import se.sj.android.purchase.journey.main.TicketEdge;

public class BookAdapterState extends AbsBookAdapterState {

    public static final int FIELD_CONSUMER_FIRST_NAME = 1;
    public static final int FIELD_CONSUMER_LAST_NAME = 2;
    public int focusedConsumer = -1; // -1 means no consumer is focused

    public static final Parcelable.Creator<BookAdapterState> CREATOR = new Parcelable.Creator<BookAdapterState>() {
        @Override
        public BookAdapterState createFromParcel(Parcel source) { return new BookAdapterState(source); }

        @Override
        public BookAdapterState[] newArray(int size) { return new BookAdapterState[size]; }
    };

    /**
     * Both are transient and left out of writeToParcel, so they are null after a parcel restore
     * until setBooking runs; rebuildItems treats a null journeys as nothing to show.
     */
    public transient List<JourneyDetails> journeys;
    public transient JourneyBookingResult booking;

    public BookAdapterState() {}

    /**
     * Restores the state from a parcel.
     */
    protected BookAdapterState(Parcel source)
    {
        super(source);
        // Must be read after super(source), because writeToParcel writes the parent's state first
        // and focusedConsumer last.
        focusedConsumer = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(focusedConsumer);
    }

    @Override
    public void rebuildItems(Context context)
    {
        // Items are cleared first, so an early return leaves an empty list rather than stale rows.
        items.clear();

        if (journeys == null || !isAttached())
        {
            return;
        }


        // Rows are appended in call order, so this sequence fixes the order of the list.
        addConsumerItems(context);

        addContactInformationItems();

        items.add(ITEM_DATA_PROTECTION_POLICY);

        // Only the order's new journeys get a ticket block; booking is set by the same setBooking
        // call that sets journeys.
        for (SJAPIServiceGroup.Journey journey : booking.order.getNewJourneys())
        {
            items.add(new JourneyHeader(journey.getDetail().getDepartureDate(), journey.getJourneyType()));
            // collect the transport ids of the journey to look up its deviations
            List<String> transportIds = new ArrayList<>();
            for (SJAPIOrderItinerary itinerary : journey.getDetail().getItineraries())
            {
                for (SJAPIOrderSegment segment : itinerary.getSegments())
                {
                    transportIds.add(segment.getTransportId());
                }
            }
            // The departure date and the segments' transport ids form the key into the deviations
            // map. A missing entry gives null, which addJourney treats as no deviations.
            addJourney(booking.order, journey, travellers, booking.getTravelIdToDeviations().get(BookingUtils.constructTravelId(journey.getDetail().getDepartureDate(), transportIds)));
        }

        // The rebooking summary appears only when the order contains a rebooking and its total
        // price is not free.
        if (booking.order.getContainsRebooking() && !booking.order.calculateTotalPriceForOrder().isFree())
        {
            items.add(new RebookSummaryHeader(R.string.purchase_rebook_summary_header));
            items.add(new RebookSummaryItem(booking.order));
        }

        items.add(new SpaceItem());

        addTermsAndPayItems(context);
    }

    private void addConsumerItems(Context context)
    {
        items.add(new TravellersHeader());
        if (hasSingleUnnamedTraveller())
        {
            // A single traveller without a name is added without an index.
            items.add(TravellerItem.create(context, travellers.get(0)));
        }
        else
        {
            // Otherwise each traveller row carries its 0-based index; an empty list adds only the
            // header.
            for (int i = 0; i < travellers.size(); i++)
            {
                Traveller traveller = travellers.get(i);
                items.add(TravellerItem.create(context, traveller, i));
            }
        }
    }

    public boolean hasSingleUnnamedTraveller()
    {
        // True only for exactly one traveller with no name; two unnamed travellers still get
        // indexed rows.
        return !travellers.isEmpty()  &&
               (travellers.size() == 1) &&
               !travellers.get(0).hasName();
    }

    @Override
    public boolean setShowErrors(boolean showErrors, PaymentRule paymentRule)
    {
        // Rows are refreshed only when the parent reports a change. Then only the TravellerItem
        // rows that fail validation are refreshed, each with its own notifyItemRangeChanged call.
        if (super.setShowErrors(showErrors, paymentRule))
        {
            // Update errors
            for (int i = 0; i < items.size(); i++)
            {
                Object item = items.get(i);
                if (item instanceof TravellerItem && !isTravellerValid((TravellerItem) item))
                {
                    notifyItemRangeChanged(i, 1);
                }
            }

            return true;
        }
        return false;
    }

    @Override
    protected boolean isFieldValid(Object item)
    {
        if (item instanceof TravellerItem)
        {
            // Traveller rows use this class's consumer-rule check, and every other row falls back
            // to the parent's check.
            return isTravellerValid((TravellerItem) item);
        }
        else
        {
            return super.isFieldValid(item);
        }
    }

    private void addJourney(SJAPIOrder order, SJAPIServiceGroup.Journey journey, List<Traveller> travellers, List<String> deviations)
    {
        // inform the user of the start of a service group
        items.add(new TicketEdge(journey.getDetail().getDepartureDate(), true));
        // True if any traveller has a discount; for example, two travellers with one discounted
        // gives true.
        Boolean hasDiscount = false;
        for (Traveller travelles : travellers)
        {
            if (travelles.hasDiscount())
            {
                hasDiscount = true;
            }
        }

        // add the top ticket with an overview of the service group.
        items.add(new BookJourneyOverview(order, journey, order.calculateTotalPriceForServiceGroup(journey.getId()), hasDiscount));

        // add any deviations for the journey
        if (deviations != null && !deviations.isEmpty())
        {
            items.add(new Deviations(deviations));
        }

        // add a representation of the service group itself
        addTicketItem(order, journey);
    }

    private void addTicketItem(SJAPIOrder order, SJAPIServiceGroup.Journey journey)
    {
        items.add(new TicketDivider(journey));
        for (SJAPIOrderItinerary itinerary : journey.getDetail().getItineraries())
        {
            for (SJAPIOrderSegment segment : itinerary.getSegments())
            {
                // Each segment row is keyed by journey and itinerary id. Its service group element
                // key then selects the order's placements, and a Placement row follows only when
                // there are any.
                BookSegmentItem segmentItem = new BookSegmentItem(journey.getId(), itinerary.getId(), segment, segment.isProducedBySJ(), false, false);
                items.add(segmentItem);
                List<SJAPIOrderPlacement> orderPlacements = order.getPlacements(segmentItem.getServiceGroupElementKey());
                if (!orderPlacements.isEmpty())
                {
                    items.add(new Placement(orderPlacements));
                }
            }
        }
        // inform the user of the end of a service group
        items.add(new TicketEdge(journey.getDetail().getDepartureDate(), false));
    }

    public boolean isTravellerValid(ITravellerItem travellerItem)
    {
        Traveller traveller = travellerItem.traveller();
        PaymentRule.ConsumerRule consumerRule = getTravellerPaymentRule(paymentRule, traveller);
        // With no consumer rule, the traveller only needs a complete name; otherwise the rule
        // judges the traveller's name.
        return consumerRule == null ? traveller.hasCompleteName() : consumerRule.isValid(traveller.name());
    }

    /**
     * Null when there is no payment rule. The key is a position as text: the third traveller, at
     * index 2, gives "3". indexOf compares with equals, so a traveller not in the list gives "0",
     * and equal travellers share the first one's key.
     */
    @Nullable
    public PaymentRule.ConsumerRule getTravellerPaymentRule(PaymentRule paymentRule, Traveller traveller)
    {
        if (paymentRule == null)
        {
            return null;
        }
        else
        {
            // Consumer rules are keyed by the traveller's 1-based position
            return paymentRule.getFirstConsumerRule(String.valueOf(travellers.indexOf(traveller) + 1));
        }
    }

    public void setBooking(Context context, BookRequest bookRequest, JourneyBookingResult booking)
    {
        // The journeys come from the request, while the travellers go to the parent together with
        // the same booking result.
        journeys = bookRequest.getJourneys();
        this.booking = booking;
        super.setBooking(context, bookRequest.getTravellers(), booking);
    }

    /**
     * Represents a header displaying the date of one (or more) {@link BookSegmentItem}s.
     */
    public static class JourneyHeader
    {
        public final LocalDate date;
        public final SJAPIServiceGroup.Journey.Type journeyType;

        protected JourneyHeader(LocalDate date, SJAPIServiceGroup.Journey.Type journeyType)
        {
            this.date = date;
            this.journeyType = journeyType;
        }
    }

    /**
     * Represents a header explaining that the following items are a summary of the rebooking.
     */
    public static class RebookSummaryHeader
    {
        @StringRes public final int title;

        protected RebookSummaryHeader(@StringRes int title)
        {
            this.title = title;
        }
    }

    /**
     * Represents a header listing the travellers.
     */
    public static class TravellersHeader
    {
    }

    /**
     * Represents the deviations of a journey as a bulleted list.
     */
    public static class Deviations
    {
        @NonNull public final CharSequence deviations;

        public Deviations(@NonNull List<String> deviations)
        {
            // Each deviation gets a bullet, and a blank line separates them: ["A", "B"] gives "•
            // A", a blank line, then "• B". An empty list gives empty text.
            StringBuilder deviationBuffer = new StringBuilder();
            for (String deviation : deviations)
            {
                if (deviationBuffer.length() != 0)
                {
                    deviationBuffer.append("\n\n");
                }
                deviationBuffer.append("• ").append(deviation);
            }
            this.deviations = deviationBuffer;
        }
    }
}
