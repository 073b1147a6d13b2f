/*
 * Holds one journey between two stations, with its segments, times and rebooking and disruption
 * flags, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and CREATOR.createFromParcel reads them back in exactly that order, so
 * adding, removing or reordering a field means changing both together. Flexibility and travel
 * assistance are written as a 0/1 presence int followed by the value when one is present. Two
 * computed properties give a two-week departure window and a check that all segments share one
 * flexibility, and preview builds a sample journey from sample segments.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.Station

data class TrafficInfoAdjustedJourney(
    val fromStation: Station,
    val toStation: Station,
    val departureDateTime: ZonedDateTime,
    val arrivalDateTime: ZonedDateTime,
    val segments: List<TrafficInfoAdjustedSegment>,
    val passengerSelectionLocked: Boolean = false,
    val isCoveredByResplus: Boolean,
    val mainActiveDisruption: Disruption?,
    val flexibility: Flexibility?,
    val canPetraRebook: Boolean,
    val hasTravelAssistance: Boolean? = false,
    val allowAllPassengersToChangeDepartureOverride: Boolean,
    val seatTokenId: String,
) : Parcelable {

    /**
     * Reads the clock each time it is accessed, so the same object can flip from true to false as
     * time passes.
     */
    val isDepartureWithin2Weeks: Boolean
        get() = departureDateTime.isBefore(
            ZonedDateTime.now().plusDays(14)
        )

    val hasConsistentFlexibility: Boolean
        get() {
            // With no segments, this is null and all() on an empty list returns true, so an empty
            // journey counts as consistent.
            val firstFlexibilityType = segments.firstOrNull()?.productFamily?.flexibility
            val isConsistent = segments.all {
                // A segment with no productFamily compares as null, so flexibilities [A, A,
                // missing] give false.
                it.productFamily?.flexibility == firstFlexibilityType
            }
            return isConsistent
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeParcelable(fromStation, flags)
            writeParcelable(toStation, flags)
            writeSerializable(departureDateTime)
            writeSerializable(arrivalDateTime)
            // The count goes first so that createFromParcel knows how many segments to read back
            // with repeat(readInt()).
            writeInt(segments.size)
            segments.forEach {
                // Segments are written inline, with no class name, so reading must call
                // TrafficInfoAdjustedSegment.CREATOR directly rather than readParcelable.
                it.writeToParcel(this, flags)
            }
            // Booleans are stored as 1 or 0 and read back as readInt() != 0.
            writeInt(if (passengerSelectionLocked) 1 else 0)
            writeInt(if (isCoveredByResplus) 1 else 0)
            writeParcelable(mainActiveDisruption, flags)
            // Stores the enum constant's name, so reading depends on that name still existing in
            // Flexibility.
            flexibility?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeInt(if (canPetraRebook) 1 else 0)
            // Encodes three states: 0 for null, or 1 followed by 1 or 0 for true or false.
            hasTravelAssistance?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeInt(if (allowAllPassengersToChangeDepartureOverride) 1 else 0)
            writeString(seatTokenId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrafficInfoAdjustedJourney> =
            object : Parcelable.Creator<TrafficInfoAdjustedJourney> {
                // Every read below must match the type and position of the matching write in
                // writeToParcel, or later fields are read from the wrong bytes.
                override fun createFromParcel(parcel: Parcel): TrafficInfoAdjustedJourney =
                    parcel.run {
                        TrafficInfoAdjustedJourney(
                            fromStation = readParcelable(TrafficInfoAdjustedJourney::class.java.classLoader)!!,
                            toStation = readParcelable(TrafficInfoAdjustedJourney::class.java.classLoader)!!,
                            departureDateTime = readSerializable() as ZonedDateTime,
                            arrivalDateTime = readSerializable() as ZonedDateTime,
                            segments = mutableListOf<TrafficInfoAdjustedSegment>().apply {
                                repeat(readInt()) {
                                    add(
                                        TrafficInfoAdjustedSegment.CREATOR.createFromParcel(this@run)
                                    )
                                }
                            },
                            passengerSelectionLocked = readInt() != 0,
                            isCoveredByResplus = readInt() != 0,
                            mainActiveDisruption = readParcelable(TrafficInfoAdjustedJourney::class.java.classLoader),
                            flexibility = if (readInt() != 0) {
                                // valueOf throws IllegalArgumentException if the stored name
                                // matches no Flexibility constant.
                                Flexibility.valueOf(readString()!!)
                            } else {
                                null
                            },
                            canPetraRebook = readInt() != 0,
                            hasTravelAssistance = if (readInt() != 0) {
                                // This second int is present only when the presence flag was
                                // nonzero, mirroring the write.
                                readInt() != 0
                            } else {
                                null
                            },
                            allowAllPassengersToChangeDepartureOverride = readInt() != 0,
                            seatTokenId = readString()!!,
                        )
                    }

                override fun newArray(size: Int): Array<TrafficInfoAdjustedJourney?> =
                    arrayOfNulls(size)
            }

        /**
         * Departure and arrival come from the first and last segments' scheduled times, so an
         * empty segments list makes first() throw NoSuchElementException.
         */
        fun preview(
            segments: List<TrafficInfoAdjustedSegment> = listOf(
                TrafficInfoAdjustedSegment.preview(),
            ),
        ): TrafficInfoAdjustedJourney {
            return TrafficInfoAdjustedJourney(
                fromStation = Station.Stockholm,
                toStation = Station.Gothenburg,
                departureDateTime = segments.first().departure.time.scheduledTime,
                arrivalDateTime = segments.last().arrival.time.scheduledTime,
                segments = segments,
                passengerSelectionLocked = false,
                isCoveredByResplus = true,
                mainActiveDisruption = null,
                flexibility = Flexibility.NoFlex,
                canPetraRebook = false,
                hasTravelAssistance = false,
                allowAllPassengersToChangeDepartureOverride = false,
                seatTokenId = "",
            )
        }
    }
}
