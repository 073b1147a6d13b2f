/*
 * Shows a sign-up form as a list, checks it when the button is tapped, and sends it through the
 * customer service, with a progress dialog during the request and a confirmation dialog on
 * success. The form data lives in State, and its adapterState is handed to a new adapter each time
 * the view is created. onStart resubscribes to three terms observables and writes their file names
 * into that adapter state. The pending request is held in createAccountCall, which is cleared when
 * the request ends. Confirming the success dialog comes back through onActivityResult, which calls
 * finishWithResult with RESULT_OK.
 */
package se.sj.android.account.createaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.common.ui.UiUtils
import com.melsanor.apputils.rxjava.util.disposeAndNull
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.ErrorUtils
import se.sj.android.api.PresentableApiError
import se.sj.android.api.TermsData
import se.sj.android.api.parameters.CreateCustomerLegacyParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.preferences.Preferences
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.FragmentState
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.ui.StatefulBaseFragment

class CreateAccountFragment : StatefulBaseFragment<CreateAccountFragment.State>() {

    @Inject lateinit var service: CustomerApiService
    @Inject lateinit var environment: Environment
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var termsData: TermsData

    /**
     * Non-null only while a createCustomer request is running, because doOnTerminate resets it.
     * onStart uses this to decide whether a leftover progress dialog should be dismissed.
     */
    private var createAccountCall: Disposable? = null

    private var adapter: CreateAccountAdapter? = null

    /**
     * Used when there is nothing to restore: an empty parameter for the injected environment, with
     * both flags of the adapter state false.
     */
    override fun createNewState() = State(environment)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fields are injected here, so any code that reads them, such as createNewState, must run
        // after attach.
        DaggerCreateAccountComponent.builder()
                .context(context)
                .sjComponent(SJApplication.getSjComponent(context))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, and with it createAccountCall and its
        // subscription. The view is still torn down and rebuilt, which is why the adapter is
        // created again in onViewCreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_createaccount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)!!
        val createAccountButton = view.findViewById<Button>(R.id.create_account_button)!!

        commonInitToolbar(toolbar, appBarLayout)

        // The !! means state must already be set when the view is created. The terms subscriptions
        // in onStart write into adapter.state.
        adapter = CreateAccountAdapter(requireContext(), state!!.adapterState)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CreateAccountFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the start of a user drag hides the keyboard; flings and settling do
                    // not.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        UiUtils.hideSoftInputMethod(requireActivity())
                    }
                }
            })
        }

        createAccountButton.setOnClickListener {
            when {
                // Only a valid form is submitted. Otherwise the adapter state's error message is
                // shown under the generic error title.
                state?.adapterState?.isValid == true -> createAccount()
                else -> showError(R.string.account_error_title, state?.adapterState?.errorMessage())
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // When the screen comes back, for example after rotation, a progress dialog still in the
        // fragment manager is dismissed unless a request is still running.
        if (createAccountCall == null) {
            hideProgress()
        }

        // Skipped when no view, and so no adapter, exists. The subscriptions are disposed on stop
        // and made again on every start, and each emission overwrites the matching file name.
        adapter?.let { adapter ->
            disposeOnStop(termsData.loginTermsObservable.subscribe(
                    { adapter.state.loginPdfFileName = it },
                    { ErrorUtils.onRxError(it) }
            ))

            disposeOnStop(termsData.memberShipTermsObservable.subscribe(
                { adapter.state.memberShipPdfFileName = it },
                { ErrorUtils.onRxError(it) }
            ))

            disposeOnStop(termsData.dataProtectionTermsObservable.subscribe(
                { adapter.state.dataProtectionPolicyFileName = it },
                { ErrorUtils.onRxError(it) }
            ))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This is the request code set on the success dialog in onSuccess. Any result for it ends
        // the flow with RESULT_OK, whatever resultCode is.
        if (requestCode == REQUEST_CODE_SUCCESS) {
            finishWithResult(Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        adapter?.destroy()
        // Clearing the field keeps onStart from reaching an adapter whose view has been destroyed.
        adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // The request is disposed here and not on stop, so that in this retained fragment it
        // survives configuration changes.
        createAccountCall.disposeAndNull()
    }

    private fun hideProgress() {
        (parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS) as ProgressDialogFragment?)?.dismissAllowingStateLoss()
    }

    private fun createAccount() {
        // The dialog cannot be cancelled, so the user cannot dismiss it while the request is
        // running.
        ProgressDialogFragment.Builder(requireContext())
                .setMessage(R.string.account_creatingAccount_label)
                .setCancelable(false)
                .build()
                .showAllowingStateLoss(parentFragmentManager, TAG_FRAGMENT_PROGRESS)
        // Because observeOn comes before the callbacks, they all run on the main thread. The
        // doOnEvent lambda gets one argument, the error or null, so isSuccess is true only when
        // the call completed.
        state?.adapterState?.let { adapterState ->
            createAccountCall = service.createCustomer(adapterState.parameter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { hideProgress() }
                    .doOnTerminate { this.createAccountCall = null }
                    .doOnError { ErrorUtils.onRxError(it) }
                    .doOnEvent {
                        val isSuccess = it == null
                        analytics.onUserSignUpAttempt(isSuccess)
                    }
                    .subscribe({ onSuccess() }) { onError(it) }
        }
    }

    private fun onSuccess() {
        analytics.logLegacyEvent("my page", "create account", "success")
        // The email that was just registered is saved as the last used username.
        preferences.lastUsedUsername = state?.adapterState?.parameter?.accountInformation?.email

        analytics.viewDisplayed("VIEW_CREATE_ACCOUNT_SUCCESS", activity)

        val email: String? = state?.adapterState?.parameter?.accountInformation?.email

        // A null email is shown as an empty string in the message.
        AlertDialogFragment.Builder(requireContext())
                .setTitle(R.string.account_createdAccountDialog_label)
                .setMessage(getString(R.string.account_createdAccount_text, email ?: ""))
                .setTargetFragment(this, REQUEST_CODE_SUCCESS)
                .setShowsNegativeButton(false)
                .build()
                .showAllowingStateLoss(parentFragmentManager, "fragment_success")
    }

    private fun onError(throwable: Throwable) {
        analytics.logLegacyEvent("my page", "create account", "no success")

        val presentableError = ErrorUtils.getPresentableError(context, throwable)
        // For API errors, only the reason is replaced with a fixed could-not-create text, and the
        // other fields are kept through copy. All other errors are shown as they are.
        val replacedPresentableError = when (presentableError) {
            is PresentableApiError -> presentableError.copy(reason = getString(R.string.account_couldNotCreateAccount_label))
            else -> presentableError
        }
        showError(replacedPresentableError)
    }

    /**
     * Only adapterState is parcelled. writeToParcel and CREATOR both hand off to
     * CreateAccountAdapterState, so the two must stay symmetric.
     */
    class State : FragmentState, Parcelable {
        val adapterState: CreateAccountAdapterState

        constructor(adapterState: CreateAccountAdapterState) {
            this.adapterState = adapterState
        }

        constructor(environment: Environment) {
            adapterState = CreateAccountAdapterState(CreateCustomerLegacyParameter(environment), false, false)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            adapterState.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel) = State(CreateAccountAdapterState.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_SUCCESS = 1
        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"
    }
}
