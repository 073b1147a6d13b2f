/*
 * Seat map failure with no message or cause, extending SeatMapException.
 */
package se.sj.android.seatmap2

public class SeatTakenException : SeatMapException()
