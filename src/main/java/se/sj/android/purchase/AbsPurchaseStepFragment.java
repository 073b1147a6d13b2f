/*
 * A purchase step fragment that runs a background Flow inside a separate flow fragment and reacts
 * to how it ends. That flow fragment is found by this fragment's tag plus "_flow". On every
 * onStart, startFlow either redelivers a stored result, shows progress while the flow runs,
 * reports a finished failure, or adds a new flow fragment once. The flow fragment reports back
 * through onActivityResult with REQUEST_FLOW. The result is kept across recreation in the
 * saved-instance Bundle. The default success and error handlers remove the flow fragment.
 */
package se.sj.android.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.flows.Flow;

import org.parceler.ParcelWrapper;

import se.sj.android.R;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.Parcels;

public abstract class AbsPurchaseStepFragment<I, O, State extends FragmentState> extends StatefulBaseFragment<State> {
	/**
	 * Set as the flow fragment's target request code, so onActivityResult can tell a finished flow
	 * apart from other results.
	 */
	protected static final int REQUEST_FLOW = 18193;
	private static final String KEY_RESULT = "flow_result";

	@BindView(R.id.toolbar) protected Toolbar toolbar;
	@BindView(R.id.progress) protected ContentLoadingProgressBar progressBar;

	protected O result;

	// Set once `startFlow` has added a flow fragment, so that it is not added again.
	private boolean mHasAddedFlow;

	@SuppressWarnings("unchecked")
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			Object obj = savedInstanceState.getParcelable(KEY_RESULT);
			// onSaveInstanceState wraps a non-Parcelable result with Parcels, so the wrapper is
			// unwrapped here and a Parcelable is cast directly.
			if (obj instanceof ParcelWrapper) {
				result = (O) ((ParcelWrapper) obj).getParcel();
			} else {
				result = (O) obj;
			}
		}
	}

	@Override public void onStart() {
		super.onStart();

		startFlow();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive while the fragment is not added are dropped.
		if (!isAdded()) {
			return;
		}

		switch (requestCode) {
			case REQUEST_FLOW:
				Flow<I, O> flow = getFlow();
				// If the flow fragment is already gone, nothing is delivered.
				if (flow != null) {
					if (flow.isSuccessful()) {
						result = flow.getResult();

						onFlowSuccess(result);

					} else {
						onFlowError(flow.getError());
					}
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getBaseActivity().commonInitToolbar(toolbar);
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Parcelable obj;
		if (result instanceof Parcelable) {
			obj = (Parcelable) result;
		} else {
			obj = Parcels.wrap(result);
		}
		outState.putParcelable(KEY_RESULT, obj);
	}

	protected void showProgressBar() {
		if (progressBar != null) {
			progressBar.show();
		}
	}

	protected void hideProgressBar() {
		if (progressBar != null) {
			progressBar.hide();
		}
	}

	private Flow<I, O> getFlow() {
		AbsFlowFragment<I, O> flowFragment = getFlowFragment();
		return flowFragment == null ? null : flowFragment.getFlow();
	}

	@SuppressWarnings("unchecked")
	private AbsFlowFragment<I, O> getFlowFragment() {
		FragmentManager fm = getFragmentManager();
		return fm == null ? null : (AbsFlowFragment<I, O>) fm.findFragmentByTag(getFlowTag());
	}

	private void startFlow() {
		// A kept or restored result is passed to onFlowSuccess again on each start, without
		// looking at or restarting the flow.
		if (result != null) {
			onFlowSuccess(result);
			return;
		}

		Flow<I, O> flow = getFlow();
		if (flow != null) {
			if (flow.isSuccessful()) {
				result = flow.getResult();
				onFlowSuccess(result);

			} else if (!flow.isDone()) {
				showProgressBar();
			} else {
				onFlowError(flow.getError());
			}

		} else {
			// commit() runs asynchronously, so findFragmentByTag can still return null right after
			// an add. This flag stops a second flow fragment from being added in that window.
			if (!mHasAddedFlow) {
				AbsFlowFragment<I, O> fragment = createFlowFragment();
				if (fragment != null) {
					mHasAddedFlow = true;

					FragmentManager fragmentManager = getFragmentManager();

					showProgressBar();

					// The parameter and target are set before the commit, so the flow fragment has
					// both once it is attached.
					fragment.setParameter(getParameter());
					fragment.setTargetFragment(this, REQUEST_FLOW);
					fragmentManager.beginTransaction()
							.add(fragment, getFlowTag())
							.commit();
				}
			}
		}
	}

	protected String getFlowTag() {
		// For example, a tag of "seats" gives "seats_flow".
		return getTag() + "_flow";
	}

	protected void removeFlow() {
		Fragment fragment = getFlowFragment();
		if (fragment != null) {
			getFragmentManager()
					.beginTransaction()
					.remove(fragment)
					.commitAllowingStateLoss();
		}
	}

	protected void onFlowSuccess(O result) {
		removeFlow();
	}

	protected void onFlowError(Throwable t) {
		removeFlow();
	}

	/**
	 * A null return means startFlow adds no flow, so subclasses override this to create one.
	 */
	protected AbsFlowFragment<I, O> createFlowFragment() {
		return null;
	}

	protected I getParameter() {
		return null;
	}
}
