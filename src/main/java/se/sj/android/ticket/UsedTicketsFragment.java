/*
 * Shows the used tickets in a list fed by the shared order manager, and calls finishWithResult
 * with RESULT_OK whenever a full reload leaves no tickets. The adapter and its update handler are
 * built together when the view is created and dropped when it is destroyed. Between onStart and
 * onStop the fragment observes the order manager, and each change reaches the adapter as a queued
 * operation. Additions are applied one by one, while removals reload the whole list. Activity
 * results go to the update handler first.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.Collection;

import se.sj.android.R;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.ui.BaseFragment;

public class UsedTicketsFragment extends BaseFragment implements OrderManager.IObserver {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private OrderManager mOrderManager;
    private TicketsAdapter mAdapter;
    private TicketsUpdateHandler mTicketsHandler;

    public static UsedTicketsFragment newInstance() {
        return new UsedTicketsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order manager is looked up once per fragment and outlives view recreation, unlike
        // the adapter and handler.
        mOrderManager = OrderManager.getInstance(getContext());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_used_tickets, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupRecyclerView();
    }

    @Override public void onStart() {
        super.onStart();
        // onStart runs after onViewCreated, so the handler already exists here. The list is loaded
        // from the manager before registering, so it is filled even if no change event arrives.
        mTicketsHandler.start();
        onOrdersReset();
        mOrderManager.registerObserver(this);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler returns true when it consumed the result; only otherwise does the superclass
        // see it.
        if (!mTicketsHandler.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onStop() {
        super.onStop();
        mTicketsHandler.stop();
        // Unregistering stops callbacks into a stopped fragment, whose adapter is set to null once
        // the view is destroyed.
        mOrderManager.unregisterObserver(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mTicketsHandler.destroy();
        // Both objects are bound to the destroyed view and are rebuilt by setupRecyclerView on the
        // next view creation.
        mTicketsHandler = null;
        mAdapter = null;
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.title_used_tickets);
        // The cast requires the host activity to be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        mAdapter = new TicketsAdapter(mRecyclerView.getContext(), new TicketsAdapterState(mRecyclerView.getContext(), 2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The handler needs the adapter already attached to the recycler view, and its click
        // listeners are wired right after.
        mTicketsHandler = new TicketsUpdateHandler(this, mAdapter, mRecyclerView);
        mTicketsHandler.setupClickListeners();
    }

    @Override public void onOrdersAdded(Collection<FetchedOrder> orders) {
        mAdapter.addOperation(new TicketsAdapter.AddOrders(orders));
    }

    @Override public void onOrdersReset() {
        mAdapter.addOperation(new TicketsAdapter.SetOrders(mOrderManager.getOrders()));
        // The state is checked right after the SetOrders operation is queued, so the first onStart
        // with no orders also ends in finishWithResult.
        if (!mAdapter.getState().hasTickets()) {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override public void onOrdersRemoved(Collection<FetchedOrder> orders) {
        // Rebuilding instead of removing items reruns the empty check. Additions never trigger it.
        onOrdersReset();
    }

}
