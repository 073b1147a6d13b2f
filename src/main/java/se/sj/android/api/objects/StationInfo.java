/*
 * Value object for one train call at a station, holding time, track, a cancellation flag and the
 * list of station remarks, with a Moshi adapter for reading it from JSON. Two derived answers
 * about the remarks are computed on first request and cached in transient fields, so they are not
 * among the value's properties. One is the bus or taxi replacement remarks; the other is whether a
 * time-missing remark exists.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.Observable;

import se.sj.android.util.Preconditions;

/**
 * Time, track and remarks for a train at a station.
 */
@AutoValue
public abstract class StationInfo {

    public abstract TrainTime time();

    public abstract Track track();

    public abstract boolean isCancelled();

    public abstract ImmutableList<StationRemark> remarks();

    /**
     * Cache for getReplacementRemarks; null means not computed yet.
     */
    @Nullable private transient ImmutableList<StationRemark> mReplacementRemarks;
    /**
     * Boxed Boolean so that null (not computed) can be told apart from a computed false.
     */
    @Nullable private transient Boolean hasTimeMissingRemark;

    /**
     * For callers that already know time() is present; the check is delegated to
     * Preconditions.requireNotNull.
     */
    public TrainTime timeOrFail() {
        return Preconditions.requireNotNull(time());
    }

    public Track trackOrFail() {
        return Preconditions.requireNotNull(track());
    }

    public ImmutableList<StationRemark> getReplacementRemarks() {
        if (mReplacementRemarks == null) {
            // Keeps only remarks whose code is in StationRemark's bus or taxi lists, collected
            // synchronously on the calling thread and copied into an ImmutableList.
            mReplacementRemarks = Observable.fromIterable(remarks())
                    .filter(StationRemark::isReplacementRemark)
                    .toList()
                    .map(ImmutableList::copyOf)
                    .blockingGet();
        }
        return mReplacementRemarks;
    }

    public boolean hasReplacementRemarks() {
        return !getReplacementRemarks().isEmpty();
    }

    public boolean hasTimeMissingRemark() {
        if (hasTimeMissingRemark == null) {
            // True when at least one remark has a code in StationRemark.TIME_MISSING_REMARKS; an
            // empty remark list gives false.
            hasTimeMissingRemark = !Observable.fromIterable(remarks())
                    .filter(StationRemark::isTimeMissingRemark)
                    .toList()
                    .blockingGet()
                    .isEmpty();
        }
        return hasTimeMissingRemark;
    }

    public static JsonAdapter<StationInfo> jsonAdapter(Moshi moshi) {
        return new AutoValue_StationInfo.MoshiJsonAdapter(moshi);
    }
}
