/*
 * Displays the loyalty card's tier, member name, number and barcode image, and reveals the card's
 * security code when its button is tapped. Dependencies come from a Dagger component in onAttach.
 * onStart opens two subscriptions that are disposed at onStop: a one-shot barcode load and a
 * stream of the logged-in customer's card. Each new card is cached in a field for the security
 * button and written to the views. If the customer has no card, the hosting activity is closed.
 */
package se.sj.android.account

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.toOptional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.toMaybe
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.databinding.FragmentLoyaltycardBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.Names
import se.sj.android.repositories.CustomersRepository
import se.sj.android.ticket.util.NfcBlocker
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.initAsFullscreenDialog
import se.sj.android.ui.extensions.scaleBounceAnimation
import se.sj.android.util.PresentationUtils

class LoyaltyCardFragment : BaseFragment() {

    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var customersRepository: CustomersRepository

    /**
     * Latest card from the customer stream; it stays null until the first emission and is read by
     * showSecurity.
     */
    private var loyaltyCard: SJAPILoyaltyCard? = null

    private val nfcBlocker by lazy {
        NfcBlocker(requireActivity())
    }

    private val binding by viewBinding(FragmentLoyaltycardBinding::bind)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any base
        // class code that runs during attach.
        DaggerLoyaltyCardComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_loyaltycard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            showSecurityButton.setOnClickListener(::showSecurity)
            toolbar.initAsFullscreenDialog()
            commonInitToolbar(toolbar, appbar)

            barcode.setOnClickListener { it.scaleBounceAnimation() }
        }
        // The lazy blocker is built here on first access, after attach, so requireActivity has an
        // activity to return.
        nfcBlocker.setup()
    }

    override fun onStart() {
        super.onStart()

        showBarcode()

        // Mapping to an Optional card and then applying distinctUntilChanged means the views
        // refresh only when the card itself changes, not on every customer emission.
        accountManager.observeLoggedInCustomer()
            .map { it.value?.loyaltyCard().toOptional() }
            .distinctUntilChanged()
            .subscribe({ loyaltyCard ->
                if (loyaltyCard is Optional.Present) {
                    this.loyaltyCard = loyaltyCard.value!!
                    updateViews(loyaltyCard.value!!)
                } else {
                    // Without a loyalty card there is nothing to show, so close this activity
                    activity?.finish()
                }
            }, ErrorUtils::onRxError)
            .disposeOnStop()
    }

    private fun updateViews(loyaltyCard: SJAPILoyaltyCard) {
        // Returns without touching the views if the fragment is no longer attached and has no
        // context.
        val context = this.context ?: return
        binding.run {
            tier.text = PresentationUtils.formatLoyaltyCardTier(context, loyaltyCard.tier, false)
            name.text = Names.format(loyaltyCard.member)
            loyaltyCardNumber.text = PresentationUtils.formatLoyaltyCardNumber(loyaltyCard.number)
            // The content is shown only once the card fields have been filled in.
            content.visibility = View.VISIBLE
        }
    }

    private fun showBarcode() {
        // firstOrError takes a single emission; an absent barcode value becomes an empty Maybe, so
        // the image is simply left unset.
        customersRepository.observeLoyaltyCardBarcode()
            .firstOrError()
            .flatMapMaybe { it.value.toMaybe() }
            .observeOn(EnsureMainThreadScheduler)
            .subscribe({
                val barcode = BitmapDrawable(resources, it.barcode)
                // With anti-aliasing and bitmap filtering off, the barcode's pixels stay sharp
                // when the image is scaled instead of being blurred.
                barcode.setAntiAlias(false)
                barcode.isFilterBitmap = false
                binding.barcode.setImageDrawable(barcode)
            }, ErrorUtils::onRxError)
            .disposeOnStop()
    }

    private fun showSecurity(view: View) {
        binding.run {
            analytics.logLegacyEvent("my page", "show security code")
            // Animates the visibility changes below within the content container.
            TransitionManager.beginDelayedTransition(content as ViewGroup)
            showSecurityButton.visibility = View.INVISIBLE
            securityText.text = loyaltyCard?.pinCode ?: "0000"
            securityText.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): Fragment = LoyaltyCardFragment()
    }
}
