/*
 * Carries the deviations map and cart token into the deviations screen as a Parcelable.
 * writeToParcel writes the map through SjParceler and then the token. CREATOR reads them back in
 * that same order, so the two methods must change together.
 */
package se.sj.android.purchase2.deviations

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import se.sj.android.api.objects.BasicObject
import se.sj.android.util.SjParceler

data class DeviationsParameter(
	val deviations: ImmutableMap<String, ImmutableList<BasicObject>>,
	val cartToken: String
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(SjParceler) { deviations.write(dest, flags) }
		dest.writeString(cartToken)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DeviationsParameter> = object : Parcelable.Creator<DeviationsParameter> {
			override fun createFromParcel(pc: Parcel): DeviationsParameter {
				// SjParceler.create returns an untyped value, so the map cast is unchecked, and
				// the token must be non-null.
				@Suppress("UNCHECKED_CAST")
				return DeviationsParameter(
					SjParceler.create(pc) as ImmutableMap<String, ImmutableList<BasicObject>>,
					pc.readString()!!
				)
			}

			override fun newArray(size: Int): Array<DeviationsParameter?> = arrayOfNulls(size)
		}
	}
}
