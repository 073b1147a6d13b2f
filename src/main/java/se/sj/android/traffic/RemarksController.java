/*
 * Holds the remarks for either a station or a train, fetches them from RemarksApiService, and
 * shows a summary label and count badge in a bound view. setup must run before refresh, since it
 * supplies the service, listener and views; teardown unbinds the views and cancels any pending
 * call. Setting a new station or train clears the old list and refetches. Each successful result
 * replaces the list, updates the views and notifies the listener.
 */
package se.sj.android.traffic;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.WeakParsedCallback;
import se.sj.android.api.objects.Remark;
import se.sj.android.api.services.RemarksApiService;
import se.sj.android.flows.ICallback;
import se.sj.android.util.PresentationUtils;

import timber.log.Timber;

public class RemarksController implements ICallback<List<Remark>> {

    /**
     * Copies the list into a new ArrayList so clear and addAll work even when the caller passes an
     * immutable list, such as the empty one used by the public constructor.
     */
    RemarksController(List<Remark> remarks, String station, String train, boolean showsFutureRemarks) {
        mRemarks = new ArrayList<>(remarks);
        mStation = station;
        mTrain = train;
        mShowsFutureRemarks = showsFutureRemarks;
    }

    public RemarksController(boolean showsFutureRemarks) {
        this(Collections.<Remark>emptyList(), null, null, showsFutureRemarks);
    }

    final List<Remark> mRemarks;
    String mStation;
    String mTrain;
    boolean mShowsFutureRemarks;
    
    private transient RemarksApiService mService;

    private transient Disposable mRemarksCall;

    private transient IListener mListener;

    @BindView(R.id.text_view)
    transient TextView mRemarksTextView;

    @BindView(R.id.badge)
    transient TextView mBadgeView;

    private transient Unbinder unbinder;

    public interface IListener {
        void onRemarksChanged();
    }

    public void setup(View view, IListener listener) {
        mService = SJApplication.getSjComponent(view.getContext()).getRemarksApiService();
        mListener = listener;
        unbinder = ButterKnife.bind(this, view);
        updateRemarksView();
    }

    public void teardown() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        cancelCall();
    }

    /**
     * Station and train are exclusive: choosing a station clears the train and vice versa. Passing
     * the id already set does nothing, so no request is repeated.
     */
    public void setStation(String stationId) {
        if (mStation == null || !mStation.equals(stationId)) {
            mStation = stationId;
            mTrain = null;
            mRemarks.clear();
            refresh();
        }
    }

    public void setTrain(String trainId) {
        if (mTrain == null || !mTrain.equals(trainId)) {
            mStation = null;
            mTrain = trainId;
            mRemarks.clear();
            refresh();
        }
    }

    public void onStart() {
        refreshIfNeeded();
    }

    public void onStop() {
        cancelCall();
    }

    /**
     * mRemarksCall is only cleared by cancelCall, so this fetches only when no call has been
     * started since the last cancel, for example after onStop.
     */
    private void refreshIfNeeded() {
        if (mRemarksCall == null) {
            refresh();
        }
    }

    public void refresh() {
        cancelCall();
        final io.reactivex.Single<List<Remark>> remarks;
        // A station takes precedence when both are set, and with neither set no request is made.
        // The train id must be a decimal integer string for parseInt.
        if (mStation != null) {
            remarks = mService.getRemarksForStation(mStation);
        } else if (mTrain != null) {
            remarks = mService.getRemarksForTrain(Integer.parseInt(mTrain));
        } else {
            return;
        }
        final WeakParsedCallback<List<Remark>> callback = new WeakParsedCallback<>(this);
        // Results are delivered on the Android main thread because onSuccess updates views.
        mRemarksCall = remarks.observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, callback::onError);
    }

    private void cancelCall() {
        ApiUtils.cancel(mRemarksCall);
        mRemarksCall = null;
    }

    @Override
    public void onSuccess(List<Remark> remarks) {
        mRemarks.clear();
        mRemarks.addAll(remarks);
        // Unless future remarks are wanted, remarks not active at the current time are dropped
        // before the views are updated.
        if (!mShowsFutureRemarks) {
            removeFutureRemarks(mRemarks);
        }
        updateRemarksView();
        mListener.onRemarksChanged();
    }

    private void removeFutureRemarks(List<Remark> remarks) {
        Iterator<Remark> iterator = remarks.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isActiveOn(ZonedDateTime.now())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        Timber.e(t, "Failed to fetch remarks");
    }

    /**
     * With an empty list the views keep their previous text. Otherwise active remarks take
     * priority: with 1 active and 3 scheduled, the label uses the active plural with quantity 1
     * and the badge shows 1. With 0 active and 3 scheduled, it shows the scheduled plural with 3.
     */
    private void updateRemarksView() {
        List<Remark> remarks = getRemarks();
        if (!remarks.isEmpty()) {
            int activeRemarks = 0;
            int scheduledRemarks = 0;

            for (Remark remark : mRemarks) {
                if (remark.isActiveOn(ZonedDateTime.now())) {
                    activeRemarks++;
                } else {
                    scheduledRemarks++;
                }
            }

            int title;
            int plural;

            if (activeRemarks > 0) {
                title = R.plurals.label_remarks_active;
                plural = activeRemarks;
            } else {
                title = R.plurals.label_remarks_scheduled;
                plural = scheduledRemarks;
            }

            mRemarksTextView.setText(mRemarksTextView.getResources().getQuantityText(title, plural));

            mBadgeView.setText(PresentationUtils.formatCount(plural));
        }
    }

    public boolean hasRemarks() {
        return !getRemarks().isEmpty();
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by callers affect this
     * controller.
     */
    public List<Remark> getRemarks() {
        return mRemarks;
    }

    public String getStation() {
        return mStation;
    }

    public String getTrain() {
        return mTrain;
    }

    public boolean isShowsFutureRemarks() {
        return mShowsFutureRemarks;
    }
}
