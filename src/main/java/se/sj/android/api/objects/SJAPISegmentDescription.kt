/*
 * Wraps an immutable list of rule types and makes it Parcelable by handing the writing and reading
 * of that list to SjParceler; writeToParcel and the CREATOR must stay symmetric.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.util.SjParceler

data class SJAPISegmentDescription(
        val ruleTypes: ImmutableList<SJAPIRuleType>,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Inside `with(SjParceler)` the list's write extension puts the whole list into the parcel,
     * which is all this class stores.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(SjParceler) { ruleTypes.write(parcel, flags) }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SJAPISegmentDescription> = object : Parcelable.Creator<SJAPISegmentDescription> {

            // The untyped result of SjParceler.create is cast back to the list type written in
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = SJAPISegmentDescription(SjParceler.create(parcel) as ImmutableList<SJAPIRuleType>)

            override fun newArray(size: Int) = arrayOfNulls<SJAPISegmentDescription>(size)
        }
    }
}
