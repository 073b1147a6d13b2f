/*
 * Fragment view of the BankID authentication flow. It builds and injects its Dagger component in
 * onAttach, binds the presenter to its lifecycle in onCreate, and then renders what the presenter
 * calls back: progress, success or error. Success and error both finish the screen, and a back
 * press tells the presenter to cancel first.
 */
package se.sj.android.account.authenticator

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import javax.inject.Inject
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentAuthenticatorBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.util.IntentUtils

class AuthenticatorFragment : BaseFragment(), AuthenticatorView {

    lateinit var component: AuthenticatorComponent

    @Inject
    internal lateinit var presenter: AuthenticatorPresenter

    @Inject
    lateinit var analytics: SJAnalytics
    private val binding by viewBinding(FragmentAuthenticatorBinding::bind)

    /**
     * Runs before onCreate, so presenter and analytics are injected by the time bindToLifecycle
     * uses the presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        component = DaggerAuthenticatorComponent.builder()
            .sjComponent(sjComponent)
            .context(context)
            .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_authenticator, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(
            binding.toolbar,
            binding.appBar,
        )
    }

    override fun onBackPressed(): Boolean {
        // The presenter is told before super handles the press, so cancellation runs ahead of the
        // default back handling.
        presenter.onCancelAuthentication()
        return super.onBackPressed()
    }

    override fun showProgress(@StringRes message: Int) {
        binding.progressContainer.isVisible = true
        // PROGRESS_MESSAGE_EMPTY_ID, which is -1, is not a resource id, so it shows an empty label
        // instead of calling getString.
        binding.progressText.text = if (message != PROGRESS_MESSAGE_EMPTY_ID) getString(message) else ""
    }

    override fun hideProgress() {
        binding.progressContainer.isGone = true
    }

    override fun onSuccess() {
        // Ends the flow with Activity.RESULT_OK.
        finishWithResult(Activity.RESULT_OK)
    }

    override fun onError(error: PresentableError) {
        analytics.logLegacyEvent("buy trip: pay", "error shown", error?.getMessage(requireContext()).toString())
        finishWithError(error)
    }

    /**
     * Starts the BankID app with the autostart token in a bankid: URI. Returns true if an activity
     * was started, and false when no installed app can handle the intent.
     */
    override fun openBankID(bankIdToken: String) = try {
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setType("bankid")
                .setPackage(PACKAGE_BANKID)
                .setData(Uri.parse("bankid:///?autostarttoken=$bankIdToken&redirect=null"))
        )
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    private val isBankIDInstalled
        get() = IntentUtils.isApplicationInstalled(requireContext(), PACKAGE_BANKID)

    companion object {
        const val PACKAGE_BANKID = "com.bankid.bus"
        const val PROGRESS_MESSAGE_EMPTY_ID = -1
    }
}
