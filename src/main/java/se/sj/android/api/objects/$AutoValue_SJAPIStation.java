/*
 * Holds an immutable station record of nine properties and gives it value semantics. The
 * constructor rejects null for location, locationId, producerId and locationCategory, while
 * latitude, longitude and synonyms may be null. equals and hashCode read the same nine properties,
 * with null-aware handling on the three nullable ones, so instances that compare equal also hash
 * alike.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;

abstract class $AutoValue_SJAPIStation extends SJAPIStation {

	private final BasicObject location;
	private final String locationId;
	private final String producerId;
	private final String locationCategory;
	private final boolean frequentLocation;
	private final int frequentLocationIndex;
	private final String latitude;
	private final String longitude;
	private final ImmutableList<String> synonyms;

	$AutoValue_SJAPIStation(
			BasicObject location,
			String locationId,
			String producerId,
			String locationCategory,
			boolean frequentLocation,
			int frequentLocationIndex,
			String latitude,
			String longitude,
			ImmutableList<String> synonyms) {
		// Failing here, with the property name in the message, lets equals and hashCode
		// dereference these four fields without null checks.
		if (location == null) {
			throw new NullPointerException("Null location");
		}
		this.location = location;
		if (locationId == null) {
			throw new NullPointerException("Null locationId");
		}
		this.locationId = locationId;
		if (producerId == null) {
			throw new NullPointerException("Null producerId");
		}
		this.producerId = producerId;
		if (locationCategory == null) {
			throw new NullPointerException("Null locationCategory");
		}
		this.locationCategory = locationCategory;
		this.frequentLocation = frequentLocation;
		this.frequentLocationIndex = frequentLocationIndex;
		// latitude, longitude and synonyms are stored as given, null included.
		this.latitude = latitude;
		this.longitude = longitude;
		this.synonyms = synonyms;
	}

	@Override
	public BasicObject location() {
		return location;
	}

	@Override
	public String locationId() {
		return locationId;
	}

	@Override
	public String producerId() {
		return producerId;
	}

	@Override
	public String locationCategory() {
		return locationCategory;
	}

	@Override
	public boolean frequentLocation() {
		return frequentLocation;
	}

	@Override
	public int frequentLocationIndex() {
		return frequentLocationIndex;
	}

	/**
	 * This accessor and longitude are package-private, unlike the others, so code outside this
	 * package cannot read the coordinate strings.
	 */
	@Override
	String latitude() {
		return latitude;
	}

	@Override
	String longitude() {
		return longitude;
	}

	@Override
	public ImmutableList<String> synonyms() {
		return synonyms;
	}

	@Override
	public String toString() {
		return "SJAPIStation{"
				+ "location=" + location + ", "
				+ "locationId=" + locationId + ", "
				+ "producerId=" + producerId + ", "
				+ "locationCategory=" + locationCategory + ", "
				+ "frequentLocation=" + frequentLocation + ", "
				+ "frequentLocationIndex=" + frequentLocationIndex + ", "
				+ "latitude=" + latitude + ", "
				+ "longitude=" + longitude + ", "
				+ "synonyms=" + synonyms
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any SJAPIStation counts, not only this implementation, so the other side is read through
		// its accessors rather than its fields.
		if (o instanceof SJAPIStation) {
			SJAPIStation that = (SJAPIStation) o;
			return (this.location.equals(that.location()))
					&& (this.locationId.equals(that.locationId()))
					&& (this.producerId.equals(that.producerId()))
					&& (this.locationCategory.equals(that.locationCategory()))
					&& (this.frequentLocation == that.frequentLocation())
					&& (this.frequentLocationIndex == that.frequentLocationIndex())
					&& ((this.latitude == null) ? (that.latitude() == null) : this.latitude.equals(that.latitude()))
					&& ((this.longitude == null) ? (that.longitude() == null) : this.longitude.equals(that.longitude()))
					&& ((this.synonyms == null) ? (that.synonyms() == null) : this.synonyms.equals(that.synonyms()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 1000003 and then XORs in one property's hash, with int overflow
		// wrapping. The first step turns h from 1 into 1000003 before location's hash is mixed in.
		int h = 1;
		h *= 1000003;
		h ^= location.hashCode();
		h *= 1000003;
		h ^= locationId.hashCode();
		h *= 1000003;
		h ^= producerId.hashCode();
		h *= 1000003;
		h ^= locationCategory.hashCode();
		h *= 1000003;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		h ^= frequentLocation ? 1231 : 1237;
		h *= 1000003;
		h ^= frequentLocationIndex;
		h *= 1000003;
		// A null property contributes 0, which matches equals treating two nulls as equal.
		h ^= (latitude == null) ? 0 : latitude.hashCode();
		h *= 1000003;
		h ^= (longitude == null) ? 0 : longitude.hashCode();
		h *= 1000003;
		h ^= (synonyms == null) ? 0 : synonyms.hashCode();
		return h;
	}

}
