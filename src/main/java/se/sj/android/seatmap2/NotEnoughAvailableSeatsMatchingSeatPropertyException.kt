/*
 * Subclass of SeatMapException with no added state, so callers can catch it apart from other seat
 * map failures.
 */
package se.sj.android.seatmap2

class NotEnoughAvailableSeatsMatchingSeatPropertyException : SeatMapException()
