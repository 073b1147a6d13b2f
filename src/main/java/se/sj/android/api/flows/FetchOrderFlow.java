/*
 * Fetches an order from a cart token parameter in three steps. A locked cart token is created from
 * the parameter and then unlocked, and the returned token is used to load the order through an Rx
 * Single. No state is kept between the steps, so each one works only from the previous link's
 * output.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import io.reactivex.Single;

import retrofit2.Call;

import se.sj.android.SJApplication;
import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.SJAPIOrder;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;

public class FetchOrderFlow extends Flow<CartTokenParameter, SJAPIOrder> {

    private final OrdersCartTokensApiService mOrdersCartTokensApiService;
    private final OrdersApiService mOrderApiService;

    public FetchOrderFlow(Context c) {
        super(c);
        mOrdersCartTokensApiService = new OrdersCartTokensApiService(c);
        mOrderApiService = SJApplication.getOrdersApiService(c);
    }

    @Override
    protected Chain<SJAPIOrder> createChain(CartTokenParameter param) {
        return new Chain<>(param)
                .link(new RetrofitLink<CartTokenParameter, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(CartTokenParameter input) {
                        return mOrdersCartTokensApiService.createLockedCartToken(input);
                    }
                })

                .link(new RetrofitLink<CartToken, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(CartToken input) {
                        // Unlocks the token just created; the order is then requested with the
                        // token returned here.
                        return mOrdersCartTokensApiService.unlockCartToken(input.cartToken);
                    }
                })

                .link(new RxLink<CartToken, SJAPIOrder>() {
                    @Override
                    protected Single<SJAPIOrder> createObservable(CartToken input) {
                        // This link consumes a Single, not a Retrofit Call; the order service is
                        // taken from the application.
                        return mOrderApiService.getOrder(input.cartToken);
                    }
                });
    }

}
