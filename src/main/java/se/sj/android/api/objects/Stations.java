/*
 * A list of Station values that also stores raw source bytes and a JSON checksum through the
 * IStoreable accessors.
 */
package se.sj.android.api.objects;

import java.util.ArrayList;

public class Stations extends ArrayList<Station> implements IStoreable {
	@Override
	public void setSourceData(byte[] data) {
		this.mSourceData = data;
	}

	@Override
	public byte[] getSourceData() {
		return this.mSourceData;
	}

	@Override
	public void setJsonChecksum(long checksum) {
		this.mChecksum = checksum;
	}

	@Override
	public long getJsonChecksum() {
		return this.mChecksum;
	}

	/**
	 * The array reference is kept as given; it is neither copied nor checked.
	 */
	private byte[] mSourceData;
	private long mChecksum;
}
