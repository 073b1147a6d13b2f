/*
 * Collects an order or ticket number and a security password, checks both, and starts a
 * FetchAndPersistOrderFlow whose callbacks come back to this fragment. A progress dialog, looked
 * up by tag, marks an add in progress: it is shown before the flow starts and dismissed on success
 * or error. Because onStop cancels the running flow, a dialog still present at onStart causes the
 * request to be issued again. Cancelling the dialog abandons the flow, and success finishes the
 * screen with the fetched order as its result.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.melsanor.apputils.flows.ICallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.flows.FetchAndPersistOrderFlow;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.ui.BaseFragment;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.ui.SJTextInputLayout;

public class AddTicketFragment extends BaseFragment
        implements ICallback<FetchedOrder>
{
    private static final String TAG_PROGRESS_FRAGMENT = "tag_progress";
    private static final int REQUEST_PROGRESS = 1;
    /**
     * Matches a full ticket number: three word characters, four digits and one word character,
     * followed by four more digits; for example ABC1234D5678 gives the order id ABC1234D in group
     * 1.
     */
    private static final Pattern TICKET_NUMBER_FORMAT = Pattern.compile("^(\\w{3}\\d{4}\\w)\\d{4}$");

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.et_order_id)
    EditText mOrderIdTextView;

    @BindView(R.id.et_security)
    EditText mSecurityTextView;

    @BindView(R.id.ti_order_id)
    SJTextInputLayout mOrderIdTextInputLayout;

    @BindView(R.id.ti_security)
    SJTextInputLayout mSecurityTextInputLayout;

    /**
     * Non-null only while a fetch is running; cleared on success, error, stop or dialog
     * cancellation.
     */
    private FetchAndPersistOrderFlow mFlow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_addticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().commonInitToolbar(mToolbar);

        mOrderIdTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                // The listener removes itself first, so focus is requested once after the field's
                // first layout rather than on every relayout.
                v.removeOnLayoutChangeListener(this);
                v.requestFocus();
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // A surviving progress dialog means an add was in progress when the fragment stopped;
        // since onStop cancelled that flow, the request is started again from the current field
        // values.
        if (getProgressFragment() != null)
        {
            addTicket();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        ApiUtils.cancel(mFlow);
        mFlow = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_PROGRESS:
                // Cancelling the progress dialog reports RESULT_CANCELED, which abandons the
                // running fetch.
                if (resultCode == Activity.RESULT_CANCELED)
                {
                    ApiUtils.cancel(mFlow);
                    mFlow = null;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @OnClick(R.id.bt_ok)
    public void addTicket()
    {
        // Get order id
        CharSequence orderId = mOrderIdTextView.getText();
        // An empty order id sets an error on its own field and returns before the password is
        // looked at, so each attempt sets at most one new field error.
        if (TextUtils.isEmpty(orderId))
        {
            mOrderIdTextInputLayout.setError(getString(R.string.order_id_error));
            mOrderIdTextView.requestFocus();
            return;
        }

        Matcher matcher = TICKET_NUMBER_FORMAT.matcher(orderId);
        if (matcher.matches())
        {
            // A full ticket number was entered; drop the trailing four digits to get the order id
            orderId = matcher.group(1);
        }

        // Get security pass
        CharSequence security = mSecurityTextView.getText();
        if (TextUtils.isEmpty(security))
        {
            mSecurityTextInputLayout.setError(getString(R.string.security_error));
            mSecurityTextView.requestFocus();
            return;
        }

        // Add order
        showProgress();
        // The credentials are sent as an unlocked cart token parameter built from the order id and
        // password strings.
        CartTokenParameter params = CartTokenParameter.Companion.createUnlocked(
                orderId.toString(),
                security.toString());
        mFlow = new FetchAndPersistOrderFlow(getContext());
        mFlow.start(params, this);
    }

    public void showProgress()
    {
        // Prevents a second dialog when addTicket runs again from onStart while one is showing;
        // the state-loss-tolerant show lets this work even after state has been saved.
        if (getProgressFragment() == null)
        {
            new ProgressDialogFragment.Builder(getContext())
                    .setMessage(R.string.message_addingticket)
                    .setTargetFragment(this, REQUEST_PROGRESS)
                    .build()
                    .showAllowingStateLoss(getFragmentManager(), TAG_PROGRESS_FRAGMENT);
        }
    }

    public void hideProgress()
    {
        ProgressDialogFragment fragment = getProgressFragment();
        if (fragment != null)
        {
            fragment.dismissAllowingStateLoss();
        }
    }

    private ProgressDialogFragment getProgressFragment()
    {
        FragmentManager fm = getFragmentManager();
        // Returns null when the fragment has no fragment manager, and callers treat that the same
        // as no dialog being shown.
        return fm != null ? (ProgressDialogFragment) fm.findFragmentByTag(TAG_PROGRESS_FRAGMENT) : null;
    }

    /*****************************************************************************
     * ICallback<FetchedOrder>
     ****************************************************************************/

    @Override
    public void onSuccess(FetchedOrder fetchedOrder)
    {
        // Clearing the flow first keeps onStop from cancelling a finished fetch; the order is
        // handed back wrapped with Parceler under the fetched-order extra.
        mFlow = null;
        hideProgress();

        Intent data = new Intent()
                .putExtra("se.sj.android.intent.extra.FETCHED_ORDER", Parcels.wrap(FetchedOrder.class, fetchedOrder));
        finishWithResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onError(Throwable t)
    {
        // The dialog is dismissed and the error shown, with the fields left as entered so the user
        // can correct them and retry.
        mFlow = null;
        hideProgress();
        showError(t);
    }

    @OnEditorAction(R.id.et_security)
    boolean onPasswordAction(int action)
    {
        // Only the Go action submits, but true is returned for every action, so the editor action
        // is always consumed.
        if (action == EditorInfo.IME_ACTION_GO)
        {
            addTicket();
        }
        return true;
    }
}
