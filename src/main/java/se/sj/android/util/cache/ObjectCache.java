package se.sj.android.util.cache;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.melsanor.apputils.common.util.Optional;
import com.melsanor.apputils.rxjava.util.FixedBackoff;
import com.melsanor.apputils.rxjava.util.Functions;
import com.melsanor.apputils.rxjava.util.Streams;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import java.time.Instant;

import se.sj.android.util.rxjava.Retry;

import timber.log.Timber;

/**
 * In-memory view in front of a file store. A map entry holding an empty Optional means the object
 * was removed or expired, so the disk must not be consulted for it; an absent key means the disk
 * has not been read yet.
 */
public class ObjectCache<T> {

	/** Purging interval, in minutes */
	private static final int PURGE_INTERVAL = 10;

	final CacheObjectFileHandler<T> mFileHandler;
	final Scheduler mScheduler;
	final Scheduler.Worker mWorker;
	/**
	 * Guarded by synchronizing on this map itself; every read and write of it happens inside that
	 * lock.
	 */
	final Map<String, Optional<CacheObject<T>>> mObjectMap = new ArrayMap<>();

	/**
	 * Set by clear(). After that, only the map is trusted, since files removed in the background
	 * may still be seen on disk.
	 */
	boolean mClearedThisSession;


	ObjectCache(@NonNull CacheObjectFileHandler<T> fileHandler, @NonNull Scheduler scheduler) {
		mFileHandler = fileHandler;
		mScheduler = scheduler;
		mWorker = scheduler.createWorker();
		// Purges once now and then every 10 minutes on the cache scheduler. Failures are retried
		// indefinitely with a fixed 10 minute delay, so one failed purge does not end the
		// schedule.
		purgeExpiredObjects().toObservable()
			.compose(Streams.repeatDelayedTransformer(PURGE_INTERVAL, TimeUnit.MINUTES, scheduler))
			.compose(observable -> Retry.retry(observable, Integer.MAX_VALUE, new FixedBackoff(PURGE_INTERVAL, TimeUnit.MINUTES), mScheduler))
			.subscribe(Functions.emptyConsumer(), e -> Timber.e(e, "Failed to purge objects"));
	}

	/**
	 * Create a cache
	 *
	 * @param adapter The adapter to use to give information and perform serialization
	 */
	public ObjectCache(@NonNull ObjectCacheAdapter<T> adapter) {
		// A single-thread executor serialises all file reads, writes and removals, so they run in
		// the order they were issued.
		this(new CacheObjectFileHandler<>(adapter), Schedulers.from(Executors.newSingleThreadExecutor()));
	}


	/**
	 * Get the object or references that may be assigned to {@code T}.
	 *
	 * @param uuid The UUID of the object.
	 * @return The object if it exists and hasn't expired, or an empty Maybe.
	 */
	@NonNull
	public Maybe<T> get(String uuid) {
		return get(uuid, (Type) null);
	}

	/**
	 * Get the object or references that may be assigned to {@code T}.
	 *
	 * @param uuid The UUID of the object.
	 * @param type The object's type for serialization.
	 * @return The object if it exists and hasn't expired, or an empty Maybe.
	 */
	@NonNull
	public Maybe<T> get(String uuid, Class<T> type) {
		return get(uuid, (Type) type);
	}

	/**
	 * Get the object or references that may be assigned to {@code T}.
	 *
	 * @param uuid The UUID of the object.
	 * @param type The object's type for serialization.
	 * @return The object if it exists and hasn't expired, or an empty Maybe.
	 */
	@NonNull
	public Maybe<T> get(String uuid, Type type) {
		// A null uuid yields an empty result without touching the map or the disk.
		Maybe<CacheObject<T>> result = uuid == null
			?
			Maybe.empty()
			: getCacheObject(uuid, type)
				.flatMapMaybe(Streams.maybeFromOptional());

		return result
			.map(CacheObject::getValue)
			.doOnSubscribe(disposable ->
				Timber.v("get: uuid=%s, type=%s", uuid, type));
	}

	/**
	 * Get the expiration of an object.
	 *
	 * @param uuid The UUID of the object.
	 * @return The object's expiration if it exists and hasn't expired, or an empty Maybe.
	 */
	@NonNull
	public Maybe<Instant> getExpiration(String uuid) {
		return getExpiration(uuid, (Type) null);
	}

	/**
	 * Get the expiration of an object.
	 *
	 * @param uuid The UUID of the object.
	 * @param type The object's type for serialization.
	 * @return The object's expiration if it exists and hasn't expired, or an empty Maybe.
	 */
	@NonNull
	public Maybe<Instant> getExpiration(String uuid, Class<T> type) {
		return getExpiration(uuid, (Type) type);
	}

	/**
	 * Get the expiration of an object.
	 *
	 * @param uuid The UUID of the object.
	 * @param type The object's type for serialization.
	 * @return The object's expiration if it exists and hasn't expired, or an empty Maybe.
	 */
	@NonNull
	public Maybe<Instant> getExpiration(String uuid, Type type) {
		Maybe<CacheObject<T>> cacheObject = uuid == null
			? Maybe.empty()
			: getCacheObject(uuid, type).flatMapMaybe(Streams.maybeFromOptional());
		return cacheObject.map(CacheObject::getExpiration);
	}

	/**
	 * Get the cache object, holding the value and its expiration date, wrapped in an Optional.
	 *
	 * @param uuid The UUID of the object.
	 * @param type The object's type for serialization.
	 * @return An Optional object if it exists and hasn't expired, or an empty Optional.
	 */
	@NonNull
	protected Single<Optional<CacheObject<T>>> getCacheObject(String uuid, Type type) {
		// The first lookup is done under the lock. A cached entry, including an empty Optional for
		// a removed object, answers the call without disk access.
		return Single.create(emitter -> {
			synchronized (mObjectMap) {
				Optional<CacheObject<T>> inMemory = mObjectMap.get(uuid);
				if (inMemory != null) {
					// We already loaded this object
					if (inMemory.isPresent() && inMemory.getValue().isExpired()) {
						Timber.v("Object with uuid = %s has expired", uuid);
						// removeNow re-enters the map lock on this thread, which is allowed
						// because Java monitors are reentrant.
						removeNow(uuid);
						// The disk is not authoritative on this cache for this object anymore, after here we
						// return empty.
						inMemory = Optional.empty();
					}
					emitter.onSuccess(inMemory);
					return;
				}

				if (mClearedThisSession) {
					// The disk is not authoritative on this cache. We know that we haven't loaded
					// this object during this session, and it won't have been saved, so we don't
					// want to query the disk.
					emitter.onSuccess(Optional.empty());
				} else {
					// The disk read runs on the cache scheduler, outside the lock, so the map can
					// be read or written while the file is being read.
					emitter.setDisposable(Single.fromCallable(() -> {
						synchronized (mObjectMap) {
							Optional<CacheObject<T>> cached = mObjectMap.get(uuid);
							if (cached != null) {
								// Another thread has loaded this object,
								// and it may have changed on write
								return cached;
							}
						}
						Optional<CacheObject<T>> loaded = Optional.Companion.invoke(mFileHandler.read(uuid, type));
						synchronized (mObjectMap) {
							// A put, remove or clear that ran during the read wins over the older disk
							// contents, and the loaded value is still returned to this caller.
							if (!mClearedThisSession && !mObjectMap.containsKey(uuid)) {
								// We only want to update the cache if someone hasn't written
								// to it since earlier in this method
								mObjectMap.put(uuid, loaded);
							}
							return loaded;
						}
					})
					.subscribeOn(mScheduler)
					.subscribe(emitter::onSuccess, emitter::onError));
				}
			}
		});
	}

	/**
	 * Remove an object immediately and only log any error. This is safe to use
	 * when you don't keep the result of the call of {@link #remove(String)}
	 *
	 * @param uuid The unique identifier of the object
	 */
	void removeNow(String uuid) {
		remove(uuid)
			.subscribe(
				Functions.emptyAction(),
				e -> Timber.e(e, "Failed to remove object with uuid %s", uuid)
			);
	}

	/**
	 * Add a value to the cache.
	 *
	 * @param value The object to be cached.
	 * @param expiration The object's expiration date.
	 * @return The object's UUID.
	 */
	public String add(T value, Instant expiration) {
		// The runtime class is used as the serialization type, so value must not be null.
		return add(value, expiration, value.getClass());
	}

	/**
	 * Add a value to the cache.
	 *
	 * @param value The object to be cached.
	 * @param expiration The object's expiration date.
	 * @param type The object's type for serialization.
	 * @return The object's UUID.
	 */
	public String add(T value, Instant expiration, Type type) {
		// Returns before the write finishes. A get right away still sees the value because the map
		// is updated at once in put.
		String uuid = generateNewUUID();
		put(uuid, value, type, expiration)
			.subscribe(Functions.emptyAction(),
				e -> Timber.e(e, "Failed to add object %s", uuid)
			);
		return uuid;
	}

	/**
	 * Generate and return new UUID.
	 *
	 * @return A new random UUID.
	 */
	public String generateNewUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Add a value with given UUID to the cache.
	 *
	 * @param uuid The UUID to save the object under.
	 * @param value The object to be cached.
	 * @param expiration The object's expiration date.
	 */
	public Completable put(String uuid, T value, Instant expiration) {
		return put(uuid, value, value.getClass(), expiration);
	}

	/**
	 * Add a value with given UUID to the cache.
	 *
	 * @param uuid The UUID to save the object under.
	 * @param value The object to be cached.
	 * @param expiration The object's expiration date.
	 * @param type The object's type for serialization.
	 */
	public Completable put(String uuid, T value, Type type, Instant expiration) {
		// An already-expired value is never stored, and any earlier entry under this uuid stays as
		// it is.
		if (CacheObject.isExpired(expiration)) {
			return Completable.complete();
		}
		CacheObject<T> cacheObject = new CacheObject<>(expiration, value);
		synchronized (mObjectMap) {
			Timber.v("put: uuid=%s, object=%s, expiration=%s", uuid, value, expiration);
			// The map is updated before the write is queued, so readers see the new value at once
			// even if the write later fails.
			mObjectMap.put(uuid, Optional.Companion.invoke(cacheObject));
			return Completable.fromAction(() -> mFileHandler.write(uuid, cacheObject, type))
				.doOnError(e -> Timber.e(e, "Failed to remove object with uuid %s", uuid))
				.subscribeOn(mScheduler)
				.compose(Streams.subscribeAndMakeHotTransformer());
		}
	}

	/**
	 * Remove an object.
	 *
	 * @param uuid The object's UUID.
	 * @return A Completable that removes the object.
	 */
	public Completable remove(String uuid) {
		if (uuid == null) {
			return Completable.complete();
		}

		synchronized (mObjectMap) {
			Timber.v("remove: uuid=%s", uuid);
			// An empty Optional is stored instead of removing the key, so later gets do not fall
			// back to the file before it is deleted.
			mObjectMap.put(uuid, Optional.empty());
			return Completable.fromAction(() -> mFileHandler.remove(uuid))
				.doOnError(e -> Timber.e(e, "Failed to remove object with uuid %s", uuid))
				.subscribeOn(mScheduler)
				.compose(Streams.subscribeAndMakeHotTransformer());
		}
	}

	public Maybe<T> consume(String uuid) {
		return consume(uuid, (Type) null);
	}

	public Maybe<T> consume(String uuid, Class<T> type) {
		return consume(uuid, (Type) type);
	}

	/**
	 * Returns the value once and removes it. The removal happens only if the map still holds this
	 * exact Optional, so a value put while the lookup was running is not deleted.
	 */
	public Maybe<T> consume(String uuid, Type type) {
		return uuid == null ? Maybe.empty() : getCacheObject(uuid, type)
			.doOnSuccess(optional -> {
				synchronized (mObjectMap) {
					if (mObjectMap.get(uuid) == optional) {
						removeNow(uuid);
					}
				}
			})
			.flatMapMaybe(Streams.maybeFromOptional())
			.map(CacheObject::getValue);
	}

	/**
	 * Remove all expired objects from the cache.
	 *
	 * @return A Completable that removes all expired objects from the cache.
	 */
	@NonNull
	public Completable purgeExpiredObjects() {
		return Completable.defer(() -> {
			synchronized (mObjectMap) {
				Timber.v("purgeExpiredObjects");
				for (Map.Entry<String, Optional<CacheObject<T>>> entry : mObjectMap.entrySet()) {
					Optional<CacheObject<T>> optional = entry.getValue();
					if (optional.isPresent() && optional.getValue().isExpired()) {
						// Entries are marked empty, not removed, which keeps the map's rule that
						// the disk is ignored for these uuids.
						entry.setValue(Optional.empty());
					}
				}
				return Completable.fromAction(mFileHandler::purgeExpiredObjects)
					.subscribeOn(mScheduler)
					.compose(Streams.subscribeAndMakeHotTransformer());
			}
		});
	}

	/**
	 * Remove all objects from the cache.
	 *
	 * @return A Completable that removes all objects from the cache.
	 */
	@NonNull
	public Completable clear() {
		// The flag and the map are reset under the lock before the files are deleted, so no read
		// in between can reload stale files.
		synchronized (mObjectMap) {
			Timber.v("clear");
			mClearedThisSession = true;
			mObjectMap.clear();

		}
		return Completable.fromAction(() -> {
			mFileHandler.removeAll();

		})
			.doOnError(e -> Timber.e(e, "Failed to clear the cache"))
			.subscribeOn(mScheduler)
			.compose(Streams.subscribeAndMakeHotTransformer());
	}


	/**
	 * Get all object UUIDs in the system, which is composed of ingredients from both what we have in memory and what
	 * exists on disk.
	 */
	@NonNull
	public Single<ArraySet<String>> getAllUuids() {
		// The disk purge runs first and also gives the current disk uuids. The map then overrides
		// that list, because pending writes and removals may not have reached disk yet.
		return Single.fromCallable(() -> {
			// 1. Get all disk uuids
			ArraySet<String> diskUuids = mFileHandler.purgeExpiredObjects();

			synchronized (mObjectMap) {
				// 2. If we have cleared the cache this session, we must return the cache, because the disk
				// is not authoritative.
				if (mClearedThisSession) {
					// Only the map's entries are counted, so the disk list is dropped.
					diskUuids = new ArraySet<>();
				}

				// 3. Add items that have been added, and remove items that have been removed in the in memory cache
				ArraySet<String> toPurge = new ArraySet<>();
				for (Map.Entry<String, Optional<CacheObject<T>>> entry : mObjectMap.entrySet()) {
					if (!entry.getValue().isPresent()) {
						diskUuids.remove(entry.getKey());
					} else if (entry.getValue().getValue().isExpired()) {
						toPurge.add(entry.getKey());
					} else {
						diskUuids.add(entry.getKey());
					}
				}

				// 4. Purge the objects that we found expired in the in memory cache
				for (String uuid : toPurge) {
					// The returned Completable is already running because of the hot transformer,
					// so it does not need to be subscribed here.
					remove(uuid);
				}
				return diskUuids;
			}
		}).subscribeOn(mScheduler);
	}
}
