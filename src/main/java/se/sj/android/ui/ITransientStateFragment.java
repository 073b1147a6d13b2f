/*
 * Contract for a fragment that holds transient state of type S, with an expiry instant, a
 * Parcelable cache, and hooks to create fresh state or handle expiry.
 */
package se.sj.android.ui;

import android.os.Parcelable;

import org.threeten.bp.Instant;

import se.sj.android.util.cache.ObjectCache;

public interface ITransientStateFragment<S> {

	void setTransientState(S transientState);

	S getTransientState();

	ObjectCache<Parcelable> getObjectCache();

	Instant getTransientStateExpiration();

	void onTransientStateExpired();

	S createNewTransientState();
}
