/*
 * Journey-specific item that adds nothing to the inherited journey date and direction, so two
 * instances match whenever those fields are equal.
 */
package se.sj.android.purchase.main;

import se.sj.android.purchase.JourneyDetails;

public class JourneyNotFound extends JourneySpecificItem<JourneyNotFound> {

    public JourneyNotFound( JourneyDetails details ) {
        super(details);
    }
}
