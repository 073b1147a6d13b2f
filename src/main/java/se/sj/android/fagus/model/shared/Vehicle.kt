package se.sj.android.fagus.model.shared

/**
 * Train types the app has pictures for; parcelled by name.
 */
enum class Vehicle {
    Euronight,
    NewX2,
    OriginalX2,
    X14,
    X40,
    X51,
    X52E,
    X55,
    Loco,
    Unknown,
}
