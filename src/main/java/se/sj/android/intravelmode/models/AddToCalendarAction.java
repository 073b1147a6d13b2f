/*
 * Adds a journey to the device calendar as one event that runs from departure to arrival. trigger
 * takes the station names from the journey, builds a title from them and a description from each
 * segment's seat placements. It then passes both, with the departure station as the location, to
 * IntentUtils.addToCalendar. The journey is the only state, and create wraps it in an immutable
 * holder that rejects null.
 */
package se.sj.android.intravelmode.models;

import android.content.Context;
import android.text.TextUtils;

import com.melsanor.apputils.common.collect.ImmutableSortedSet;

import se.sj.android.R;
import se.sj.android.intravelmode.InTravelModeFragment;
import se.sj.android.journey.models.SimpleJourney;
import se.sj.android.journey.models.SimplePlacement;
import se.sj.android.journey.models.SimpleSegment;
import se.sj.android.journey.models.SimpleTicket;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.PresentationUtils;

public abstract class AddToCalendarAction implements JourneyAction {
    public abstract SimpleJourney journey();

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.general_addToCalendar_action);
    }

    @Override
    public void trigger(InTravelModeFragment fragment) {
        SimpleJourney journey = journey();

        String departureStation = journey.getDeparture().getLocation().getName();
        String arrivalStation = journey.getArrival().getLocation().getName();

        String calendarEventTitle = createCalendarEventTitle(fragment.getContext(), departureStation, arrivalStation);
        String calendarEventDescription = createCalendarEventDescription(fragment.getContext(), journey);

        // Start and end come from the scheduled departure and arrival times, converted to
        // instants.
        IntentUtils.addToCalendar(
            fragment.getContext(),
            journey.getDeparture().getLocation().getName(),
            calendarEventTitle,
            calendarEventDescription,
            journey.getDeparture().getTime().getScheduled().toInstant(),
            journey.getArrival().getTime().getScheduled().toInstant());
    }

    private String createCalendarEventTitle(Context context, String departureStationName, String arrivalStationName) {
        return context.getString(
            R.string.tickets_calendarEventTitle_label,
            PresentationUtils.formatJourneyLocations(departureStationName, arrivalStationName));
    }

    private String createCalendarEventDescription(Context context, SimpleJourney journey) {
        StringBuilder descriptionBuilder = new StringBuilder();
        // Segments without any placement are skipped. Every kept line ends in a newline, so the
        // text has a trailing newline and is an empty string when no segment has a seat.
        for (SimpleSegment segment : journey.getSegments()) {
            String segmentPlacements = formatPlacement(context, segment);
            if (segmentPlacements.isEmpty()) continue;
            descriptionBuilder.append(segmentPlacements).append('\n');
        }

        return descriptionBuilder.toString();
    }

    /**
     * Carriages and seats go into two separate sorted sets, which drops duplicates and orders them
     * as strings, so "10" sorts before "2". For example, tickets at carriage 3 seat 14 and
     * carriage 3 seat 12 give carriages "3" and seats "12, 14".
     */
    public String formatPlacement(Context context, SimpleSegment segment) {
        ImmutableSortedSet.Builder<String> carriageBuilder = ImmutableSortedSet.naturalOrder();
        ImmutableSortedSet.Builder<String> seatBuilder = ImmutableSortedSet.naturalOrder();
        for (SimpleTicket ticket : segment.getTickets()) {
            SimplePlacement placement = ticket.getPlacement();
            if (placement == null) continue;
            carriageBuilder.add(placement.getCarriage());
            seatBuilder.add(placement.getSeat());
        }
        ImmutableSortedSet<String> carriages = carriageBuilder.build();
        ImmutableSortedSet<String> seats = seatBuilder.build();
        // Returns an empty string when no ticket had a placement, and the description builder
        // treats that as a segment to skip.
        if (carriages.isEmpty() || seats.isEmpty()) return "";
        return context.getString(R.string.tickets_calendarPlacement_label,
            PresentationUtils.formatJourneyLocations(segment),
            TextUtils.join(", ", carriages),
            TextUtils.join(", ", seats));
    }

    public static AddToCalendarAction create(SimpleJourney journey) {
        return new AutoValue_AddToCalendarAction(journey);
    }
}
