/*
 * Checked exception for a carriage that can't be handled; the message includes
 * carriage.toString().
 */
package se.sj.android.purchase.seatmap;

import se.sj.android.api.objects.Carriage;

public class UnknownCarriageException extends Exception {
	public UnknownCarriageException(Carriage carriage) {
		super("Unknown carriage: " + carriage.toString());
	}
}
