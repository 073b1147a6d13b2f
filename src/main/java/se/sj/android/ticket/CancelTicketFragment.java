/*
 * Screen for cancelling a ticket. On start, if no cart token is locked yet, a flow streams rebuy
 * prices into the adapter state and finally yields a locked cart token, which is stored in State.
 * Once a token is held, tapping the item button opens a confirmation dialog. A positive answer
 * shows a progress dialog and adds a view-less CancelTicketConfirmationFragment, which reports
 * back through onActivityResult. handleCancelation then either sends a confirmation email and
 * opens the success screen, or shows the error. Leaving through home or back unlocks the token and
 * finishes with RESULT_CANCELED.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melsanor.apputils.flows.BaseFlow;
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener;

import java.util.Collections;
import java.util.Set;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.FetchRebuyPricesFlow;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PaymentResultInfo;
import se.sj.android.api.objects.RebuyPrices;
import se.sj.android.api.parameters.ConfirmationEmailsParameter;
import se.sj.android.api.services.OrdersCartTokensApiService;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.Parcels;

public class CancelTicketFragment extends StatefulBaseFragment<CancelTicketFragment.State> {

    /**
     * Values that must survive recreation: handleCancelation records a result that arrived while
     * the fragment was not resumed, and lockedCartToken stays null until the rebuy-price flow
     * succeeds.
     */
    public static class State extends FragmentState {
        public boolean handleCancelation;
        public String lockedCartToken;
    }

    private static final String TAG_FRAGMENT_CANCEL = "fragment_cancel";
    private static final String TAG_FRAGMENT_PROGRESS = "fragment_progress";

    private static final String ARG_TICKET_OVERVIEW = "ticket_overview";
    /**
     * Distinct codes let onActivityResult tell the cancel fragment's report apart from the
     * confirmation dialog's answer.
     */
    private static final int REQUEST_CODE_CANCELING = 1;
    private static final int REQUEST_CODE_CONFIRM = 2;

    private TicketOverview mTicketOverview;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    private CancelTicketAdapter mAdapter;
    /**
     * Flows started by this fragment; onStop cancels every one of them and empties the set.
     */
    private final Set<BaseFlow> mFlows = Collections.newSetFromMap(new ArrayMap<BaseFlow, Boolean>());

    public static CancelTicketFragment newInstance(TicketOverview ticketOverview) {
        Bundle args = new Bundle(1);
        CancelTicketFragment fragment = new CancelTicketFragment();
        args.putParcelable(ARG_TICKET_OVERVIEW, Parcels.wrap(ticketOverview));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public State createNewState() {
        return new State();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The overview arrives only through the arguments set in newInstance, so a fragment built
        // any other way has no arguments to read.
        mTicketOverview = Parcels.unwrap(getArguments().getParcelable(ARG_TICKET_OVERVIEW));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancel_ticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().commonInitToolbar(mToolbar);
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                unlockCartTokenAndFinish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onBackPressed() {
        unlockCartTokenAndFinish();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancels unfinished flows, so if a stop comes before success the token is still
        // null and the fetch restarts on the next start.
        if (state.lockedCartToken == null) {
            fetchRebuyPrices();
        }
        // The cancel fragment may have finished while this one was stopped; in that case its
        // result is handled now, or deferred to onResume by handleCancelation.
        CancelTicketConfirmationFragment fragment = (CancelTicketConfirmationFragment) getFragmentManager().findFragmentByTag(TAG_FRAGMENT_CANCEL);
        if (fragment != null && fragment.isDone()) {
            handleCancelation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (state.handleCancelation) {
            // The flag is cleared before handling, so the deferred result is processed only once.
            state.handleCancelation = false;
            handleCancelation();
        }
    }

    private void fetchRebuyPrices() {
        String orderId = mTicketOverview.order.cartToken;
        final FetchRebuyPricesFlow flow = new FetchRebuyPricesFlow(getContext(), mTicketOverview.journey, mTicketOverview.selectedUserIds);
        mFlows.add(flow);
        // onProgress may run several times, each call adding one batch of prices to the adapter
        // state; onSuccess stores the locked token and onComplete drops the flow from the set.
        flow.start(orderId, new ProgressableParsedCallback<RebuyPrices, String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mFlows.remove(flow);
            }

            @Override
            public void onProgress(RebuyPrices rebuyPrices) {
                super.onProgress(rebuyPrices);
                ((CancelTicketAdapterState) mAdapter.getState()).addRebuyPrices(rebuyPrices);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                state.lockedCartToken = result;
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                showError(error);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseFlow flow : mFlows) {
            // Cancelling here keeps callbacks from touching the adapter or state after the
            // fragment stops; clearing the set releases the flows.
            ApiUtils.cancel(flow);
        }
        mFlows.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
    }

    private void unlockCartTokenAndFinish() {
        if (state.lockedCartToken != null) {
            // The unlock request is fire-and-forget; its outcome is ignored and finishing does not
            // wait for it.
            new OrdersCartTokensApiService(getContext()).unlockCartToken(state.lockedCartToken).enqueue(ApiUtils.getNoopCallback());
        }
        finishWithResult(Activity.RESULT_CANCELED);
    }

    private void setupRecyclerView() {
        mAdapter = new CancelTicketAdapter(mRecyclerView.getContext(), mTicketOverview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(R.id.button, new RecyclerViewItemClickListener<RecyclerView.ViewHolder>() {

            @Override
            public void onItemClicked(RecyclerView.ViewHolder holder) {
                // Clicks are ignored until the rebuy flow has locked a cart token, since
                // cancelTicket needs that token.
                if (state.lockedCartToken != null) {
                    showCancelConfirmationDialog();
                }
            }
        });
    }

    private void showCancelConfirmationDialog() {
        // The answer comes back to onActivityResult under REQUEST_CODE_CONFIRM.
        AlertDialogFragment alert = (AlertDialogFragment) new AlertDialogFragment.Builder(getContext())
                .setTitle(mTicketOverview.getRoute())
                .setMessage(mTicketOverview.getTimes())
                .setPositiveButton(R.string.cancel_ticket_dialog_confirmation)
                .setTargetFragment(this, REQUEST_CODE_CONFIRM)
                .build();
        alert.showAllowingStateLoss(getFragmentManager(), "fragment_confirm");
    }

    private void cancelTicket() {
        // The progress dialog cannot be dismissed by the user; handleCancelation finds it by tag
        // and dismisses it.
        new ProgressDialogFragment.Builder(getContext())
                .setMessage(R.string.cancel_ticket_cancelling)
                .setCancelable(false)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_PROGRESS);
        // Added by tag with no view, so onStart and handleCancelation can find it again after
        // recreation; it reports under REQUEST_CODE_CANCELING.
        CancelTicketConfirmationFragment fragment = CancelTicketConfirmationFragment.newInstance(state.lockedCartToken);
        fragment.setTargetFragment(this, REQUEST_CODE_CANCELING);
        getFragmentManager().beginTransaction().add(fragment, TAG_FRAGMENT_CANCEL).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CANCELING:
                // Any result code leads to handling, because success or failure is read from the
                // cancel fragment itself.
                handleCancelation();
                break;
            case REQUEST_CODE_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    cancelTicket();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void handleCancelation() {
        // Showing dialogs or starting activities is put off until the fragment is resumed;
        // onResume sees the flag and calls this again.
        if (!isResumed()) {
            state.handleCancelation = true;
            return;
        }
        ProgressDialogFragment fragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_FRAGMENT_PROGRESS);
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
        CancelTicketConfirmationFragment confirmationFragment = (CancelTicketConfirmationFragment) getFragmentManager()
                .findFragmentByTag(TAG_FRAGMENT_CANCEL);
        // Without the cancel fragment there is no result to report, so the method stops after
        // dismissing the progress dialog.
        if (confirmationFragment == null) {
            return;
        }
        PaymentResultInfo result = confirmationFragment.getResultInfo();
        // A null result info counts as failure, and the error stored in the cancel fragment is
        // shown.
        if (result != null && result.isSuccess()) {
            sendConfirmationEmail(result);
            showCancellationSuccess(confirmationFragment);
        } else {
            showError(confirmationFragment.getError());
        }
    }

    private void showCancellationSuccess(CancelTicketConfirmationFragment confirmationFragment) {
        startActivity(CancelTicketSuccessActivity.createIntent(getContext(), confirmationFragment.getPaymentResult()));
        // Finishing the host activity means pressing back on the success screen does not lead back
        // to this one.
        getActivity().finish();
    }

    private boolean sendConfirmationEmail(PaymentResultInfo result) {
        final boolean didSendEmails;
        Order order = mTicketOverview.order.order;
        // An email goes out only when the order has a non-empty contact email; errors from the
        // request are dropped by onErrorComplete.
        if (order.contactInformation != null && !TextUtils.isEmpty(order.contactInformation.email)) {
            ConfirmationEmailsParameter parameter = ConfirmationEmailsParameter.create(result.cartToken(), order.contactInformation.email);
            getSjComponent().getServletsApiService().sendConfirmationEmails(parameter).onErrorComplete().subscribe();
            didSendEmails = true;
        } else {
            didSendEmails = false;
        }
        return didSendEmails;
    }
}
