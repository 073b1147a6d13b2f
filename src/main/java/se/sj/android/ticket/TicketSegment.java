/*
 * Tracks one segment of an order together with its tickets, placements and live timetable, and
 * derives a display state from the clock and the adjusted times. The constructor formats the texts
 * and computes the first state. setTrafficInfo replaces the timetable and recomputes the state,
 * while updateTrafficInfo replaces it without recomputing. Cancellation and track lookups scan the
 * timetable stops that match the segment's departure or arrival location. Segments added with
 * addTrafficInfoDependency decide whether a cancelled departure counts as fully cancelled.
 */
package se.sj.android.ticket;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;

import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.Stop;
import se.sj.android.api.objects.TrainTimetable;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.PresentationUtils;

/**
 * Represents a set of several ticket information objects and is
 * responsible for calculations etc.
 */
public class TicketSegment {

    /**
     * Window lengths that updateState compares against the minute and hour gaps.
     */
    public static final int MINUTES_SPENT_IN_DEPARTING_STATE = 2;
    public static final int MINUTES_SPENT_IN_WILL_DEPART_STATE = 60;
    public static final int MINUTES_SPENT_IN_WILL_ARRIVE_STATE = 60;

    public static final int HOURS_SPENT_IN_WILL_DEPART_FIRST_LEG_STATE = 24;

    /**
     * Values for the departure flag taken by matchesSegment, timeChanged and the track methods.
     */
    public static final boolean DEPARTURE = true;
    public static final boolean ARRIVAL = false;

    /**
     * State codes chosen by updateState; isDeparting and isSwollen group them.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_FIRST_CANCELLED = 2;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_WILL_DEPART_FIRST_LEG = 5;
    public static final int STATE_WILL_DEPART = 6;
    public static final int STATE_DEPARTING = 7;
    public static final int STATE_HAS_DEPARTED = 8;
    public static final int STATE_WILL_ARRIVE = 9;
    /**
     * If any of these segments has a cancelled departure, a cancelled departure here becomes
     * STATE_CANCELLED instead of STATE_FIRST_CANCELLED.
     */
    private final List<TicketSegment> mTrafficInfoDependencies = new ArrayList<>();

    protected Order.Segment segment;
    public TrainTimetable timetable;
    public List<Order.Placement> placements;
    public ArrayList<SimpleTicket> simpleOrderTickets;
    /**
     * Starts at 0, which matches no state code, so the constructor's updateState always records a
     * change.
     */
    private int state;

    /**
     * Only read by updateState, so setting it takes effect on the next updateState call.
     */
    public boolean isFirst = false;

    public final String departureTimeText;
    public final String arrivalTimeText;
    public final String product;
    public final String trainNumber;

    public TicketSegment(Order.Segment segment, ArrayList<SimpleTicket> simpleOrderTickets,
            List<Order.Placement> placements, TrainTimetable timetable) {
        this.segment = segment;
        this.placements = placements;
        this.simpleOrderTickets = simpleOrderTickets;
        this.timetable = timetable;

        departureTimeText = PresentationUtils.formatTime(segment.departureDateTime());
        arrivalTimeText = PresentationUtils.formatTime(segment.arrivalDateTime());
        product = PresentationUtils.formatSegmentProduct(segment);
        trainNumber = segment.transportId;

        // Runs before isFirst or any dependency can be set, so those only count on a later
        // recomputation.
        updateState();
    }

    /**
     * Uses the departure time while in one of the departing states, otherwise the arrival time.
     */
    public DateTime getAdjustedApplicableTime() {
        return isDeparting() ? getAdjustedDepartureTime() : getAdjustedArrivalTime();
    }

    public DateTime getAdjustedDepartureTime() {
        return segment.getActualDepartureTime(timetable);
    }

    public DateTime getAdjustedArrivalTime() {
        return segment.getActualArrivalTime(timetable);
    }

    /**
     * The first stop that matches the location decides the result: true if that stop carries a new
     * time.
     */
    public boolean timeChanged(boolean departure) {
        if (timetable != null) {
            for (Stop stop : timetable.stops) {
                if (matchesSegment(stop, departure)) {
                    if (departure) {
                        return stop.departureTime.newTime != null;
                    } else {
                        return stop.arrivalTime.newTime != null;
                    }
                }
            }
        }
        return false;
    }

    public String arrivalLocation() {
        return segment.arrivalLocation.getName();
    }

    public String departureLocation() {
        return segment.departureLocation.getName();
    }

    public boolean isBuss() {
        return segment.isBuss();
    }

    public TrainTimetableKey getTrainTimeTableKey() {
        return segment.getTimetableKey();
    }

    /**
     * Recomputes the state and returns true only when the new timetable differs from the current
     * one according to CompareUtils.equals.
     */
    public boolean setTrafficInfo(TrainTimetable t) {
        if (!CompareUtils.equals(t, timetable)) {
            timetable = t;

            if (timetable != null) {
                for (Stop stop : timetable.stops) {
                    if (matchesSegment(stop, DEPARTURE) || matchesSegment(stop, ARRIVAL)) {
                        if (stop.isCancelled) {
                            break;
                        }
                    }
                }
            }

            updateState();

            return true;
        }

        return false;
    }

    /**
     * The branches are tried in order and the first match wins. Example: a segment that is not the
     * first, departing in 30 minutes, gives a gap of 30, inside 0..60, so STATE_WILL_DEPART. If it
     * departed 5 minutes ago and arrives in 40, then 5 > 2 skips STATE_DEPARTING and 40 ≤ 60 gives
     * STATE_WILL_ARRIVE. Returns true only when the state changed.
     */
    public boolean updateState() {
        int newState;

        DateTime now = DateTime.now();
        DateTime adjustedDepartureTime = getAdjustedDepartureTime();
        DateTime adjustedArrivalTime = getAdjustedArrivalTime();

        // Joda counts whole hours, so a departure 24h59m ahead gives 24 and still falls in the
        // first-leg window.
        int hoursBetweenNowAndDeparture = Hours.hoursBetween(now, adjustedDepartureTime).getHours();
        int minutesBetweenNowAndDeparture = Minutes.minutesBetween(now, adjustedDepartureTime).getMinutes();
        int minutesBetweenDepartureAndNow = Minutes.minutesBetween(adjustedDepartureTime, now).getMinutes();
        int minutesBetweenNowAndArrival = Minutes.minutesBetween(now, adjustedArrivalTime).getMinutes();

        boolean hasDeparted = now.isAfter(adjustedDepartureTime);
        boolean hasArrived = now.isAfter(adjustedArrivalTime);

        // Cancellation is checked first, so it overrides every time-based state.
        if (departureCancelled()) {
            // fully cancelled only if a traffic info dependency is cancelled as well
            if (!trafficDependenciesNotCancelled()) {
                newState = STATE_CANCELLED;
            } else {
                newState = STATE_FIRST_CANCELLED;
            }
        } else if (isFirst && !hasDeparted && 0 <= hoursBetweenNowAndDeparture && hoursBetweenNowAndDeparture <= HOURS_SPENT_IN_WILL_DEPART_FIRST_LEG_STATE) {
            newState = STATE_WILL_DEPART_FIRST_LEG;
        } else if (!hasDeparted && 0 <= minutesBetweenNowAndDeparture && minutesBetweenNowAndDeparture <= MINUTES_SPENT_IN_WILL_DEPART_STATE) {
            newState = STATE_WILL_DEPART;
        } else if (hasDeparted && 0 <= minutesBetweenDepartureAndNow && minutesBetweenDepartureAndNow <= MINUTES_SPENT_IN_DEPARTING_STATE) {
            newState = STATE_DEPARTING;
        } else if (hasDeparted && 0 <= minutesBetweenNowAndArrival && minutesBetweenNowAndArrival <= MINUTES_SPENT_IN_WILL_ARRIVE_STATE) {
            newState = STATE_WILL_ARRIVE;
        } else if (hasDeparted && !hasArrived) {
            newState = STATE_HAS_DEPARTED;
        } else {
            newState = STATE_NORMAL;
        }

        if (state == newState) {
            return false;
        } else {
            state = newState;
            return true;
        }
    }

    /**
     * Returns true when no dependencies are registered.
     */
    private boolean trafficDependenciesNotCancelled() {
        for (TicketSegment ticketSegment : mTrafficInfoDependencies) {
            if (ticketSegment.departureCancelled()) {
                return false;
            }
        }

        return true;
    }

    public boolean departureCancelled() {
        if (timetable != null) {
            for (Stop stop : timetable.stops) {
                if (matchesSegment(stop, DEPARTURE)) {
                    if (stop.isCancelled) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean arrivalCancelled() {
        if (timetable != null) {
            for (Stop stop : timetable.stops) {
                if (matchesSegment(stop, ARRIVAL)) {
                    if (stop.isCancelled) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Matching is left to Stop.matchesLocation against the segment's departure or arrival
     * location.
     */
    private boolean matchesSegment(Stop stop, boolean departure) {
        return stop.matchesLocation(departure ? segment.departureLocation : segment.arrivalLocation);
    }

    public boolean hasCancellation() {
        return departureCancelled() || arrivalCancelled();
    }

    public boolean isDeparting() {
        return state == STATE_WILL_DEPART_FIRST_LEG || state == STATE_WILL_DEPART || state == STATE_DEPARTING;
    }

    /**
     * True for every state except STATE_NORMAL and STATE_CANCELLED, so STATE_FIRST_CANCELLED
     * counts as swollen.
     */
    public boolean isSwollen() {
        return state != STATE_NORMAL && state != STATE_CANCELLED;
    }

    public int getState() {
        return state;
    }

    /**
     * An empty string means no track. A new track wins over the scheduled one, and a matching stop
     * with neither lets the scan go on to later stops. Returns null when nothing is found.
     */
    public String getAdjustedTrack(boolean departure) {
        if (timetable != null) {
            for (Stop stop : timetable.stops) {
                if (matchesSegment(stop, departure)) {
                    if (!stop.track.newTrack.equals("")) {
                        return stop.track.newTrack;
                    }
                    else if (!stop.track.scheduledTrack.equals("")) {
                        return stop.track.scheduledTrack;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only the first matching stop is checked.
     */
    public boolean hasUpdatedTrack(boolean departure) {
        if (timetable != null) {
            for (Stop stop : timetable.stops) {
                if (matchesSegment(stop, departure)) {

                    return !stop.track.newTrack.equals("");
                }
            }
        }

        return false;
    }

    /**
     * Unlike setTrafficInfo, this leaves the state as it is; call updateState afterwards for a
     * fresh state.
     */
    public boolean updateTrafficInfo(TrainTimetable timetable) {
        if (!CompareUtils.equals(this.timetable, timetable)) {
            this.timetable = timetable;
            return true;
        }

        return false;
    }

    /**
     * True while the arrival has not passed and the departure is less than a day away. Example: a
     * departure 30 hours ahead gives false.
     */
    public boolean shouldUpdateTrafficInfo() {
        DateTime departure = getAdjustedDepartureTime();
        DateTime arrival = getAdjustedArrivalTime();
        DateTime now = DateTime.now();

        return !arrival.isBefore(now) && departure.isBefore(DateTime.now().plusDays(1));
    }

    /**
     * Recomputes at once so that a dependency that is already cancelled can turn
     * STATE_FIRST_CANCELLED into STATE_CANCELLED. The same segment can be added more than once.
     */
    public void addTrafficInfoDependency(TicketSegment ticket) {
        mTrafficInfoDependencies.add(ticket);
        updateState();
    }

    /**
     * True if any placement is a compartment; placements must not be null.
     */
    public boolean isCompartment() {
        for (Order.Placement placement : placements) {
            if (placement.isCompartment()) {
                return true;
            }
        }

        return false;
    }
}
