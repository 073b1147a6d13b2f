/*
 * Builds the flat list of row items for a booking screen: traveller rows, the base class's extra
 * rows, then for each journey a header and a ticket block with deviations, segments and seat
 * placements, and finally a spacer and the base class's terms and pay rows. setBooking supplies
 * the journeys, booking result and travellers that rebuildItems reads, and rebuildItems adds
 * nothing until journeys are set and the state is attached. A traveller is valid if it passes the
 * payment rule's consumer rule, matched by its 1-based position in the travellers list, or, with
 * no such rule, if it has a complete name. Nested value classes turn raw placements and deviation
 * texts into display strings.
 */
package se.sj.android.purchase.book;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.sj.android.api.flows.JourneyBookingResult;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.purchase.AbsBookAdapterState;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.main.TicketDivider;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;

import timber.log.Timber;

public class BookAdapterState extends AbsBookAdapterState
{

    @Override
    public void rebuildItems()
    {
        // The list is cleared before the guard so that a call while detached or without journeys
        // leaves no stale rows behind.
        items.clear();
        if (journeys == null || !isAttached())
        {
            return;
        }

        addConsumerItems();
        addContactInformationItems();

        for (JourneyDetails journey : journeys)
        {
            items.add(journey.isOutbound ? new OutboundJourneyHeader(journey) : new ReturnJourneyHeader(journey));
            // Each header goes directly before its own ticket block; deviations are looked up in
            // the booking by the journey's reference, so booking must already be set alongside
            // journeys.
            addJourney(journey, booking.deviations.get(journey.journey.journeyReference));
        }

        items.add(new SpaceItem());
        addTermsAndPayItems();
    }

    private void addConsumerItems()
    {
        items.add(new TravellersHeader());
        items.addAll(travellers);
    }

    @Override
    public boolean setShowErrors(boolean showErrors, final PaymentRule paymentRule)
    {
        // Rows are refreshed only when the base class reports a change; otherwise false is passed
        // on and nothing is notified.
        if (!super.setShowErrors(showErrors, paymentRule))
        {
            return false;
        }
        else
        {
            // Refresh every traveller row that is currently invalid
            for (int i = 0; i < items.size(); i++)
            {
                Object item = items.get(i);

                if (item instanceof Traveller && !isTravellerValid((Traveller) item))
                {
                    // Index i is the row's position in items, so exactly that one row is redrawn.
                    notifyItemRangeChanged(i, 1);
                }
            }

            return true;
        }
    }

    @Override
    protected boolean isFieldValid(Object item)
    {
        // Traveller rows use the payment-rule check below; any other item falls back to the base
        // class's validation.
        if (item instanceof Traveller)
        {
            return isTravellerValid((Traveller) item);
        }
        else
        {
            return super.isFieldValid(item);
        }
    }

    private void addJourney(final JourneyDetails journeyDetails, final List<String> deviations)
    {
        // A journey without timetable data keeps only its header from rebuildItems and gets no
        // ticket block.
        if (journeyDetails.journey == null)
        {
            return; // no valid journey information
        }

        // The true and false edges bracket the block, e.g. edge, details, deviations if any,
        // divider, then per segment a SegmentItem followed by a Placement row if seats exist, then
        // the closing edge.
        items.add(new TicketEdge(true));
        items.add(journeyDetails);

        if (!CollectionUtils.isEmpty(deviations))
        {
            items.add(new Deviations(deviations));
        }

        items.add(new TicketDivider(journeyDetails));

        for (TimetableJourney.Itinerary itinerary : journeyDetails.journey.itineraries)
        {
            for (TimetableJourney.Segment segment : itinerary.segments)
            {
                SegmentItem segmentItem = new SegmentItem(
                        journeyDetails.journey.journeyReference,
                        itinerary.itineraryReference,
                        segment);
                items.add(segmentItem);
                // Placements are looked up by the key the SegmentItem builds from the journey
                // reference, itinerary reference and segment.
                List<Order.Placement> placements = order.getPlacement(segmentItem.segmentKey);

                if (!placements.isEmpty())
                {
                    items.add(new Placement(placements));
                }
            }
        }

        items.add(new TicketEdge(false));
    }

    public boolean isTravellerValid(final Traveller traveller)
    {
        PaymentRule.ConsumerRule rule = getTravellerPaymentRule(paymentRule, traveller);
        // With no matching consumer rule, any traveller with a complete name counts as valid.
        return rule == null ? traveller.hasCompleteName() : rule.isValid(traveller.getName());
    }

    public PaymentRule.ConsumerRule getTravellerPaymentRule(PaymentRule paymentRule, final Traveller traveller)
    {
        if (paymentRule == null)
        {
            return null;
        }
        else
        {
            // The rule key is the traveller's 1-based position as text, so the second traveller
            // looks up "2"; a traveller not in the list gives indexOf -1 and the key "0".
            return paymentRule.getFirstConsumerRule(
                    String.valueOf(travellers.indexOf(traveller) + 1));
        }
    }

    public void setBooking(final BookRequest bookRequest, final JourneyBookingResult booking)
    {
        // These two fields are what rebuildItems reads for journey rows; travellers and the
        // booking go to the base class.
        journeys = bookRequest.journeys;
        this.booking = booking;
        super.setBooking(bookRequest.travellers, booking);
    }

    /**
     * Carriages and seat numbers of a segment's placements, each joined
     * into a comma separated string.
     */
    public static class Placement
    {
        public final String carriage;
        public final String seats;
        public final boolean hasCompartment;

        /**
         * For placements in carriage "3" with seats "12" and "4", this gives carriage "3" and
         * seats "4, 12" after sorting; several carriages are joined with ", " and logged, and an
         * empty list gives two empty strings and no compartment.
         */
        public Placement(final List<Order.Placement> placements)
        {
            StringBuilder carriage = new StringBuilder(3);
            StringBuilder seats = new StringBuilder(32);

            boolean hasCompartment = false;

            for (Map.Entry<String, List<Order.Placement>> entry : groupPlacementsPerCarriage(placements).entrySet())
            {
                if (carriage.length() != 0)
                {
                    Timber.wtf("Seats in different carriages!");
                    carriage.append(", ");
                }
                carriage.append(entry.getKey());

                for (Order.Placement placement : entry.getValue())
                {
                    if (placement.isCompartment())
                    {
                        // One compartment placement anywhere is enough to set the flag for the
                        // whole row.
                        hasCompartment = true;
                    }

                    if (seats.length() != 0)
                    {
                        seats.append(", ");
                    }

                    seats.append(placement.specification.seatNumber);
                }
            }

            this.carriage = carriage.toString();
            this.seats = seats.toString();
            this.hasCompartment = hasCompartment;
        }

        private static Map<String, List<Order.Placement>> groupPlacementsPerCarriage(final List<Order.Placement> placements)
        {
            Map<String, List<Order.Placement>> placementPerCarriage = new ArrayMap<>();

            for (Order.Placement placement : placements)
            {
                // Placements are grouped by carriage id, creating each group on its first
                // placement.
                List<Order.Placement> pls = placementPerCarriage.get(placement.specification.carriageId);
                if (pls == null)
                {
                    pls = new ArrayList<>();
                    placementPerCarriage.put(placement.specification.carriageId, pls);
                }
                pls.add(placement);
            }

            // Ensure the seats are sorted.
            for (List<Order.Placement> pls : placementPerCarriage.values())
            {
                // Sorting happens per carriage, before the seats are joined, using the numeric
                // string comparison on seat numbers.
                Collections.sort(pls, (lhs, rhs) -> CompareUtils.compareStringsNumerically(lhs.specification.seatNumber, rhs.specification.seatNumber));
            }

            return placementPerCarriage;
        }
    }

    public static class Deviations
    {
        public final CharSequence deviations;

        public Deviations(List<String> deviations)
        {
            // Each deviation gets a bullet and deviations are separated by a blank line, so ["A",
            // "B"] becomes "• A\n\n• B".
            StringBuilder deviationString = new StringBuilder();

            for (String deviation : deviations)
            {
                if (deviationString.length() != 0)
                {
                    deviationString.append("\n\n");
                }

                deviationString.append("• ").append(deviation);
            }

            this.deviations = deviationString;
        }
    }

    /**
     * The subclass records the isOutbound choice made in rebuildItems, so the row type alone tells
     * outbound from return.
     */
    public static class ReturnJourneyHeader extends JourneyHeader
    {
        public ReturnJourneyHeader(JourneyDetails journeyDetails)
        {
            super(journeyDetails);
        }
    }

    public static class OutboundJourneyHeader extends JourneyHeader
    {
        public OutboundJourneyHeader(JourneyDetails journeyDetails)
        {
            super(journeyDetails);
        }
    }

    public static abstract class JourneyHeader
    {
        public final JourneyDetails journeyDetails;

        protected JourneyHeader(JourneyDetails journeyDetails)
        {
            this.journeyDetails = journeyDetails;
        }
    }

    /**
     * Carries no data; it marks the row placed before the travellers.
     */
    public static class TravellersHeader
    {
    }

    /**
     * Marked transient, so Java serialization skips it; setBooking has to set it again.
     */
    public transient JourneyBookingResult booking;
    public transient List<JourneyDetails> journeys;
    public int focusedConsumer = -1;
    public static final int FIELD_CONSUMER_FIRST_NAME = 1;
    public static final int FIELD_CONSUMER_LAST_NAME = 2;
}
