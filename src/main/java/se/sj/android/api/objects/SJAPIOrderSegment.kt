/*
 * Models one segment of an order decoded from the API, with the JSON key elementId mapped onto id,
 * and adds derived values on top of the raw fields. Two cached values, transport information and
 * the timetable key, are built lazily from the constructor fields the first time they are read.
 * The Boolean flags check the travel method id and the transport information ids. Parcelling is
 * written by hand: writeToParcel and CREATOR must handle the sixteen constructor fields in exactly
 * the same order and with matching codecs, or later reads shift and the casts fail.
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
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.util.SjParceler

data class SJAPIOrderSegment(
    @Json(name = "elementId")
    val id: String,
    val transportId: String?,
    val travelMethod: BasicObject,
    val serviceBrandName: String?,
    val conceptConstant: String?,
    val events: ImmutableList<SJAPIOrderSegmentEvent>?,
    override val producer: RequiredBasicObject,
    override val productCode: BasicObject,
    override val departureLocation: RequiredBasicObject,
    override val arrivalLocation: RequiredBasicObject,
    @Wrapped override val departureDate: LocalDate,
    @Wrapped override val departureTime: LocalTime,
    @Wrapped override val arrivalDate: LocalDate,
    @Wrapped override val arrivalTime: LocalTime,
    @Wrapped override val duration: Duration,
    val transportInformations: List<BasicObject>?
) : BaseSegment(), Parcelable {

    /**
     * The delegate field is transient, so serializers that honour the modifier skip the cached
     * value. It is then rebuilt from serviceBrandName and conceptConstant on first access.
     */
    @delegate:Transient
    val transportInformation: TransportInformation? by lazy {
        TransportInformation.fromConceptConstant(serviceBrandName, conceptConstant)
    }

    @delegate:Transient
    val timetableKey: TrainTimetableKey? by lazy {
        // This is null whenever transportId is null. Otherwise the threeten date is carried over
        // to java.time through its epoch day, so epoch day 1 (1970-01-02) maps to the same
        // calendar day.
        transportId?.let { TrainTimetableKey(it, java.time.LocalDate.ofEpochDay(departureDate.toEpochDay())) }
    }

    val isBus: Boolean
        get() = SJAPIOrder.isBus(travelMethod.id)

    val isSecondClassOnly: Boolean
        get() = transportInformations?.any { it.id == SECOND_CLASS_ONLY_ID } ?: false

    val isPreorderRequired: Boolean
        get() = transportInformations?.any { it.id == PREORDER_REQUIRED_ID } ?: false

    override fun describeContents() = 0

    /**
     * Each field's codec here must pair with the reader at the same position in CREATOR. Strings
     * pair with readString, nested objects with their own CREATOR, SjParceler values with
     * SjParceler.create, and duration with readSerializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(transportId)
        travelMethod.writeToParcel(out, flags)
        writeString(serviceBrandName)
        writeString(conceptConstant)
        with(SjParceler) { events.write(out, flags) }
        producer.writeToParcel(out, flags)
        productCode.writeToParcel(out, flags)
        departureLocation.writeToParcel(out, flags)
        arrivalLocation.writeToParcel(out, flags)
        with(SjParceler) {
            departureDate.write(out, flags)
            departureTime.write(out, flags)
            arrivalDate.write(out, flags)
            arrivalTime.write(out, flags)
        }
        // Only duration goes through Java serialization instead of SjParceler.
        writeSerializable(duration)
        with(SjParceler) { transportInformations.write(out, flags) }
    }

    companion object {
        private const val SECOND_CLASS_ONLY_ID = "4"
        private const val PREORDER_REQUIRED_ID = "24"

        @JvmField val CREATOR = object : Parcelable.Creator<SJAPIOrderSegment> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments follow the constructor order, which is also the write order. id is
                // asserted non-null, while the nullable strings and lists pass null through. The
                // casts are unchecked, so reading in a different order than writeToParcel surfaces
                // as a ClassCastException or as wrong values.
                SJAPIOrderSegment(
                    readString()!!,
                    readString(),
                    BasicObject.CREATOR.createFromParcel(this),
                    readString(),
                    readString(),
                    SjParceler.create(this) as ImmutableList<SJAPIOrderSegmentEvent>?,
                    RequiredBasicObject.CREATOR.createFromParcel(this),
                    BasicObject.CREATOR.createFromParcel(this),
                    RequiredBasicObject.CREATOR.createFromParcel(this),
                    RequiredBasicObject.CREATOR.createFromParcel(this),
                    SjParceler.create(this) as LocalDate,
                    SjParceler.create(this) as LocalTime,
                    SjParceler.create(this) as LocalDate,
                    SjParceler.create(this) as LocalTime,
                    readSerializable() as Duration,
                    SjParceler.create(this) as List<BasicObject>?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SJAPIOrderSegment>(size)
        }
    }

}
