/*
 * Runs a timetable search. It creates search data, plus a second copy without the promotion code
 * when one is set, then fetches the timetable using the search data's token, while a loyalty card
 * refresh runs alongside. Every request writes into the shared mResult, which the outer batch
 * returns as its output. The nesting sets the order: both search-data requests run in parallel,
 * the timetable request waits for them inside the serial batch, and the loyalty card step runs in
 * parallel with that whole sequence.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;
import com.melsanor.apputils.flows.ParallelBatchLink;
import com.melsanor.apputils.flows.SerialBatchLink;

import java.util.Collection;
import java.util.Collections;

import org.joda.time.DateTime;

import retrofit2.Call;

import se.sj.android.account.AccountManager;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.LoyaltyCard;
import se.sj.android.api.objects.SearchData;
import se.sj.android.api.objects.Timetable;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.parameters.TimetableFilterParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.services.TravelsApiService;

import timber.log.Timber;

public class TimetableFlow extends Flow<Pair<TimetableSearchDataParameter, TimetableFilterParameter>, TimetableFlow.Result> {
	final TravelsApiService mTravelsService;

	/**
	 * One Result per flow instance. The link callbacks fill it in place and getOutput returns it.
	 */
	final Result mResult = new Result();

	public TimetableFlow(Context context) {
		super(context);
		mTravelsService = new TravelsApiService(context);
	}

	@Override
	protected Chain<Result> createChain(final Pair<TimetableSearchDataParameter, TimetableFilterParameter> params) {
		return new Chain<TimetableSearchDataParameter>(params.first)
				.link(new ParallelBatchLink<TimetableSearchDataParameter, Result>() {
					@Override
					protected void addLinks(TimetableSearchDataParameter parameter) {
						add(new SerialBatchLink<TimetableSearchDataParameter, Timetable>() {
							@Override
							protected void addLinks(TimetableSearchDataParameter parameter) {
								add(new ParallelBatchLink<TimetableSearchDataParameter, Void>() {
									@Override
									protected void addLinks(TimetableSearchDataParameter parameter) {
										// A null or empty promotion code means a plain search, so
										// only one search-data request is made.
										final boolean hasPromotion = !TextUtils.isEmpty(parameter.promotionCode);
										// Request discounted searchData
										add(new RetrofitLink<TimetableSearchDataParameter, SearchData>() {
											@Override
											protected Call<SearchData> createCall(TimetableSearchDataParameter input) throws Exception {
												return mTravelsService.createSearchData(input);
											}

											@Override
											public void onSuccess(SearchData body) {
												super.onSuccess(body);
												mResult.searchData = body;
												// If the search isn't for promoted journeys, the non-discount search data
												// is the same request.
												if (!hasPromotion) {
													mResult.nonDiscountedSearchData = body;
												}
											}
										});

										// Request non-discounted searchData
										if (hasPromotion) {
											add(new RetrofitLink<TimetableSearchDataParameter, SearchData>() {
												@Override
												protected Call<SearchData> createCall(TimetableSearchDataParameter input) throws Exception {
													// The parameter is copied before its promotion code
													// is cleared, so the shared input used by the
													// discounted request keeps its code.
													input = (TimetableSearchDataParameter) input.copy();
													input.promotionCode = null;
													return mTravelsService.createSearchData(input);
												}

												@Override
												public void onSuccess(SearchData body) {
													super.onSuccess(body);
													mResult.nonDiscountedSearchData = body;
												}
											});
										}
									}
								});

								// Request timetable
								add(new RetrofitLink<TimetableSearchDataParameter, Timetable>() {
									@Override
									protected Call<Timetable> createCall(TimetableSearchDataParameter input) throws Exception {
										// mResult.searchData is set by the discounted request,
										// which the serial batch finishes before this link starts.
										// The filter parameter is the second element of the flow
										// input.
										return mTravelsService.getTimetable(mResult.searchData.timetableToken, params.second);
									}

									@Override
									public void onSuccess(Timetable body) {
										super.onSuccess(body);
										mResult.timetable = body;
									}
								});
							}
						});

						// Fetch the loyalty card in the background, if available.
						add(new Link<TimetableSearchDataParameter, LoyaltyCard>() {
							@Override
							public void async(TimetableSearchDataParameter input, final ICallback<LoyaltyCard> callback) {
								// The loyalty card is passed on as this link's result but is not
								// stored in mResult.
								AccountManager accountManager = AccountManager.getInstance(context);
								if (accountManager.hasLoyaltyCard()) {
									accountManager.getFreshLoyaltyCard(new ICallback<LoyaltyCard>() {
										@Override
										public void onSuccess(LoyaltyCard result) {
											callback.onSuccess(result);
										}

										@Override
										public void onError(Throwable error) {
											// A failed card fetch is logged and reported as a
											// success with null, so it never fails the timetable
											// search.
											Timber.e(error, "Failed to fetch loyalty card");
											ErrorUtils.logException(error);
											callback.onSuccess(null);
										}
									});
								} else {
									callback.onSuccess(null);
								}
							}
						});
					}

					@Override
					protected Result getOutput() {
						// Returns the shared mResult that the inner links filled, not the outputs
						// of the batched links themselves.
						return mResult;
					}
				});
	}

	public static class Result {
		/**
		 * Set by the discounted search-data request; the timetable request reads its
		 * timetableToken.
		 */
		public SearchData searchData;
		/**
		 * Non-discounted search data. Same as regular searchData if the search wasn't for
		 * promoted journeys.
		 * Null if the search is for promoted journeys and the non-discounted searchData
		 * attempt hasn't finished.
		 */
		public SearchData nonDiscountedSearchData;
		public Timetable timetable;

		public Collection<TimetableJourney> getUsableJourneys(DateTime earliestDate) {
			// With no timetable, for example before that request has finished, an empty list is
			// returned instead of null.
			if (timetable == null) {
				return Collections.emptyList();
			}
			return timetable.getUsableJourneys(earliestDate);
		}

		public boolean pricingTokenExists(String pricingToken) {
			// The token must be known to both the discounted and the non-discounted search data.
			// For a search without a promotion, both fields refer to the same object.
			return searchData.pricingTokenExists(pricingToken) &&
					nonDiscountedSearchData.pricingTokenExists(pricingToken);
		}
	}
}
