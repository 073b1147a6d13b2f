package se.sj.android.api.objects;

import se.sj.android.annotations.JsonExclude;

/**
 * Base object that keeps the source data and the JSON checksum it was stored with.
 * Equality is based on the checksum.
 */
class StorableObject extends AbsObject implements IStoreable {
	@JsonExclude
	public byte[] sourceData;
	@JsonExclude
	public long checksum;

	@Override
	public byte[] getSourceData() {
		return sourceData;
	}

	@Override
	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}

	@Override
	public void setJsonChecksum(long checksum) {
		this.checksum = checksum;
	}

	@Override
	public long getJsonChecksum() {
		return checksum;
	}

	/**
	 * Two objects of the exact same class with equal checksums are equal, even if other fields
	 * differ. Subclasses of different types are never equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StorableObject that = (StorableObject) o;

		if (checksum != that.checksum) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// This folds the 64-bit checksum into 32 bits by XORing its high and low halves, so equal
		// checksums always give equal hashes.
		return (int) (checksum ^ (checksum >>> 32));
	}
}
