package com.melsanor.apputils.appcompat.util.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Preconditions;
import com.melsanor.apputils.common.util.SimpleAndroidHandler;
import com.melsanor.apputils.common.util.SimpleHandler;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Two-level cache keyed by uuid: an in-memory map read and written on the main thread, backed by
 * files written on a worker thread through the operations coordinator.
 */
public class ObjectCache {

	public static final String TAG = "ObjectCache";

	/** 10 min purge schedule in MS */
	private static final long PURGE_INTERVAL = TimeUnit.MINUTES.toMillis(10);
	private static final int MSG_PURGE_EXPIRED = 1;

	protected final Context context;
	protected final ObjectCacheAdapter adapter;
	/**
	 * A key mapped to null means "known absent" (removed, expired or not on disk), so lookups skip
	 * the disk; only the main thread touches this map.
	 */
	protected final Map<String, CacheObject> objectMap = new ArrayMap<>();
	final SimpleHandler mMainHandler;
	final CacheObjectFileHandler mFileHandler;
	/**
	 * Once set, a key missing from objectMap is treated as absent without reading disk, because
	 * files may still be pending deletion by the queued clear.
	 */
	protected boolean clearedThisSession;

	private final OperationsCoordinator mOperationsCoordinator;

	public ObjectCache(Context context, ObjectCacheAdapter adapter) {
		this(context, adapter, new RealObjectCacheFactory());
	}

	ObjectCache(Context context, ObjectCacheAdapter adapter, ObjectCacheFactory objectCacheFactory) {
		this.context = Preconditions.requireNotNull(context).getApplicationContext();
		this.adapter = adapter;
		mMainHandler = objectCacheFactory.createMainThreadHandler(new Callback());
		mFileHandler = new CacheObjectFileHandler(this, adapter);
		mOperationsCoordinator = new OperationsCoordinator(mFileHandler, objectCacheFactory);
		// Starts the periodic purge; the callback re-sends it every PURGE_INTERVAL, e.g. every
		// 600000 ms.
		mMainHandler.sendMessage(MSG_PURGE_EXPIRED);
	}

	public ObjectCacheAdapter getAdapter() {
		return adapter;
	}

	/**
	 * @see #get(String, Type)
	 */
	@Nullable
	public <T> T get(String uuid) {
		return get(uuid, (Type) null);
	}

	/**
	 * @see #get(String, Type)
	 */
	@Nullable
	public <T> T get(String uuid, Class<T> typeOfObject) {
		return get(uuid, (Type) typeOfObject);
	}

	/**
	 * Get the <code>Object</code> stored for the <code>uuid</code> that was saved as the supplied <code>typeOfObject</code>.
	 * It should be the same type as that was previously given to the cache, if not, a <code>ClassCastException</code>
	 * will be thrown.
	 *
	 * @param uuid         the UUID of the object.
	 * @param typeOfObject the {@link Type} of the object, for example {@link List <{@link String}>}.class.
	 * @param <T>          the type which will be cast to the given <code>typeOfObject</code>.
	 * @return the object if found, <code>null</code> otherwise.
	 */
	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T get(String uuid, Type typeOfObject) {
		CacheObject c = getCacheObject(uuid, typeOfObject);
		return c == null ? null : (T) c.object;
	}

	/**
	 * @see ObjectCache#get(String, Type, ObjectCallback)
	 */
	public <T> void get(final String uuid, final ObjectCallback<T> callback) {
		get(uuid, (Type) null, callback);
	}

	/**
	 * @see ObjectCache#get(String, Type, ObjectCallback)
	 */
	public <T> void get(final String uuid, final Class<T> typeOfObject, final ObjectCallback<T> callback) {
		get(uuid, (Type) typeOfObject, callback);
	}

	/**
	 * Get the <code>Object</code> stored for the <code>uuid</code> that was saved as the supplied <code>typeOfObject</code>.
	 * It should be the same type as that was previously given to the cache, if not, a <code>ClassCastException</code>
	 * will be thrown.
	 *
	 * @param uuid         the UUID of the object.
	 * @param typeOfObject the {@link Type} of the object, for example {@link List <{@link String}>}.class.
	 * @param callback     the callback to receive the result <code>uuid</code>.
	 * @param <T>          the type which will be cast to the given <code>type</code>.
	 */
	@SuppressWarnings("unchecked")
	public <T> void get(final String uuid, final Type typeOfObject, final ObjectCallback<T> callback) {
		logDebugStatement("get: uuid=%s, type=%s, callback=%s", uuid, typeOfObject, callback);
		getCacheObject(uuid, typeOfObject, new ObjectCallback<CacheObject>() {
			@Override
			public void onObjectLoaded(@Nullable CacheObject object) {
				if (object != null && object.isExpired()) {
					logDebugStatement("Object with UUID %s has expired, removing.", uuid);
					remove(uuid);
					object = null;
				}
				// The cast is unchecked, so a type mismatch surfaces as ClassCastException in the
				// caller's code, not here.
				callback.onObjectLoaded(object == null ? null : (T) object.object);
			}
		});
	}

	@Nullable
	public Long getExpiration(String uuid) {
		return getExpiration(uuid, (Type) null);
	}

	@Nullable
	public Long getExpiration(String uuid, Type typeOfObject) {
		CacheObject c = getCacheObject(uuid, typeOfObject);
		return c == null ? null : c.expiration;
	}

	public void getExpiration(String uuid, ObjectCallback<Long> callback) {
		getExpiration(uuid, null, callback);
	}

	public void getExpiration(String uuid, Type typeOfObject, final ObjectCallback<Long> callback) {
		getCacheObject(uuid, typeOfObject, new ObjectCallback<CacheObject>() {
			@Override
			public void onObjectLoaded(@Nullable CacheObject object) {
				callback.onObjectLoaded(object == null ? null : object.expiration);
			}
		});
	}

	@Nullable
	protected CacheObject getCacheObject(String uuid, Type typeOfObject) {
		// Reads the file synchronously on a cache miss, so this blocks the main thread on disk
		// I/O.
		ThreadUtils.ensureMainThread();

		if (uuid == null) {
			return null;
		}

		logDebugStatement("get: uuid=%s, type=%s", uuid, typeOfObject);

		CacheObject c = null;
		if (objectMap.containsKey(uuid)) {
			c = objectMap.get(uuid);
		} else {
			if (clearedThisSession) {
				return null;
			}
			if (adapter.shouldPrintDebugLogging()) {
				Timber.tag(TAG);
				Timber.w("Loading object with UUID %s on the main thread", uuid);
			}
			c = mFileHandler.read(uuid, typeOfObject);
			// Caches a null result too, so a miss is not re-read from disk every call.
			objectMap.put(uuid, c);
		}

		// Expired objects are dropped lazily on access as well as by the periodic purge.
		if (c != null && c.isExpired()) {
			logDebugStatement("Object with UUID %s has expired, removing.", uuid);
			remove(uuid);
			c = null;
		}

		return c;
	}

	protected void getCacheObject(final String uuid, final Type typeOfObject, final ObjectCallback<CacheObject> callback) {
		// Hops to the main thread so objectMap is only ever touched there; the callback therefore
		// always runs on the main thread.
		if (!ThreadUtils.isOnMainThread()) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					getCacheObject(uuid, typeOfObject, callback);
				}
			});
		} else {
			if (uuid == null) {
				callback.onObjectLoaded(null);
			} else if (objectMap.containsKey(uuid)) {
				callback.onObjectLoaded(objectMap.get(uuid));
			} else if (clearedThisSession) {
				callback.onObjectLoaded(null);
			} else {
				mOperationsCoordinator.enqueueRead(uuid, typeOfObject, new ObjectCallback<CacheObject>() {
					@Override
					public void onObjectLoaded(@Nullable CacheObject object) {
						ThreadUtils.ensureMainThread();

						// A put or remove made while the read was queued wins over the disk
						// result, which may be stale.
						if (objectMap.containsKey(uuid)) {
							object = objectMap.get(uuid);
						} else {
							objectMap.put(uuid, object);
						}
						callback.onObjectLoaded(object);
					}
				});
			}

		}
	}

	/**
	 * @see #add(Object, Type, long)
	 */
	public String add(Object object, long expiration) {
		// Throws NullPointerException when object is null, since its runtime class is needed.
		return add(object, object.getClass(), expiration);
	}

	/**
	 * Like {@link #put(String, Object, Type, long)} with a random uuid instead of a given one.
	 */
	public String add(Object object, Type typeOfObject, long expiration) {
		ThreadUtils.ensureMainThread();

		final String uuid = UUID.randomUUID().toString();
		put(uuid, object, typeOfObject, expiration);
		return uuid;
	}

	/**
	 * @see ObjectCache#put(String, Object, Type, long)
	 */
	public <T> void put(String uuid, T object, long expiration) {
		put(uuid, object, object.getClass(), expiration);
	}

	/**
	 * Store an <code>object</code> of type <code>typeOfObject</code> in the cache with key <code>uuid</code>. If an
	 * object was already stored for this <code>uuid</code> it will be replaced.
	 *
	 * @param uuid         for the object to retain a stable, repeatable key to retrieve the object.
	 * @param object       the object to store.
	 * @param typeOfObject should generally be used when saving for example {@link List} or other generic types.
	 * @param expiration   the number of milliseconds after which the item should expire. Set to {@link Long#MAX_VALUE} for an item
	 *                     to never expire.
	 */
	public <T> void put(String uuid, T object, @Nullable Type typeOfObject, long expiration) {
		ThreadUtils.ensureMainThread();

		logDebugStatement("put: uuid=%s, object=%s, expiration=%d", uuid, object, expiration);

		CacheObject o = new CacheObject(expiration, object);
		// The write is queued before the in-memory update; both happen on the main thread, so
		// readers there see the new value immediately.
		mOperationsCoordinator.enqueueWrite(uuid, o, typeOfObject);
		objectMap.put(uuid, o);
	}

    protected void logDebugStatement(String formatString, Object... args) {
        if (adapter.shouldPrintDebugLogging()) {
	        Timber.tag(TAG);
	        Timber.v(formatString, args);
        }
    }

	public void remove(final String uuid) {
		if (uuid == null) {
			return;
		}

		if (!ThreadUtils.isOnMainThread()) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					remove(uuid);
				}
			});
		} else {
			logDebugStatement("remove: uuid=%s", uuid);
			mOperationsCoordinator.enqueueRemove(uuid);
			// Stores null rather than removing the key so later lookups do not fall through to the
			// file that is still being deleted.
			objectMap.put(uuid, null);
		}
	}

	/**
	 * @see #consume(String, Type)
	 */
	@Nullable
	public <T> T consume(String uuid) {
		return consume(uuid, (Type) null);
	}

	/**
	 * @see #consume(String, Type)
	 */
	@Nullable
	public <T> T consume(String uuid, Class<T> typeOfObject) {
		return consume(uuid, (Type) typeOfObject);
	}

	/**
	 * Fetch an object, delete it from the cache and return what was found.
	 */
	@Nullable
	public <T> T consume(String uuid, Type typeOfObject) {
		T obj = get(uuid, typeOfObject);
		if (obj != null) {
			// Only removes when something was found, so consuming a missing uuid queues no disk
			// operation.
			remove(uuid);
		}
		return obj;
	}

	/**
	 * Removes all objects from the cache which are expired.
	 */
	public void purgeExpiredObjects() {
		if (!ThreadUtils.isOnMainThread()) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					purgeExpiredObjects();
				}
			});
			return;
		}

		logDebugStatement("purgeExpiredObjects");

		// Clear expired objects in memory
		{
			for (Entry<String, CacheObject> entry : objectMap.entrySet()) {
				CacheObject obj = entry.getValue();
				if (obj != null && obj.isExpired()) {
					// remove() only replaces the value with null and never changes the key set, so
					// iterating and calling it here does not restructure the map.
					remove(entry.getKey()); // removes from the memory cache as well
				}
			}
		}

		// Clear expired objects on disk
		{
			mOperationsCoordinator.enqueuePurgeExpiredObjects();
		}

		// Replaces a pending scheduled purge with one a full PURGE_INTERVAL from now.
		mMainHandler.removeMessages(MSG_PURGE_EXPIRED);
		mMainHandler.sendMessageDelayed(MSG_PURGE_EXPIRED, PURGE_INTERVAL);
	}

	public void clear() {
		if (ThreadUtils.isOnMainThread()) {
			logDebugStatement("clear");
			objectMap.clear();
			clearedThisSession = true;
			// Clearing memory and queuing the disk clear on the main thread keeps the two from
			// diverging for later reads.
			mOperationsCoordinator.enqueueClear();
		} else {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					clear();
				}
			});
		}
	}

	public void getAllUuids(final UuidsCallback callback) {
		if (!ThreadUtils.isOnMainThread()) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					getAllUuids(callback);
				}
			});
		} else {
			UuidsCallback objectsCallback = new UuidsCallback() {
				@Override
				public void onUuidsLoaded(Set<String> uuids) {
					// remove() here only nulls values, but the set keeps removal calls out of the
					// iteration.
					Set<String> uuidsToRemove = Collections.newSetFromMap(new ArrayMap<String, Boolean>()); // same as new HashSet<>
					for (Entry<String, CacheObject> entry : objectMap.entrySet()) {
						CacheObject c = entry.getValue();
						if (c == null) {
							// Keys removed in memory are hidden even if their files still exist on
							// disk.
							uuids.remove(entry.getKey());
						} else {
							if (c.isExpired()) {
								// Do not remove() while in this loop as we're using non-concurrent ArrayMap as backing map for
								// the objectMap, which would generate a ConcurrentModificationException
								uuidsToRemove.add(entry.getKey());
							} else {
								uuids.add(entry.getKey());
							}
						}
					}

					for (String uuid : uuidsToRemove) {
						remove(uuid);
					}

					// The returned set contains all keys (i.e. uuids) from the cache known to this process
					callback.onUuidsLoaded(uuids);
				}
			};

			if (clearedThisSession) {
				// After a clear the disk is not consulted, so only uuids added since then are
				// reported.
				objectsCallback.onUuidsLoaded(new HashSet<>(objectMap.keySet()));
			} else {
				mOperationsCoordinator.enqueueListUuids(objectsCallback);
			}
		}
	}

	// Usable for tests so that a fresh new clean environment can be created
	void clearInMemoryCache() {
		clearedThisSession = false;
		objectMap.clear();
	}

	void waitForTasksToComplete(Runnable task) {
		// Runs the task after everything already queued on the worker, since the worker processes
		// messages in order.
		mOperationsCoordinator.getHandler().post(task);
	}

	private static class RealObjectCacheFactory implements ObjectCacheFactory {

		private final HandlerThread mHandlerThread;

		RealObjectCacheFactory() {
			// A single worker thread serialises all disk operations, which the coordinator's
			// ordering guarantees rely on.
			mHandlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
			mHandlerThread.start();
		}

		@Override
		public SimpleHandler createWorkerHandler(Handler.Callback callback) {
			return new SimpleAndroidHandler(mHandlerThread.getLooper(), callback);
		}

		@Override
		public SimpleHandler createMainThreadHandler(Handler.Callback callback) {
			return new SimpleAndroidHandler(Looper.getMainLooper(), callback);
		}
	}

	class Callback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PURGE_EXPIRED:
					purgeExpiredObjects();
					mMainHandler.removeMessages(MSG_PURGE_EXPIRED);
					mMainHandler.sendMessageDelayed(MSG_PURGE_EXPIRED, PURGE_INTERVAL);
					return true;
				default:
					return false;
			}
		}
	}
}
