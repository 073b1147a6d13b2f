package se.sj.android.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * An {@link AsyncTaskLoader} that keeps its last result: it delivers it again when loading starts,
 * loads anew when the content changed or nothing is kept, and hands every result that is replaced,
 * cancelled or reset to {@link #releaseResources(Object)}.
 *
 * @param <D> The type of the data loaded
 */
public abstract class AbsLoader<D> extends AsyncTaskLoader<D> {
    private D mData;

    public AbsLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            releaseResources(data);
            return;
        }
        D oldData = mData;
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (oldData != null && oldData != data) {
            releaseResources(oldData);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(D data) {
        super.onCanceled(data);
        releaseResources(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (mData != null) {
            releaseResources(mData);
            mData = null;
        }
    }

    /**
     * Frees what a result holds (e.g. closes its cursor) once the loader no longer needs it.
     */
    protected void releaseResources(D data) {
    }
}
