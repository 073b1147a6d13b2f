package se.sj.android.api.parameters

/**
 * Timetable search filters that toMap turns into query parameters. createMovingoParameter differs
 * from the defaults only in keeping high-speed trains.
 */
data class SJAPITimetableFilterParameter(
        val showOnlySJTrains: Boolean = false,
        val showOnlyDirectJourneys: Boolean = false,
        val hideHighSpeedTrains: Boolean = true,
        val hideBuses: Boolean = true,
        val showExpressBuses: Boolean = false,
        val pureSJ: Boolean = false
) {
    companion object {
        fun createMovingoParameter() = SJAPITimetableFilterParameter(
                hideHighSpeedTrains = false
        )
    }

    /**
     * With the defaults this yields onlysj=false, onlydirectjourneys=false, expressbuses=false,
     * buses=true, highspeedtrains=true, in insertion order. The buses entry carries hideBuses and
     * highspeedtrains carries hideHighSpeedTrains.
     */
    fun toMap(): LinkedHashMap<String, String> {
        return LinkedHashMap<String, String>(5).also {
            it["onlysj"] = showOnlySJTrains.toString()
            it["onlydirectjourneys"] = showOnlyDirectJourneys.toString()
            it["expressbuses"] = showExpressBuses.toString()
            it["buses"] = hideBuses.toString()
            it["highspeedtrains"] = hideHighSpeedTrains.toString()

            // producers is added only when pureSJ is true, giving six entries.
            if (pureSJ) {
                it["producers"] = "puresj"
            }
        }
    }

}
