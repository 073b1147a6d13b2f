/*
 * Shows a refreshable ticket screen that the injected presenter drives through the
 * RefreshableTicketView callbacks. onAttach injects the presenter for the ticket id in the
 * arguments, and onCreate binds it to the lifecycle. onMultirideUpdated rebuilds the header, the
 * validity lines and a list of option rows, one per zone or addon, reusing row views through
 * pools. The barcode callbacks switch between a central progress bar, the barcode with its 10
 * second timer, a retry button and inline reloading labels; whether a bitmap is currently shown
 * decides which of these appears. Taps on the four barcode corners go to a touch handler that may
 * request a barcode refresh.
 */
package se.sj.android.ticket.refreshable

import android.animation.ObjectAnimator
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.util.Pools
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.isStarted
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.StringPresentableError
import se.sj.android.movingo.tickets.DiscountZone
import se.sj.android.movingo.tickets.LanstrafikenOrebro
import se.sj.android.movingo.tickets.Malartag
import se.sj.android.movingo.tickets.MultirideAddon
import se.sj.android.movingo.tickets.OstgotaTrafiken
import se.sj.android.movingo.tickets.SJ
import se.sj.android.movingo.tickets.SL
import se.sj.android.movingo.tickets.SormlandTrafiken
import se.sj.android.movingo.tickets.StationFeeAddon
import se.sj.android.movingo.tickets.TrosaBussen
import se.sj.android.movingo.tickets.UL
import se.sj.android.movingo.tickets.UnknownDiscountZone
import se.sj.android.movingo.tickets.VastmanlandsLokalTrafik
import se.sj.android.movingo.tickets.participantId
import se.sj.android.repositories.MultirideClass
import se.sj.android.repositories.MultirideType
import se.sj.android.repositories.MultirideWasCancelledException
import se.sj.android.repositories.formatMultirideName
import se.sj.android.ticket.util.NfcBlocker
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.extensions.scaleBounceAnimation
import se.sj.android.ui.formatAsValidityDate
import se.sj.android.util.DataResult
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.ui.dp2px
import se.sj.android.util.colorOnSurface

/**
 * Fragment that renders the ticket and reacts to presenter callbacks; the views it uses are looked
 * up through findView delegates after the layout is inflated.
 */
open class RefreshableTicketFragment : BaseFragment(), RefreshableTicketView {

    /**
     * Scroll distance in pixels over which the header elevation ramps up; it is lazy because a
     * context is needed to convert the 16 dp constant.
     */
    private val elevationScrollDistance by lazy { requireContext().resources.dp2px(TOOLBAR_ELEVATION_SCROLL_DP) }
    private val maxElevation by lazy { resources.getDimension(R.dimen.toolbar_elevation) }
    /**
     * Collects corner taps across clicks; onStop resets it.
     */
    private val cornerTouchHandler = BarcodeCornerTouchHandler()
    private val header: View by findView(R.id.header)
    private val title: TextView by findView(R.id.title)
    private val name: TextView by findView(R.id.name)
    private val consumerCategory: TextView by findView(R.id.consumerCategory)
    private val consumerName: TextView by findView(R.id.consumerName)
    private val firstValidity: TextView by findView(R.id.firstValidity)
    private val secondValidity: TextView by findView(R.id.secondValidity)
    private val scrollView: NestedScrollView by findView(R.id.scrollView)
    private val content: ViewGroup by findView(R.id.content)
    private val barcodeTimer: TicketRefreshProgressView by findView(R.id.barcodeTimer)
    private val barcode: ImageView by findView(R.id.barcode)
    private val progress: ContentLoadingProgressBar by findView(R.id.progress)
    private val actionRetry: View by findView(R.id.actionRetry)
    protected val options: ViewGroup by findView(R.id.options)
    private val info: TextView by findView(R.id.info)
    private val reloadingLabel: TextView by findView(R.id.reloadingLabel)
    private val reloadingProgress: View by findView(R.id.reloadingProgress)
    private val reloadingSuccess: TextView by findView(R.id.reloadingSuccess)
    private val reloadingFailed: TextView by findView(R.id.reloadingFailed)
    private val actionClose: View by findView(R.id.actionClose)
    private val barcodeTopLeft: View by findView(R.id.barcodeTopLeft)
    private val barcodeTopRight: View by findView(R.id.barcodeTopRight)
    private val barcodeBottomRight: View by findView(R.id.barcodeBottomRight)
    private val barcodeBottomLeft: View by findView(R.id.barcodeBottomLeft)
    /**
     * Each pool keeps at most 10 released views. addView tags every view with its pool so
     * releaseViews can return it to the right one.
     */
    private val optionViewPool = Pools.SimplePool<View>(10)
    private val optionDividerViewPool = Pools.SimplePool<View>(10)
    /**
     * Built in onViewCreated; until then the visibility helpers do nothing because of the
     * null-safe calls.
     */
    private var barcodeViews: List<View>? = null
    private var reloadingViews: List<View>? = null
    /**
     * Whether its barcode is null decides the refresh UI: no bitmap means the central progress bar
     * and the retry button, a bitmap means the inline reloading labels.
     */
    private var barcodeDrawable: RefreshableBarcodeDrawable? = null
    /**
     * Drives the barcode timer; each new barcode starts it and expiry or unavailability cancels
     * it.
     */
    private var barcodeAnimator: ObjectAnimator? = null
    @Inject
    lateinit var presenter: RefreshableTicketPresenter
    @Inject
    lateinit var clipboardManager: ClipboardManager
    /**
     * Lazy because it needs the hosting activity, which exists only once the fragment is attached.
     */
    private val nfcBlocker: NfcBlocker by lazy { NfcBlocker(requireActivity()) }

    /**
     * Injection must run before onCreate, which uses the presenter. The ticket id is read from the
     * arguments with !!, so creating the fragment without that key throws here; newInstance
     * supplies it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerRefreshableTicketComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .refreshableTicketModule(
                RefreshableTicketModule(
                    requireArguments().getString(
                        "se.sj.android.intent.extra.TICKET_ID"
                    )!!
                )
            )
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's state is saved and restored through the saved state registry under the
        // given key.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE",
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_refreshable_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nfcBlocker.setup()

        // These groups are toggled as a whole by setBarcodeViewsVisibility and
        // setReloadingViewsVisibility.
        barcodeViews = listOf(barcode, barcodeTimer, barcodeTopLeft, barcodeTopRight, barcodeBottomRight, barcodeBottomLeft)
        reloadingViews = listOf(reloadingLabel, reloadingProgress, reloadingSuccess, reloadingFailed)

        actionRetry.setOnClickListener(this::reloadBarcode)
        actionClose.setOnClickListener(this::close)

        // All reloading feedback starts hidden; the refresh callbacks show at most one state at a
        // time.
        reloadingLabel.isVisible = false
        reloadingProgress.isVisible = false
        reloadingSuccess.isVisible = false
        reloadingFailed.isVisible = false

        reloadingSuccess.tintCompoundDrawablesWithTextColor()
        reloadingFailed.tintCompoundDrawablesWithTextColor()

        barcodeDrawable = RefreshableBarcodeDrawable()
        barcode.setImageDrawable(barcodeDrawable)
        barcode.setOnClickListener { barcodeBounceAnimation() }
        // Timer animation lasting 10 seconds.
        barcodeAnimator = barcodeTimer.getProgressAnimator(TimeUnit.SECONDS.toMillis(10L))

        // The progress bar stays until the presenter reports a barcode, its absence or its expiry.
        progress.show()

        // Elevation grows in step with the scroll. For example, with a 16 dp distance at density 2
        // (32 px), scrollY 16 gives half of maxElevation and any scrollY from 32 up gives the full
        // value.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            header.elevation = (scrollY / elevationScrollDistance).coerceIn(0f, 1f) * maxElevation
        })

        // Each corner passes a distinct power of two; the handler decides from the taps when to
        // call refreshBarcode.
        barcodeTopLeft.setOnClickListener { onCornerClicked(1) }
        barcodeTopRight.setOnClickListener { onCornerClicked(2) }
        barcodeBottomLeft.setOnClickListener { onCornerClicked(4) }
        barcodeBottomRight.setOnClickListener { onCornerClicked(8) }
    }

    override fun onStop() {
        super.onStop()
        // Clearing taps when the screen stops means a partial tap sequence does not carry over
        // after the user leaves.
        cornerTouchHandler.resetCornerTouches()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this the null-safe barcode calls in the callbacks become no-ops.
        barcodeAnimator = null
        barcodeDrawable = null

        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    private fun close(v: View) {
        activity?.finish()
    }

    /**
     * Taps are ignored unless the fragment is started.
     */
    private fun onCornerClicked(corner: Int) {
        if (!isStarted) return
        cornerTouchHandler.onCornerClicked(corner) { presenter.refreshBarcode() }
    }

    /**
     * Returns early when detached. Existing rows are first given back to their pools; then
     * non-Movingo tickets get a synthetic SJ row, each zone gets a row followed by a divider, and
     * each addon gets a row with a transparent background and no divider.
     */
    override fun onMultirideUpdated(multiride: MultirideTicket) {
        if (context == null) return

        setMultirideName(multiride)
        setConsumerName(multiride)
        setValidityInfo(multiride)

        releaseViews(options)

        if (multiride.type != MultirideType.MOVINGO) {
            addFakeSJOption(multiride)
        }

        multiride.zones.forEach { zone ->
            addOptionView().apply optionView@{
                addOptionDividerView()

                val optionName: TextView = findViewById(R.id.ticket_option_name)!!
                optionName.text = zone.name

                val optionDetail: TextView = findViewById(R.id.ticket_option_detail)!!
                setupDetailInfo(optionDetail, zone, multiride)

                val operatorLogo: ImageView = findViewById(R.id.operator_logo)!!
                // The operator logo is tinted with the surface text color so it matches the theme.
                operatorLogo.setImageDrawable(getDrawableForOperator(context, zone)?.apply { setTint(context.colorOnSurface) })

                val ticketNumberList: LinearLayout = findViewById(R.id.ticket_number_list)!!
                setParticipantInfoForZone(zone, multiride, ticketNumberList)
            }
        }

        multiride.addons.forEach { multirideAddon ->
            addOptionView().apply optionView@{
                setupAddonView(this, Color.TRANSPARENT, multirideAddon)
            }
        }

        setMultirideInfoText(multiride)
    }

    protected fun setMultirideInfoText(multiride: MultirideTicket) {
        // All information texts are shown in one view, one per line.
        val infoText = multiride.informations
            .joinToString("\n") { info -> info.getText(requireContext()) }

        // An empty text collapses the view to zero height instead of hiding it.
        if (infoText.isNotEmpty()) {
            info.text = infoText
            info.layoutParams = info.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        } else {
            info.layoutParams = info.layoutParams.apply { height = 0 }
        }
    }

    /**
     * For a StationFeeAddon the row shows its description, its logo when one is set, and a manual
     * verification note in the ticket number list; the detail line is hidden in every case.
     */
    protected fun setupAddonView(itemView: View, backgroundColor: Int, addon: MultirideAddon) {
        itemView.setBackgroundColor(backgroundColor)

        val optionDetail: View = itemView.findViewById(R.id.ticket_option_detail)!!
        optionDetail.isGone = true

        val optionName: TextView = itemView.findViewById(R.id.ticket_option_name)!!

        when (addon) {
            is StationFeeAddon -> {
                optionName.text = addon.description
                addon.operatorLogoDrawable?.let {
                    val operatorLogo: ImageView = itemView.findViewById(R.id.operator_logo)!!
                    operatorLogo.setImageDrawable(ContextCompat.getDrawable(operatorLogo.context, it))
                }
                val ticketNumberList: LinearLayout = itemView.findViewById(R.id.ticket_number_list)!!
                addTicketNumberText(ticketNumberList, getString(R.string.discount_option_ticket_needs_manual_verification))
            }
        }
    }

    protected fun setupDetailInfo(optionDetail: TextView, zone: DiscountZone?, multiride: MultirideTicket) {
        // A detail label appears only for an SJ zone on a first-class Movingo ticket, and
        // visibility follows whether the text is empty.
        optionDetail.text = if (zone is SJ && multiride.multirideClass == MultirideClass.MOVINGO_FIRST_CLASS) {
            getText(R.string.purchase_classTypeComfort_label)
        } else {
            null
        }
        optionDetail.isVisible = !optionDetail.text.isNullOrEmpty()
    }

    protected fun getDrawableForOperator(context: Context, zone: DiscountZone): Drawable? {
        // Maps each zone subtype to its large operator logo; UnknownDiscountZone gets a generic
        // logo.
        val operatorLogoResId = when (zone) {
            is SJ -> R.drawable.ic_operators_sj_large
            is Malartag -> R.drawable.ic_operators_malartag_large
            is SL -> R.drawable.ic_operators_sl_large
            is UL -> R.drawable.ic_operators_ul_large
            is OstgotaTrafiken -> R.drawable.ic_operators_ostgota_large
            is SormlandTrafiken -> R.drawable.ic_operators_sormland_large
            is TrosaBussen -> R.drawable.ic_operators_trosa_bussen_large
            is VastmanlandsLokalTrafik -> R.drawable.ic_operators_vastmanlands_large
            is LanstrafikenOrebro -> R.drawable.ic_operators_orebro_large
            is UnknownDiscountZone -> R.drawable.ic_operators_unknown_large
        }

        return context.getDrawable(operatorLogoResId)
    }

    /**
     * A zone whose participant id is among the ticket's participants shows its first external
     * ticket number, or nothing if it has none. Any other zone shows the manual verification note.
     * The list is cleared first so repeated calls do not stack entries.
     */
    protected open fun setParticipantInfoForZone(zone: DiscountZone, multiride: MultirideTicket, ticketNumberList: LinearLayout) {
        ticketNumberList.removeAllViews()

        if (zone.participantId() in multiride.participants) {
            // Some zones does not have an external ticket number, filter them out
            zone.externalTicketNumbers?.firstOrNull()?.let { ticketNumber ->
                addTicketNumberText(ticketNumberList, ticketNumber)
            }
        } else {
            // This ticket needs manual verification by SJ personal
            addTicketNumberText(ticketNumberList, getString(R.string.discount_option_ticket_needs_manual_verification))
        }
    }

    private fun setConsumerName(multiride: MultirideTicket) {
        consumerName.text = multiride.consumerName
    }

    protected fun setValidityInfo(multiride: MultirideTicket) {
        // A loading signature check shows the reloading text and a failed one shows the not-valid
        // text, both in the error color; both return before the periods are shown and leave
        // secondValidity as it was.
        when (val signatureResult = multiride.validIssuerSignatureResult) {
            is DataResult.Loading -> {
                firstValidity.text = getString(R.string.tickets_reloadingMovingoBarcode_label)
                firstValidity.setTextColor(firstValidity.context.getThemeColorStateList(R.attr.colorError))
                return
            }
            is DataResult.Success -> {
                if (!signatureResult.value) {
                    firstValidity.text = getString(R.string.tickets_movingoNotValid_error_title)
                    firstValidity.setTextColor(firstValidity.context.getThemeColorStateList(R.attr.colorError))
                    return
                }
            }
            else -> Unit
        }

        // Needs at least one validity period, since first() throws on an empty list. A period that
        // has not started yet is shown in the error color.
        multiride.validityPeriods.first().let { period ->
            firstValidity.text = period.formatAsValidityDate(firstValidity.context)
            firstValidity.setTextColor(firstValidity.context.getThemeColorStateList(if (period.isAfterNow()) R.attr.colorError else R.attr.colorOnSurface))
        }

        // Hidden by default and shown only when a second period exists; periods after the second
        // are not displayed.
        secondValidity.isGone = true
        multiride.validityPeriods.getOrNull(1)?.let { period ->
            secondValidity.text = period.formatAsValidityDate(secondValidity.context)
            secondValidity.isVisible = true
        }
    }

    protected fun setMultirideName(multiride: MultirideTicket) {
        // If the fragment is detached, the method returns here and the name is left unchanged.
        title.text = multiride.getTitle(context ?: return)
        // The formatted ticket name and the consumer category name are joined with a single space.
        name.text = formatMultirideName(name.context, multiride.type, multiride.group, multiride.name, multiride.groupedCount).toString() + " " + multiride.consumerCategory.getName(requireContext())
    }

    /**
     * Adds a row standing for the SJ part of the ticket: a name containing "1 kl" or "1kl" gives
     * the comfort class label, any other name the standard label, and the row lists the ticket's
     * own number.
     */
    private fun addFakeSJOption(multiride: MultirideTicket) {
        addOptionView().apply {
            addOptionDividerView()

            val optionName: TextView = findViewById(R.id.ticket_option_name)!!
            val optionDetail: TextView = findViewById(R.id.ticket_option_detail)!!

            val purchaseClassLabel = if (listOf("1 kl", "1kl").any { it in multiride.name }) {
                R.string.purchase_classTypeComfort_label
            } else {
                R.string.purchase_classTypeStandard_label
            }

            optionName.text = getString(purchaseClassLabel)

            val ticketNumberList: LinearLayout = findViewById(R.id.ticket_number_list)!!
            addTicketNumberText(ticketNumberList, multiride.ticketNumber)

            val operatorLogo: ImageView = findViewById(R.id.operator_logo)!!
            operatorLogo.setImageDrawable(context.getDrawable(R.drawable.ic_operators_sj_large)?.apply { setTint(context.colorOnSurface) })

            optionDetail.isGone = true
        }
    }

    /**
     * Inflates against the list so the layout params fit it, adds the view itself, and makes the
     * list visible even if it was hidden.
     */
    protected fun addTicketNumberText(ticketNumberList: LinearLayout, nr: String) {
        val ticketNumberView: TextView = LayoutInflater.from(context).inflate(
            R.layout.discount_option_ticket_number_textview,
            ticketNumberList,
            false
        ) as TextView
        ticketNumberView.text = nr
        ticketNumberList.addView(ticketNumberView)
        ticketNumberList.visibility = VISIBLE
    }

    /**
     * Every child must have been added through addView, because the tag is cast to the pool that
     * receives it. The children are then detached so they can be acquired again.
     */
    protected fun releaseViews(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            val pool = view.tag as Pools.Pool<Any>
            pool.release(view)
        }
        viewGroup.removeAllViews()
    }

    /**
     * Pooled rows can carry content from an earlier update, so their ticket numbers are cleared
     * and the description is hidden before reuse.
     */
    protected fun addOptionView(): View {
        return addView(R.layout.item_movingo_ticket_option, options, optionViewPool).apply {
            findViewById<LinearLayout>(R.id.ticket_number_list)?.removeAllViews()
            findViewById<TextView>(R.id.ticket_option_description)?.isGone = true
        }
    }

    protected fun addOptionDividerView(): View {
        return addView(R.layout.item_movingo_ticket_option_divider, options, optionDividerViewPool)
    }

    private fun <T : View> addView(@LayoutRes layout: Int, parent: ViewGroup, pool: Pools.Pool<T>): T {
        // Reuses a released view when the pool has one, and otherwise inflates a new one without
        // attaching it, since it is added just below.
        val view = pool.acquire() ?: LayoutInflater.from(parent.context).inflate(layout, parent, false) as T
        view.tag = pool
        parent.addView(view)
        return view
    }

    override fun onMultirideFailedToLoad(error: Throwable) {
        finishWithError(error)
    }

    /**
     * An expired ticket closes the activity without an error message.
     */
    override fun onMultirideExpired() {
        activity?.finish()
    }

    /**
     * A new bitmap replaces the progress and retry views, restarts the timer and shows every
     * barcode view, including the timer and the corners.
     */
    override fun onBarcodeUpdated(barcode: Bitmap) {
        progress.hide()
        barcodeDrawable?.barcode = barcode
        barcodeAnimator?.start()
        setBarcodeViewsVisibility(VISIBLE)
        actionRetry.isGone = true
    }

    /**
     * With no barcode to show, the whole barcode group is hidden and no retry is offered.
     */
    override fun onBarcodeNotAvailable() {
        progress.hide()
        barcodeDrawable?.barcode = null
        barcodeAnimator?.cancel()
        setBarcodeViewsVisibility(GONE)
        actionRetry.isGone = true
    }

    /**
     * The barcode area stays visible but empty, the retry button appears, and only the timer is
     * hidden.
     */
    override fun onBarcodeExpired() {
        progress.hide()
        barcodeDrawable?.barcode = null
        barcodeAnimator?.cancel()
        setBarcodeViewsVisibility(VISIBLE)
        actionRetry.isVisible = true
        barcodeTimer.isGone = true
    }

    /**
     * Without a bitmap the central progress bar shows the reload; with one, the inline label and
     * spinner appear while the old barcode stays visible.
     */
    override fun onBarcodeRefreshStarted() {
        startDelayedTransition()
        setReloadingViewsVisibility(GONE)
        actionRetry.isGone = true
        if (barcodeDrawable?.barcode == null) {
            progress.show()
        } else {
            reloadingLabel.isVisible = true
            reloadingProgress.isVisible = true
        }
    }

    /**
     * The success label appears only when a barcode is shown; otherwise the other callbacks handle
     * the visible state.
     */
    override fun onBarcodeRefreshed() {
        startDelayedTransition()
        setReloadingViewsVisibility(GONE)
        if (barcodeDrawable?.barcode != null) {
            reloadingSuccess.isVisible = true
        }
    }

    /**
     * A cancelled ticket closes the screen with the error. Any other failure shows the error and
     * then either the retry button when no barcode is shown, or the inline failed label.
     */
    override fun onBarcodeRefreshFailed(error: Throwable) {
        if (error is MultirideWasCancelledException) {
            finishWithError(error)
            return
        } else {
            showError(error)
        }
        startDelayedTransition()
        setReloadingViewsVisibility(GONE)
        if (barcodeDrawable?.barcode == null) {
            actionRetry.isVisible = true
        } else {
            reloadingFailed.isVisible = true
        }
    }

    /**
     * A future unlock time is split into whole hours and remaining minutes: at 10:00 with an
     * unlock at 12:35, hours is 2 and minutes is 155 - 120 = 35. An unlock time that is not in the
     * future gives the can-move message, and a null time the generic message.
     */
    override fun onMultirideTicketLocked(unlockTime: LocalDateTime?) {
        val errorMessage = requireContext().getString(R.string.purchase_unable_to_use_ticket_invalid_time_dialog_message).let { errorMessage ->
            if (unlockTime != null) {
                val now = LocalDateTime.now()
                if (unlockTime > now) {
                    val hours = ChronoUnit.HOURS.between(now, unlockTime)
                    val minutes = ChronoUnit.MINUTES.between(now, unlockTime) - 60 * hours
                    String.format(
                        requireContext().getString(R.string.ticket_unable_to_use_ticket_dialog_message),
                        hours,
                        minutes,
                    )
                } else {
                    requireContext().getString(R.string.ticket_unable_to_use_can_move_ticket_dialog_message)
                }
            } else {
                errorMessage
            }
        }
        finishWithError(
            StringPresentableError(
                requireContext().getString(R.string.ticket_unable_to_use_ticket_dialog_title),
                errorMessage,
            )
        )
    }

    override fun onMTBKeysMissing() {
        // Do nothing
    }

    /**
     * Only the four reloading views are animated, inside the content container, when their
     * visibility changes after this call.
     */
    private fun startDelayedTransition() {
        val transition = AutoTransition()
            .addTarget(reloadingLabel)
            .addTarget(reloadingProgress)
            .addTarget(reloadingSuccess)
            .addTarget(reloadingFailed)
        TransitionManager.beginDelayedTransition(content, transition)
    }

    private fun setBarcodeViewsVisibility(visibility: Int) {
        barcodeViews?.forEach { v -> v.visibility = visibility }
    }

    private fun setReloadingViewsVisibility(visibility: Int) {
        reloadingViews?.forEach { v -> v.visibility = visibility }
    }

    private fun reloadBarcode(v: View) {
        presenter.refreshBarcode()
    }

    /**
     * The timer fades from invisible to opaque over 500 ms after a 300 ms delay while the barcode
     * bounces.
     */
    private fun barcodeBounceAnimation() {
        barcodeTimer.alpha = 0f
        barcodeTimer.animate()
            .setStartDelay(300L)
            .setDuration(500L)
            .alpha(1f)
        barcode.scaleBounceAnimation()
    }

    companion object {
        private const val TOOLBAR_ELEVATION_SCROLL_DP = 16f

        /**
         * Stores the ticket id under the argument key that onAttach reads.
         */
        fun newInstance(ticketId: String) = RefreshableTicketFragment().apply {
            arguments = Bundle(2).apply { putString("se.sj.android.intent.extra.TICKET_ID", ticketId) }
        }
    }
}
