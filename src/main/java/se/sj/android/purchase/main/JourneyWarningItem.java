/*
 * Journey-specific item that carries an int text value along with the inherited journey date and
 * direction.
 */
package se.sj.android.purchase.main;

import se.sj.android.purchase.JourneyDetails;

public class JourneyWarningItem extends JourneySpecificItem<JourneyWarningItem>{

    public final int text;
    public JourneyWarningItem( JourneyDetails journeyDetails, int text ) {
        super( journeyDetails);
        this.text = text;
    }

    /**
     * Adds text to the inherited date and direction check, so two warnings for one journey that
     * differ only in text count as changed.
     */
    @Override
    public boolean hasSameContents( JourneyWarningItem other ) {
        return super.hasSameContents(other) &&
                text == other.text;
    }
}
