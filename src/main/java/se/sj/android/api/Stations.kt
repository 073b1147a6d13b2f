package se.sj.android.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.SJMGStation
import se.sj.android.api.objects.Station
import java.util.SortedSet

/**
 * Contains a map with all known stations and a sorted set of popular stations.
 */
@Parcelize
data class Stations(val stationsById: Map<String, Station>,
                    val popularStations: SortedSet<Station>
) : Parcelable {

    // Stockholm City falls back to Stockholm Central when it is not known
    fun findStationById(id: String) = stationsById[id]
            ?: if (id == STOCKHOLM_CITY) stationsById[STOCKHOLM_CENTRAL] else null

    /**
     * Linear scan over every station, returning the first whose SJMG location code matches; null
     * when none does or a station has no SJMG data.
     */
    fun findBySJMGLocationCode(locationCode: String) = stations.firstOrNull {
        it.sjmg()?.locationCode() == locationCode
    }

    val stations: Collection<Station>
        get() = stationsById.values

    /**
     * First station whose name matches, ignoring case; null when none does.
     */
    fun findLocationByName(name: String) = stations.firstOrNull { it.name().equals(name, ignoreCase = true) }

    /**
     * Name lookup order: canonical SJ API id (with the Stockholm City fallback), then SJMG
     * location code, then the name carried by the SJMG station itself.
     */
    fun getName(sjmgStation: SJMGStation): String =
            findStationById(sjmgStation.cannonicalSjApiId())?.name() ?: findBySJMGLocationCode(sjmgStation.locationCode())?.name()
            ?: sjmgStation.stationName()

    companion object {
        private const val STOCKHOLM_CITY = "01617:074"
        private const val STOCKHOLM_CENTRAL = "00001:074"
    }
}
