/*
 * Describes one placement option of a service group: which placement kinds it offers, its
 * characteristics, orientations and compartment properties, and the default id for each. It is
 * Parcelable, and its ImmutableList fields are written through SjParceler.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import se.sj.android.util.SjParceler

/**
 * Placement model
 */
@Parcelize
data class Placement(
        val placements: @WriteWith<SjParceler> ImmutableList<String>,
        val serviceGroupKey: ServiceGroupElementKey,
        val characteristics: @WriteWith<SjParceler> ImmutableList<BasicObject>,
        val orientations: @WriteWith<SjParceler> ImmutableList<BasicObject>,
        val compartmentProperties: List<BasicObject>,
        val defaultCharacteristicId: String?,
        val defaultOrientationId: String?,
        val defaultCompartmentPropertyId: String?,
        val seatMapClassType: String?
) : Parcelable {

    /**
     * Any compartment property at all makes this a compartment, and an empty list means it is not
     * one.
     */
    val isCompartment get() = compartmentProperties.isNotEmpty()

    /**
     * Only these three class types have a seat map, so null or any other value gives false.
     */
    fun hasSeatmap() = seatMapClassType == "COMFORT"
            || seatMapClassType == "STANDARD"
            || seatMapClassType == "STANDARD_EXTENDED"

    /**
     * Whether this [Placement] supports selecting seat numbers
     */
    fun canSelectSeat() = placements.contains("SEAT")

    /**
     * Linear search by id, returning null when no entry has that id.
     */
    fun getCharacteristics(characteristicId: String?): BasicObject? = characteristics.firstOrNull { it.id == characteristicId }

    fun getOrientation(orientationId: String?): BasicObject? = orientations.firstOrNull { it.id == orientationId }

    /**
     * A known id comes back unchanged, and otherwise the default is returned, which may itself be
     * null.
     */
    fun validateCharacteristic(characteristicId: String?): String? =
            getCharacteristics(characteristicId)?.id
            // Unknown characteristics fall back to the default one.
                    ?: defaultCharacteristicId

}
