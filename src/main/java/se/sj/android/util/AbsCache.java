package se.sj.android.util;

import android.content.Context;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import se.sj.android.api.flows.FetchAndCacheFlow;

import timber.log.Timber;

/**
 * Base for caches whose observers are registered and unregistered on the main thread. The cache
 * counts as active while it has at least one observer.
 */
public abstract class AbsCache<Observer> {

    protected final Context context;
    /**
     * Copy-on-write, so a notify loop keeps going over a snapshot even if an observer unregisters
     * during its own callback.
     */
    protected final List<Observer> observers = new CopyOnWriteArrayList<>();

    /**
     * Set when low memory was signalled while the cache was still active. Caches that are not active clear
     * immediately, while active caches do so as soon as no one is observing them anymore.
     */
    protected boolean lowMemory;

    protected AbsCache(Context context) {
        // Keeps only the application context, so a cached singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Clears the cache if it isn't active, otherwise defers the clearing until the last observer is removed.
     */
    public void onLowMemory() {
        if (isActive()) {
            lowMemory = true;
            Timber.tag(getClass().getSimpleName());
            Timber.d("onLowMemory: Still active, not clearing");
        } else {
            lowMemory = false;
            Timber.d("onLowMemory: Clearing");
            clear();
        }
    }

    /**
     * Whether the cache currently has any observers.
     */
    protected boolean isActive() {
        // Active means at least one observer is registered.
        return !observers.isEmpty();
    }

    protected void onObserverAdded(Observer observer) {
        // A new observer cancels a pending low-memory clear; that clear is requested again only by
        // the next onLowMemory.
        lowMemory = false;
    }

    protected void onObserverRemoved(Observer observer) {
        // Performs the clear that was deferred while observers remained, once the last one is
        // gone.
        if (lowMemory) {
            onLowMemory();
        }
    }

    /**
     * Override this to handle clearing the cache data when the cache isn't active anymore.
     */
    protected abstract void clear();

    public abstract void refresh();

    /**
     * Refreshes only when there is no data or only data loaded from the file cache, and no flow is
     * still running. This keeps two fetches from running at once.
     */
    protected boolean shouldRefresh(FetchAndCacheFlow currentFlow, FetchAndCacheFlow.CacheData currentData) {
        // Refresh when there is no fresh data and no flow is still running
        return (currentData == null || currentData.fromCache) && (currentFlow == null || currentFlow.isDone());
    }

    public void registerObserver(Observer observer) {
        ThreadUtils.ensureMainThread();
        if (!observers.contains(observer)) {
            // The first observer triggers a refresh. refresh runs before add, so onObserverAdded
            // then delivers whatever data already exists.
            if (observers.isEmpty()) {
                refresh();
            }
            observers.add(observer);
            onObserverAdded(observer);
        }
    }

    public void unregisterObserver(Observer observer) {
        ThreadUtils.ensureMainThread();
        if (observers.remove(observer)) {
            onObserverRemoved(observer);
        }
    }

    /**
     * Data from the file cache never replaces fresh network data. Network data always wins, and
     * cached data is stored only over nothing or over other cached data.
     */
    protected boolean shouldStore(FetchAndCacheFlow.CacheData current, FetchAndCacheFlow.CacheData next) {
        return !next.fromCache || current == null || current.fromCache;
    }
}
