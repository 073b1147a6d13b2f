/*
 * Lets a logged-in customer join the loyalty programme once the membership terms are accepted.
 * Tapping register checks the terms switch, then chains three API calls: register, reload customer
 * information, then fetch loyalty cards. The first card returned is stored on the logged-in
 * customer and the fragment finishes with RESULT_OK. A non-cancelable progress dialog covers the
 * request and is dismissed in doFinally on success or error. Dependencies are injected in onCreate
 * so they exist before any click handler can run.
 */
package se.sj.android.account.registerforloyalty

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TermsData
import se.sj.android.api.services.CustomerApiService
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.IntentUtils

class RegisterForLoyaltyFragment : BaseFragment() {
    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var customerApiService: CustomerApiService

    @Inject
    lateinit var termsData: TermsData

    private val termsButton: View by findView(R.id.terms_button)
    private val registerButton: View by findView(R.id.action_register)
    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val appbar: AppBarLayout by findView(R.id.app_bar_layout)
    private val membershipTerms: SwitchCompat by findView(R.id.switch_view)
    /**
     * Holds the current registration chain so onDestroyView can dispose it.
     */
    private var registerDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated sets the click handlers that use the injected
        // fields.
        DaggerRegisterForLoyaltyComponent.builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_register_for_loyalty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        termsButton.setOnClickListener(this::showTerms)
        registerButton.setOnClickListener(this::onRegisterForLoyalty)

        commonInitToolbar(toolbar, appbar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        termsButton.setOnClickListener(null)
        registerButton.setOnClickListener(null)
        // Disposing stops the result callbacks from reaching views, dialogs or the fragment
        // manager after the view is gone.
        registerDisposable?.dispose()
    }

    private fun onRegisterForLoyalty(view: View) {
        // Registration is refused until the membership terms switch is on, and the user sees an
        // error dialog instead.
        if (!membershipTerms.isChecked) {
            AlertDialogFragment.Builder(requireContext())
                .setTitle(R.string.general_generic_error_label)
                .setMessage(R.string.account_acceptMembershipTerms_error_text)
                .setPositiveButton(R.string.general_ok_label)
                .build()
                .show(requireFragmentManager(), "dialog")
            return
        }

        registerForLoyalty()
    }

    private fun registerForLoyalty() {
        // Without a logged-in customer id nothing happens, not even the progress dialog.
        val customerId = accountManager.customerId ?: return

        showProgress()
        registerDisposable = customerApiService.registerForLoyalty(customerId, RegisterForLoyaltyParameter(EXTRA_CAMPAIGN_CODE))
            .andThen(customerApiService.getCustomerInformation(customerId, null))
            .flatMap {
                customerApiService.getLoyaltyCards(customerId)
            }
            .observeOn(EnsureMainThreadScheduler)
            .doFinally {
                hideProgress()
            }
            .subscribe(Consumer { cards ->
                if (cards.loyaltyMemberships != null && cards.loyaltyMemberships.isNotEmpty()) {
                    accountManager.modifyLoggedInCustomer { it.withLoyaltyCard(cards.loyaltyMemberships?.firstOrNull()) }
                    finishWithResult(RESULT_OK)
                } else {
                    showError(getString(R.string.account_registerLoyaltyGeneric_error_label), getString(R.string.general_unknown_error_text))
                }
            }, this::showError)
    }

    private fun showProgress() {
        // The dialog cannot be cancelled, so the user cannot leave mid-request; state loss is
        // allowed in case it is shown after the state is saved.
        ProgressDialogFragment.Builder(requireContext())
            .setMessage(R.string.account_creatingAccount_label)
            .setCancelable(false)
            .build()
            .showAllowingStateLoss(fragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    private fun hideProgress() {
        // The fragment may already be detached when doFinally runs, and then there is no dialog to
        // dismiss.
        val fragmentManager = fragmentManager ?: return

        val fragment: ProgressDialogFragment? = fragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS) as ProgressDialogFragment?
        if (fragment != null) {
            fragment.dismissAllowingStateLoss()
        }
    }

    private fun showTerms(view: View) {
        // The subscription is disposed at onStop, and each emitted uri is opened as a PDF.
        termsData.memberShipTermsObservable
            .subscribe({ uri ->
                IntentUtils.showPdf(requireContext(), uri)
            }, ErrorUtils::onRxError)
            .disposeOnStop()
    }

    companion object {
        /**
         * Campaign code sent with every registration request.
         */
        const val EXTRA_CAMPAIGN_CODE = "APPUSER"

        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"

        fun newInstance(): RegisterForLoyaltyFragment = RegisterForLoyaltyFragment()
    }
}
