/*
 * Supplies ObjectCache's handlers: one on a background worker thread for disk work, one on the
 * main looper.
 */
package com.melsanor.apputils.appcompat.util.cache;

import android.os.Handler;

import com.melsanor.apputils.common.util.SimpleHandler;

interface ObjectCacheFactory {
	SimpleHandler createWorkerHandler(Handler.Callback callback);
	SimpleHandler createMainThreadHandler(Handler.Callback callback);
}
