/*
 * Carries a fragment's transient state across instance saving by putting the state object in the
 * fragment's object cache and writing only the cache key into the saved Bundle. On save, the state
 * is added with its expiration unless a key is already held; on re-creation the key is read back
 * and the cache lookup runs asynchronously, observed on the main thread, installing the cached
 * state or, when it is gone, reporting expiry and creating a fresh one. The cache entry is removed
 * once the lookup finishes or the fragment resumes.
 */
package se.sj.android.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import org.threeten.bp.Instant;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;

/**
 * <p>Fragment helper for handling the Fragment's {@linkplain ITransientStateFragment transient state}. The
 * transient state is moved from the Fragment to the object cache when the Fragment is being saved.
 */
public class TransientFragmentStateHelper<S extends Parcelable> extends FragmentLifecycleListener.Adapter {
    public static final String KEY_SAVED_TRANSIENT_STATE =
            "se.sj.android.ui.FragmentHelper:saved_transient_state";

    private final ITransientStateFragment<S> mTransientStateFragment;
    /**
     * Cache key of the stored state; set by save or restore and cleared once deleteState removes
     * the entry.
     */
    private String mTransientStateUuid;
    /**
     * Non-null only between onSubscribe and the lookup's result; deleteState waits while it is
     * set.
     */
    private Disposable mDisposable;

    public TransientFragmentStateHelper(ITransientStateFragment<S> transientStateFragment) {
        mTransientStateFragment = transientStateFragment;
    }

    @Override
    public void onCreate(@NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mTransientStateUuid = savedInstanceState.getString(KEY_SAVED_TRANSIENT_STATE);
        }

        // Without a saved key there is nothing to restore, so a new state is created at once.
        if (savedInstanceState != null && mTransientStateUuid != null) {
            mTransientStateFragment.getObjectCache().get(mTransientStateUuid)
                    .map(state -> (S) state)
                    .observeOn(EnsureMainThreadScheduler.INSTANCE)
                    .subscribe(new MaybeObserver<S>() {
                        @Override public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override public void onSuccess(S transientState) {
                            mDisposable = null;
                            // null covers every failure path, since onError and onComplete also
                            // call this method with null.
                            if (transientState == null) {
                                // The transient state has expired or is no longer in the cache.
                                mTransientStateFragment.onTransientStateExpired();
                                createNewTransientState();
                            } else {
                                mTransientStateFragment.setTransientState(transientState);
                            }
                            // mDisposable was cleared first, so the entry is removed here and
                            // serves a single restore.
                            deleteState();
                        }

                        @Override public void onError(Throwable e) {
                            ErrorUtils.onRxError(e);
                            onSuccess(null);
                        }

                        @Override public void onComplete() {
                            onSuccess(null);
                        }
                    });
        } else {
            createNewTransientState();
        }
    }

    /**
     * If the fragment returns null, the current transient state is left unchanged.
     */
    public void createNewTransientState() {
        S newTransientState = mTransientStateFragment.createNewTransientState();
        if (newTransientState != null) {
            mTransientStateFragment.setTransientState(newTransientState);
        }
    }

    @Override
    public void onResume(@NonNull Fragment fragment) {
        // Removes the entry on resume when no lookup is pending; otherwise the lookup's result
        // removes it.
        deleteState();
    }

    private void deleteState() {
        // Don't delete the state while a cache lookup is still pending.
        if (mTransientStateUuid != null && mDisposable == null) {
            mTransientStateFragment.getObjectCache().remove(mTransientStateUuid);
            mTransientStateUuid = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Fragment fragment, @NonNull Bundle outState) {
        // A key still held from a restore is written again without adding the state a second time.
        if (mTransientStateUuid == null) {
            // If the UUID wasn't retrieved from the bundle then the transient state hasn't been saved yet.
            // If the state or its expiration is missing, nothing is saved.

            ITransientStateFragment<S> fragment_ = mTransientStateFragment;
            S transientState = fragment_.getTransientState();
            Instant expiration = fragment_.getTransientStateExpiration();
            if (transientState != null && expiration != null) {
                // The ThreeTen backport Instant is converted to java.time.Instant, keeping both
                // seconds and nanoseconds.
                mTransientStateUuid =
                        mTransientStateFragment.getObjectCache().add(transientState, java.time.Instant.ofEpochSecond(expiration.getEpochSecond(), expiration.getNano()));
            } else {
                // No key is written, so the next onCreate creates a new state.
                return;
            }
        }
        outState.putString(KEY_SAVED_TRANSIENT_STATE, mTransientStateUuid);
    }

    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        mDisposable = ApiUtils.cancel(mDisposable);
    }
}
