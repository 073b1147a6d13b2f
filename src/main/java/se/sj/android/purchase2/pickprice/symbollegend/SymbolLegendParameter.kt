/*
 * Bundles two tokens, a timetable filter and optional operator text into a Parcelable so they can
 * be passed between Android components. writeToParcel and the CREATOR work as a pair: fields go
 * out in a fixed order and are read back in that same order, and the filter delegates to
 * TimetableFilter's own parcel code.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.purchase2.timetable.TimetableFilter

data class SymbolLegendParameter(
    val timetableToken: String,
    val filter: TimetableFilter,
    val journeyToken: String,
    val operatorTravelInfo: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel exactly; swapping two writes on either side
     * misaligns every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timetableToken)
        filter.writeToParcel(dest, flags)
        dest.writeString(journeyToken)
        dest.writeString(operatorTravelInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymbolLegendParameter> =
            object : Parcelable.Creator<SymbolLegendParameter> {
                // Only operatorTravelInfo may come back null; both tokens are asserted non-null,
                // so a parcel holding a null token throws here.
                override fun createFromParcel(source: Parcel): SymbolLegendParameter {
                    return SymbolLegendParameter(
                        source.readString()!!,
                        TimetableFilter.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<SymbolLegendParameter?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
