/*
 * Fragment that shows the account-creation form as a RecyclerView list backed by a
 * CreateAccountAdapterState held in its State. Clicking the item whose value is 8 shows a
 * non-cancelable progress dialog and sends state.adapterState.parameter through
 * CustomerApiService.createCustomer. mCreateAccountCall is non-null from that point until the
 * request's onComplete. On success the email is stored as the last used username and a success
 * dialog is shown; its result comes back through onActivityResult and finishes with RESULT_OK.
 * Errors wait in mPendingError until the fragment is added, so they appear either at once or in
 * the next onStart.
 */
package se.sj.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.UiUtils;

public class CreateAccountFragment
		extends StatefulBaseFragment<CreateAccountFragment.State>
		implements IRecyclerViewItemClickListener<CreateAccountAdapterState, RecyclerView.ViewHolder> {

	/**
	 * The same tag is used to show the progress dialog in createAccount and to find it again in
	 * hideProgress.
	 */
	private static final String TAG_FRAGMENT_PROGRESS = "fragment_progress";

	/**
	 * Passed as the success dialog's target request code; onActivityResult finishes on it whatever
	 * the resultCode.
	 */
	private static final int REQUEST_CODE_SUCCESS = 1;

	@BindView Toolbar mToolbar;
	@BindView RecyclerView mRecyclerView;

	private CustomerApiService mService;
	/**
	 * Non-null only while a create request is running; onStart uses it to decide whether the
	 * progress dialog should stay.
	 */
	private Call<Void> mCreateAccountCall;
	private Throwable mPendingError; // Kept until the fragment is added again, then shown in onStart.

	public static class State extends FragmentState {

		public CreateAccountAdapterState adapterState;

		/*package*/ State() {
		}

		/**
		 * Starts a fresh adapter state that needs a Context; createNewState uses this constructor.
		 */
		public State(Context context) {
			adapterState = new CreateAccountAdapterState(context);
		}

	}

	@Override
	public State createNewState() {
		return new State(getContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A retained instance keeps mService, the running call and mPendingError across activity
		// recreation, so a request started before a rotation still reports to this fragment.
		setRetainInstance(true);

		mService = new CustomerApiService(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_createaccount, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initToolbarAsFullScreenDialog(mToolbar);

		@SuppressWarnings("CheckStyle")
		CreateAccountAdapter adapter = new CreateAccountAdapter(getContext(), state.adapterState);
		adapter.setItemClickListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext()));
		mRecyclerView.setAdapter(adapter);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// The soft keyboard is hidden as soon as the user starts dragging the list.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					UiUtils.hideSoftInputMethod(getActivity());
				}
			}

		});
	}

	@Override
	public void onStart() {
		super.onStart();

		// When no request is running, any progress dialog left over, for example one whose call
		// finished during recreation, is dismissed; while a call runs, the dialog stays.
		if (mCreateAccountCall == null) {
			// Nothing in progress.
			hideProgress();
		}
		showPendingError();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_SUCCESS:
				finishWithResult(Activity.RESULT_OK);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels the request so its callbacks do not run after the fragment is destroyed.
		ApiUtils.cancel(mCreateAccountCall);
	}

	private void hideProgress() {
		FragmentManager fm = getFragmentManager();
		// getFragmentManager can be null when the fragment is not attached, so the lookup is
		// skipped then.
		if (fm != null) {
			ProgressDialogFragment pdf = (ProgressDialogFragment) fm.findFragmentByTag(TAG_FRAGMENT_PROGRESS);
			if (pdf != null) {
				// Allowing state loss lets this run from a network callback after the activity has
				// saved its state.
				pdf.dismissAllowingStateLoss();
			}
		}
	}

	@Override
	@SuppressWarnings("CheckStyle")
	public void onItemClicked(CreateAccountAdapterState adapter, RecyclerView.ViewHolder viewHolder) {
		// getItem maps the clicked position to an item value; only 8 acts, and every other value
		// is ignored.
		switch (adapter.getItem(viewHolder.getAdapterPosition())) {
			case 8: // Create account item
				createAccount();
				break;
		}
	}

	private void createAccount() {
		new ProgressDialogFragment.Builder(getContext())
								  .setMessage(R.string.progress_creating_account)
								  .setCancelable(false)
								  .build()
								  .showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_PROGRESS);

		// The call is stored before enqueue so that onStart and onDestroy can see it while it
		// runs.
		mCreateAccountCall = mService.createCustomer(state.adapterState.parameter);
		mCreateAccountCall.enqueue(new ParsedCallback<Void>() {

			@Override
			public void onComplete() {
				super.onComplete();

				hideProgress();

				// Clearing the field marks that no request is running, which onStart checks.
				mCreateAccountCall = null;
			}

			@Override
			public void onSuccess(Void body) {
				super.onSuccess(body);

				CreateAccountFragment.this.onSuccess();
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);

				// Stored first so the error is not lost when the fragment is detached; onStart
				// shows it once the fragment is added again.
				mPendingError = t;
				if (isAdded()) {
					showPendingError();
				}
			}

		});
	}

	private void onSuccess() {
		// Requires state.adapterState.parameter and its accountInformation to be non-null here.
		Preferences.getInstance(getContext()).setLastUsedUsername(state.adapterState.parameter.accountInformation.email);

		AlertDialogFragment fragment = (AlertDialogFragment) new AlertDialogFragment.Builder(getContext())
				.setTitle(R.string.title_accountcreated)
				.setMessage(getString(R.string.message_accountcreated, state.adapterState.parameter.accountInformation.email))
				.setTargetFragment(this, REQUEST_CODE_SUCCESS)
				.setShowsNegativeButton(false)
				.build();
		fragment.showAllowingStateLoss(getFragmentManager(), "fragment_success");
	}

	private void showPendingError() {
		// Both checks are needed because getContext and getString require an attached fragment.
		if ((mPendingError != null) && isAdded()) {
			ErrorInfo errorInfo = ErrorUtils.getErrorInfo(getContext(), mPendingError);
			// Adds the account-creation title only when ErrorUtils returned info; a null result is
			// passed to showError unchanged.
			if (errorInfo != null) {
				errorInfo = new ErrorInfo(getString(R.string.error_createaccount_title), errorInfo);
			}
			showError(errorInfo);
			// Cleared after showing, so each error is shown only once.
			mPendingError = null;
		}
	}

}
