/*
 * Prepares a rebuy of a journey from an order id and returns the cart token holding the changes. A
 * locked cart token is created for the order, rebuy prices are fetched and published as progress,
 * and then a change request is sent that cancels every itinerary of the journey for every given
 * consumer. mLockedCartToken is replaced by the token in each response, so it always names the
 * latest cart. If the flow errors or is canceled at any point, that token is unlocked with a
 * request whose result is ignored. On success the final token is returned and left as is.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.ProgressableFlow;
import com.melsanor.apputils.flows.SyncLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;

import retrofit2.Call;

import se.sj.android.SJApplication;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.RebuyChanges;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.api.objects.ServiceGroupItemKey;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.parameters.OrderChangesParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;

public class FetchRebuyPricesFlow extends ProgressableFlow<String, RebuyPrices, String> {

    final OrdersCartTokensApiService mOrdersCartTokensApiService;
    final OrdersApiService mOrderApiService;
    /**
     * The most recent token known to be locked on the server, or null before the first response.
     * unlockCartToken relies on it.
     */
    String mLockedCartToken;
    final Order.Journey mJourney;
    final Set<String> mConsumerIds;

    public FetchRebuyPricesFlow(Context c, Order.Journey journey, Set<String> consumerIds) {
        super(c);
        mOrdersCartTokensApiService = new OrdersCartTokensApiService(c);
        mOrderApiService = SJApplication.getOrdersApiService(c);
        mJourney = journey;
        mConsumerIds = consumerIds;
    }

    @Override
    protected Chain<String> createChain(String orderId) {
        return new Chain<>(orderId)
                .link(new RetrofitLink<String, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(String orderId) {
                        // The order id alone becomes a locked-token request.
                        CartTokenParameter cartTokenParameter = CartTokenParameter.Companion.createLocked(orderId);
                        return mOrdersCartTokensApiService.createLockedCartToken(cartTokenParameter);
                    }

                    // The request is not cancelled in flight, so a response that arrives after
                    // cancellation is still delivered to onCanceled and its token can be unlocked.
                    @Override
                    protected boolean isCallCancelable() {
                        return false;
                    }

                    @Override
                    public void onSuccess(CartToken body) {
                        super.onSuccess(body);
                        mLockedCartToken = body.cartToken;
                    }

                    @Override
                    protected void onCanceled(CartToken data, Throwable t) {
                        super.onCanceled(data, t);
                        // A non-null response means the server created the locked token even
                        // though the flow was canceled.
                        if (data != null) {
                            // It did go through so we must unlock it
                            mLockedCartToken = data.cartToken;
                        }
                        // Unlocks whatever token is known; if none has arrived yet, nothing is
                        // sent.
                        unlockCartToken();
                    }
                })

                .link(new RxLink<CartToken, RebuyPrices>() {
                    @Override
                    protected Single<RebuyPrices> createObservable(CartToken input) {
                        return mOrderApiService.getRebuyPrices(input.cartToken);
                    }

                    @Override
                    protected boolean isCallCancelable() {
                        return false;
                    }

                    @Override
                    protected void onCanceled(RebuyPrices data, Throwable t) {
                        super.onCanceled(data, t);
                        if (data != null) {
                            // It did go through so we must unlock it
                            mLockedCartToken = data.getCartToken();
                        }
                        unlockCartToken();
                    }

                    @Override
                    public void onSuccess(RebuyPrices rebuyPrices) {
                        super.onSuccess(rebuyPrices);
                        // The prices response carries the token to use from here on, replacing the
                        // one from the previous step.
                        mLockedCartToken = rebuyPrices.getCartToken();
                        publishProgress(rebuyPrices);
                    }
                })

                .link(new RxLink<RebuyPrices, RebuyChanges>() {
                    @Override
                    protected Single<RebuyChanges> createObservable(RebuyPrices input) {
                        // The change request uses the tracked token, not the input, so it targets
                        // the latest cart.
                        return mOrderApiService.rebuyChanges(mLockedCartToken, getOrderChangesParameterCancelingItinerariesWherePossible());
                    }

                    @Override
                    protected boolean isCallCancelable() {
                        return false;
                    }

                    @Override
                    protected void onCanceled(RebuyChanges data, Throwable t) {
                        super.onCanceled(data, t);
                        if (data != null) {
                            // It did go through so we must unlock it
                            mLockedCartToken = data.getCartToken();
                        }
                        unlockCartToken();
                    }

                    @Override
                    public void onSuccess(RebuyChanges orderChanges) {
                        super.onSuccess(orderChanges);
                        mLockedCartToken = orderChanges.getCartToken();
                    }
                })

                .link(new SyncLink<RebuyChanges, String>() {
                    @Override
                    public String sync(RebuyChanges orderChanges) {
                        // The flow's final output is the changes' token, which is left locked
                        // because no unlock runs on success.
                        return orderChanges.getCartToken();
                    }
                });
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        unlockCartToken();
    }

    @Override
    protected void onCanceled() {
        super.onCanceled();
        unlockCartToken();
    }

    /**
     * Builds one cancel item for each pair of itinerary and consumer, keyed by the journey id and
     * itinerary id. For example, 2 itineraries and 3 consumers give 6 items; an empty consumer set
     * gives none.
     */
    private OrderChangesParameter getOrderChangesParameterCancelingItinerariesWherePossible() {
        List<OrderChangesParameter.OrderItem> items = new ArrayList<>();
        for (Order.Itinerary itinerary : mJourney.detail.itineraries) {
            for (String consumerId : mConsumerIds) {
                items.add(new OrderChangesParameter.OrderItem(new ServiceGroupItemKey(mJourney.id, itinerary.id), consumerId, null));
            }
        }
        return OrderChangesParameter.createCancel(items);
    }

    /**
     * A null token sends nothing. Otherwise the unlock is enqueued with a callback that does
     * nothing, so its outcome never reaches the flow.
     */
    private void unlockCartToken() {
        if (mLockedCartToken != null) {
            mOrdersCartTokensApiService.unlockCartToken(mLockedCartToken).enqueue(ApiUtils.<CartToken>getNoopCallback());
        }
    }
}
