/*
 * Shows the confirmation screen for a paid order: a ticket list built from the order passed in the
 * arguments, a done button and, once fetched, a card with currency-conversion details. On start it
 * stores the paid order through PersistPaidOrderFlow, unless State says a run already completed.
 * It also asks PurchaseTasks for the DCC transaction data. onStop cancels both requests, and any
 * that did not finish is started again on the next onStart. A ValueAnimator drives
 * State.animationPercent, which the Adapter turns into dash sizes for the ticket divider
 * drawables. Back and the toolbar home button both open MainActivity.
 */
package se.sj.android.purchase.book;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melsanor.apputils.common.util.Preconditions;

import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.account.AccountManager;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.flows.PersistPaidOrderFlow;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.OrderHistoryPayments;
import se.sj.android.api.services.PurchaseTasks;
import se.sj.android.model.StoredOrder;
import se.sj.android.navigation.MainActivity;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.ticket.TicketDivider;
import se.sj.android.ticket.TicketsAdapter;
import se.sj.android.ticket.TicketsAdapterState;
import se.sj.android.ticket.TicketsUpdateHandler;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.ui.TicketDividerDrawable;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

public class PaymentSuccessFragment extends StatefulBaseFragment<PaymentSuccessFragment.State> {

  // -----------------------------------------------------------------------------------
  // region Static

  private static final String ARG_CART_TOKEN = "cartToken";
  private static final String ARG_ORDER = "order";

  public static final int ANIMATION_DURATION = 1000;
  public static final int ANIMATION_START_DELAY = 1000;

  /**
   * onCreate reads both arguments back. The order is wrapped with Parcels so it can be stored in
   * the Bundle as a Parcelable.
   */
  public static PaymentSuccessFragment newInstance(String cartToken, Order order) {
    Bundle args = new Bundle(2);
    args.putString(ARG_CART_TOKEN, cartToken);
    args.putParcelable(ARG_ORDER, Parcels.wrap(order));

    PaymentSuccessFragment fragment = new PaymentSuccessFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // endregion Static

  // -----------------------------------------------------------------------------------
  // region State

  public static class State extends FragmentState {
    /**
     * Progress of the divider animation, from 0 to 1. onViewCreated reads it to start the animator
     * from this point instead of from zero.
     */
    public float animationPercent = 0.0f;
    /**
     * Becomes true only when PersistPaidOrderFlow completes. While it is false, every onStart runs
     * the flow again.
     */
    public boolean hasPersisted = false;
  }

  @Override
  public State createNewState() {
    return new State();
  }

  // endregion State

  // -----------------------------------------------------------------------------------
  // region Parts

  PersistPaidOrderFlow mPersistFlow;
  private PurchaseTasks mPurchaseTasks;
  /**
   * Non-null while the DCC request is running. It is cleared on completion, on error and in
   * onStop.
   */
  Subscription mOrderHistoryPaymentsObservable;

  private String mCartToken;
  Order mOrder;

  /**
   * Kept apart from mAdapter so the DCC subscriber can add the card straight to the item state.
   */
  AdapterState mAdapterState;
  Adapter mAdapter;
  TicketsUpdateHandler mTicketsUpdateHandler;

  @BindView Toolbar mToolbar;
  @BindView RecyclerView mRecyclerView;

  private ValueAnimator mAnimator;
  /**
   * This flag is not part of State, so a new fragment instance requests the DCC data again. A
   * failed request leaves it false, so the next onStart retries.
   */
  boolean mHasFetchedPaymentHistory;

  // endregion Parts

  // -----------------------------------------------------------------------------------
  // region View lifecycle methods

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // These values must be set here, before onViewCreated builds the first adapter item from
    // mOrder and mCartToken.
    mCartToken = getArguments().getString(ARG_CART_TOKEN);
    mOrder = Parcels.unwrap(getArguments().getParcelable(ARG_ORDER));
    mPurchaseTasks = SJApplication.getApiComponent(getContext()).purchaseTasks();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_purchase_pay_success, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    commonInitToolbar(mToolbar);
    mToolbar.setTitle(getActivity().getTitle());

    mAdapterState = new AdapterState(mRecyclerView.getContext());
    mAdapter = new Adapter(mRecyclerView.getContext(), mAdapterState);
    // The order from the arguments becomes the adapter's only order, tagged with the current
    // account's customer id.
    mAdapter.getState().addOrder(new FetchedOrder(mOrder, mCartToken, AccountManager.getInstance(getContext()).getCustomerId()));
    mAdapter.setShowsOverflow(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
    mRecyclerView.setAdapter(mAdapter);

    mTicketsUpdateHandler = new TicketsUpdateHandler(this, mAdapter, mRecyclerView);
    mTicketsUpdateHandler.setupClickListeners();

    // A click on the done item leaves through onBackPressed to the main screen. Every other item
    // click goes to TicketsUpdateHandler.
    mAdapter.setItemClickListener((clickedState, holder) -> {
      if (clickedState.getAdapterItem(holder.getAdapterPosition()) == AdapterState.ITEM_DONE) {
        onBackPressed();
      } else {
        mTicketsUpdateHandler.onItemClicked(clickedState, holder);
      }
    });

    // The animator starts from the saved progress and runs only the remaining share of the
    // duration. With animationPercent 0.25 it goes from 0.25 to 1 over 1000 * 0.75 = 750 ms, after
    // the fixed 1000 ms delay.
    mAnimator = ValueAnimator.ofFloat(state.animationPercent, 1.0f);
    mAnimator.setDuration((long) (ANIMATION_DURATION * (1.0f - state.animationPercent)));
    mAnimator.setInterpolator(new FastOutLinearInInterpolator());
    // Each frame stores the progress in state, recomputes the dash sizes and then redraws the
    // dividers now on screen. Dividers bound later pick up the same values in bindTicketDivider.
    mAnimator.addUpdateListener(animation -> {
      state.animationPercent = (float) animation.getAnimatedValue();
      mAdapter.updateDash(state.animationPercent);
      updateDividerDrawables();
    });
    mAnimator.setStartDelay(ANIMATION_START_DELAY);
    mAnimator.start();
  }

  @Override
  public void onStart() {
    super.onStart();

    mTicketsUpdateHandler.start();

    // Persisting runs until one attempt completes. An error leaves hasPersisted false, so the next
    // onStart tries again.
    if (!state.hasPersisted) {
      mPersistFlow = new PersistPaidOrderFlow(getContext());
      mPersistFlow.start(new Pair<>(mCartToken, mOrder), new ParsedCallback<StoredOrder>() {
        @Override
        public void onComplete() {
          super.onComplete();
          // Dropping the reference marks the flow as finished, before the flag is set so later
          // starts skip it.
          mPersistFlow = null;
          state.hasPersisted = true;
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
          ErrorUtils.logException(t);
          Timber.e(t, "Failed to persist order");
          // The error message includes the order id so the user can refer to the order even though
          // storing it failed.
          showError(
              getString(R.string.error_generic_title),
              getString(R.string.error_failedToFetchOrderAfterPurchase_message, mOrder.id));
        }
      });
    }

    if (!mHasFetchedPaymentHistory) {
      // Results are delivered on the main thread because onNext changes the adapter's item list
      // and notifies the RecyclerView.
      mOrderHistoryPaymentsObservable = mPurchaseTasks.getDccInformation(mCartToken)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<OrderHistoryPayments.TransactionData>() {
            @Override
            public void onCompleted() {
              mHasFetchedPaymentHistory = true;
              mOrderHistoryPaymentsObservable = null;
            }

            @Override
            public void onError(Throwable e) {
              Timber.e(e, "Failed to fetch the order history payments");
              mOrderHistoryPaymentsObservable = null;
            }

            @Override
            public void onNext(OrderHistoryPayments.TransactionData transactionData) {
              // addDccInformation checks that dccDebitInformation is present and that no card was
              // added before. A second emission or one without debit information fails those
              // checks.
              mAdapterState.addDccInformation(transactionData);
            }
          });
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // TicketsUpdateHandler sees the result first, and only results it does not consume reach the
    // base class.
    if (!mTicketsUpdateHandler.onActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    // Stopping cancels both requests and drops their references, so a stopped fragment gets no
    // more callbacks from them. Unfinished work restarts in onStart because hasPersisted and
    // mHasFetchedPaymentHistory stay false.
    mTicketsUpdateHandler.stop();
    ApiUtils.cancel(mPersistFlow);
    mPersistFlow = null;
    ApiUtils.cancel(mOrderHistoryPaymentsObservable);
    mOrderHistoryPaymentsObservable = null;
  }

  /**
   * Walks only the attached child views, since dividers bound later already get the current dash.
   * If there is no RecyclerView it does nothing.
   */
  void updateDividerDrawables() {
    if (mRecyclerView != null) {
      int count = mRecyclerView.getChildCount();
      for (int i = 0; i < count; i++) {
        RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
        if (vh instanceof Adapter.TicketDividerViewHolder) {
          mAdapter.updateDivider((Adapter.TicketDividerViewHolder) vh);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    mAdapter = null;
    // Cancelling stops further update callbacks. Those callbacks call mAdapter.updateDash, and
    // mAdapter has just been set to null.
    mAnimator.cancel();
    mAnimator = null;
    mTicketsUpdateHandler.destroy();
    mTicketsUpdateHandler = null;
  }

  @Override
  public boolean onBackPressed() {
    // Back always leads to the main screen.
    startActivity(MainActivity.createIntent(getContext()));
    return true;
  }

  // endregion View lifecycle methods

  // -----------------------------------------------------------------------------------
  // region Adapter

  private static class Adapter extends TicketsAdapter {
    /**
     * Extra view types for the done button and the DCC card. getItemViewType maps items to them
     * before falling back to TicketsAdapter.
     */
    private static final int VIEW_TYPE_BUTTON_PRIMARY = -1;
    private static final int VIEW_TYPE_DCC_INFORMATION = -2;

    /**
     * Dash geometry at progress 0 (source) and at progress 1 (target). updateDash interpolates
     * between them into the current values below, which updateDivider applies.
     */
    private float mSourceDashWidth;
    private float mSourceGapWidth;
    private float mSourceOffset;
    private float mTargetDashWidth;
    private float mTargetGapWidth;
    private float mTargetOffset;

    private float mDashWidth;
    private float mGapWidth;
    private float mOffset;

    public Adapter(Context context, TicketsAdapterState state) {
      super(context, state);

      mSourceDashWidth = UiUtils.dp2px(getContext(), 5.0f);
      mSourceGapWidth = UiUtils.dp2px(getContext(), 5.0f);
      mSourceOffset = 0.0f;
      // At the target each dash grows by one gap and the gap closes to zero, so the line turns
      // solid, and the offset moves back by half a gap. With a 5dp dash and a 5dp gap, progress
      // 0.5 gives a 7.5dp dash, a 2.5dp gap and a -1.25dp offset.
      mTargetDashWidth = mSourceDashWidth + mSourceGapWidth;
      mTargetGapWidth = 0.0f;
      mTargetOffset = -mSourceGapWidth / 2.0f;

      // Starts the current values at the source geometry until the animator reports progress.
      updateDash(0.0f);
    }

    @Override
    public int getItemViewType(int position) {
      Object item = state.getAdapterItem(position);
      return item == AdapterState.ITEM_DONE ? VIEW_TYPE_BUTTON_PRIMARY :
             item instanceof OrderHistoryPayments.TransactionData ? VIEW_TYPE_DCC_INFORMATION :
             super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      switch (viewType) {
        case VIEW_TYPE_BUTTON_PRIMARY:
          holder = new ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false));
          break;
        case VIEW_TYPE_DCC_INFORMATION:
          holder = new DccInformationViewHolder(inflater.inflate(R.layout.item_purchase_dcc_information, parent, false));
          break;
        default:
          holder = super.onCreateViewHolder(parent, viewType);
          // Ticket dividers get a TicketDividerDrawable background because updateDivider casts the
          // background to that type.
          if (holder instanceof TicketDividerViewHolder) {
            ((TicketDividerViewHolder) holder).divider.setBackground(new TicketDividerDrawable(getContext()));
          }
          break;
      }
      return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Object item = state.getAdapterItem(position);
      if (item == AdapterState.ITEM_DONE) {
        bindDoneButton((ButtonViewHolder) holder);
      } else if (item instanceof OrderHistoryPayments.TransactionData) {
        ((DccInformationViewHolder) holder).bind((OrderHistoryPayments.TransactionData) item);
      } else {
        super.onBindViewHolder(holder, position);
      }
    }

    private void bindDoneButton(ButtonViewHolder holder) {
      holder.button.setText(R.string.action_payment_success_done);
    }

    @Override
    protected void bindTicketDivider(TicketDividerViewHolder holder, TicketDivider item) {
      // Binding a divider applies the current dash, so rows that scroll into view match the
      // animation's progress.
      updateDivider(holder);
    }

    /*package*/ void updateDivider(TicketDividerViewHolder holder) {
      TicketDividerDrawable divider = (TicketDividerDrawable) holder.itemView.getBackground();
      divider.setDash(mOffset, mDashWidth, mGapWidth);
    }

    /*package*/ void updateDash(float percent) {
      // Linear interpolation: value = source + (target - source) * percent. Percent 0 gives the
      // source values and 1 gives the target values.
      mDashWidth = mSourceDashWidth + ((mTargetDashWidth - mSourceDashWidth) * percent);
      mGapWidth = mSourceGapWidth + ((mTargetGapWidth - mSourceGapWidth) * percent);
      mOffset = mSourceOffset + ((mTargetOffset - mSourceOffset) * percent);
    }
  }

  /**
   * Extends the ticket item list with an optional DCC card, then a done button and then
   * ITEM_SPACE, in that order.
   */
  private static class AdapterState extends TicketsAdapterState {
    /**
     * Marker item that the adapter and the click listener match by identity (==).
     */
    public static final Object ITEM_DONE = "done";

    private OrderHistoryPayments.TransactionData mTransactionData;
    /**
     * Index of the DCC card in items. It is set only when rebuildItems runs with transaction data
     * and stays -1 until then.
     */
    private int mDccItemIndex = -1;


    public AdapterState(Context context) {
      super(context, 3);
    }

    public void addDccInformation(OrderHistoryPayments.TransactionData transactionData) {
      Preconditions.requireNotNull(transactionData.dccDebitInformation);
      // Only one DCC card may be added to a state.
      Preconditions.checkState(mTransactionData == null);
      mTransactionData = transactionData;
      // Rebuilding places the card and sets mDccItemIndex. The insertion is then reported as one
      // item at that index.
      rebuildItems();
      notifyItemRangeInserted(mDccItemIndex, 1);
    }

    @Override
    protected boolean shouldAddBottomSpace() {
      return false;
    }

    @Override
    public void rebuildItems() {
      super.rebuildItems();

      if (mTransactionData != null) {
        // The card goes right after the base items and before the done button. With 4 base items
        // the card lands at index 4 and the done button at 5.
        mDccItemIndex = items.size();
        items.add(mTransactionData);
      }

      items.add(ITEM_DONE);
      items.add(ITEM_SPACE);
    }
  }

  /**
   * Holds the text views of the DCC card layout and fills them from one TransactionData.
   */
  private static class DccInformationViewHolder extends RecyclerView.ViewHolder {
    public final TextView transactionId;
    public final TextView amount;
    public final TextView transactionCurrency;
    public final TextView transactionAmount;
    public final TextView exchangeRate;
    public final TextView dateOfExchangeRate;
    public final TextView margin;
    public final TextView sourceOfExchangeRate;

    public DccInformationViewHolder(View itemView) {
      super(itemView);
      transactionId = (TextView) itemView.findViewById(R.id.transaction_id);
      amount = (TextView) itemView.findViewById(R.id.amount);
      transactionCurrency = (TextView) itemView.findViewById(R.id.transaction_currency);
      transactionAmount = (TextView) itemView.findViewById(R.id.transaction_amount);
      exchangeRate = (TextView) itemView.findViewById(R.id.exchange_rate);
      dateOfExchangeRate = (TextView) itemView.findViewById(R.id.date_of_exchange_rate);
      margin = (TextView) itemView.findViewById(R.id.margin);
      sourceOfExchangeRate = (TextView) itemView.findViewById(R.id.source_of_exchange_rate);
    }

    public void bind(OrderHistoryPayments.TransactionData transactionData) {
      Preconditions.requireNotNull(transactionData.dccDebitInformation);
      transactionId.setText(transactionData.transactionId);
      amount.setText(PresentationUtils.formatPaymentPrice(transactionData.totalAmount));
      transactionCurrency.setText(transactionData.dccDebitInformation.amount.currency);
      transactionAmount.setText(PresentationUtils.formatPaymentPrice(transactionData.dccDebitInformation.amount));
      // Shows the rate as 1 in the order currency, roughly equal to the rate to four decimals in
      // the debit currency. A rate of 0.105 prints as 0.1050, with the device locale's decimal
      // separator.
      exchangeRate.setText(String.format(Locale.getDefault(), "1 %s \u2248 %.4f %s",
          transactionData.totalAmount.currency,
          transactionData.dccDebitInformation.exchangeRate,
          transactionData.dccDebitInformation.amount.currency));
      dateOfExchangeRate.setText(PresentationUtils.formatDateAndTime(transactionData.dccDebitInformation.exchangeRateTime));
      // Prints the commission with two decimals and a literal percent sign, so 1.5 becomes 1.50%.
      margin.setText(String.format(Locale.getDefault(), "%.2f%%", transactionData.dccDebitInformation.commissionPercentage));
      sourceOfExchangeRate.setText(transactionData.dccDebitInformation.exchangeRateSource);
    }
  }

  // endregion Adapter
}
