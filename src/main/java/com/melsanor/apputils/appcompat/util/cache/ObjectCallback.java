/*
 * Receives a value that ObjectCache loads asynchronously; null means no object is available.
 */
package com.melsanor.apputils.appcompat.util.cache;

import android.support.annotation.Nullable;

public interface ObjectCallback<T> {
	void onObjectLoaded(@Nullable T object);
}
