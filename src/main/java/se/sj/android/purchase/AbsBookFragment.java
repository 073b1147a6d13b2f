/*
 * Drives the booking step screen. Once the booking flow succeeds, it watches the order's expiry
 * time and shows the form from an AbsBookAdapter in a RecyclerView. A payment button click first
 * validates the form through the adapter state and scrolls to the first invalid row if there is
 * one; otherwise it opens a bottom sheet chosen by rule type. The sheet's OK result, or a click on
 * a fast-track rule row, builds a PayFlowParameter, stores it in State.paymentState and starts
 * PayActivity, whose result goes to the subclass's onPaymentSuccess or to an error display. A
 * main-looper Handler re-runs the expiry check, and leaving through home, back or expiry cancels
 * the booking and finishes the activity.
 */
package se.sj.android.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.melsanor.apputils.common.util.WeakHandlerCallback;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import se.sj.android.api.ErrorInfo;
import se.sj.android.api.flows.AbsBookingResult;
import se.sj.android.api.objects.ContactInformation;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PaymentRule;
import se.sj.android.api.parameters.PayFlowParameter;
import se.sj.android.api.parameters.PaymentConfirmationParameter;
import se.sj.android.api.parameters.PaymentOrderParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.book.BookPaymentState;
import se.sj.android.purchase.book.CreditCardPaymentBottomSheetFragment;
import se.sj.android.purchase.book.GenericPaymentBottomSheetFragment;
import se.sj.android.purchase.book.InvoicePaymentBottomSheet;
import se.sj.android.purchase.book.InvoiceReferencePaymentBottomSheet;
import se.sj.android.purchase.book.PaymentBottomSheetFragment;
import se.sj.android.purchase.payment.PayActivity;
import se.sj.android.ui.FragmentState;
import se.sj.android.util.DateUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.UiUtils;

/**
 * Abstract class for the book fragment.
 */
public abstract class AbsBookFragment<AdapterState extends AbsBookAdapterState, Adapter extends AbsBookAdapter<AdapterState>, I, O extends AbsBookingResult, FragState extends AbsBookFragment.State> extends AbsPurchaseStepFragment<I, O, FragState> implements Handler.Callback, IRecyclerViewItemClickListener<AdapterState, RecyclerView.ViewHolder> {

  /**
   * Activity result set on expiry; RESULT_FIRST_USER follows it at 3.
   */
  public static final int RESULT_EXPIRED = 2;
  public static final int RESULT_FIRST_USER = 3;

  protected static final int MSG_CHECK_ORDER_EXPIRATION = 1;
  /**
   * Request codes matched in onActivityResult for the pay activity and the payment sheet.
   */
  protected static final int REQUEST_PAY = 18194;
  protected static final int REQUEST_PAYMENT_OPTIONS = 18195;

  protected static final String TAG_FRAGMENT_PAY = "fragment_pay";

  protected static final String TAG_FRAGMENT_PAYMENT_OPTIONS =
    "fragment_payment_options";

  protected Adapter adapter;
  @BindView protected RecyclerView recyclerView;
  /**
   * Main-looper handler that calls back into handleMessage; only expiry-check messages are posted
   * to it, and onStop removes them so no check runs while the fragment is stopped.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper(), new WeakHandlerCallback(this));

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  protected void onFlowSuccess(O result) {
    super.onFlowSuccess(result);

    // Expiry tracking starts once a result exists; before that, checkOrderExpiration does nothing.
    checkOrderExpiration();

    ((State) state).paymentState.setResult(getContext(), result);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Re-arms the check that onStop cleared; if the order expired in the meantime, the activity
    // finishes right away.
    checkOrderExpiration();
  }

  @Override
  public void onStop() {
    super.onStop();

    mHandler.removeMessages(MSG_CHECK_ORDER_EXPIRATION);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupRecyclerView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_PAYMENT_OPTIONS: {
        switch (resultCode) {
          case Activity.RESULT_OK: {
            // The whole block is skipped when a fragment tagged TAG_FRAGMENT_PAY already exists.
            if(getFragmentManager().findFragmentByTag(TAG_FRAGMENT_PAY) == null) {
              Context context = getContext();
              // Accepting the sheet also records that the terms were agreed, so
              // addTermsAndPayItems will leave out the terms row from then on.
              Preferences.getInstance(context).markPurchaseTermsAsAgreed(true);
              // The sheet returns the pay parameter and the email choice as extras; they are saved
              // in paymentState before PayActivity starts.
              PayFlowParameter parameter = data.getParcelableExtra("se.sj.android.intent.extra.PAY_FLOW_PARAMETER");
              boolean sendConfirmationEmail = data.getBooleanExtra("se.sj.android.intent.extra.SEND_CONFIRMATION_EMAIL", false);
              ((State) state).paymentState.update(parameter, sendConfirmationEmail);
              startPayFragment(parameter, sendConfirmationEmail);
            }
            break;
          }
        }
        break;
      }
      case REQUEST_PAY: {
        switch (resultCode) {
          case Activity.RESULT_OK: {
            String cartToken = data.getStringExtra("se.sj.android.intent.extra.CART_TOKEN");
            Order order = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.ORDER"));
            onPaymentSuccess(cartToken, order);
            break;
          }
          // This result code carries an ErrorInfo extra, which is shown; any other code, including
          // cancel, is ignored.
          case 18193: {
            ErrorInfo errorInfo = data.getParcelableExtra("se.sj.android.intent.extra.ERROR_INFO");
            showError(errorInfo);
            break;
          }
          default: {
            break;
          }
        }
        break;
      }
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void startPayFragment(PayFlowParameter payFlowParameter, boolean sendConfirmationEmail) {
    // Reads result.order, so it must only run after the flow has produced a result.
    new PayActivity.Builder(AbsBookFragment.this)
      .setOrder(result.order)
      .setPayFlowParameter(payFlowParameter)
      .setSendConfirmationEmail(sendConfirmationEmail)
      .startForResult(REQUEST_PAY);
  }

  private void startFastTrackPayFragment(PaymentRule fastTrackPaymentRule) {
    // Fast track skips the payment sheet: once the form passes for this rule, the terms are marked
    // agreed, the parameter is built here and no confirmation email is requested.
    boolean isValid = validateState(fastTrackPaymentRule);
    if(isValid) {
      Context context = getContext();
      Preferences.getInstance(context).markPurchaseTermsAsAgreed(true);
      PayFlowParameter parameter = createPayFlowParameter(fastTrackPaymentRule);
      boolean sendConfirmationEmail = false;
      ((State) state).paymentState.update(parameter, sendConfirmationEmail);
      startPayFragment(parameter, sendConfirmationEmail);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      case android.R.id.home: {
        cancelBookingAndFinish();
        handled = true;
        break;
      }
      default: {
        handled = super.onOptionsItemSelected(item);
      }
    }

    return handled;
  }

  @Override
  public boolean onBackPressed() {
    boolean handled;

    // While a pay fragment is present, back is left to other handlers; otherwise back cancels the
    // booking like the home button does.
    if (getFragmentManager().findFragmentByTag(TAG_FRAGMENT_PAY) != null) {
      handled = false;
    } else {
      cancelBookingAndFinish();
      handled = true;
    }


    return handled;
  }

  private void cancelBookingAndFinish() {
    // Without a result there is no booking to cancel, so the activity is only finished.
    if (result != null) {
      ((AbsBookingResult) result).cancelBooking(getContext());
    }
    getActivity().finish();
  }

  protected void checkOrderExpiration() {
    if (result != null) {
      // Any pending check is removed first, so at most one stays queued. Example: 90 s before
      // expiry a check is posted 90000 ms ahead; when it fires this method runs again, and once no
      // time remains the activity gets RESULT_EXPIRED and the booking is cancelled.
      mHandler.removeMessages(MSG_CHECK_ORDER_EXPIRATION);
      long millisUntilExpiration = DateUtils.millisUntil(((AbsBookingResult) result).orderExpiration);
      if (millisUntilExpiration > 0) {
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_ORDER_EXPIRATION, millisUntilExpiration);
      } else {
        FragmentActivity activity = getActivity();
        // Nothing is done when the activity is gone or already finishing.
        if (activity != null && !activity.isFinishing()) {
          activity.setResult(RESULT_EXPIRED, null);
          cancelBookingAndFinish();
        }
      }
    }
  }

  private boolean validateState(PaymentRule paymentRule) {
    // Turning errors on with this rule rebinds the rows first, since phone and email requirements
    // depend on the rule; the lowest invalid position is then scrolled to.
    adapter.getState().setShowErrors(true, paymentRule);
    AdapterState adapterState = adapter.getState();
    int firstInvalidField = adapterState.findFirstInvalidField();
    boolean isValid;

    if (firstInvalidField == -1) {
      isValid = true;
    } else {
      recyclerView.smoothScrollToPosition(firstInvalidField);
      isValid = false;
    }
    return isValid;
  }

  protected void setupRecyclerView() {
    adapter = createAdapter();
    adapter.setItemClickListener(this);

    recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    recyclerView.setAdapter(adapter);
    // Starting a drag hides the keyboard, resets currentFocus and clears focus from the focused
    // child, if there is one.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          UiUtils.hideSoftInputMethod(getActivity());
          adapter.getState().currentFocus = AbsBookAdapterState.NO_FOCUS;

          View focusedChild = recyclerView.getFocusedChild();

          if (focusedChild != null) {
            focusedChild.clearFocus();
          }
        }
      }
    });
  }

  @Override
  public void onItemClicked(AdapterState state, RecyclerView.ViewHolder viewHolder) {
    // The item is looked up by adapter position. A PaymentButtonsViewHolder reports the rule it
    // stored as clickedRule, while a row that holds a fast-track rule starts payment directly.
    Object item = state.items.get(viewHolder.getAdapterPosition());
    if (viewHolder instanceof AbsBookAdapter.PaymentButtonsViewHolder) {
      AbsBookAdapter.PaymentButtonsViewHolder paymentButtonsViewHolder = (AbsBookAdapter.PaymentButtonsViewHolder) viewHolder;
      showPaymentBottomSheet(paymentButtonsViewHolder.clickedRule);
    } else if (item instanceof PaymentRule && ((PaymentRule) item).isFastTrack()) {
      startFastTrackPayFragment((PaymentRule) item);
    }
  }

  /**
   * @param paymentRule - which rule was clicked by user.
   */
  protected void showPaymentBottomSheet(PaymentRule paymentRule) {
    // Null is rejected before validation, which reads the rule's contact requirements.
    if(paymentRule == null) {
      throw new IllegalArgumentException("Null payment rule");
    }
    boolean isValid = validateState(paymentRule);

    if (isValid) {
      // Checks run in order, so a rule that is both credit card and invoice gets the credit card
      // sheet; any rule matching none of the three gets the generic sheet.
      PaymentBottomSheetFragment.Builder<?, ?> builder;
      // These sheets also differ a bit, have to separate them:
      if(paymentRule.isCreditCard()) {
        builder = new CreditCardPaymentBottomSheetFragment.Builder(getContext());
      } else if(paymentRule.isInvoice()) {
        builder = new InvoicePaymentBottomSheet.Builder(getContext());
      } else if (paymentRule.hasInvoiceReference()) {
        builder = new InvoiceReferencePaymentBottomSheet.Builder(getContext());
      } else {
        builder = new GenericPaymentBottomSheetFragment.Builder(getContext());
      }

      AdapterState adapterState = adapter.getState();
      // The sheet targets this fragment with REQUEST_PAYMENT_OPTIONS so its OK result comes back
      // through onActivityResult, and it receives the same paymentState object held in State.
      PaymentBottomSheetFragment fragment = builder
        .setTargetFragment(AbsBookFragment.this, REQUEST_PAYMENT_OPTIONS)
        .setConsumers(adapterState.getConsumers())
        .setContactInformation(adapterState.contactInformation)
        .setPaymentRule(paymentRule, adapterState.paymentRules)
        .setBookPaymentState(((State) state).paymentState)
        .setOrder(adapterState.order)
        .setCartToken(result.getCartToken())
        .build();
      // Allowing state loss lets the sheet be shown even after the fragment's state has been
      // saved.
      fragment.showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_PAYMENT_OPTIONS);
    }
  }

  protected PayFlowParameter createPayFlowParameter(PaymentRule fastTrackPaymentRule) {
    // Builds from the adapter's consumers and contact details plus the given rule, like the sheets
    // do; the cart token comes from result, so a result must exist.
    AdapterState adapterState = adapter.getState();
    ContactInformation contactInformation = adapterState.contactInformation;

    PaymentOrderParameter paymentOrderParameter = new PaymentOrderParameter(adapterState.getConsumers(), contactInformation);

    PaymentConfirmationParameter paymentConfirmationParameter = PaymentConfirmationParameter.builder(getContext())
      .usePaymentRule(fastTrackPaymentRule)
      .useContactInformation(contactInformation)
      .build();
    return new PayFlowParameter(
      paymentOrderParameter,
      paymentConfirmationParameter,
      result.getCartToken(),
      fastTrackPaymentRule.payment);
  }

  protected abstract Adapter createAdapter();

  /**
   * Receives the cart token and the unwrapped order from a successful pay result.
   */
  protected abstract void onPaymentSuccess(String cartToken, Order order);

  /**
   * Callback methods for {@link #mHandler}
   */
  @Override
  public boolean handleMessage(Message msg) {
    boolean handled;

    // Returning false for other codes lets the Handler fall back to its own handleMessage.
    switch (msg.what) {
      case MSG_CHECK_ORDER_EXPIRATION: {
        checkOrderExpiration();
        handled = true;
        break;
      }
      default:
        handled = false;
        break;
    }

    return handled;
  }

  /**
   * Keeps the payment choice across recreation; paymentState is the only field written to and read
   * from the parcel.
   */
  public static class State extends FragmentState implements Parcelable {

    public final BookPaymentState paymentState;

    public State() {
      paymentState = new BookPaymentState();
    }

    protected State(Parcel in) {
      paymentState = in.readParcelable(BookPaymentState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(paymentState, flags);
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
      @Override
      public State createFromParcel(Parcel in) {
        return new State(in);
      }

      @Override
      public State[] newArray(int size) {
        return new State[size];
      }
    };
  }
}
