/*
 * Caches the two identifier strings the superclass computes, so each superclass call runs only
 * until it first returns a non-null value for an instance.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;

abstract class $AutoValue_SJMGStation extends $$AutoValue_SJMGStation {

	/**
	 * volatile makes the unlocked first check see a fully published value; transient keeps both
	 * caches out of Java serialization.
	 */
	private transient volatile String cannonicalSjApiId;
	private transient volatile String sjApiId;

	$AutoValue_SJMGStation(
			int id,
			String name,
			String shortName,
			String code,
			LatLng location) {
		super(id, name, shortName, code, location);
	}

	@Override
	public String cannonicalSjApiId() {
		// The outer check skips locking once a value is cached, and the inner one stops two
		// threads that both saw null from computing twice. A null result throws and leaves the
		// field null, so the next call computes it again; sjApiId below works the same way.
		if (cannonicalSjApiId == null) {
			synchronized (this) {
				if (cannonicalSjApiId == null) {
					cannonicalSjApiId = super.cannonicalSjApiId();
					if (cannonicalSjApiId == null) {
						throw new NullPointerException("cannonicalSjApiId() cannot return null");
					}
				}
			}
		}
		return cannonicalSjApiId;
	}

	@Override
	public String sjApiId() {
		if (sjApiId == null) {
			synchronized (this) {
				if (sjApiId == null) {
					sjApiId = super.sjApiId();
					if (sjApiId == null) {
						throw new NullPointerException("sjApiId() cannot return null");
					}
				}
			}
		}
		return sjApiId;
	}

}
