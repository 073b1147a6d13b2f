/*
 * Commits the cancellation for a locked cart token without a view. newInstance stores the token,
 * onCreate starts a CancelTicketCommitFlow, and the callbacks store the outcome and notify the
 * target fragment. The instance is retained across configuration changes, so the flow keeps
 * running; the target reads the payment result and info, or the error, through the getters and can
 * poll isDone.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.melsanor.apputils.flows.ICallback;

import se.sj.android.api.flows.CancelTicketCommitFlow;
import se.sj.android.api.objects.PaymentResult;
import se.sj.android.api.objects.PaymentResultInfo;
import se.sj.android.ui.BaseFragment;

/**
 * This invisible fragment takes care of the comitting of cancellations of segments on locked carts
 */
public class CancelTicketConfirmationFragment extends BaseFragment
        implements ICallback<Pair<PaymentResult, PaymentResultInfo>>
{
    private static final String ARG_CART_TOKEN = "cart_token";

    private CancelTicketCommitFlow mFlow;
    private PaymentResultInfo mResultInfo;
    private PaymentResult mPaymentResult;
    private Throwable mError;

    public static CancelTicketConfirmationFragment newInstance(String lockedCartToken)
    {
        CancelTicketConfirmationFragment fragment = new CancelTicketConfirmationFragment();
        Bundle args = new Bundle(1);
        args.putString(ARG_CART_TOKEN, lockedCartToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate runs once for this object, so the commit is started
        // only once even if the activity is recreated.
        setRetainInstance(true);

        mFlow = new CancelTicketCommitFlow(getContext());
        mFlow.start(getArguments().getString(ARG_CART_TOKEN), this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mFlow.cancel();
    }

    @Override
    public void onSuccess(Pair<PaymentResult, PaymentResultInfo> result)
    {
        mPaymentResult = result.first;
        mResultInfo = result.second;
        notifyTargetFragment(Activity.RESULT_OK);
    }

    @Override
    public void onError(Throwable t)
    {
        mError = t;
        // Errors are also reported with RESULT_OK; only a non-null getError sets them apart from a
        // successful commit.
        notifyTargetFragment(Activity.RESULT_OK);
    }

    public boolean isDone()
    {
        return mFlow.isDone();
    }

    public PaymentResultInfo getResultInfo()
    {
        return mResultInfo;
    }

    public PaymentResult getPaymentResult()
    {
        return mPaymentResult;
    }

    public Throwable getError()
    {
        return mError;
    }
}
