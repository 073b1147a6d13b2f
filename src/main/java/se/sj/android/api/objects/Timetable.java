/*
 * Holds one timetable search result and offers two views of its journeys: a chronological list of
 * selectable journeys, and a list of journeys departing within two hours of a template journey's
 * time of day, ranked by a weight.
 */
package se.sj.android.api.objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import se.sj.android.purchase.JourneyDetails;

@SuppressWarnings("unused")
public class Timetable extends AbsObject {

    /**
     * 7,200,000 ms is two hours; the comparison is strict, so a gap of exactly two hours is
     * excluded.
     */
    private static final long BIGGEST_ALLOWED_DIFFERENCE_IN_MILLIS = 7_200_000;

    public String previousTimetableToken;
    public String nextTimetableToken;
    public int maxNrOfPriceQuotes;
    public List<TimetableJourney> journeys;
    public LocalDate searchDate;

    public Collection<TimetableJourney> getUsableJourneys(DateTime earliestDate) {
        ArrayList<TimetableJourney> ret = new ArrayList<>(journeys.size());
        for (TimetableJourney journey : journeys) {
            // The && binds tighter than ||, so a journey is skipped if it departs before a
            // non-null earliestDate, or if its first segment cannot be selected.
            if (earliestDate != null && journey.departureDateTime().isBefore(earliestDate)
                    || !journey.getFirstSegment().canSelect())
                continue;
            ret.add(journey);
        }
        Collections.sort(ret);
        return ret;
    }

    public List<TimetableJourney> getWeightedTimetable(JourneyDetails template) {
        ArrayList<TimetableJourney> applicableJourneys = new ArrayList<>();

        for (TimetableJourney journey : journeys) {
            if (Math.abs((int) (template.journey.getDepartureTime().toNanoOfDay() / 1_000_000) - journey.departureTime.getMillisOfDay()) < BIGGEST_ALLOWED_DIFFERENCE_IN_MILLIS) {
                applicableJourneys.add(journey);
            }
        }

        Collections.sort(applicableJourneys,
                (t1, t2) -> calculateWeight(t1, template) - calculateWeight(t2, template));
        return applicableJourneys;
    }

    // Lower weight is better: departure close to the template's and shorter duration than the template's.
    private int calculateWeight(
            TimetableJourney journeyDetails,
            JourneyDetails template) {
        // For example, a template departing 08:00 lasting 2h and a journey departing 08:30 lasting
        // 1h30 give 1,800,000 - 2*(7,200,000 - 5,400,000) = -1,800,000.
        int weight = Math.abs((int) (template.journey.getDepartureTime().toNanoOfDay() / 1_000_000) - journeyDetails.departureTime.getMillisOfDay());
        return (int) (weight - 2 * (template.journey.getDuration().toMillis() - journeyDetails.duration.getMillis()));
    }
}
