package se.sj.android.api.objects

class NorwayStops {
    companion object {
        const val OSLO_BUSSTERMINAL = "90001:076"
        const val OSLO_SENTRAL = "00100:076"
        const val TRONDHEIM_SENTRAL = "01126:076"

        // Maps a known Norwegian stop to the main stop used for station info
        fun getStationInfoMainStopForSjApiId(sjApiId: String): String? = when (sjApiId) {
            // The bus terminal has no station info of its own, so it borrows Oslo Sentral's.
            OSLO_BUSSTERMINAL -> OSLO_SENTRAL
            OSLO_SENTRAL -> OSLO_SENTRAL
            TRONDHEIM_SENTRAL -> TRONDHEIM_SENTRAL
            else -> null
        }
    }
}
