/*
 * Contract for any type that has a departure stop and an arrival stop.
 */
package se.sj.android.journey.models

interface SimpleRoute {
    val arrival: SimpleStop
    val departure: SimpleStop
}
