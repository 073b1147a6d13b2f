/*
 * Loads discount offers for a multiride ticket search in three chained steps. The first step posts
 * the search parameter and keeps the returned search data. The second picks the search token named
 * by the parameter's key and fetches discount prices with it. The last step hands back the Result
 * that the first two steps filled in.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.SyncLink;

import java.util.List;

import retrofit2.Call;

import se.sj.android.api.objects.DiscountPrices;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.SearchMultirideTicketData;
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter;
import se.sj.android.api.services.DiscountsApiService;

public class ListDiscountsFlow extends Flow<SearchMultirideTicketDataParameter, ListDiscountsFlow.Result> {
	final DiscountsApiService mService;
	/**
	 * A single Result instance is filled by the onSuccess callbacks and is returned as-is by the
	 * final link.
	 */
	final Result mResult = new Result();

	public ListDiscountsFlow(Context context) {
		super(context);
		mService = new DiscountsApiService(context);
	}

	@Override protected Chain<Result> createChain(final SearchMultirideTicketDataParameter parameter) {
		return new Chain<SearchMultirideTicketDataParameter>(parameter)
				.link(new RetrofitLink<SearchMultirideTicketDataParameter, SearchMultirideTicketData>() {
					@Override protected Call<SearchMultirideTicketData> createCall(SearchMultirideTicketDataParameter parameter) {
						return mService.createSearchMultirideTicketData(parameter);
					}

					@Override public void onSuccess(SearchMultirideTicketData body) {
						super.onSuccess(body);
						mResult.searchData = body;
					}
				})
				.link(new RetrofitLink<SearchMultirideTicketData, DiscountPrices>() {
					@Override protected Call<DiscountPrices> createCall(SearchMultirideTicketData searchMultirideTicketData) throws Exception {
						// Uses the parameter captured from createChain, because this link's own
						// input is the server's search data rather than the original parameter.
						String searchTokenKey = parameter.getSearchTokenKey();
						String searchToken = searchMultirideTicketData.discountSearchTokens.get(searchTokenKey);
						// If the server's token map has no entry for the requested key, the step
						// fails with InvalidSearchTokenKey instead of making a call.
						if (searchToken == null) {
							throw new InvalidSearchTokenKey(searchTokenKey);
						}
						return mService.getDiscountPrices(searchToken);
					}

					@Override public void onSuccess(DiscountPrices body) {
						super.onSuccess(body);
						mResult.discountPrices = body.getUsableDiscounts();
					}
				})
				.link(new SyncLink<DiscountPrices, Result>() {
					// Ignores its input, because both Result fields have already been set by the
					// earlier onSuccess callbacks.
					@Override public Result sync(DiscountPrices discountPrices) {
						return mResult;
					}
				});
	}

	public static class Result {
		public List<DiscountService> discountPrices;
		public SearchMultirideTicketData searchData;
	}

	public static class InvalidSearchTokenKey extends IllegalArgumentException {
		private static final long serialVersionUID = 6486099219074779848L;

		public InvalidSearchTokenKey(String searchTokenKey) {
			super(String.format("The key %s was not returned from the server", searchTokenKey));
		}
	}
}
