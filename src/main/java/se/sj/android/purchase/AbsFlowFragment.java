package se.sj.android.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.melsanor.apputils.flows.Flow;

import org.parceler.ParcelWrapper;

import com.melsanor.apputils.flows.Callback;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.Parcels;

/**
 * A fragment that starts a {@link Flow} with the parameter given in
 * {@link #setParameter(Object)} and notifies its target fragment when the flow completes.
 *
 * @param <I> The type of input parameter to the flow.
 * @param <O> The type of result of the flow.
 */
public abstract class AbsFlowFragment<I, O> extends BaseFragment {

  private static final String ARG_PARAMETER = "parameter";
  protected Flow<I, O> mFlow;

  /**
   * Must be called before {@link #onCreate(Bundle)}.
   */
  public void setParameter(I parameter) {
    Bundle bundle = new Bundle(1);
    bundle.putParcelable(ARG_PARAMETER, parameter instanceof Parcelable ? (Parcelable) parameter : Parcels.wrap(parameter));
    setArguments(bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The fragment is retained, so the flow started here keeps running across configuration
    // changes.
    setRetainInstance(true);

    mFlow = createFlow();

    Parcelable p = getArguments().getParcelable(ARG_PARAMETER);
    @SuppressWarnings("unchecked")
    I parameter = p instanceof ParcelWrapper ? (I) ((ParcelWrapper) p).getParcel() : (I) p;
    // On completion the target fragment receives RESULT_OK.
    mFlow.start(parameter, new Callback<O>() {
      @Override
      public void onComplete() {
        super.onComplete();
        notifyTargetFragment(Activity.RESULT_OK);
      }
    });
  }

  /**
   * Creates the flow to start with parameter provided by {@link #setParameter(Object)}.
   */
  protected abstract Flow<I, O> createFlow();

  public Flow<I, O> getFlow() {
    return mFlow;
  }

  /**
   * The flow is cancelled only when the retained fragment is really destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    mFlow.cancel();
  }
}
