package se.sj.android.connectionguide

/**
 * Whether connections are looked up from a station (departures there) or to a destination from
 * it. Parcelled by name, so the constants must keep their names.
 */
enum class ConnectionDirection {
    FROM,
    TO,
}
