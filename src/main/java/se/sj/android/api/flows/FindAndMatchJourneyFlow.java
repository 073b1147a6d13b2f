/*
 * Fetches a timetable for the given search and filter pair and sorts its journeys by how closely
 * each fits the template JourneyDetails. It then requests prices journey by journey, in that
 * order, until one offers a price matching one of the template's selected prices. From those
 * prices it builds a new JourneyDetails. If the template had picked placements or options on any
 * segment, it fetches options and placements and carries over the choices that still exist, adding
 * their prices. Links pass results down the chain and also share state through
 * mBestMatchingTimetableJourney and mJourneyDetails, so later links depend on earlier ones having
 * run.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.common.util.Preconditions;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.RetryLink;
import com.melsanor.apputils.flows.SyncLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.OptionsPlacements;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.PricedVariant;
import se.sj.android.api.objects.SearchData;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.parameters.TimetableFilterParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.purchase.JourneyDetails;

/**
 * Flow for finding a journey similar to the selected journey and getting the relevant price information.
 */
public class FindAndMatchJourneyFlow extends Flow<Pair<TimetableSearchDataParameter, TimetableFilterParameter>, JourneyDetails> {

    /**
     * Template whose selected prices, segment details and journey drive every matching step below;
     * it is read by the sorting, pricing, building and placement links.
     */
    final JourneyDetails mTemplate;
    /**
     * Key used to pick the pricing token from the search data returned with the timetable; without
     * a token for this key the price link creates no call.
     */
    final String mPricingTokenKey;
    /**
     * Created once per flow and reused for every price request attempt.
     */
    final TravelsApiService mService;

    // Variables used while executing the flow
    TimetableJourney mBestMatchingTimetableJourney; // Used to calculate the matchlevel
    /**
     * Result under construction: set by the link that turns prices into details, then mutated in
     * place when placements and options are copied over; null when no template price matched.
     */
    JourneyDetails mJourneyDetails;

    public FindAndMatchJourneyFlow(Context context, JourneyDetails template, String pricingTokenKey) {
        super(context);
        mTemplate = template;
        mPricingTokenKey = pricingTokenKey;
        mService = new TravelsApiService(context);
    }

    @Override
    protected Chain<JourneyDetails> createChain(Pair<TimetableSearchDataParameter, TimetableFilterParameter> input) {
        // Links run in sequence, each taking the previous link's output as its input, so the order
        // here is also the order in which the shared fields get filled.
        return new Chain<>(input)

                // Fetch timetable with relevant search data for the journey
                .link(new FlowLink<Pair<TimetableSearchDataParameter, TimetableFilterParameter>, Pair<TimetableSearchDataParameter, TimetableFilterParameter>, TimetableFlow.Result>() {
                    @Override
                    protected Flow<Pair<TimetableSearchDataParameter, TimetableFilterParameter>, TimetableFlow.Result> createFlow(Pair<TimetableSearchDataParameter, TimetableFilterParameter> input) {
                        return new TimetableFlow(context);
                    }
                })//

                // Sort the timetable journeys by weight
                .link(new SyncLink<TimetableFlow.Result, Pair<List<TimetableJourney>, SearchData>>() {
                    @Override
                    public Pair<List<TimetableJourney>, SearchData> sync(TimetableFlow.Result result) throws Exception {
                        // A missing timetable yields null instead of a sorted list.
                        if (result.timetable == null) {
                            return null;
                        }
                        // Search data travels alongside the sorted journeys because the price link
                        // needs its pricing token.
                        Pair<List<TimetableJourney>, SearchData> output = new Pair<>(result.timetable.getWeightedTimetable(mTemplate), result.searchData);
                        return output;
                    }
                })//

                // Fetch prices for each journey in the timetable (in order of best match), until one
                // is found which matches one of the price information in the template.
                .link(new RetryLink<Pair<List<TimetableJourney>, SearchData>, JourneyPrices>() {
                    // The attempt number is used directly as the position in the sorted journey
                    // list, so successive attempts walk from the best-weighted journey towards the
                    // worst.
                    @Override
                    protected Cancelable performAttempt(final Pair<List<TimetableJourney>, SearchData> input, final int attempt, ICallback<JourneyPrices> callback) {
                        RetrofitLink<Pair<List<TimetableJourney>, SearchData>, JourneyPrices> link = new RetrofitLink<Pair<List<TimetableJourney>, SearchData>, JourneyPrices>() {
                            @Override
                            protected Call<JourneyPrices> createCall(Pair<List<TimetableJourney>, SearchData> input) throws Exception {
                                // The attempt index stays within the list because
                                // getMaximumNumberOfAttempts below returns the list size.
                                TimetableJourney journey = input.first.get(attempt);
                                String journeyToken = journey.journeyToken;
                                SearchData.PricingToken pricingToken = input.second.getPricingToken(mPricingTokenKey);
                                if (pricingToken == null) {
                                    return null;
                                }
                                return mService.getJourneyPrices(pricingToken.token, journeyToken);
                            }
                        };
                        //noinspection unchecked
                        link.async(input, new ParsedCallback<JourneyPrices>(callback) {
                            @Override
                            public void onSuccess(JourneyPrices result) {
                                // An attempt is accepted only if at least one template price has a
                                // match in the fetched prices; otherwise it is reported through
                                // onError so the attempt counts as failed.
                                for (JourneyPrices.PriceInformation templatePrice : mTemplate.selectedPrices) {
                                    if (result.getMatchingPriceInformation(templatePrice) != null) {
                                        // Recorded before passing the result on, because the next
                                        // link reads this field to compute the match level and
                                        // build the details.
                                        mBestMatchingTimetableJourney = input.first.get(attempt);
                                        super.onSuccess(result);
                                        return;
                                    }
                                }
                                super.onError(null);
                            }
                        });
                        // No Cancelable is returned for the attempt, so the request cannot be
                        // canceled through this return value.
                        return null;
                    }

                    @Override
                    protected int getMaximumNumberOfAttempts(Pair<List<TimetableJourney>, SearchData> input) {
                        // A null list gives zero attempts; with five sorted journeys at most five
                        // price requests are made.
                        return input.first == null ? 0 : input.first.size();
                    }
                })//

                // Create the final JourneyDetails object
                .link(new SyncLink<JourneyPrices, JourneyDetails>() {
                    @Override
                    public JourneyDetails sync(JourneyPrices result) throws Exception {
                        // Collects, in template order, the fetched price that matches each
                        // template price and drops the template prices without a match. For
                        // example, a template with two selected prices where only one still exists
                        // gives a list of one.
                        List<JourneyPrices.PriceInformation> selectedPrices = new ArrayList<>();
                        for (JourneyPrices.PriceInformation templatePrice : mTemplate.selectedPrices) {
                            JourneyPrices.PriceInformation matchingPrice = result.getMatchingPriceInformation(templatePrice);
                            if (matchingPrice != null) {
                                selectedPrices.add(matchingPrice);
                            }
                        }
                        if (selectedPrices.isEmpty()) {
                            mJourneyDetails = null;
                        } else {
                            // The match level combines the chosen journey, the template and the
                            // prices that survived matching.
                            int matchLevel = JourneyDetails.calculateMatchLevel(mBestMatchingTimetableJourney, mTemplate, selectedPrices);
                            mJourneyDetails =  new JourneyDetails(matchLevel,
                                    mTemplate.isOutbound, mBestMatchingTimetableJourney, result, selectedPrices);
                        }
                        return mJourneyDetails;
                    }
                })//

                // Get options and placements
                .link(new FlowLink<JourneyDetails, JourneyDetails, Map<String, FetchOptionsPlacementsFlow.Result>>() {
                    @Override
                    protected Flow<JourneyDetails, Map<String, FetchOptionsPlacementsFlow.Result>> createFlow(JourneyDetails journeyDetails) {
                        // Returning null means no options-and-placements flow is created for this
                        // link.
                        if (journeyDetails.journey == null) {
                            return null;
                        }

                        // Fetching is only worth it when some template segment had a placement or
                        // options picked; otherwise no flow is created here either.
                        for (JourneyDetails.SegmentDetails sd: mTemplate.segmentDetails.values()) {
                            if (sd.hasPickedPlacement() || sd.hasPickedOptions()) {
                                return new FetchAllOptionsPlacementsFlow(context);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected boolean handleError(Throwable t) {
                        // Errors while fetching options and placements are swallowed, so the
                        // priced journey is still delivered without carried-over choices.
                        return true; // Ignore errors
                    }
                })//

                // Try to match selected placements and options from the template
                .link(new SyncLink<Map<String, FetchOptionsPlacementsFlow.Result>, JourneyDetails>() {
                    @Override
                    public JourneyDetails sync(Map<String, FetchOptionsPlacementsFlow.Result> result) throws Exception {
                        // A null map, from a skipped or failed fetch, leaves the details exactly
                        // as built from the prices.
                        if (result == null) {
                            return mJourneyDetails;
                        }

                        mJourneyDetails.setOptionsPlacements(result);
                        // Each template segment is mapped to its counterpart in the new journey
                        // through getMatchingSegment; template segments with no counterpart keep
                        // none of their picks.
                        for (Map.Entry<SegmentKey, JourneyDetails.SegmentDetails> entry : mTemplate.segmentDetails.entrySet()) {
                            TimetableJourney.Segment templateSegment = mTemplate.journey.getSegment(entry.getKey());
                            SegmentKey key = mJourneyDetails.journey.getMatchingSegment(templateSegment);
                            if (key != null) {
                                if (entry.getValue().hasPickedPlacement()) {
                                    matchPlacement(key, entry.getValue());
                                }
                                if (entry.getValue().hasPickedOptions()) {
                                    matchOptions(key, entry.getValue());
                                }
                            }
                        }
                        return mJourneyDetails;
                    }

                    // A traditional placement takes precedence; seat map state is only used when
                    // no traditional placement was picked.
                    private void matchPlacement(SegmentKey key, JourneyDetails.SegmentDetails value) {
                        if (value.traditionalPlacement != null) {
                            matchTraditionalPlacement(key, value);
                        } else if (value.seatmapState != null) {
                            matchSeatmapPlacement(key, value);
                        }
                    }

                    private void matchTraditionalPlacement(SegmentKey key, JourneyDetails.SegmentDetails templateSegmentDetails) {
                        // If the new journey offers no placement for this segment, the template's
                        // traditional choice is dropped.
                        OptionsPlacements.Placement placement = mJourneyDetails.getPlacement(key);
                        if (placement != null) {
                            // createMatching may yield null, which setTraditionalPlacement treats
                            // as nothing to apply.
                            TraditionalPlacementParameter traditionalPlacementParameter = templateSegmentDetails.traditionalPlacement.createMatching(placement);
                            setTraditionalPlacement(key, traditionalPlacementParameter);
                        }
                    }

                    private void setTraditionalPlacement(SegmentKey key, TraditionalPlacementParameter traditionalPlacementParameter) {
                        if (traditionalPlacementParameter != null) {
                            // Assumes mJourneyDetails has details for every key returned by
                            // getMatchingSegment.
                            JourneyDetails.SegmentDetails details = mJourneyDetails.segmentDetails.get(key);
                            details.traditionalPlacement = traditionalPlacementParameter;
                            // The placement price is added to whatever extra price the segment
                            // already carries, and the segment is marked as having seen options
                            // and placements.
                            details.addedPrice = Price.add(details.addedPrice, mJourneyDetails.getPlacementPrice(key));
                            details.hasSeenOptionsAndPlacements = true;
                        }
                    }

                    private void matchSeatmapPlacement(SegmentKey key, JourneyDetails.SegmentDetails templateSegmentDetails) {
                        OptionsPlacements.Placement placement = mJourneyDetails.getPlacement(key);
                        // matchPlacement already checked seatmapState, but unlike the traditional
                        // path the placement itself is not null-checked before asTraditional.
                        Preconditions.requireNotNull(templateSegmentDetails.seatmapState);
                        TraditionalPlacementParameter traditionalPlacementParameter = templateSegmentDetails.seatmapState.asTraditional(placement);
                        setTraditionalPlacement(key, traditionalPlacementParameter);
                    }

                    private void matchOptions(SegmentKey key, JourneyDetails.SegmentDetails templateSegmentDetails) {
                        JourneyDetails.SegmentDetails details = mJourneyDetails.segmentDetails.get(key);
                        // Options are keyed by consumer index, then option key to chosen value;
                        // only entries that still exist on the new journey are copied into this
                        // map.
                        Map<Integer, Map<String, String>> mappedOptions = new ArrayMap<>(templateSegmentDetails.options.size());
                        for (Map.Entry<Integer, Map<String, String>> entry : templateSegmentDetails.options.entrySet()) {
                            int index = entry.getKey();
                            OptionsPlacements.ConsumerOptions consumerOptions = mJourneyDetails.getConsumerOptions(key, index);
                            if (consumerOptions != null) {
                                Map<String, String> mappedValues = new ArrayMap<>(entry.getValue().size());
                                for (Map.Entry<String, String> optionEntry : entry.getValue().entrySet()) {
                                    // A template option is kept, and its variant price added, only
                                    // if the new journey's consumer options offer the same key and
                                    // value. For example, two options picked for consumer 0 where
                                    // one still exists gives one carried-over option and one added
                                    // price.
                                    PricedVariant variant = consumerOptions.getVariant(optionEntry.getKey(), optionEntry.getValue());
                                    if (variant != null) {
                                        details.addedPrice = Price.add(details.addedPrice, variant.price);
                                        mappedValues.put(optionEntry.getKey(), optionEntry.getValue());
                                    }
                                }
                                if (!mappedValues.isEmpty()) {
                                    mappedOptions.put(index, mappedValues);
                                }
                            }
                        }
                        // When nothing matched, the segment's options and its seen flag are left
                        // as they were.
                        if (!mappedOptions.isEmpty()) {
                            details.options = mappedOptions;
                            details.hasSeenOptionsAndPlacements = true;
                        }
                    }
                });//
    }
}
