/*
 * Lets a user sign in with username and password, and request a password reset either on demand or
 * after sign-in reports a locked account. Sign-in runs through AccountManager.logIn and resets
 * through CustomerApiService.createPasswordReset; both show a progress dialog tagged
 * fragment_progress, which their onComplete callbacks dismiss. Email input dialogs and the
 * progress dialog report back through onActivityResult, told apart by request code. Because the
 * instance is retained, a callback that arrives while the fragment is detached parks an error or a
 * success flag, and onStart shows it once the fragment is added again.
 */
package se.sj.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsanor.apputils.common.concurrent.Cancelable;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.PasswordResetParameter;
import se.sj.android.api.parameters.UserTokenParameter;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.BaseFragment;
import se.sj.android.ui.InputDialogFragment;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.util.UiUtils;

public class LogInFragment extends BaseFragment {
    private static final String ARG_REQUIRES_DETAILS = "requires_details";
    private static final String TAG_FRAGMENT_PROGRESS = "fragment_progress";

    /**
     * Request codes that let onActivityResult tell the cancelable progress dialog, the
     * forgot-password input and the locked-account input apart.
     */
    private static final int REQUEST_CODE_PROGRESS = 1;
    private static final int REQUEST_FORGOT = 2;
    private static final int REQUEST_UNLOCK = 3;

    private boolean mRequiresDetails;
    private AccountManager mAccountManager;
    private CustomerApiService mService;

    /**
     * Non-null while a sign-in is in flight. logIn refuses to start a second one, and it is
     * cleared in onComplete, on progress cancel and in onStop.
     */
    private Cancelable mLogInCancelable;
    /**
     * Cancelled only in onDestroy, so a reset keeps running across stop and start of the retained
     * fragment.
     */
    private Call<Void> mForgotCall;
    /**
     * Holds a reset error until the fragment is added and the error can be shown; showPendingError
     * clears it.
     */
    private Throwable mPendingError;
    private String mLastUsedForgotEmail;
    /**
     * Set when a reset succeeds while the fragment is not added; onStart shows the dialog for
     * mLastUsedForgotEmail and clears it.
     */
    private boolean mShowForgotSuccess;

    @BindView(R.id.username)
    EditText mUsername;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.action_log_in)
    Button mLogInButton;

    /**
     * The flag is passed on to AccountManager.logIn as its second argument.
     */
    public static LogInFragment newInstance(boolean requiresDetails) {
        Bundle args = new Bundle(1);
        args.putBoolean(ARG_REQUIRES_DETAILS, requiresDetails);

        LogInFragment instance = new LogInFragment();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining keeps the in-flight calls and their callbacks, which write into this
        // instance's fields, alive across configuration changes.
        setRetainInstance(true);

        mService = new CustomerApiService(getContext());
        mAccountManager = AccountManager.getInstance(getContext());
        // Assumes arguments were set, as newInstance does; getArguments() would otherwise be null
        // here.
        mRequiresDetails = getArguments().getBoolean(ARG_REQUIRES_DETAILS, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_log_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Preferences preferences = Preferences.getInstance(getContext());
        mUsername.setText(preferences.getLastUsedUsername());

        // Set focus only once, after the first layout pass
        mUsername.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener is removed first, so later layout passes, such as those caused by
                // the keyboard opening, never move focus again.
                v.removeOnLayoutChangeListener(this);

                // A prefilled username means the user most likely only needs to type the password.
                if (TextUtils.isEmpty(mUsername.getText())) {
                    mUsername.requestFocus();
                } else {
                    mPassword.requestFocus();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Shows a reset error that arrived while the fragment was detached.
        if (mPendingError != null) {
            showPendingError();
        }

        if (mShowForgotSuccess) {
            showPasswordResetSuccessDialog(mLastUsedForgotEmail);
            mShowForgotSuccess = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case REQUEST_CODE_PROGRESS:
                // Only the sign-in progress dialog is cancelable, so a cancel here stops the
                // sign-in. The reset dialog cannot produce RESULT_CANCELED this way.
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (mLogInCancelable != null) {
                        mLogInCancelable.cancel();
                        mLogInCancelable = null;
                    }
                }
                break;

            case REQUEST_FORGOT:
                if (resultCode == Activity.RESULT_OK) {
                    // The entered email comes back as this extra from InputDialogFragment.
                    String email = data.getStringExtra("se.sj.android.intent.extra.VALUE");
                    createPasswordReset(email);
                }
                break;

            // Besides starting a reset, the unlock result continues into the default branch, so
            // the base class also receives it.
            case REQUEST_UNLOCK:
                if (resultCode == Activity.RESULT_OK) {
                    String email = data.getStringExtra("se.sj.android.intent.extra.VALUE");
                    createPasswordReset(email);
                }
                // FALL THROUGH!

            default:
                super.onActivityResult(requestCode, resultCode, data);

        }
    }

    private void createPasswordReset(final String email) {
        // The reset progress dialog is not cancelable. The email is stored so a deferred success
        // dialog can still name it.
        showProgress(R.string.message_resetting_password, false);
        mLastUsedForgotEmail = email;
        mForgotCall = mService.createPasswordReset(new PasswordResetParameter(getContext(), email));
        mForgotCall.enqueue(new ParsedCallback<Void>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mForgotCall = null;
                hideProgress();
            }

            @Override
            public void onSuccess(Void body) {
                super.onSuccess(body);
                showPasswordResetSuccessDialog(email);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The error is stored before showing, so that if the fragment is not added it
                // waits for onStart.
                mPendingError = t;
                showPendingError();
            }
        });
    }

    private void showPendingError() {
        // When not added, nothing happens and mPendingError is kept for the next onStart.
        if (isAdded()) {
            // Acquire ErrorInfo if possible
            ErrorInfo errorInfo = ErrorUtils.getErrorInfo(getContext(), mPendingError);
            if (errorInfo != null) {
                // Retitles the derived ErrorInfo with the reset title. When none can be derived,
                // null is passed on to showError as is.
                errorInfo = new ErrorInfo(getString(R.string.error_forgotpassword_title), errorInfo);
            }
            showError(errorInfo);
            mPendingError = null;
        }
    }

    private void showPasswordResetSuccessDialog(String email) {
        if (!isAdded()) {
            mShowForgotSuccess = true;
        } else {
            new AlertDialogFragment.Builder(getContext())
                    .setTitle(R.string.title_passwordreset_started)
                    .setMessage(getString(R.string.message_passwordreset_started, email))
                    .setShowsNegativeButton(false)
                    .build().showAllowingStateLoss(getFragmentManager(), "fragment_forgot_success");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Field text may have been restored or prefilled while paused, so the button is recomputed
        // here.
        updateButtonState();

        // Already logged in, so finish with RESULT_OK right away.
        if (mAccountManager.isLoggedIn()) {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unlike the reset call, a sign-in does not outlive onStop. Clearing the field lets a new
        // attempt start later.
        ApiUtils.cancel(mLogInCancelable);
        mLogInCancelable = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ApiUtils.cancel(mForgotCall);
        mForgotCall = null;
    }

    @OnTextChanged(R.id.username)
    void onUsernameUpdated() {
        updateButtonState();
    }

    @OnTextChanged(R.id.password)
    void onPasswordUpdated() {
        updateButtonState();
    }

    private void updateButtonState() {
        // Enabled only when both username and password are non-empty.
        mLogInButton.setEnabled(hasFilledRequiredFields());
    }

    @OnEditorAction(R.id.password)
    boolean onPasswordAction(int actionId) {
        // Only IME_ACTION_GO signs in, but returning true consumes every editor action, including
        // any other one.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            logIn();
        }
        return true;
    }

    @OnClick(R.id.action_log_in)
    void logIn() {
        // Needed because the IME action bypasses the disabled button. For example, GO with an
        // empty password does nothing, and a second GO during a pending sign-in is ignored.
        if (!hasFilledRequiredFields() || mLogInCancelable != null) {
            return;
        }

        // This dialog is cancelable, so backing out of it reaches onActivityResult as
        // RESULT_CANCELED under REQUEST_CODE_PROGRESS.
        showProgress(R.string.progress_logging_in, true);

        UiUtils.hideSoftInputMethod(getActivity());

        UserTokenParameter parameter = new UserTokenParameter(mUsername.getText(), mPassword.getText());
        mLogInCancelable = mAccountManager.logIn(parameter, mRequiresDetails, new ParsedCallback<AccountManager>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // Clearing the field here re-enables the in-flight guard in logIn for the next
                // attempt.
                mLogInCancelable = null;
                hideProgress();
            }

            @Override
            public void onSuccess(AccountManager result) {
                super.onSuccess(result);
                finishWithResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                onLoginError(t);
            }
        });
    }

    private void onLoginError(Throwable t) {
        // Ordinary errors are shown directly. A locked account instead asks for an email, and the
        // answer goes to onActivityResult with REQUEST_UNLOCK.
        if (!ErrorUtils.isAccountLockedError(t)) {
            showError(t);
        } else {
            new InputDialogFragment.Builder(getContext())
                    .setTitle(R.string.error_accountlocked_title)
                    .setMessage(R.string.error_accountlocked_message)
                    .setHint(R.string.hint_email)
                    .setPositiveButton(R.string.action_createpasswordreset)
                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    .setRequired(true)
                    .setValue(getSuggestedEmail())
                    .setTargetFragment(this, REQUEST_UNLOCK)
                    .build().showAllowingStateLoss(getFragmentManager(), "fragment_unlock");
        }
    }

    @OnClick(R.id.action_forgot)
    void forgotPassword() {
        new InputDialogFragment.Builder(getContext())
                .setTitle(R.string.title_forgotpassword)
                .setMessage(R.string.message_forgotpassword)
                .setHint(R.string.hint_email)
                .setPositiveButton(R.string.action_createpasswordreset)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .setRequired(true)
                .setValue(getSuggestedEmail())
                .setTargetFragment(this, REQUEST_FORGOT)
                .build().showAllowingStateLoss(getFragmentManager(), "fragment_forgot");
    }

    private String getSuggestedEmail() {
        String email = mUsername.getText().toString();
        // A username without "@" yields null, so the email dialog starts blank. Any username with
        // "@", even a partial one, is offered as is.
        if (!email.contains("@")) {
            email = null;
        }
        return email;
    }

    private boolean hasFilledRequiredFields() {
        return !TextUtils.isEmpty(mUsername.getText()) && !TextUtils.isEmpty(mPassword.getText());
    }

    private void showProgress(int messageId, boolean cancelable) {
        // Every progress dialog uses the same tag, so hideProgress finds whichever one is showing.
        new ProgressDialogFragment.Builder(getContext())
                .setMessage(messageId)
                .setTargetFragment(this, REQUEST_CODE_PROGRESS)
                .setCancelable(cancelable)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_PROGRESS);
    }

    private void hideProgress() {
        ProgressDialogFragment fragment = (ProgressDialogFragment)
                getFragmentManager().findFragmentByTag(TAG_FRAGMENT_PROGRESS);
        // Null when the dialog was never shown or has already been dismissed.
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

}
