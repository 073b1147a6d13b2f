/*
 * Fetches options placement results for every selected pricing token of a journey in parallel and
 * collects them into a map keyed by pricing token. The ParallelBatchLink adds one FlowLink per
 * token, which runs FetchOptionsPlacementsFlow on the token paired with the journey. Each success
 * puts its result into mOptionsPlacements, which is the batch output.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ParallelBatchLink;

import java.util.Map;

import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.purchase.JourneyDetails;

public class FetchAllOptionsPlacementsFlow extends Flow<JourneyDetails, Map<String, FetchOptionsPlacementsFlow.Result>> {

    /**
     * Filled by the child links' onSuccess, so tokens whose fetch fails have no entry.
     */
    Map<String, FetchOptionsPlacementsFlow.Result> mOptionsPlacements;
    final TravelsApiService mService;

    public FetchAllOptionsPlacementsFlow(Context context) {
        super(context);
        mService = new TravelsApiService(context);
    }

    @Override
    protected Chain<Map<String, FetchOptionsPlacementsFlow.Result>> createChain(final JourneyDetails journeyDetails) {
        // The map is recreated on each createChain call, so results from an earlier run do not
        // carry over; its capacity is taken from selectedPrices.
        mOptionsPlacements = new ArrayMap<>(journeyDetails.selectedPrices.size());
        return new Chain<>(journeyDetails)
                .link(new ParallelBatchLink<JourneyDetails, Map<String, FetchOptionsPlacementsFlow.Result>>() {
                    @Override
                    protected void addLinks(JourneyDetails input) {
                        // The token is captured as final so that each child link keys its result
                        // correctly; a repeated token would overwrite the earlier entry.
                        for (final String pricingToken : input.getSelectedPricingTokens()) {
                            add(new FlowLink<JourneyDetails, Pair<String, TimetableJourney>, FetchOptionsPlacementsFlow.Result>() {
                                @Override
                                public Pair<String, TimetableJourney> getInput(JourneyDetails in) {
                                    return new Pair<>(pricingToken, in.journey);
                                }

                                @Override
                                protected Flow<Pair<String, TimetableJourney>, FetchOptionsPlacementsFlow.Result> createFlow(Pair<String, TimetableJourney> input) {
                                    return new FetchOptionsPlacementsFlow(context);
                                }

                                @Override
                                protected void onSuccess(FetchOptionsPlacementsFlow.Result body) {
                                    super.onSuccess(body);
                                    // Stored under the pricing token that this child link was
                                    // created for.
                                    mOptionsPlacements.put(pricingToken, body);
                                }
                            });
                        }
                    }

                    @Override
                    protected Map<String, FetchOptionsPlacementsFlow.Result> getOutput() {
                        // Returns the shared map that the child links filled.
                        return mOptionsPlacements;
                    }
                });
    }
}
