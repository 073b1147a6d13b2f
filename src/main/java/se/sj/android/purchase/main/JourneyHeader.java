package se.sj.android.purchase.main;

import se.sj.android.purchase.JourneyDetails;

/**
 * Header item for a journey, optionally allowing the journey to be removed.
 */
public class JourneyHeader extends JourneySpecificItem<JourneyHeader> {

    public final boolean canRemove;

    /**
     * Create a new JourneyHeader
     * @param journeyDetails journey to show
     * @param canRemove if the journey can be removed
     */
    public JourneyHeader(JourneyDetails journeyDetails, boolean canRemove) {
        super(journeyDetails);
        this.canRemove = canRemove;
    }

    @Override
    public boolean hasSameContents(JourneyHeader other) {
        // A change in removability rebinds the header even when the journey is the same.
        return super.hasSameContents(other) &&
                canRemove == other.canRemove;
    }
}
