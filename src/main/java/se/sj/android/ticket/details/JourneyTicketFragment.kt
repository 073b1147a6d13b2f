/*
 * Shows one journey ticket and carries out the ticket actions the presenter offers. onAttach
 * injects a presenter built for the ticket key from the arguments. onCreate binds that presenter
 * to the lifecycle and adds a headless PDF child fragment once, and onViewCreated styles the card
 * and starts in a loading state. The presenter then calls back through the JourneyTicketView
 * methods: showTicket fills the text and detail rows, and onTicketBarcodeResult replaces the
 * spinner with the barcode, a retry button or a distribution option. Tapping the barcode swaps it
 * for the detail panel, and a tap or back swaps it back, with aztecShowing recording which side is
 * in front.
 */
package se.sj.android.ticket.details

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.google.android.material.elevation.ElevationOverlayProvider
import kotlin.LazyThreadSafetyMode
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.databinding.FragmentJourneyTicketBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.journey.models.SimpleOption
import se.sj.android.presentation.Names
import se.sj.android.ticket.TicketKey
import se.sj.android.ticket.pdf.PdfTicketFragment
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.ui.TicketEdgeDrawable
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import javax.inject.Inject
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.common.ui.dp2px
import se.sj.android.util.showCenteredToast

class JourneyTicketFragment : BaseFragment(), JourneyTicketView {

    /**
     * Every view access in this class goes through this binding to the layout inflated in
     * onCreateView.
     */
    private val binding by viewBinding(JourneyTicketFragmentBindingClosure2)

    /**
     * Set only by newInstance; the !! throws if the fragment was created without that argument.
     * With PUBLICATION, racing first reads may each parse the bundle, but all callers see one
     * stored value.
     */
    val ticketKey by lazy(LazyThreadSafetyMode.PUBLICATION) {
        requireArguments().getParcelable<TicketKey>(ARG_SIMPLE_TICKET_KEY)!!
    }

    /**
     * Filled in onAttach, which runs before onCreate, where the presenter is first used.
     */
    @Inject lateinit var presenter: JourneyTicketPresenter

    /**
     * True while the barcode is in front and false while the detail panel is. The show and hide
     * methods flip it, and onBackPressed reads it.
     */
    private var aztecShowing = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The component gets this fragment's ticketKey, so the injected presenter serves exactly
        // this ticket.
        DaggerJourneyTicketComponent.builder()
            .ticketKey(ticketKey)
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is tied to this lifecycle and given the saved-state registry under a fixed
        // key, so its state can be stored and restored with the fragment.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )

        // Only on first creation. After a restore, the child manager brings back the PDF fragment
        // itself, and adding again would make a second one under TAG_PDF_TICKET. commitNow makes
        // it findable at once for showPdf.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(PdfTicketFragment(), TAG_PDF_TICKET)
                .commitNow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_journey_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the barcode reveals the detail panel, tapping the panel hides it again, and a
        // long press on the ticket number copies it.
        binding.barcode.setOnClickListener(::showAdditionalBarcodeInformation)
        binding.additionalBarcodeInfoContainer.setOnClickListener(::hideAdditionalBarcodeInformation)
        binding.ticketNumber.setOnLongClickListener(::copyTicketNumber)

        // The fill is the theme surface colour with the elevation overlay for 8dp composited in
        // when the theme asks for it. This way every ticket part matches a card at that elevation.
        val elevationOverlayProvider = ElevationOverlayProvider(requireContext())
        val cardElevation = resources.dp2px(8f)
        val backgrundColor = elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(cardElevation)

        binding.ticketEdgeTop.background = TicketEdgeDrawable(binding.ticketEdgeTop.context, true)
            .apply {
                setFillColor(backgrundColor)
            }
        // The view is sized to the drawable's minimum height so the edge shape is drawn at its own
        // height.
        binding.ticketEdgeTop.layoutParams.height = binding.ticketEdgeTop.background.minimumHeight
        binding.ticketEdgeBottom.background = TicketEdgeDrawable(binding.ticketEdgeBottom.context, false)
            .apply {
                setFillColor(backgrundColor)
            }
        binding.ticketEdgeBottom.layoutParams.height = binding.ticketEdgeBottom.background.minimumHeight

        // All content parts share the edge colour so the edges and body read as one ticket
        // surface.
        binding.titleContainer.setBackgroundColor(backgrundColor)
        binding.ticketContent.setBackgroundColor(backgrundColor)
        binding.ticketNumber.setBackgroundColor(backgrundColor)
        binding.ticketText.setBackgroundColor(backgrundColor)

        // Stays in the loading state until onTicketBarcodeResult arrives.
        showBarcodeLoading()
    }

    /**
     * Rows are appended by addOptionsRow, so the container is emptied first. Otherwise a second
     * call would duplicate every row.
     */
    override fun showTicket(ticketInfo: TicketInfo) {
        with(binding.additionalBarcodeInfo) {
            removeAllViews()
        }

        // Uses the formatted first and last name when present. Failing that, if consumerId parses
        // as an Int, the anonymous-traveller label is filled with it: consumerId "3" gives the
        // label with 3, while "A1" fails to parse. Anything else leaves the title empty.
        binding.title.text = ticketInfo.consumer.run { name?.let { Names.format(it.first, it.last) } ?: consumerId?.toIntOrNull()?.let { getString(R.string.purchase_anonymousTraveller_label, it) } }?: ""
        // With a placement, the carriage and seat are shown with spoken descriptions. Without one,
        // both views are hidden.
        ticketInfo.placement?.run {
            with(binding.carriage) {
                isVisible = true
                text = carriage
                contentDescription = context.getString(R.string.purchase_carriageWithId_voice, carriage)
            }
            with(binding.placement) {
                isVisible = true
                text = seat
                contentDescription = context.getString(R.string.purchase_seat_available_voice, seat)
            }
            // The icon is set on every call in both branches, so the view never keeps the icon
            // from an earlier ticket.
            if (isCompartment) {
                with(binding.placement) {
                    setCompoundDrawableLeft(R.drawable.ic_large_bed)
                }
            } else {
                with(binding.placement) {
                    setCompoundDrawableLeft(R.drawable.ic_large_seat)
                }
            }
        } ?: run {
            binding.placement.isVisible = false
            binding.carriage.isVisible = false
        }

        // The visible text may be the second-class-only notice. The content description still
        // always speaks the service name with its class abbreviation expanded.
        with(binding.service) {
            text = when {
                ticketInfo.isSecondClassOnly -> {
                    context.getString(R.string.purchase_segmentOnlySecondClassNotification_text)
                }
                else -> {
                    ticketInfo.service.name
                }
            }
            contentDescription = AccessibilityUtils.replaceClassAbbreviation(this.context, ticketInfo.service.name)
        }
        with(binding.route) {
            text = PresentationUtils.formatJourneyLocations(ticketInfo.departure.location, ticketInfo.arrival.location)
            contentDescription = AccessibilityUtils.formatAccessibilityLocation(context, ticketInfo.departure.location.name, ticketInfo.arrival.location.name)
        }

        // Rows are added in this order: consumer category; used discounts, only when there are
        // any, with a label pluralised by count and one discount per line; train product; train
        // number, only when transportId is set; departure date with a spoken form.
        LayoutInflater.from(binding.options.context).apply {
            addOptionsRow(this, getString(R.string.purchase_consumerCategoryTitle_label), ticketInfo.consumer.getName(requireContext()), null)
            if (ticketInfo.usedDiscounts.isNotEmpty()) {
                addOptionsRow(
                    this,
                    resources.getQuantityString(R.plurals.tickets_usedDiscounts_label, ticketInfo.usedDiscounts.size),
                    ticketInfo.usedDiscounts.asSequence().map(JourneyTicketFragmentShowTicketClosure7).joinToString(separator = "\n"),
                    null
                )
            }
            addOptionsRow(this, getString(R.string.general_train_label), ticketInfo.product, null)
            ticketInfo.transportId?.let {
                addOptionsRow(this, getString(R.string.tickets_trainNumber_label), it, null)
            }
            addOptionsRow(
                this,
                getString(R.string.tickets_departureDate_label),
                PresentationUtils.formatDate(ticketInfo.departure.date),
                AccessibilityUtils.formatLocalDate(this@JourneyTicketFragment.requireContext(), ticketInfo.departure.date)
            )
        }

        // Options are hidden when the list is empty. Otherwise they are shown as the two-pass text
        // from formatOrderOptionValues.
        if (ticketInfo.options.isEmpty()) {
            binding.options.isVisible = false
        } else {
            binding.options.text = formatOrderOptionValues(
                    ticketInfo.options,
                    binding.options.context.getThemeColor(android.R.attr.textColorSecondary)
            )
        }

        with(binding.ticketNumber) {
            text = PresentationUtils.formatTicketNumber(context, ticketInfo.ticketNumber)
            // Spaces between characters make screen readers read the ticket number one character
            // at a time instead of as a single number.
            contentDescription =
                PresentationUtils.formatTicketNumber(context, AccessibilityUtils.addSpacesBetweenCharacters(ticketInfo.ticketNumber))
        }

        with (binding.ticketText) {
            // A null ticket text hides the view entirely.
            isVisible = ticketInfo.ticketText != null
            text = ticketInfo.ticketText
            contentDescription = ticketInfo.ticketText
        }
    }

    /**
     * The row is inflated against additionalBarcodeInfo for its layout params but not attached,
     * then added explicitly. Focusable lets accessibility treat the whole row as one item. A null
     * contentDescription leaves speech to the visible text.
     */
    private fun addOptionsRow(inflater: LayoutInflater, lhs: String, rhs: String, contentDescription: String?) {
        val orderOptionView = inflater.inflate(
            R.layout.item_simple_ticket_order_option, binding.additionalBarcodeInfo, false
        ).apply {
            isFocusable = true
        }

        // The !! assumes the row layout has both the component and variant ids.
        val componentTextView = orderOptionView.findViewById<TextView>(R.id.component)!!
        val variantTextView = orderOptionView.findViewById<TextView>(R.id.variant)!!

        componentTextView.text = lhs
        variantTextView.text = rhs
        variantTextView.contentDescription = contentDescription
        binding.additionalBarcodeInfo.addView(orderOptionView)
    }

    /**
     * The barcode is INVISIBLE rather than gone, so it keeps its space and the layout does not
     * jump when the image arrives.
     */
    override fun showBarcodeLoading() {
        binding.actionDistribute.isVisible = false
        binding.distributionNotPossible.isVisible = false
        with(binding.barcode) {
            visibility = View.INVISIBLE
        }
        binding.progress.show()
    }

    /**
     * Clickability is swapped first so the next tap lands on the panel. The barcode fades and
     * grows to 1.25x over 200 ms. The panel fades in and settles at scale 1 after a 150 ms delay,
     * overlapping the fade by 50 ms.
     */
    private fun showAdditionalBarcodeInformation(@Suppress("UNUSED_PARAMETER") view: View) {
        aztecShowing = false
        binding.barcode.isClickable = false
        binding.additionalBarcodeInfoContainer.isClickable = true

        with (binding.barcode.animate()) {
            alpha(0f)
            scaleX(1.25f)
            scaleY(1.25f)
            setDuration(200)
            // A view's animator keeps its last start delay, and the hide path gives the barcode
            // 150 ms, so the delay is reset to 0 here.
            startDelay = 0
            interpolator = FastOutLinearInInterpolator()
            start()
        }

        with (binding.additionalBarcodeInfoContainer.animate()) {
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            setDuration(200)
            interpolator = LinearOutSlowInInterpolator()
            startDelay = 150
            start()
        }
    }

    /**
     * Adapter for the click listener; onBackPressed uses the no-argument form.
     */
    private fun hideAdditionalBarcodeInformation(@Suppress("UNUSED_PARAMETER") view: View) {
        hideAdditionalBarcodeInformation()
    }

    /**
     * The reverse swap: the panel fades and shrinks to 0.5 over 200 ms at once, and the barcode
     * returns over 300 ms after 150 ms.
     */
    private fun hideAdditionalBarcodeInformation() {
        aztecShowing = true
        binding.barcode.isClickable = true
        binding.additionalBarcodeInfoContainer.isClickable = false

        with (binding.barcode.animate()) {
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            setDuration(300)
            startDelay = 150
            interpolator = LinearOutSlowInInterpolator()
            start()
        }

        with (binding.additionalBarcodeInfoContainer.animate()) {
            alpha(0f)
            scaleX(0.5f)
            scaleY(0.5f)
            setDuration(200)
            startDelay = 0
            interpolator = FastOutLinearInInterpolator()
            start()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only while the panel is in front and the view still exists, because the
        // hide animation works on views in the binding.
        return if (!aztecShowing && view !== null) {
            hideAdditionalBarcodeInformation()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onTicketBarcodeResult(result: TicketBarcodeResult) {
        // Visibility changes in the branches below are animated by the delayed transition.
        TransitionManager.beginDelayedTransition(binding.mainContent as ViewGroup)
        binding.progress.hide()

        // Each branch resets the button's text and listener, so an earlier action such as retry
        // does not linger after a later result.
        if (result is TicketBarcodeResult.Error) {
            binding.actionDistribute.apply {
                isVisible = true
                setText(R.string.general_retry_action)
                setOnClickListener {
                    presenter.reloadBarcode()
                }
            }
        } else if (result is TicketBarcodeResult.RenderedBarcode) {
            binding.actionDistribute.isVisible = false
            with(binding.barcode) {
                isVisible = true
                setImageDrawable(getBitmapDrawable(result.barcode))
            }
            // With no text form of the code, only the image is shown.
            if (result.asText == null) {
                binding.ticketCode.isVisible = false
            } else {
                with(binding.ticketCode) {
                    text = PresentationUtils.formatTicketCode(result.asText)
                    contentDescription =
                            binding.ticketCode.context.getString(
                                R.string.tickets_ticketCode_voice,
                                AccessibilityUtils.addSpacesBetweenCharacters(result.asText))
                    isVisible = true
                }
            }
        } else if (result is TicketBarcodeResult.CanDistribute) {
            binding.actionDistribute.apply {
                isVisible = true
                when (result.method) {
                    DistributionMethod.SMS -> {
                        setText(R.string.tickets_sendAsSMS_action)
                        setOnClickListener {
                            presenter.sendSmsTicket()
                        }
                    }
                    DistributionMethod.PDF -> {
                        setText(R.string.general_showPdfTicket_action)
                        setOnClickListener {
                            showPdf()
                        }
                    }
                }
            }
        } else if (result is TicketBarcodeResult.CannotDistribute) {
            binding.distributionNotPossible.isVisible = true
        }
    }

    /**
     * Turning off anti-aliasing and filtering keeps the barcode's module edges sharp when it is
     * scaled, instead of blurred.
     */
    private fun getBitmapDrawable(bitmap: Bitmap): BitmapDrawable {
        return BitmapDrawable(resources, bitmap).apply {
            setAntiAlias(false)
            setFilterBitmap(false)
        }
    }

    /**
     * The cast relies on the child added in onCreate, or restored with the fragment, being present
     * under TAG_PDF_TICKET.
     */
    private fun showPdf() {
        (childFragmentManager.findFragmentByTag(TAG_PDF_TICKET) as PdfTicketFragment).showPdfsFor(ticketKey.orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // showSmsProgress made this fragment the dialog's target with this request code. A
            // cancelled result stops the SMS send through the presenter, and other result codes
            // for it are ignored.
            REQUEST_SMS_PROGRESS ->
                if (resultCode == Activity.RESULT_CANCELED) {
                    presenter.cancelSms()
                }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showSmsProgress() {
        // Returns early if a progress dialog is already registered under the tag, so repeated
        // calls do not stack dialogs. It also returns when the fragment is detached.
        if (progressFragment != null) return

        val context = context ?: return
        ProgressDialogFragment.Builder(context)
            .setMessage(R.string.tickets_sendingSms_label)
            .setCancelable(true)
            .setTargetFragment(this, REQUEST_SMS_PROGRESS)
            .build()
            .showAllowingStateLoss(parentFragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    /**
     * Fatal errors end the screen through the base class, while onError only reports the error.
     */
    override fun onFatalError(throwable: Throwable) {
        finishWithError(throwable)
    }

    override fun onError(throwable: Throwable) {
        showError(throwable)
    }

    override fun showSmsSentDialog() {
        val context = context ?: return
        // An information-only dialog with the negative button hidden.
        AlertDialogFragment.Builder(context)
            .setTitle(R.string.tickets_smsSentDialog_label)
            .setMessage(R.string.tickets_smsSentDialog_text)
            .setShowsNegativeButton(false)
            .build()
            .showAllowingStateLoss(parentFragmentManager, "fragment_sms_sent")
    }

    override fun hideProgress() {
        // Does nothing when no progress dialog is found.
        progressFragment?.dismissAllowingStateLoss()
    }

    /**
     * Looked up by tag in the parent manager each time instead of held in a field, so it still
     * finds a dialog after the fragment is recreated.
     */
    private val progressFragment: ProgressDialogFragment?
        get() = parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS) as ProgressDialogFragment?

    private fun copyTicketNumber(@Suppress("UNUSED_PARAMETER") view: View): Boolean {
        // Copies the ticket number as displayed, in the formatted form set by showTicket.
        // Returning true consumes the long press.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val label = getString(R.string.tickets_ticketNumber_clipboard_label)
        clipboard.setPrimaryClip(ClipData.newPlainText(label, binding.ticketNumber.text))

        requireContext().showCenteredToast(R.string.tickets_ticketNumberCopied_text, Toast.LENGTH_SHORT)
        return true
    }

    companion object {
        private const val ARG_SIMPLE_TICKET_KEY = "simple_ticket_key"
        /**
         * Matched in onActivityResult to recognise results from the SMS progress dialog.
         */
        private const val REQUEST_SMS_PROGRESS = 2
        private const val TAG_PDF_TICKET = "pdf_ticket"
        /**
         * The same tag is used to show the dialog and to find it again in progressFragment.
         */
        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"

        /**
         * Empty input gives empty text. A newline goes only between entries, because one is added
         * only when text already exists. For example, options (Meal, "Veg") and (Wifi, no variant)
         * give "Wifi", a newline, then "Meal  Veg" with Meal coloured.
         */
        fun formatOrderOptionValues(
            options: Iterable<SimpleOption>,
            alternativeColor: Int
        ): CharSequence {
            return SpannableStringBuilder().apply {
                // Options without a variant name are listed first, by component name only
                for ((component, variant) in options) {
                    if (!variant.name.isNullOrEmpty())
                        continue
                    if (length > 0)
                        append('\n')
                    append(component.name)
                }

                // Second pass: options that do have a variant name, shown as the component, two
                // spaces, then the variant.
                for ((component, variant) in options) {
                    if (variant.name.isNullOrEmpty())
                        continue
                    if (length > 0)
                        append('\n')
                    // Start is taken after the newline so the colour span covers only the
                    // component name. EXCLUSIVE_EXCLUSIVE stops the variant text appended next
                    // from taking the colour.
                    val start = length
                    append(component.name)
                    setSpan(ForegroundColorSpan(alternativeColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("  ").append(variant.name)
                }
            }
        }

        /**
         * Stores the key under ARG_SIMPLE_TICKET_KEY, where ticketKey reads it back lazily.
         * Bundle(1) is sized for that single entry.
         */
        @JvmStatic
        fun newInstance(key: TicketKey): JourneyTicketFragment = JourneyTicketFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(ARG_SIMPLE_TICKET_KEY, key)
            }
        }
    }
}
