package se.sj.android.api.flows;

import android.content.Context;
import android.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import retrofit2.Call;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.ImmediateDistributions;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.parameters.ImmediateDistributionsParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;

/**
 * Distributes a ticket immediately using a locked cart token.
 */
public class DistributeTicketFlow extends Flow<Pair<String, ImmediateDistributionsParameter>, ImmediateDistributions> {

    final OrdersApiService mOrdersService;
    final OrdersCartTokensApiService mCartTokenService;

    String mLockedCartToken;

    public DistributeTicketFlow(Context context) {
        super(context);
        mOrdersService = new OrdersApiService(context);
        mCartTokenService = new OrdersCartTokensApiService(context);
    }

    /**
     * The unlock is sent without waiting for the result, and any answer is ignored. Nothing is
     * sent if no token was ever locked.
     */
    private void unlockCartTokenIfPossible() {
        if (mLockedCartToken != null) {
            mCartTokenService.unlockCartToken(mLockedCartToken).enqueue(ApiUtils.<CartToken>getNoopCallback());
        }
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // The cart token is unlocked whenever the flow completes, so the locked token is never
        // kept beyond the flow.
        unlockCartTokenIfPossible();
    }

    @Override
    protected Chain<ImmediateDistributions> createChain(final Pair<String, ImmediateDistributionsParameter> input) {
        return new Chain<>(input)
                .link(new RetrofitLink<Pair<String, ImmediateDistributionsParameter>, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(Pair<String, ImmediateDistributionsParameter> inputItems) throws Exception {
                        return mCartTokenService.createLockedCartToken(new CartTokenParameter(input.first));
                    }


                    @Override
                    protected void onCanceled(CartToken body, Throwable error) {
                        super.onCanceled(body, error);
                        if (body != null) {
                            mLockedCartToken = body.cartToken;
                            unlockCartTokenIfPossible();
                        }
                    }

                    @Override
                    public void onSuccess(CartToken body) {
                        super.onSuccess(body);
                        mLockedCartToken = body.cartToken;
                    }

                    @Override
                    protected boolean isCallCancelable() {
                        // Must not cancel after cart token is locked. Otherwise it might never be unlocked
                        return false;
                    }
                })
                .link(new RetrofitLink<CartToken, ImmediateDistributions>() {
                    @Override
                    protected Call<ImmediateDistributions> createCall(CartToken cartToken) throws Exception {
                        return mOrdersService.putImmediateDistributions(cartToken.cartToken, input.second);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlocks the token as soon as distribution fails. mLockedCartToken was
                        // set when the previous link succeeded.
                        mCartTokenService.unlockCartToken(mLockedCartToken).enqueue(ApiUtils.<CartToken>getNoopCallback());
                    }
                });
    }

}
