// Written for the build: the fragment that RegisterLoyaltyPointsActivity hosts, from its injector, component and view binding.
package se.sj.android.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.ui.BaseFragment;
import se.sj.android.ui.ProgressDialogFragment;

/**
 * Lets the signed-in customer enter a ticket number and register it for loyalty points. On
 * success, the loyalty card is invalidated and finishWithResult is called with RESULT_OK; on
 * failure, showError is called.
 */
public class RegisterLoyaltyPointsFragment extends BaseFragment {
    /**
     * The tag under which showProgress adds the dialog and hideProgress finds it again.
     */
    private static final String TAG_FRAGMENT_PROGRESS = "fragment_progress";

    /**
     * Set by the Dagger component in onCreate and null before then.
     */
    AccountManager accountManager;
    CustomerApiService service;
    Environment environment;

    /**
     * Bound by ButterKnife in onViewCreated and unbound in onDestroyView, so these are valid only
     * while the view exists.
     */
    View mCoordinatorLayout;
    Toolbar mToolbar;
    EditText mInput;
    View mRegisterButton;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView, so the services are ready before any
        // click on the view.
        DaggerRegisterLoyaltyPointsComponent.builder()
                .sjComponent(SJApplication.getSjComponent(requireContext()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_registerloyaltypoints, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // The toolbar field is set by the bind call above, so this must come after it.
        commonInitToolbar(mToolbar, (AppBarLayout) view.findViewById(R.id.app_bar));
        // Sets the button's initial state from whatever the input holds, including restored text.
        updateButtonState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    void updateButtonState() {
        // Enabled only for non-empty input; tryRegister repeats the same check.
        mRegisterButton.setEnabled(!TextUtils.isEmpty(mInput.getText()));
    }

    void cleanInput(Editable text) {
        // Removes every whitespace character, so typing "12 34" leaves "1234".
        String cleaned = text.toString().replaceAll("\\s", "");
        // Each replace notifies the Editable's watchers. Replacing only on a real change keeps a
        // watcher that calls this method from looping.
        if (!cleaned.contentEquals(text)) {
            text.replace(0, text.length(), cleaned);
        }
    }

    void tryRegister() {
        String customerId = accountManager.getCustomerId();
        String loyaltyCardNumber = accountManager.getLoyaltyCardNumber();
        String ticketNumber = mInput.getText().toString();
        // Returns silently if the account has no customer id or loyalty card number, or if the
        // input is empty.
        if (customerId == null || loyaltyCardNumber == null || ticketNumber.isEmpty()) {
            return;
        }

        showProgress();
        // The result is observed on the main thread. doFinally hides the dialog on success, error
        // and disposal alike. The subscription is handed to disposeOnStop.
        disposeOnStop(service.registerLoyaltyPoints(customerId, loyaltyCardNumber, ticketNumber, null)
                .observeOn(EnsureMainThreadScheduler.INSTANCE)
                .doFinally(this::hideProgress)
                .subscribe(() -> {
                    accountManager.invalidateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.Update);
                    finishWithResult(Activity.RESULT_OK);
                }, error -> showError(error)));
    }

    private void showProgress() {
        new ProgressDialogFragment.Builder(requireContext())
                .setMessage(R.string.account_registerLoyaltyPoints_label)
                .setCancelable(false)
                .build()
                .showAllowingStateLoss(getParentFragmentManager(), TAG_FRAGMENT_PROGRESS);
    }

    private void hideProgress() {
        // doFinally can run after the fragment is detached, when getParentFragmentManager would
        // throw; this check guards against that.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS);
        // A dialog that is no longer present is skipped.
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_REGISTER_PRIO_POINTS";
    }
}
