package se.sj.android.seatmap2.repository

/**
 * A seat id is the pair (carriage number, seat number).
 */
fun getCarriageNumber(seatId: Pair<String, String>): String = seatId.first

fun getSeatNumber(seatId: Pair<String, String>): String = seatId.second

@JvmName("carriageNumberOf")
fun Pair<String, String>.getCarriageNumber(): String = first
