/*
 * Screen listing the customer's non-expired discounts with pull-to-refresh. onStart asks
 * AccountManager to refresh customer details. The result comes back through a WeakParsedCallback
 * to onSuccess or onError, which stop the spinner. Account status changes push the current
 * discounts into the adapter as a queued operation. userHasRefreshed marks whether the current
 * load was explicit, and only then is an error shown. Discount rows open their detail screen, and
 * the buy row starts a purchase.
 */
package se.sj.android.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import org.parceler.Parcel;

import java.util.List;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.WeakParsedCallback;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.purchase.discounts.BuyDiscountStartActivity;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.InfoBottomSheetFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.TravelReferenceDataCache;
import se.sj.android.util.UiUtils;

public class DiscountsFragment extends StatefulBaseFragment<DiscountsFragment.State>
        implements ICallback<LoggedInCustomer>,
        IRecyclerViewItemClickListener<DiscountsAdapter.State, RecyclerView.ViewHolder> {

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)        RecyclerView       mRecyclerView;
    @BindView(R.id.toolbar)              Toolbar            mToolbar;

    private DiscountsAdapter    mAdapter;
    /**
     * Bound to the main looper so setRefreshing may be called from any thread.
     */
    private final Handler       mHandler = new Handler(Looper.getMainLooper());
    AccountManager              mAccountManager;

    /**
     * Created per view and cancelled in onDestroyView, so each view lifetime has its own request
     * callback.
     */
    WeakParsedCallback<LoggedInCustomer> mCallback;

    @Parcel
    public static class State extends FragmentState {
        /**
         * True while an explicitly requested load is pending; it decides whether onError shows the
         * error and is cleared by either result.
         */
        public boolean  userHasRefreshed = false;
    }

    @Override
    public State createNewState() {
        return new State();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccountManager = AccountManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discounts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonInitToolbar(mToolbar);

        mCallback = new WeakParsedCallback<>(this);

        mAdapter = new DiscountsAdapter(mRecyclerView.getContext());
        mAdapter.setItemClickListener(this);
        // The info icon inside the buy row gets its own listener, separate from the row's item
        // click.
        mAdapter.setClickListener(R.id.action_info, (state, holder) -> showInfo());

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext()));

        UiUtils.updateSwipeRefreshAppearance(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Do an explicit refresh
            state.userHasRefreshed = true;
            mAccountManager.refreshCustomerDetails(mCallback);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without any details the user would see an empty list, so the first load is treated as
        // explicit and the spinner is shown; with details present, errors of the background
        // refresh stay silent.
        if (!mAccountManager.hasCustomerDetails()) {
            // Only treat this as an explicit refresh if there are no details already
            state.userHasRefreshed = true;
            setRefreshing(true);
        }
        mAccountManager.refreshDetailsIfNeeded(mCallback);
    }

    @Override
    protected void onAccountStatusChanged(AccountManager accountManager) {
        super.onAccountStatusChanged(accountManager);
        // Reload on account changes, which is how new discount data reaches the list.
        reloadAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
        // Cancels the pending request before dropping the callback, so a late response no longer
        // calls this fragment after its view is gone.
        ApiUtils.cancel(mCallback);
        mCallback = null;
    }

    @Override
    public void onItemClicked(DiscountsAdapter.State state, RecyclerView.ViewHolder viewHolder) {
        // The position is read at click time from the view holder, so it matches the current list.
        Object item = state.getItem(viewHolder.getAdapterPosition());
        if (item instanceof UnifiedDiscount) {
            startActivity(DiscountActivity.createIntent(getContext(), (UnifiedDiscount)item));
        } else if (item == DiscountsAdapter.State.ITEM_BUY_BUTTON &&
                TravelReferenceDataCache.getInstance(getContext()).hasConsumerAttributes()) {
            // Passes this activity's own launch intent along to the purchase flow.
            startActivity(BuyDiscountStartActivity.createIntent(getContext(), getActivity().getIntent(), null));
        }
    }

    void showInfo() {
        CharSequence title = getText(R.string.title_bottomsheet_discountsinfo);
        CharSequence message = getText(R.string.message_bottomsheet_discountsinfo);
        InfoBottomSheetFragment.newInstance(title, message).showAllowingStateLoss(
                getFragmentManager(), "fragment_discounts_info");
    }

    private void reloadAdapter() {
        final List<UnifiedDiscount> discounts = mAccountManager.getNonExpiredDiscounts();
        // A null list leaves the adapter unchanged; an empty list clears it.
        if (discounts != null) {
            mAdapter.addOperation(new AdapterState.Operation<DiscountsAdapter.State>() {
                @Override
                public boolean apply(DiscountsAdapter.State state) {
                    state.setDiscounts(discounts);
                    return true;
                }
            });
        }
    }

    //
    // ICallback for customer
    //
    @Override
    public void onSuccess(LoggedInCustomer body) {
        setRefreshing(false);
        state.userHasRefreshed = false;
    }

    @Override
    public void onError(Throwable t) {
        setRefreshing(false);
        // Errors from background refreshes are swallowed; only explicit loads report them.
        if (state.userHasRefreshed) {
            showError(t);
        }
        state.userHasRefreshed = false;
    }

    void setRefreshing(final boolean refreshing) {
        mHandler.post(() -> {
            // The null check skips the update when the layout field is already null by the time
            // the post runs, and the state comparison avoids setting the spinner to the value it
            // already has.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing() != refreshing) {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

}
