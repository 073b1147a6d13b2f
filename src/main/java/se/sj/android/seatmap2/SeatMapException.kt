/*
 * Sealed base for seat map failures; SeatTakenException and UpdateSeatsException extend it.
 */
package se.sj.android.seatmap2

public sealed class SeatMapException : Exception()
