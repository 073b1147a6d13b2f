/*
 * Records the cart token and, per travel id, the deviation names of each booked journey, and
 * carries both across Parcelable boundaries. Each addJourneyBooking fills the private map and
 * replaces the token. The parcel constructor must read in the order writeToParcel writes:
 * superclass state, map, then token.
 */
package se.sj.android.api.flows

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap
import java.util.Collections
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.SerializationUtils

public class JourneyBookingResult : AbsBookingResult, Parcelable
{
    private val _travelIdToDeviations = ArrayMap<String, List<String>>()
    // A read-only view of the private map, not a copy, so later additions show through it.
    public val travelIdToDeviations: Map<String, List<String>> = Collections.unmodifiableMap(_travelIdToDeviations)

    public constructor() : super()

    private var _cartToken: String? = null

    override public fun getCartToken(): String? = _cartToken

    public fun addJourneyBooking(journey: JourneyDetails, journeyBooking: SJAPIJourneyBooking)
    {
        // Each call replaces the token, so after several bookings only the last one's token
        // remains.
        _cartToken = journeyBooking.cartToken
        // Deviations with a null name are dropped, and a null deviation list stores an empty list.
        val names = journeyBooking.deviations?.mapNotNull { it.name } ?: emptyList()
        // Booking the same travel id again replaces its earlier entry.
        _travelIdToDeviations[journey.getTravelId()] = names
    }

    override public fun writeToParcel(dest: Parcel, flags: Int)
    {
        super.writeToParcel(dest, flags)
        SerializationUtils.get().writeMap(dest, travelIdToDeviations)
        dest.writeString(_cartToken)
    }

    private constructor(parcel: Parcel) : super(parcel)
    {
        // Fills the existing private map so the public view stays bound to it.
        SerializationUtils.get().readMap(parcel, _travelIdToDeviations)
        _cartToken = parcel.readString()
    }

    public companion object
    {
        @JvmField
        public val CREATOR: Parcelable.Creator<JourneyBookingResult> = object : Parcelable.Creator<JourneyBookingResult>
        {
            override public fun createFromParcel(source: Parcel): JourneyBookingResult
            {
                return JourneyBookingResult(source)
            }

            override public fun newArray(size: Int): Array<JourneyBookingResult?> = arrayOfNulls(size)
        }
    }
}
