/*
 * Lists the user's route subscriptions in a RecyclerView sorted by id. Each one can be switched on
 * or off, tapping a row opens its subscription screen, and the floating button opens the details
 * screen without a subscription. While started, the fragment observes RouteSubscriptionsManager
 * and asks it to refresh; each delivered collection goes to the adapter state through
 * SetSubscriptionsOperation, and then the empty-state view is updated. A switch change flows from
 * the adapter through RouteSubscriptionUpdater to one update request per subscription id, and a
 * successful response is handed back to the manager.
 */
package se.sj.android.account;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.util.SortedList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;
import com.melsanor.apputils.ui.recyclerview.SortedListAdapterState;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.WeakParsedCallback;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.api.objects.RouteSubscriptionParameter;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.traffic.RouteSubscriptionActivity;
import se.sj.android.traffic.RouteSubscriptionsManager;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.UiUtils;

public class RouteSubscriptionsFragment
        extends BaseFragment
        implements ICallback<RouteSubscription>, RouteSubscriptionUpdater, RouteSubscriptionsManager.ISubscriptionsObserver {

    /**
     * Set in onViewCreated and nulled in onDestroyView; updateEmptyState tolerates the null.
     */
    private RouteSubscriptionsAdapter mAdapter;

    /**
     * In-flight update requests keyed by subscription id. There is at most one per id because
     * onRouteSubscriptionUpdated replaces the entry, and onSuccess removes it.
     */
    private final Map<String, Call> mCalls = new ArrayMap<>();

    /**
     * Recreated in each onStart, then cancelled and dropped in onStop, so each start cycle uses
     * its own refresh callback.
     */
    private ParsedCallback<List<RouteSubscription>> mCallback;
    private RouteSubscriptionsManager mRouteSubscriptionsManager;
    private RouteSubscriptionsApiService mRouteSubscriptionApiService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindView(R.id.empty_state)
    RelativeLayout mEmptyState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager comes from getInstance, while the API service is created for this fragment.
        mRouteSubscriptionsManager = RouteSubscriptionsManager.getInstance(getContext());
        mRouteSubscriptionApiService = new RouteSubscriptionsApiService(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCalls.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscriptions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here. The adapter must exist before updateEmptyState reads its item
        // count; otherwise it would see null and show the empty state.
        setupToolbar();
        setupRecyclerView();
        setupFab();
        updateEmptyState();
    }

    /**
     * Shows the empty-state layout when there is no adapter or it holds no items; for example,
     * zero subscriptions gives VISIBLE and three gives GONE.
     */
    private void updateEmptyState() {
        boolean shouldShowEmptyState = mAdapter==null || mAdapter.getItemCount()==0;
        mEmptyState.setVisibility( shouldShowEmptyState? View.VISIBLE : View.GONE );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observation has already stopped in onStop, which runs before this, so no update reaches
        // the dropped adapter.
        mAdapter = null;
    }

    private void setupFab() {
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null in place of a subscription, so the details screen opens without an
                // existing one.
                startActivity(RouteSubscriptionDetailsActivity.createIntent(getContext(), null));
            }
        });
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.fragment_title_subscriptions);
        // Assumes the host activity is an AppCompatActivity; the cast fails otherwise.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null, hence the check before enabling the up arrow.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        mAdapter = new RouteSubscriptionsAdapter(mRecyclerView.getContext(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext()));
        // The position is read from the holder at click time, so it reflects any moves since the
        // row was bound.
        mAdapter.setClickListener(R.id.route_subscription_container, new IRecyclerViewItemClickListener<SubscriptionsAdapterState, RouteSubscriptionsAdapter.RouteSubscriptionViewHolder>() {
            @Override
            public void onItemClicked(SubscriptionsAdapterState state, RouteSubscriptionsAdapter.RouteSubscriptionViewHolder holder) {
                RouteSubscription subscription = state.getItem(holder.getAdapterPosition());
                startActivity(RouteSubscriptionActivity.createIntent(getContext(), subscription));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mCallback = new ParsedCallback<List<RouteSubscription>>(){
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showError(t);
            }
        };
        // The fragment is registered as an observer before the refresh is requested, so anything
        // the manager sends to observers for this refresh can reach it.
        mRouteSubscriptionsManager.subscribe(this);
        mRouteSubscriptionsManager.updateSubscriptions(mCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes onStart: observing stops, and the refresh callback is cancelled and released.
        mRouteSubscriptionsManager.unsubscribe(this);
        ApiUtils.cancel(mCallback);
        mCallback = null;
    }

    @Override
    public void onSubscriptionsUpdated(Collection<RouteSubscription> subscriptions) {
        mAdapter.addOperation(new SetSubscriptionsOperation(subscriptions));
        updateEmptyState();
    }

    @Override
    public void onSuccess(RouteSubscription body) {
        mCalls.remove(body.id);
        mRouteSubscriptionsManager.addUpdatedRouteSubscription(body);
    }

    @Override
    public void onError(Throwable t) {
        UiUtils.showCenteredToast(getContext(), R.string.unable_to_update_route_subscription, Toast.LENGTH_LONG);
    }

    @Override
    public void onRouteSubscriptionUpdated(RouteSubscription routeSubscription) {
        ApiUtils.cancel(mCalls.get(routeSubscription.id));
        Call<RouteSubscription> call = mRouteSubscriptionApiService.updateTravelRouteSubscription(new RouteSubscriptionParameter(routeSubscription));
        mCalls.put(routeSubscription.id, call);
        // WeakParsedCallback wraps this fragment, so results come back to onSuccess and onError.
        call.enqueue(new WeakParsedCallback<>(this));
    }

    /**
     * Carries a collection to the adapter state; apply hands it to setSubscriptions and returns
     * false.
     */
    public static class SetSubscriptionsOperation extends AdapterState.Operation<SubscriptionsAdapterState> {

        private Collection<RouteSubscription> mSubscriptions;

        public SetSubscriptionsOperation(Collection<RouteSubscription> subscriptions) {
            mSubscriptions = subscriptions;
        }

        @Override
        public boolean apply(SubscriptionsAdapterState state) {
            state.setSubscriptions(mSubscriptions);
            return false;
        }
    }


    /**
     * Renders each subscription and forwards switch changes to the RouteSubscriptionUpdater given
     * at construction.
     */
    public static class RouteSubscriptionsAdapter extends RecyclerViewAdapter<SubscriptionsAdapterState, RouteSubscriptionsAdapter.RouteSubscriptionViewHolder> {

        private final RouteSubscriptionUpdater mUpdater;

        protected RouteSubscriptionsAdapter(Context context, RouteSubscriptionUpdater updater) {
            super(context, new SubscriptionsAdapterState());
            mUpdater = updater;
        }

        @Override
        public RouteSubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RouteSubscriptionViewHolder(inflater.inflate(R.layout.item_route_subscription, parent, false));
        }

        @Override
        public void onBindViewHolder(RouteSubscriptionViewHolder holder, int position) {
            RouteSubscription routeSubscription = state.getItem(position);
            String routeText = PresentationUtils.formatJourneyLocations(routeSubscription.fromStationName, routeSubscription.toStationName);
            holder.route.setText(routeText);


            CharSequence days = PresentationUtils.formatSubscriptionRepeats(holder.times.getContext(), routeSubscription.weekdays);
            // The summary string resource combines the formatted weekdays with the from and to
            // times.
            String summary = holder.times.getContext().getString(R.string.label_route_subscription_summary, days, routeSubscription.fromTime, routeSubscription.toTime);
            holder.times.setText(summary);

            // The listener is cleared before setChecked, so setting a reused row's state does not
            // fire the previous item's listener and send an unwanted update request.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(routeSubscription.enabled);
            holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes the bound subscription object itself, then asks the updater to send
                    // it to the server.
                    routeSubscription.enabled = isChecked;
                    mUpdater.onRouteSubscriptionUpdated(routeSubscription);
                }
            });
        }


        public static class RouteSubscriptionViewHolder extends RecyclerView.ViewHolder implements RecyclableViewHolder {

            public final TextView route;
            public final TextView times;
            public final SwitchCompat switchView;

            public RouteSubscriptionViewHolder(View itemView) {
                super(itemView);
                route = ButterKnife.findById(itemView, R.id.route);
                times = ButterKnife.findById(itemView, R.id.times);
                switchView = ButterKnife.findById(itemView, R.id.switch_view);
            }

            @Override
            public void onRecycled() {
                // Detaches the switch listener, so a recycled holder cannot report changes for the
                // item it last showed.
                switchView.setOnCheckedChangeListener(null);
            }

        }

    }

    /**
     * Adapter state backed by a SortedList ordered by id string. Items with the same id count as
     * the same row, and equals decides whether a row's contents changed.
     */
    public static class SubscriptionsAdapterState extends SortedListAdapterState<RouteSubscription> {

        private final SortedList<RouteSubscription> mSubscriptions;

        public SubscriptionsAdapterState() {
            super();
            mSubscriptions = new SortedList<RouteSubscription>(RouteSubscription.class, new Callback());
        }

        @Override
        public SortedList<RouteSubscription> getData() {
            return mSubscriptions;
        }

        @Override
        public int compare(RouteSubscription o1, RouteSubscription o2) {
            // Uses plain string ordering, so for example id "10" sorts before "9".
            return o1.id.compareTo(o2.id);
        }

        @Override
        public boolean areContentsTheSame(RouteSubscription oldItem, RouteSubscription newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(RouteSubscription item1, RouteSubscription item2) {
            return item1.id.equals(item2.id);
        }

        /**
         * Entry point used by SetSubscriptionsOperation; it delegates to the inherited setData.
         */
        public void setSubscriptions(Collection<RouteSubscription> subscriptions) {
            setData(subscriptions);
        }
    }
}
