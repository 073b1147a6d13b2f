/*
 * Maps station ids to the local traffic zone each belongs to, and answers lookups by either a
 * station id or a zone's own id. Station-id lookups are direct gets on a fixed immutable map built
 * once. Zone-id lookups scan the map's values in order and take the first match.
 */
package se.sj.android.connectionguide.from.view

import androidx.annotation.DrawableRes
import com.melsanor.apputils.common.collect.ImmutableMap
import se.sj.android.R

object LocalTrafficZoneHelper {

    /**
     * sjApiId is the zone's own id, not a station key; operatorLogo falls back to 0 when no
     * drawable is given.
     */
    data class LocalTrafficZone(
        val sjApiId: String,
        val operatorName: String,
        @DrawableRes val operatorLogo: Int = 0
    )

    // Station SJ API id -> the local traffic zone the station belongs to
    private val localTrafficZoneSjApiIds: ImmutableMap<String, LocalTrafficZone> = ImmutableMap.copyOf(
        mapOf(
            "00001:074" to LocalTrafficZone("01317:074", "SL", R.drawable.operator_sl),
            "00005:074" to LocalTrafficZone("71918:074", "UL", R.drawable.operator_ul),
            "00003:074" to LocalTrafficZone("01529:074", "Skånetrafiken", R.drawable.operator_skanetrafiken),
            "00128:074" to LocalTrafficZone("79015:074", "X-trafik", R.drawable.operator_xtrafik),
            "00210:074" to LocalTrafficZone("79011:074", "X-trafik", R.drawable.operator_xtrafik),
            "00187:074" to LocalTrafficZone("79014:074", "X-trafik", R.drawable.operator_xtrafik),
            "00195:074" to LocalTrafficZone("79012:074", "X-trafik", R.drawable.operator_xtrafik),
            "00154:074" to LocalTrafficZone("79013:074", "X-trafik", R.drawable.operator_xtrafik),
            "00160:074" to LocalTrafficZone("79000:074", "Dalatrafik", R.drawable.operator_dalatrafik),
            "00030:074" to LocalTrafficZone("79001:074", "Dalatrafik", R.drawable.operator_dalatrafik),
            "00291:074" to LocalTrafficZone("79002:074", "Dalatrafik", R.drawable.operator_dalatrafik),
            "00302:074" to LocalTrafficZone("79003:074", "Dalatrafik", R.drawable.operator_dalatrafik),
            "00002:074" to LocalTrafficZone("01126:074", "Västtrafik", R.drawable.operator_vasttrafik),
        )
    )

    /**
     * Only zone ids match: "01317:074" gives true, while its station key "00001:074" gives false.
     */
    fun isLocalTrafficZone(locationSjApiId: String?) = when {
        // Null returns false before the linear scan over every zone.
        locationSjApiId == null -> false
        else -> localTrafficZoneSjApiIds.values.any { it.sjApiId == locationSjApiId }
    }

    /**
     * Only station keys match, the reverse of isLocalTrafficZone: "00001:074" gives true,
     * "01317:074" gives false.
     */
    fun isStationInLocalTrafficZone(locationSjApiId: String?) =
        locationSjApiId != null && localTrafficZoneSjApiIds[locationSjApiId] != null

    /**
     * Returns null both for unknown ids and for ids that are already zone ids.
     */
    fun toLocalTrafficZoneSjApiId(locationSjApiId: String): String? =
        localTrafficZoneSjApiIds[locationSjApiId]?.sjApiId

    // Accepts either a station id or the id of a zone itself
    fun toLocalTrafficZone(locationSjApiId: String): LocalTrafficZone? =
        localTrafficZoneSjApiIds[locationSjApiId]
            ?: localTrafficZoneSjApiIds.values.firstOrNull { it.sjApiId == locationSjApiId }
}
