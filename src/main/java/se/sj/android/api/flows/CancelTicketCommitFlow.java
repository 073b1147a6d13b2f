/*
 * Commits a payment confirmation for a locked cart token, reads back the payment result, and
 * refreshes and stores the order. The output is the payment result paired with the parsed result
 * info. Values needed by later links travel in fields rather than through the chain.
 * mLockedCartToken serves the order fetch, mPaymentResultInfo serves the result request and the
 * output, and mPaymentResult serves the output. The links therefore have to run in the order
 * given.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.util.Pair;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.SyncLink;

import retrofit2.Call;

import se.sj.android.api.objects.PaymentConfirmation;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.api.objects.PaymentResultInfo;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.services.PaymentApiService;

public class CancelTicketCommitFlow extends Flow<String, Pair<PaymentResult, PaymentResultInfo>> {
    final PaymentApiService mPaymentApiService;
    String mLockedCartToken;
    PaymentResult mPaymentResult;
    PaymentResultInfo mPaymentResultInfo;

    public CancelTicketCommitFlow(Context context) {
        super(context);
        mPaymentApiService = new PaymentApiService(context);
    }

    @Override
    protected Chain<Pair<PaymentResult, PaymentResultInfo>> createChain(final String lockedCartToken) {
        return new Chain<>(lockedCartToken)
                .link(new RetrofitLink<String, PaymentConfirmation>() {
                    @Override
                    protected Call<PaymentConfirmation> createCall(String cartToken) {
                        // The confirmation is sent with an empty parameter built from the context
                        // alone.
                        PaymentConfirmationParameter parameter =
                                PaymentConfirmationParameter.createEmpty(context);
                        // Kept for the third link, which receives the payment result rather than
                        // the token.
                        mLockedCartToken = cartToken;
                        return mPaymentApiService.createPaymentConfirmation(cartToken, parameter);
                    }

                    @Override
                    public void onSuccess(PaymentConfirmation body) {
                        super.onSuccess(body);
                        // The confirmation's redirect URL is parsed here because the next link
                        // needs the parsed info to request the results.
                        mPaymentResultInfo = PaymentResultInfo.parse(context, body.redirectUrl());
                    }
                })
                .link(new RetrofitLink<PaymentConfirmation, PaymentResult>() {
                    @Override
                    protected Call<PaymentResult> createCall(PaymentConfirmation input) throws Exception {
                        // Ignores its input and requests the results with the info parsed in the
                        // previous link.
                        return mPaymentApiService.getPaymentResults(mPaymentResultInfo);
                    }

                    @Override
                    public void onSuccess(PaymentResult body) {
                        super.onSuccess(body);
                        mPaymentResult = body;
                    }
                })
                .link(new FlowLink<PaymentResult, CartTokenParameter, FetchedOrder>() {
                    @Override
                    public CartTokenParameter getInput(PaymentResult input) {
                        // Rebuilds the token parameter from the stored token; the payment result
                        // input is not used.
                        return new CartTokenParameter(mLockedCartToken);
                    }

                    @Override
                    protected Flow<CartTokenParameter, FetchedOrder> createFlow(CartTokenParameter input) {
                        // Delegates to a nested flow that fetches and persists the order; its
                        // FetchedOrder output only serves to start the last link.
                        return new FetchAndPersistOrderFlow(context);
                    }
                })
                .link(new SyncLink<FetchedOrder, Pair<PaymentResult, PaymentResultInfo>>() {
                    @Override
                    public Pair<PaymentResult, PaymentResultInfo> sync(FetchedOrder input) {
                        // Discards the fetched order and returns the two values saved by the first
                        // two links.
                        return new Pair<>(mPaymentResult, mPaymentResultInfo);
                    }
                });
    }

}
