package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import retrofit2.Call;

import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.Order;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;

/**
 * Turns a cart token request into an order by locking a cart token, unlocking it, then fetching
 * the order with it.
 */
public class FetchOrderFlow extends Flow<CartTokenParameter, Order> {

    private final OrdersCartTokensApiService mOrdersCartTokensApiService;
    private final OrdersApiService mOrderApiService;

    public FetchOrderFlow(Context c) {
        super(c);
        mOrdersCartTokensApiService = new OrdersCartTokensApiService(c);
        mOrderApiService = new OrdersApiService(c);
    }

    @Override
    protected Chain<Order> createChain(CartTokenParameter param) {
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
                        return mOrdersCartTokensApiService.unlockCartToken(input.cartToken);
                    }
                })

                .link(new RetrofitLink<CartToken, Order>() {
                    @Override
                    protected Call<Order> createCall(CartToken input) {
                        return mOrderApiService.getOrder(input.cartToken);
                    }
                });
    }

}
