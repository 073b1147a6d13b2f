/*
 * Holds one itinerary of an order, decoded from JSON and passed between Android components as a
 * Parcelable. Moshi maps the itemId key to id and the elements key to segments. Segments are
 * reached either as the first one or by id. A Parcel is read back positionally, so writeToParcel
 * and CREATOR.createFromParcel must list the same fields in the same order with matching
 * encodings.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.SjParceler

data class SJAPIOrderItinerary(
    @Json(name = "itemId") val id: String,
    val serviceProducer: BasicObject?,
    override val departureLocation: RequiredBasicObject,
    override val arrivalLocation: RequiredBasicObject,
    @Wrapped
    override val departureDate: LocalDate,
    @Wrapped
    override val departureTime: LocalTime,
    @Wrapped
    override val arrivalDate: LocalDate,
    @Wrapped
    override val arrivalTime: LocalTime,
    @Wrapped
    override val duration: Duration,
    @Json(name = "elements") val segments: ImmutableList<SJAPIOrderSegment>
) : SJAPIRoute(), Parcelable {

    /**
     * Takes the first element of segments, so an empty list makes this throw instead of returning
     * null.
     */
    fun getFirstSegment(): SJAPIOrderSegment = segments.first()

    /**
     * Scans segments in order and returns the first whose id equals segmentId, so the earliest of
     * any duplicate ids wins. No match throws IllegalArgumentException naming the id and this
     * itinerary.
     */
    fun getSegment(segmentId: String): SJAPIOrderSegment = segments.firstOrNull { it.id == segmentId }
        ?: throw IllegalArgumentException("Could not find segment with ID $segmentId in $this")

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A 0 or 1 presence flag precedes the optional producer, and the reader treats 0 as null.
        if (serviceProducer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            serviceProducer.writeToParcel(out, flags)
        }
        departureLocation.writeToParcel(out, flags)
        arrivalLocation.writeToParcel(out, flags)
        with(SjParceler) { departureDate.write(out, flags) }
        with(SjParceler) { departureTime.write(out, flags) }
        with(SjParceler) { arrivalDate.write(out, flags) }
        with(SjParceler) { arrivalTime.write(out, flags) }
        // Duration uses Java serialization, unlike the dates and times, so the reader calls
        // readSerializable at this same position.
        out.writeSerializable(duration)
        with(SjParceler) { segments.write(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIOrderItinerary> = object : Parcelable.Creator<SJAPIOrderItinerary> {
            override fun createFromParcel(p: Parcel) = SJAPIOrderItinerary(
                id = p.readString()!!,
                serviceProducer = if (p.readInt() == 0) null else BasicObject.CREATOR.createFromParcel(p),
                departureLocation = RequiredBasicObject.CREATOR.createFromParcel(p),
                arrivalLocation = RequiredBasicObject.CREATOR.createFromParcel(p),
                departureDate = SjParceler.create(p) as LocalDate,
                departureTime = SjParceler.create(p) as LocalTime,
                arrivalDate = SjParceler.create(p) as LocalDate,
                arrivalTime = SjParceler.create(p) as LocalTime,
                duration = p.readSerializable() as Duration,
                segments = SjParceler.create(p) as ImmutableList<SJAPIOrderSegment>
            )

            override fun newArray(size: Int): Array<SJAPIOrderItinerary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
