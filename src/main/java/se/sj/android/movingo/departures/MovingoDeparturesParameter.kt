/*
 * Carries the from, to and optional via stations, a service id, producer ids and locations for a
 * departures search as a Parcelable. The secondary constructor builds it from a Multiride.
 * writeToParcel and CREATOR must read and write the fields in the same order.
 */
package se.sj.android.movingo.departures

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.models.SimpleKeyValue
import se.sj.android.repositories.Multiride
import se.sj.android.util.SjParceler

data class MovingoDeparturesParameter(
	val fromStation: RequiredBasicObject,
	val toStation: RequiredBasicObject,
	val viaStation: RequiredBasicObject?,
	val serviceId: String,
	val producerIds: Set<String>,
	val locations: ImmutableList<SimpleKeyValue>
) : Parcelable {

	/**
	 * Zone producer ids go into a linked set, so duplicates collapse and first-seen order is kept.
	 */
	constructor(multiride: Multiride) : this(
		fromStation = multiride.fromStation.toBasicObject(),
		toStation = multiride.toStation.toBasicObject(),
		viaStation = multiride.viaStation?.toBasicObject(),
		serviceId = multiride.service.id,
		producerIds = multiride.zones.mapTo(linkedSetOf(), { it.producerId }),
		locations = multiride.locations
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(fromStation, flags)
		out.writeParcelable(toStation, flags)
		// viaStation may be null, so it is read back without a null assertion.
		out.writeParcelable(viaStation, flags)
		out.writeString(serviceId)
		// The count is written first so the reader knows how many id strings follow.
		out.writeInt(producerIds.size)
		for (producer in producerIds) {
			out.writeString(producer)
		}
		// Locations are written through SjParceler and come back through SjParceler.create, cast
		// to the list type.
		with(SjParceler) { locations.write(out, flags) }
	}

	companion object {
		@JvmField val CREATOR: android.os.Parcelable.Creator<MovingoDeparturesParameter> = object : android.os.Parcelable.Creator<MovingoDeparturesParameter> {
			override fun createFromParcel(parcel: Parcel): MovingoDeparturesParameter {
				@Suppress("UNCHECKED_CAST")
				return MovingoDeparturesParameter(
					fromStation = parcel.readParcelable<RequiredBasicObject>(MovingoDeparturesParameter::class.java.classLoader)!!,
					toStation = parcel.readParcelable<RequiredBasicObject>(MovingoDeparturesParameter::class.java.classLoader)!!,
					viaStation = parcel.readParcelable<RequiredBasicObject>(MovingoDeparturesParameter::class.java.classLoader),
					serviceId = parcel.readString()!!,
					producerIds = mutableSetOf<String>().apply {
						// The reader collects the ids into a new set in parcel order.
						repeat(parcel.readInt()) {
							this.add(parcel.readString()!!)
						}
					},
					locations = SjParceler.create(parcel) as ImmutableList<SimpleKeyValue>
				)
			}

			override fun newArray(size: Int): Array<MovingoDeparturesParameter?> = arrayOfNulls(size)
		}
	}
}

private fun SimpleKeyValue.toBasicObject(): RequiredBasicObject = RequiredBasicObject(id, name)
