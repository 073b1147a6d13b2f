package se.sj.android.purchase.main;

import se.sj.android.purchase.JourneyDetails;

/**
 * Button to find a new journey.
 */
public class FindNewJourneyButton extends JourneySpecificItem<FindNewJourneyButton> {

    /**
     * Equality comes from JourneySpecificItem, which compares the journey.
     */
    public FindNewJourneyButton(JourneyDetails journeyDetails) {
        super(journeyDetails);
    }
}
