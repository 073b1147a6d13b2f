/*
 * Builds the list of map legs drawn for a journey, from either a ResRobot trip or a local traffic
 * journey. Both factories drop leading walk legs when a vehicle leg follows, number the remaining
 * source legs from 0, and prepend one straight walk with index -1 to the first vehicle's departure
 * point. withMyPosition and withWalkingDirections return changed copies, and withWalkingDirections
 * finds a leg by its index field, not its list position. Parcelling writes a leg count and then
 * each leg, and CREATOR reads them back in that order.
 */
package se.sj.android.connectionguide.to.map

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import se.sj.android.R
import se.sj.android.api.objects.ResRobotTrip
import se.sj.android.connectionguide.latLng
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.LocalTrafficLeg
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.map.MapTripLeg.TravelLeg
import se.sj.android.connectionguide.to.map.MapTripLeg.WalkLeg
import se.sj.android.connectionguide.transportTypeMapIconDrawable

/**
 * Legs are held in drawing order, and their index values need not match list positions, since the
 * prepended walk is -1 and skipped legs leave gaps.
 */
data class MapTrip(
    val legs: List<MapTripLeg>,
) : Parcelable {

    /**
     * Replaces the trip's start with a walk from the user's position: a leading walk leg is
     * dropped, and the new walk runs to the next leg's origin, or to the dropped walk's
     * destination if it was the only leg. Returns this for a null location, an empty trip or an
     * unresolved target. Example: [Walk(-1), Travel(0)] and [Travel(0)] both become [position
     * walk(-1), Travel(0)].
     */
    fun withMyPosition(location: Location?): MapTrip {
        val position: LatLng = location?.toLatLng() ?: return this
        val firstNonWalkLeg = legs.firstOrNull() ?: return this
        val isFirstLegWalking = firstNonWalkLeg is WalkLeg
        val latLng: LatLng = legs
            .run { if (isFirstLegWalking) drop(1) else this }
            .let { firstLeg ->
                if (firstLeg.isEmpty()) firstNonWalkLeg.destination() else firstLeg.firstOrNull()?.origin()
            }
            ?: return this
        val name: String? = legs
            .run { if (isFirstLegWalking) drop(1) else this }
            .let { firstLeg ->
                if (firstLeg.isEmpty()) firstNonWalkLeg.destinationName else firstLeg.firstOrNull()?.originName
            }
        // The index reuses the replaced walk's index, or takes the slot just before the first
        // vehicle leg, so indices keep ascending along the list.
        val myPositionWalk = WalkLeg(
            listOf(position, latLng),
            null,
            name,
            R.drawable.map_location,
            color = 0,
            index = if (isFirstLegWalking) firstNonWalkLeg.index else firstNonWalkLeg.index - 1,
        )
        return copy(
            legs = listOf(
                myPositionWalk,
                *(legs.run { if (isFirstLegWalking) drop(1) else this }.toTypedArray()),
            )
        )
    }

    /**
     * Replaces the points of the walk leg whose index field matches with routed directions and
     * marks them as calculated. Returns this if no leg has that index or the first one that does
     * is not a WalkLeg. Example: in [Walk(-1), Travel(0), Walk(1)], index 1 replaces list position
     * 2.
     */
    fun withWalkingDirections(index: Int, directions: List<LatLng>): MapTrip {
        val walkleg: WalkLeg = legs.firstOrNull { leg -> leg.index == index } as? WalkLeg
            ?: return this

        val newWalkLeg = walkleg.copy(points = directions, hasCalculatedWalkingDirections = true)

        return copy(legs = legs.toMutableList().apply {
            // indexOf matches by equality, so the first element equal to walkleg is the one
            // overwritten.
            val indexOfPrevious = legs.indexOf(walkleg)
            set(indexOfPrevious, newWalkLeg)
        }.toList())
    }

    companion object {

        /**
         * A ResRobot leg with this type becomes a WalkLeg, and any other type becomes a TravelLeg.
         */
        private const val WALK = "WALK"

        /**
         * Example: [WALK A→B, WALK B→C, BUS C→D, BUS D→E] keeps the buses as indices 0 and 1,
         * gives the second bus the stop icon, then prepends a walk A→C with index -1. A trip made
         * only of walks keeps every leg and gets no extra walk.
         */
        fun fromResRobotTrip(trip: ResRobotTrip): MapTrip {
            val legs = mutableListOf<MapTripLeg>()

            val firstTravelLeg = trip.legs.legList.firstNotNullOfOrNull { leg -> leg.takeIf { it.type != WALK } }
            val firstWalkTravelLeg = trip.legs.legList.firstOrNull()?.takeIf { it.type == WALK }
            // Drop all starting walk legs until there's a travel leg
            val ignoredLegs = trip.legs.legList.dropWhile { leg -> leg.type == WALK && firstTravelLeg != null }

            for ((index, resRobotLeg) in ignoredLegs.withIndex()) {
                val start = latLng(resRobotLeg.origin)
                val end = latLng(resRobotLeg.destination)

                // A leg with neither coordinate known is skipped but still uses up its index.
                val points = latLngList(start, end) ?: continue

                if (resRobotLeg.type == WALK) {
                    legs += WalkLeg(
                        points = points,
                        originName = resRobotLeg.origin.name,
                        destinationName = resRobotLeg.destination.name,
                        icon = R.drawable.map_stop,
                        color = 0,
                        index = index,
                    )
                } else {
                    val icon = resRobotLeg.transportTypeMapIconDrawable()
                    // getOrNull(index - 1) reads the preceding kept leg. At index 0 it yields
                    // null, so the first vehicle keeps its own icon.
                    val nextLeg = ignoredLegs.getOrNull(index - 1)
                    val nextLegIcon = nextLeg?.transportTypeMapIconDrawable()
                    // If MapTrip contains two or more legs of the same category in a row,
                    //  replace icon on all but the first leg with the generic stop icon.
                    val drawableRes = if (nextLegIcon != null && nextLegIcon == icon) {
                        R.drawable.map_stop
                    } else icon

                    legs += TravelLeg(
                        points = points,
                        originName = resRobotLeg.origin.name,
                        destinationName = resRobotLeg.destination.name,
                        icon = drawableRes,
                        color = 0,
                        index = index,
                    )
                }
            }

            val start = firstWalkTravelLeg?.origin?.let { latLng(it) }
            // Walk from the start of the first walk leg to where the first travel leg departs.
            val connectionPoint = firstTravelLeg?.origin?.let { latLng(it) }

            // The walk is added only when the trip starts with a walk, a vehicle leg exists and
            // both points resolve. Its names come from the first walk alone, so the destination
            // name can differ from the connection point when several walks lead in.
            if (firstWalkTravelLeg != null && start != null && firstTravelLeg != null && connectionPoint != null) {
                legs.add(
                    index = 0,
                    element = WalkLeg(
                        points = listOf(start, connectionPoint),
                        originName = firstWalkTravelLeg.origin.name,
                        destinationName = firstWalkTravelLeg.destination.name,
                        icon = R.drawable.map_stop,
                        color = 0,
                        index = -1,
                    )
                )
            }

            return MapTrip(
                legs = legs.toList(),
            )
        }

        fun fromTrip(trip: LocalTrafficJourney): MapTrip {
            val legs = mutableListOf<MapTripLeg>()

            val firstTravelLeg = trip.legs.firstNotNullOfOrNull { leg -> leg.takeIf { it.category != TransportCategory.WALK } }
            val firstWalkTravelLeg = trip.legs.firstOrNull()?.takeIf { it.category == TransportCategory.WALK }
            // Drop all starting walk legs until there's a travel leg
            val ignoredLegs = trip.legs.dropWhile { leg -> leg.category == TransportCategory.WALK && firstTravelLeg != null }

            for ((index, leg) in ignoredLegs.withIndex()) {
                // Points follow every stop that has a known coordinate. A leg with none is
                // skipped, and its index stays unused.
                val points: List<LatLng> = latLngList(*leg.stops.map { it.coordinate }.toTypedArray()) ?: continue
                if (leg.category == TransportCategory.WALK) {
                    legs += WalkLeg(
                        points = points,
                        originName = leg.origin?.name,
                        destinationName = leg.destination?.name,
                        icon = R.drawable.map_stop,
                        color = leg.publicTransportLineColor,
                        index = index,
                    )
                } else {
                    val icon: Int? = leg.category?.mapIcon
                    val nextLeg: LocalTrafficLeg? = ignoredLegs.getOrNull(index - 1)
                    val nextLegIcon: Int? = nextLeg?.category?.icon
                    // If MapTrip contains two or more legs of the same category in a row,
                    //  replace icon on all but the first leg with the generic stop icon.
                    val drawableRes = if (nextLegIcon == icon) {
                        R.drawable.map_stop
                    } else icon ?: R.drawable.map_stop

                    legs += TravelLeg(
                        points = points,
                        originName = leg.origin?.name,
                        destinationName = leg.destination?.name,
                        icon = drawableRes,
                        color = leg.publicTransportLineColor,
                        index = index,
                    )
                }
            }

            val start: LatLng? = firstWalkTravelLeg?.origin?.coordinate
            // Walk from the start of the first walk leg to where the first travel leg departs.
            val connectionPoint: LatLng? = firstTravelLeg?.origin?.coordinate

            if (firstWalkTravelLeg != null && start != null && firstTravelLeg != null && connectionPoint != null) {
                legs.add(
                    index = 0,
                    element = WalkLeg(
                        points = listOf(start, connectionPoint),
                        originName = firstWalkTravelLeg.origin?.name,
                        destinationName = firstWalkTravelLeg.destination?.name,
                        icon = R.drawable.map_stop,
                        color = 0,
                        index = -1,
                    )
                )
            }

            return MapTrip(
                legs = legs.toList(),
            )
        }

        /**
         * Collects the non-null points in order and returns null instead of an empty list, so
         * callers can skip the leg with ?: continue.
         */
        private fun latLngList(vararg latLngs: LatLng?): List<LatLng>? = ArrayList<LatLng>().apply {
            for (latLng in latLngs) {
                latLng?.let { add(it) }
            }
        }.takeIf { it.isNotEmpty() }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MapTrip> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MapTrip {
                // The read order mirrors writeToParcel: first the count, then each leg, loaded
                // with this class's loader.
                val size = parcel.readInt()
                val legs = ArrayList<MapTripLeg?>(size)
                for (i in 0 until size) {
                    legs.add(parcel.readParcelable(MapTrip::class.java.classLoader))
                }
                return MapTrip(legs as List<MapTripLeg>)
            }

            override fun newArray(size: Int): Array<MapTrip?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(legs.size)
        // writeParcelable records each leg's class, so readParcelable can rebuild WalkLeg or
        // TravelLeg correctly.
        legs.forEach { leg -> parcel.writeParcelable(leg, flags) }
    }
}
