package se.sj.android.fagus.model.booking

enum class BookingStatus {
    CONFIRMED,
    NEW,
    CONFIRMED_CANCELLED,
    EXPIRED,
    CHANGED,
    ON_HOLD,
    UNKNOWN,
    ;

    companion object {
        /**
         * Can be used as it makes sure to handle new booking status
         * Instead of IllegalArg exception the status would be Unkown!
         */
        fun safeValueOf(bookingStatus: String): BookingStatus =
            try {
                // valueOf matches the exact constant name and is case-sensitive, so "confirmed"
                // also falls to UNKNOWN.
                valueOf(bookingStatus)
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
    }
}
