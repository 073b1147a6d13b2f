/*
 * Checked exception whose message is "Unknown carriage: " followed by the toString of the given
 * seat-map or where-to-stand carriage.
 */
package se.sj.android.purchase.journey.seatmap;

import se.sj.android.api.objects.SJAPICarriage;
import se.sj.android.api.objects.WhereToStandCarriage;

public class UnknownCarriageException extends Exception {

    public UnknownCarriageException(SJAPICarriage carriage) {
        super("Unknown carriage: " + carriage.toString());
    }

    public UnknownCarriageException(WhereToStandCarriage carriage) {
        super("Unknown carriage: " + carriage.toString());
    }
}
