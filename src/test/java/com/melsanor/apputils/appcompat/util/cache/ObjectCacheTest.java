/*
 * Robolectric tests of ObjectCache backed by a Gson adapter over the test application's context.
 * The first test drains the main looper so that the cache's initial work runs. The second waits
 * first on the cache's own tasks and then on the main looper before it checks what the callback
 * received.
 */
package com.melsanor.apputils.appcompat.util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The cache's own handlers: the purge that the constructor sends drops expired objects, and an
 * object written to disk is read back on the worker once memory no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application.class)
public class ObjectCacheTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstPurgeDropsExpiredObjects() {
		ObjectCache cache = new ObjectCache(context, new GsonObjectCacheAdapter(context, new Gson()));
		// The last argument is 1 here and Long.MAX_VALUE in the next test; this test expects the
		// purge to count the object as expired.
		cache.put("expired", "old", 1L);

		// Idling the main looper runs the queued purge before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		// get alone cannot tell a dropped value from a missing key, so containsKey checks that the
		// entry stays with a null value.
		assertTrue(cache.objectMap.containsKey("expired"));
		assertNull(cache.objectMap.get("expired"));
	}

	@Test
	public void storedObjectIsReadBackFromDisk() throws InterruptedException {
		ObjectCache cache = new ObjectCache(context, new GsonObjectCacheAdapter(context, new Gson()));
		cache.put("kept", "value", Long.MAX_VALUE);
		// With memory cleared, get has to load the object from disk.
		cache.clearInMemoryCache();
		// The one-element array lets the anonymous callback hand its result to the test.
		final String[] loaded = new String[1];
		cache.get("kept", String.class, new ObjectCallback<String>() {
			@Override
			public void onObjectLoaded(String object) {
				loaded[0] = object;
			}
		});

		final CountDownLatch done = new CountDownLatch(1);
		// The latch is counted down once the cache's queued tasks, including the disk read that
		// get started, have run.
		cache.waitForTasksToComplete(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// The looper is idled after the worker is done, so that work the read posted there runs
		// before loaded is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("value", loaded[0]);
	}
}
