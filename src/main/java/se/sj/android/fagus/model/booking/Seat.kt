/*
 * Holds seat and carriage numbers; preview() picks random ones: seat 1..99, carriage 1..9, since
 * nextInt's upper bound is exclusive.
 */
package se.sj.android.fagus.model.booking

import kotlin.random.Random

data class Seat(
    val number: Int,
    val carriageNumber: Int,
) {
    companion object {
        fun preview() = Random.let {
            Seat(it.nextInt(1, 100), it.nextInt(1, 10))
        }
    }
}
