/*
 * Receives the non-null set of UUIDs that ObjectCache gathers from disk and memory.
 */
package com.melsanor.apputils.appcompat.util.cache;

import android.support.annotation.NonNull;

import java.util.Set;

public interface UuidsCallback {
	void onUuidsLoaded(@NonNull Set<String> uuids);
}
