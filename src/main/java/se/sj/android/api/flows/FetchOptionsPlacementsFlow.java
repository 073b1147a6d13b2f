/*
 * Fetches the seat options and placements for a journey and, where seat maps apply, the transport
 * data behind them. The input pair's first value starts the placements request, and its second,
 * the journey, is used only to find segments. For each placement that has a seat map, while seat
 * maps are enabled in preferences, a transport request for its segment is added to a parallel
 * batch. Supported transports are gathered into mTransports, keyed by segment key, and the output
 * pairs the placements with that map. Result can be parcelled.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import java.util.Collections;
import java.util.Map;

import retrofit2.Call;

import se.sj.android.api.objects.OptionsPlacements;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.Parcels;
import se.sj.android.util.SerializationUtils;

public class FetchOptionsPlacementsFlow extends Flow<Pair<String, TimetableJourney>, FetchOptionsPlacementsFlow.Result> {

    final TravelsApiService mTravelsApi;
    final TransportsApiService mTransportsApi;

    /**
     * Written by the parallel transport links as they succeed and read once in getOutput. It holds
     * at most one entry per seat-map placement, since unsupported transports are left out.
     */
    final Map<SegmentKey, Transport> mTransports = new ArrayMap<>();
    OptionsPlacements mOptionsPlacements;

    public FetchOptionsPlacementsFlow(Context c) {
        super(c);
        mTravelsApi = new TravelsApiService(c);
        mTransportsApi = new TransportsApiService(c);
    }

    @Override
    protected Chain<Result> createChain(final Pair<String, TimetableJourney> params) {
        // Only the identifier enters the chain; the journey reaches the transport links through
        // the captured params.
        return new Chain<>(params.first)

                .link(new RetrofitLink<String, OptionsPlacements>() {
                    @Override
                    protected Call<OptionsPlacements> createCall(String input) throws Exception {
                        return mTravelsApi.getOptionsPlacements(input);
                    }

                    @Override
                    public void onSuccess(OptionsPlacements body) {
                        super.onSuccess(body);
                        mOptionsPlacements = body;
                    }
                })

                .link(new ParallelBatchLink<OptionsPlacements, Result>() {
                    @Override
                    protected void addLinks(OptionsPlacements input) {
                        for (final OptionsPlacements.Placement placement : input.placements) {
                            // The preference is checked for every placement. When seat maps are
                            // disabled, no transport request is added and the map stays empty.
                            if (placement.hasSeatmap() && Preferences.getInstance(context).isSeatmapEnabled()) {
                                RetrofitLink<OptionsPlacements, Transport> link = new RetrofitLink<OptionsPlacements, Transport>() {
                                    @Override
                                    protected Call<Transport> createCall(OptionsPlacements input) throws Exception {
                                        final TimetableJourney journey = params.second;
                                        // The placement's segment key selects which segment of the
                                        // journey is requested. For example, a placement keyed to
                                        // the second segment fetches the transport for that
                                        // segment only.
                                        final TimetableJourney.Segment segment = journey.getSegment(placement.segmentKey);
                                        return mTransportsApi.getTransport(segment);
                                    }

                                    @Override
                                    public void onSuccess(Transport body) {
                                        super.onSuccess(body);
                                        // Unsupported transports are dropped here, so a placement
                                        // with a seat map can still have no entry in the result.
                                        if (body.isSupported()) {
                                            mTransports.put(placement.segmentKey, body);
                                        }
                                    }
                                };
                                add(link);
                            }
                        }
                    }

                    @Override
                    protected Result getOutput() {
                        // The output is built from the shared fields and not from the link input,
                        // since both pieces were collected by earlier callbacks.
                        return new Result(mOptionsPlacements, mTransports);
                    }
                });
    }

    public static class Result implements Parcelable {
        public final OptionsPlacements optionsPlacements;
        public final Map<SegmentKey, Transport> transports;

        public Result(OptionsPlacements optionsPlacements, Map<SegmentKey, Transport> transports) {
            this.optionsPlacements = optionsPlacements;
            // unmodifiableMap gives a read-only view over the map passed in, not a copy.
            this.transports = Collections.unmodifiableMap(transports);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, placements then the map, must match the read order in the Parcel
            // constructor.
            dest.writeParcelable(Parcels.wrap(optionsPlacements), flags);
            SerializationUtils.writeMap(dest, transports);
        }

        protected Result(Parcel in) {
            this.optionsPlacements = Parcels.unwrap(in.readParcelable(OptionsPlacements.class.getClassLoader()));
            // The map is rebuilt as an ArrayMap by the shared helper, using this class's loader
            // for its values.
            this.transports = SerializationUtils.createArrayMap(in, getClass().getClassLoader());
        }

        /**
         * Required by Parcelable so the system can recreate Result objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
