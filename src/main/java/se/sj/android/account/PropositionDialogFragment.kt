/*
 * Shows one proposition as a Material alert dialog, built from a Proposition that the nested
 * Builder puts into the fragment arguments. Dependencies are injected in onAttach, and the
 * proposition is read in onCreate. onCreateDialog then inflates the binding and chooses partner or
 * journey setup by offer type. Both setups fill the image, the text and the valid-until row, then
 * wire the call-to-action button. A journey button hands a purchase intent to the target fragment
 * and dismisses the dialog, while a partner button opens a URL in a custom tab when the
 * proposition has one. The binding exists from onCreateDialog until onDestroyView clears it.
 */
package se.sj.android.account

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Proposition
import se.sj.android.databinding.DialogPropositionBinding
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.ui.BaseDialogFragment
import se.sj.android.ui.DialogFragmentBuilder
import se.sj.android.util.PresentationUtils

class PropositionDialogFragment : BaseDialogFragment() {

    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var environment: Environment

    private var proposition: Proposition? = null

    private var _binding: DialogPropositionBinding? = null
    /**
     * Throws when read before onCreateDialog or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val sjComponent = SJApplication.getSjComponent(context)
        // Injection runs here, before onCreate, so analytics and environment are set before any
        // click handler can use them.
        DaggerPropositionDialogComponent.builder().sjComponent(sjComponent).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stays null if the argument is absent, and the dialog then shows the bare layout
        // with no setup.
        proposition = requireArguments().getParcelable(ARG_PROPOSITION)
    }

    override fun onCreateDialog(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): AppCompatDialog {
        _binding = DialogPropositionBinding.inflate(inflater)
        // An unknown offer type only logs an error. The dialog still opens with the layout
        // defaults, and the read-more link below is set up whatever the type.
        proposition?.let { proposition ->
            when (proposition.offerType) {
                "PARTNER" -> setupPartnerOffer()
                "JOURNEY" -> setupJourneyOffer()
                else -> ErrorUtils.logException(IllegalArgumentException("Unsupported offer type ${proposition.offerType}"))
            }

            when {
                proposition.content.infoUrl().isNullOrEmpty().not() -> {
                    binding.actionReadMore.isVisible = true
                    binding.actionReadMore.setText(R.string.purchase_readMoreInBrowser_action)
                    binding.actionReadMore.setOnClickListener {
                        // The assertion relies on the check above, which found infoUrl neither
                        // null nor empty.
                        openUrl(proposition.content.infoUrl()!!)
                    }
                }
                else -> binding.actionReadMore.isVisible = false
            }
        }

        // The width is set after create(), because the dialog's window must exist before its
        // layout can change.
        return MaterialAlertDialogBuilder(requireContext(), theme)
                .setView(binding.root)
                .create()
                .apply { requireNotNull(window).setLayout(MATCH_PARENT, WRAP_CONTENT) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes any later access through binding throw instead of touching a
        // destroyed view.
        _binding = null
    }

    private fun setupJourneyOffer() {
        binding.imageView.setImageResource(R.drawable.ic_offer_journey)
        setupText()
        setupValidUntil(R.string.proposition_journey_valid_to_label)
        setupJourneyOfferButton()
    }

    private fun setupPartnerOffer() {
        binding.imageView.setImageResource(R.drawable.ic_offer_partner)
        setupText()
        setupValidUntil(R.string.proposition_offer_valid_to_label)
        setupPartnerOfferButton()
    }

    /**
     * The label string gets the formatted date as its only format argument. With no
     * bookingValidTo, the row is hidden.
     */
    private fun setupValidUntil(@StringRes validToKey: Int) {
        val validUntil = parseDate(proposition?.bookingValidTo)
        if (validUntil != null) {
            binding.validUntil.text = requireContext().getString(validToKey, validUntil)
            binding.validUntil.isVisible = true
        } else {
            binding.validUntil.isVisible = false
        }
    }

    private fun setupJourneyOfferButton() {
        binding.actionCta.setText(R.string.purchase_buyJourneyWithProposition_action)
        binding.actionCta.setOnClickListener {
            proposition?.content?.title()?.let { title ->
                analytics.logPropositionCTAClicked(title)
            }
            // The assertion depends on this button being set up only from onCreateDialog's branch
            // where proposition is non-null.
            openJourneyOfferType(proposition!!)
        }
    }

    private fun setupPartnerOfferButton() {
        proposition?.let { proposition ->
            val url = proposition.content?.targetUrl()

            when {
                // With no target URL, the button only logs the click and does nothing else.
                url.isNullOrEmpty() -> {
                    binding.actionCta.setText(R.string.purchase_showPrioCard_action)
                    binding.actionCta.setOnClickListener {
                        proposition.content?.title()?.let { title ->
                            analytics.logPropositionCTAClicked(title)
                        }
                    }
                }
                else -> {
                    binding.actionCta.setText(R.string.purchase_showPropositionInBrowser_action)
                    binding.actionCta.setOnClickListener {
                        proposition.content?.title()?.let { title ->
                            analytics.logPropositionCTAClicked(title)
                        }
                        // url is non-null here, because the first branch takes both the null and
                        // the empty case.
                        openUrl(url)
                    }
                }
            }
        }
    }

    private fun parseDate(date: LocalDate?): String? {
        if (date == null) {
            return null
        }

        // The pattern gives an unpadded day, the full month name and a four-digit year, using the
        // app's locale.
        return DateTimeFormatter.ofPattern("d MMMM yyyy", PresentationUtils.getLocale())
                .format(date)
    }

    private fun setupText() {
        with(binding) {
            title.text = proposition?.content?.title()
            subtitle.text = proposition?.content?.description()

            // The paragraphs of every detail section are joined one per line. Missing details or
            // no paragraphs give null or an empty string, and the body is then hidden.
            val body = proposition?.content?.details()
                ?.flatMap { it.paragraphs() }
                ?.joinToString("\n")
            if (body.isNullOrEmpty()) {
                this.body.isVisible = false
            } else {
                this.body.text = body
            }
        }
    }

    private fun openJourneyOfferType(proposition: Proposition) {
        // Returns quietly when the fragment is detached, because the intent needs a context.
        val context = context ?: return
        val intent = PurchaseActivity.createIntent(
            context = context,
            originId = proposition.fromStationId,
            destinationId = proposition.toStationId,
            campaignCode = proposition.promotionCode,
        )
        // The intent is not started here. It goes to the target fragment under
        // RESULT_SHOW_PURCHASE_ACTIVITY, and then the dialog closes, allowing state loss.
        notifyTargetFragment(RESULT_SHOW_PURCHASE_ACTIVITY, intent)
        dismissAllowingStateLoss()
    }

    private fun openUrl(url: String) {
        var returnUrl = Uri.parse(url)
        // No scheme and no host means a relative path, which is resolved against the environment's
        // web URL. A text such as "foo.se/page" has no host for Uri, so it takes this branch too.
        if (returnUrl.scheme.isNullOrEmpty() && returnUrl.host.isNullOrEmpty()) { // relative URL
            returnUrl = Uri.parse(environment.webUrl.resolve(url)!!.toString())
        } else if (returnUrl.scheme.isNullOrEmpty()) {
            // A host without a scheme, as in "//example.org/x", is given http.
            returnUrl = returnUrl.buildUpon().scheme("http").build()
        }

        // The custom tab is launched with the web view theme
        val themedContext = ContextThemeWrapper(requireContext(), R.style.Theme_SJ2_Webview)
        launchCustomTabsIntent(themedContext, returnUrl)
    }

    /**
     * setProposition must be called, because verify rejects arguments that lack ARG_PROPOSITION.
     */
    class Builder(context: Context) : DialogFragmentBuilder<Builder, PropositionDialogFragment>(context) {

        override fun createFragment() = PropositionDialogFragment()

        fun setProposition(proposition: Proposition) = apply {
            arguments.putParcelable(ARG_PROPOSITION, proposition)
        }

        override fun verify() {
            super.verify()
            verifyNotNull(ARG_PROPOSITION)
        }

    }

    companion object {
        /**
         * Result code that is sent with the purchase intent through notifyTargetFragment.
         */
        const val RESULT_SHOW_PURCHASE_ACTIVITY = 2

        const val ARG_PROPOSITION = "proposition"
    }
}
