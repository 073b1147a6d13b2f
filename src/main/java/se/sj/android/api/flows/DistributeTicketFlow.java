/*
 * Locks a cart token for the given order key and uses the locked token to request immediate
 * distribution with the given parameters. It then unlocks the token. The token is kept in
 * mLockedCartToken so that three hooks can each send an unlock request: the flow-level onComplete,
 * the lock link's cancel hook and the distribution link's error hook. Unlock requests are enqueued
 * with a no-op callback, so their results and failures are ignored.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import io.reactivex.Single;

import retrofit2.Call;

import se.sj.android.SJApplication;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.CartToken;
import se.sj.android.api.objects.SJAPIImmediateDistributions;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.OrdersCartTokensApiService;

/**
 * Distributes a ticket immediately using a locked cart token.
 */
public class DistributeTicketFlow extends Flow<Pair<String, SJAPIImmediateDistributionsParameter>, SJAPIImmediateDistributions> {

    final OrdersApiService mOrdersService;
    final OrdersCartTokensApiService mCartTokenService;

    /**
     * Null until the lock call returns a token; while null, unlockCartTokenIfPossible does
     * nothing.
     */
    String mLockedCartToken;

    public DistributeTicketFlow(Context context) {
        super(context);
        mOrdersService = SJApplication.getOrdersApiService(context);
        mCartTokenService = new OrdersCartTokensApiService(context);
    }

    private void unlockCartTokenIfPossible() {
        if (mLockedCartToken != null) {
            mCartTokenService.unlockCartToken(mLockedCartToken).enqueue(ApiUtils.<CartToken>getNoopCallback());
        }
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        unlockCartTokenIfPossible();
    }

    @Override
    protected Chain<SJAPIImmediateDistributions> createChain(final Pair<String, SJAPIImmediateDistributionsParameter> input) {
        return new Chain<>(input)
                .link(new RetrofitLink<Pair<String, SJAPIImmediateDistributionsParameter>, CartToken>() {
                    @Override
                    protected Call<CartToken> createCall(Pair<String, SJAPIImmediateDistributionsParameter> inputItems) throws Exception {
                        // Builds the locked-token request from the captured outer input rather
                        // than the link's parameter, which carries the same pair.
                        return mCartTokenService.createLockedCartToken(CartTokenParameter.Companion.createLocked(input.first));
                    }


                    @Override
                    protected void onCanceled(CartToken body, Throwable error) {
                        super.onCanceled(body, error);
                        // A token that was locked despite cancellation is recorded and released at
                        // once.
                        if (body != null) {
                            mLockedCartToken = body.cartToken;
                            unlockCartTokenIfPossible();
                        }
                    }

                    @Override
                    public void onSuccess(CartToken body) {
                        super.onSuccess(body);
                        // Stored for the unlock requests that follow.
                        mLockedCartToken = body.cartToken;
                    }

                    @Override
                    protected boolean isCallCancelable() {
                        // Must not cancel after cart token is locked. Otherwise it might never be unlocked
                        return false;
                    }
                })
                .link(new RxLink<CartToken, SJAPIImmediateDistributions>() {
                    @Override
                    protected Single<SJAPIImmediateDistributions> createObservable(CartToken cartToken) throws Exception {
                        // Sends the distribution with the token from the previous link and the
                        // parameters from the second element of the input pair.
                        return mOrdersService.putImmediateDistributions(cartToken.cartToken, input.second);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlocks with the stored token directly; it is set by this point because
                        // this link runs only after the lock succeeded.
                        mCartTokenService.unlockCartToken(mLockedCartToken).enqueue(ApiUtils.<CartToken>getNoopCallback());
                    }
                });
    }

}
