/*
 * Enumerates ways of travelling plus Unknown; isTrain holds only for Train.
 */
package se.sj.android.fagus.model.shared

enum class TransportMethod {
    AirportTransfer,
    Boat,
    Bus,
    ExpressBus,
    Metro,
    ReplacementBus,
    Taxi,
    Train,
    Tram,

    Unknown;

    val isTrain get() = this == Train
}
