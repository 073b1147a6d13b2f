/*
 * Plain field holder that MatchRepeatJourneysParameter$$Parcelable writes to a Parcel and rebuilds
 * from one.
 */
package se.sj.android.purchase.main;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;

public class MatchRepeatJourneysParameter {
    public double spentPoints;
    public JourneyDetails templateOutboundJourneyDetails;
    public JourneyDetails templateReturnJourneyDetails;
    public List<LocalDate> selectedOutboundDates;
    public TimetableSearchDataParameter outboundSearchData;
    public TimetableSearchDataParameter returnSearchData;
    public String companyContractKey;
    /**
     * Starts as an empty list, but unparcelling sets it to null when a null list was written.
     */
    public List<Traveller> travellers = new ArrayList<>();
}
