/*
 * Drives the in-travel-mode panel shown over a host activity. The host sets percentExpanded as the
 * panel opens; each change moves the journey cards, updates an optional peek view and blends the
 * window, status bar and navigation bar colors. The injected presenter pushes journey data, peek
 * info, progress and errors in through the view methods. Item actions go back to the presenter,
 * which then asks the fragment to start rebook, cancel, change-departure, purchase or
 * address-search activities. Peek view and arrival color animations run through FloatProperty
 * objects that call the property setters.
 */
package se.sj.android.intravelmode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.commitNow
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.getThemeBoolean
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.isStarted
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.ui.cancelSafely
import com.melsanor.apputils.common.ui.endSafely
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.ElevationOverlayProvider
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import java.time.Instant
import java.time.temporal.ChronoUnit
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.LoyaltyCardActivity
import se.sj.android.analytics.SJAnalytics
import se.sj.android.analytics.TravelState
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.objects.isSjHighSpeedTrain
import se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListActivity
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.connectionguide.to.search.PersistableAddress
import se.sj.android.connectionguide.to.search.SearchAddressActivity
import se.sj.android.connectionguide.to.search.SearchAddressParameter
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentInTravelModeBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.intravelmode.models.JourneyInfo
import se.sj.android.intravelmode.models.PeekInfo
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.mvp.DaggerInTravelModeComponent
import se.sj.android.intravelmode.mvp.InTravelModeComponent
import se.sj.android.intravelmode.mvp.InTravelModePresenter
import se.sj.android.intravelmode.mvp.InTravelModeView
import se.sj.android.intravelmode.ui.ItemsHandler
import se.sj.android.intravelmode.ui.PeekView
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.navigation.MainActivity
import se.sj.android.notifications.Notifications
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionActivity
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.repositories.CustomersRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.stand.WhereToStandActivity
import se.sj.android.stand.WhereToStandBubble
import se.sj.android.stand.WhereToStandInfo
import se.sj.android.ticket.modify.ModifyAction
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketActivity
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureActivity
import se.sj.android.ticket.modify.rebook.RebookTicketActivity
import se.sj.android.ticket.pdf.PdfTicketFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.DebouncedUpdater
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorPrimary
import se.sj.android.util.colorSurface
import se.sj.android.util.colorWarning
import se.sj.android.util.atLeastMarshmallow
import se.sj.android.util.animation.FloatProperty

class InTravelModeFragment : InTravelModeBaseFragment(), InTravelModeView, SegmentActionCallback, WhereToStandBubble.Handler {
    /**
     * Vertical distance in pixels added per card index when the panel is collapsed, so lower cards
     * start further down. It is set in onCreate from 100 dp.
     */
    private var cardStagger = 0f
    @Inject lateinit var customersRepository: CustomersRepository
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var surveyRepository: SurveyRepository
    @Inject lateinit var presenter: InTravelModePresenter
    @Inject lateinit var analytics: SJAnalytics
    /**
     * Built in onAttach, which also injects the fields above, so none of them may be read before
     * the fragment is attached.
     */
    override lateinit var component: InTravelModeComponent
    private val binding: FragmentInTravelModeBinding by viewBinding(InTravelModeFragmentBindingClosure2)
    /**
     * Created in onViewCreated and cleared in onDestroyView, so item updates outside the view's
     * lifetime are skipped through the safe calls.
     */
    private var itemsHandler: ItemsHandler? = null

    /** Current peek info `0 = hidden`, `1 = fully visible`. */
    override var peekViewPercentVisible = 0f
        set(peekViewPercentVisible) {
            // Each step of the peek animation re-requests insets, so anything that reads
            // peekHeight is laid out again. It also reblends the scrim color and tells the host
            // that the peek size changed.
            field = peekViewPercentVisible
            requireView().requestApplyInsets()
            updateColors()
            val activity = activity as IInTravelModeActivity
            activity.onInTravelModePeekChanged(myITMID)
        }
    /**
     * Animates percentArrivalShown from its current value to 1 over 600 ms through
     * PERCENT_ARRIVAL_SHOWN. onStop ends it, which jumps the value straight to 1.
     */
    private val colorsAnimator = ObjectAnimator.ofFloat(this, PERCENT_ARRIVAL_SHOWN, 1f).apply {
        interpolator = StandardCurve
        duration = 600
    }
    /**
     * Holds the running show or hide set, so a new animation can cancel the old one and onStop can
     * end it.
     */
    private var peekViewAnimator: Animator? = null
    private var peekView: PeekView? = null
    /**
     * True between showPeekView and hidePeekView. enablePeekView does nothing while it is false,
     * and it raises peekViewPriorityLevel to HIGH.
     */
    private var hasPeekViewInfo = false
    /**
     * Consumed once by enablePeekView, which then expands the panel after a short delay.
     * clearJourney resets it.
     */
    private var shouldExpandWhenInitiated = false
    /**
     * Journey and clear updates go through this updater, built with a two-second window. onStop
     * stops it.
     */
    private val debouncedUpdater = DebouncedUpdater(2, TimeUnit.SECONDS)

    override val peekHeight: Int
        get() {
            // Scales the peek view's measured height by how far it is shown. For example, a 120 px
            // view at 0.5 gives 60, and a missing or GONE view gives 0.
            val peekView = peekView
            return if (peekView == null || peekView.visibility == View.GONE) 0
            else (peekView.height * peekViewPercentVisible).roundToInt()
        }

    override val isPeekViewVisible: Boolean
        get() = peekView?.isVisible == true

    override val peekViewPriorityLevel: PeekViewPriorityLevel
        get() = if (hasPeekViewInfo) PeekViewPriorityLevel.HIGH else PeekViewPriorityLevel.LOW

    private val progressFragment: ProgressDialogFragment?
        get() {
            // Looks up the dialog by the same "progress" tag that showProgress uses. A missing
            // fragment or one of another type yields null.
            val fragment = fragmentManager?.findFragmentByTag("progress")
            return fragment as? ProgressDialogFragment
        }

    /** The journey id, when not null, of an ongoing ticket modification. */
    private var changeJourneyId: String? = null

    /**
     * Clears the pending modification id along with the dismissal, so a later journey update is
     * not compared with a stale id.
     */
    private fun dismissView() {
        presenter.dismiss()
        changeJourneyId = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // basicMode(false) selects the full in-travel-mode component. The graph is taken from the
        // application's shared component for this context.
        component = DaggerInTravelModeComponent.builder()
                .sjComponent(SJApplication.getSjComponent(context))
                .context(context)
                .basicMode(false)
                .build()
                .also { it.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts the 100 dp stagger once into pixels for this device.
        cardStagger = requireContext().resources.dp2px(100f)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry,
                "com.melsanor.apputils.PRESENTER_STATE")

        // The PDF fragment is added only on first creation, because the fragment manager restores
        // it after recreation. commitNow makes it findable by TAG_PDF_TICKET at once.
        if (savedInstanceState == null) {
            childFragmentManager.commitNow {
                add(PdfTicketFragment(), TAG_PDF_TICKET)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_in_travel_mode,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler needs the scroll view, so it can only be built once the view exists.
        itemsHandler = ItemsHandler(navigator, this, binding.scrollView, this)
        view.tag = this
        // Keeps the list's own bottom padding and adds the system window bottom inset to it, so
        // the last card can scroll above the navigation bar.
        Insetter.builder()
                .setOnApplyInsetsListener(object : OnApplyInsetsListener {
                    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                        binding.items.updatePadding(bottom = initialState.paddings.bottom + insets.systemWindowInsetBottom)
                    }
                })
                .applyToView(binding.items)
        // Card offsets depend on the view height, so any bounds change recomputes them.
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateContentOffset()
            }
        }
        updateColors()
    }

    override fun onStart() {
        super.onStart()
        // onPercentExpandedChanged returns early while the fragment is not started, so this call
        // applies any expansion that changed while it was stopped.
        onPercentExpandedChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_MODIFY_TICKET -> {
                // RESULT_ERROR is a result code on which the modifying activity returns a presentable
                // error in the intent extras; any other result here is ignored.
                if (resultCode == RESULT_ERROR) {
                    val error: PresentableError? = data?.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                    showError(error)
                }
            }
            REQUEST_SEARCH_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    val address: PersistableAddress? = data?.getParcelableExtra("se.sj.android.intent.extra.SELECTED_ADDRESS")
                    addressSelectedListeners.forEach { it.invoke(address) }
                }
            }
            // Request code 16 is handled like a ticket modification: only a RESULT_ERROR result
            // shows the presentable error from the extras.
            16 -> if (resultCode == RESULT_ERROR) {
                val error: PresentableError? = data?.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")
                showError(error)
            }
        }
    }

    /**
     * Every registered listener receives each selected address from REQUEST_SEARCH_ADDRESS. The
     * value is null when the extra is missing.
     */
    private val addressSelectedListeners = mutableListOf<(PersistableAddress?) -> Unit>()
    override fun registerAddressSelectedListener(listener: (address: PersistableAddress?) -> Unit) {
        addressSelectedListeners.add(listener)
    }

    override fun onBackPressed(): Boolean {
        // Below half expanded, the press is left to the host. Otherwise the panel is dismissed and
        // the press is consumed.
        if (percentExpanded < 0.5f) {
            return false
        }
        dismissView()
        return true
    }

    override fun onStop() {
        super.onStop()
        // Stops pending debounced journey updates and jumps running animations to their end, so no
        // view work continues after the fragment stops.
        debouncedUpdater.stop()
        peekViewAnimator?.let { it.endSafely() }
        colorsAnimator?.let { it.endSafely() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to views that belong to the destroyed hierarchy. showPeekView inflates
        // a fresh peek view for the next view.
        peekView = null
        itemsHandler = null
    }

    override var percentExpanded = 0f
        set(percentExpanded) {
            // Equal values return at once, so repeated host calls neither notify the presenter nor
            // redo layout.
            if (field == percentExpanded) return
            // The presenter learns of opening and closing only when the value crosses 0.9. For
            // example, 0.85 to 0.95 reports opened, 0.95 to 0.9 reports closed, and 0.92 to 0.97
            // reports nothing.
            if (field <= .9 && percentExpanded > .9) {
                presenter.onInTravelModeOpened()
            } else if (percentExpanded <= .9 && field > .9) {
                presenter.onInTravelModeClosed()
            }
            field = percentExpanded
            onPercentExpandedChanged()
        }

    private fun onPercentExpandedChanged() {
        // Views may not be ready before onStart, which calls this method again.
        if (!isStarted) return
        updateContentOffset()
        updatePeekView()
        updateColors()
        (activity as IInTravelModeActivity).onInTravelModeExpandedChanged(myITMID)
    }

    fun setShouldExpandWhenInitiated(shouldExpand: Boolean) {
        shouldExpandWhenInitiated = shouldExpand
    }

    private fun updateContentOffset() {
        // Any expansion above zero shows the header times and the list, fading the times in with
        // the expansion.
        if (percentExpanded > 0) {
            binding.firstDepartureTime.visibility = View.VISIBLE
            binding.lastArrivalTime.visibility = View.VISIBLE
            binding.scrollView.visibility = View.VISIBLE
            binding.firstDepartureTime.alpha = percentExpanded
            binding.lastArrivalTime.alpha = percentExpanded
            // The collapsed start point is the vertical middle of the fragment, measured in the
            // scroll view's content coordinates.
            val centerFromTop = requireView().height / 2f + binding.scrollView.scrollY
            val count = binding.items.childCount
            // The curve is sampled at 1 - percentExpanded, so the offset shrinks as the panel
            // opens.
            val interpolated = DecelerationCurve.getInterpolation(1 - percentExpanded)
            for (i in 0 until count) {
                val child = binding.items.getChildAt(i)
                // For example, with a 1000 px view, scrollY 0 and a stagger of 300 px, card 2
                // starts at 500 + 600 = 1100. If the curve returned 0.5, that card is moved 550 px
                // down.
                val yForZeroPercent = centerFromTop + cardStagger * i
                child.translationY = interpolated * yForZeroPercent
            }
        } else {
            binding.firstDepartureTime.visibility = View.GONE
            binding.lastArrivalTime.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
        }
    }

    private fun updateColors() {
        // The presenter decides whether colors may be touched. While it refuses, every color
        // update below is skipped.
        if (!presenter.canUpdateColors()) return

        /** The [scrimColor], or a blend between [scrimColor] and the surface color if the peek view is visible. */
        val visibleScrimColor =
                if (Color.alpha(scrimColor) < 0xFF && peekView?.isVisible == true)
                    GammaEvaluator(peekViewPercentVisible, scrimColor, requireContext().colorSurface)
                else scrimColor

        // The expanded background moves from the surface color to the primary color as the arrival
        // state is shown.
        val expandedArrivalColor = GammaEvaluator(percentArrivalShown, expandedNormalBackgroundColor, expandedArrivedBackgroundColor)
        binding.root.setBackgroundColor(GammaEvaluator(percentExpanded, collapsedBackgroundColor, expandedArrivalColor))
        // Any fully transparent scrim is normalized to 0 before it is blended toward the surface
        // color for the navigation bar.
        val navBarBase = if (Color.alpha(visibleScrimColor) == 0) 0 else visibleScrimColor
        val navBarColor = GammaEvaluator(percentExpanded, navBarBase, requireContext().colorSurface)
        val window = requireActivity().window
        // Window bar colors are written only when they change, because this method runs on every
        // animation frame.
        if (window.navigationBarColor != navBarColor) {
            window.navigationBarColor = navBarColor
        }
        val collapsedStatusBar = collapsedStatusBarColor
        val expandedColor = GammaEvaluator(percentArrivalShown, expandedNormalStatusBarColor, expandedArrivedStatusBarColor)
        var color = GammaEvaluator(percentExpanded, collapsedStatusBar, expandedColor)
        // Remarks override the blended status bar color with the warning color.
        if (isShowingRemarks) {
            color = generalRemarksStatusBarColor
        }
        if (color != window.statusBarColor) {
            window.statusBarColor = color
        }
        // Light status bar icons need Marshmallow or later, and only a MainActivity host receives
        // the flag. Remarks force light icons, and below half expanded the host's choice from
        // setColors applies. Otherwise the theme attribute for the peek view applies.
        if (atLeastMarshmallow()) {
            val statusBarIsLight: Boolean = when {
                isShowingRemarks -> true
                percentExpanded < .5f -> collapsedLightStatusBar
                else -> requireContext().getThemeBoolean(R.attr.itmPeekViewLightStatusBar)
            }
            (activity as? MainActivity)?.setLightStatusBar(statusBarIsLight)
        }
    }

    /**
     * These theme colors are read lazily on first use, after the fragment has a context.
     */
    private val generalRemarksStatusBarColor by lazy { requireContext().colorWarning }
    private val expandedNormalBackgroundColor by lazy { requireContext().colorSurface }
    private val expandedArrivedBackgroundColor by lazy { requireContext().colorPrimary }
    private val collapsedBackgroundColor by lazy {
        ElevationOverlayProvider(requireContext()).compositeOverlayWithThemeSurfaceColorIfNeeded(requireContext().resources.dp2px(8f))
    }
    private val expandedNormalStatusBarColor by lazy { requireContext().colorSurface }
    private val expandedArrivedStatusBarColor by lazy { requireContext().colorPrimary }
    /**
     * The three fields below are supplied by the host through setColors and stay 0 or false until
     * then.
     */
    private var scrimColor = 0
    private var collapsedStatusBarColor = 0
    private var collapsedLightStatusBar = false

    /**
     * Lets the host set the collapsed look. The peek view refreshes its views and all window
     * colors are recomputed at once.
     */
    fun setColors(scrimColor: Int, statusBarColor: Int, wantsLightStatusBar: Boolean) {
        this.scrimColor = scrimColor
        collapsedStatusBarColor = statusBarColor
        collapsedLightStatusBar = wantsLightStatusBar
        peekView?.updateViews()
        updateColors()
    }

    override fun enablePeekView() {
        if (!hasPeekViewInfo) return
        val peekView = peekView
        // Only a peek view that exists and is not yet visible is shown. Repeated calls while it is
        // visible do nothing.
        if (peekView != null && peekView.visibility != View.VISIBLE) {
            peekView.isVisible = true
            peekView.requestApplyInsets()
            showPeekViewAnimation()
            updateColors()

            if (shouldExpandWhenInitiated) {
                shouldExpandWhenInitiated = false
                // The 300 ms delay runs on the main thread before the host is asked to show the
                // panel. The subscription is handed to disposeOnStop.
                Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe({ (activity as IInTravelModeActivity).showInTravelMode(myITMID, false) },
                                InTravelModeFragmentEnablePeekViewClosure1x2)
                        .disposeOnStop()
            }
        }
    }

    override fun disablePeekView() {
        // Without peek info there is nothing to hide, so the call is ignored.
        if (hasPeekViewInfo) {
            hidePeekViewAnimation()
        }
    }

    override fun showPeekView(peekInfo: PeekInfo) {
        hasPeekViewInfo = true
        // The peek view is inflated on first use and starts GONE, so it only becomes visible
        // through enablePeekView.
        if (peekView == null) {
            peekView = binding.peekView.inflate() as PeekView
            peekView?.visibility = View.GONE
            peekView?.setOnClickListener {
                val host = activity as? IInTravelModeActivity
                // A tap opens the panel when it is less than half expanded and closes it
                // otherwise.
                if (percentExpanded < .5f) host?.showInTravelMode(myITMID, false)
                else host?.hideInTravelMode(myITMID)
            }
            // Only a change in top or bottom re-requests insets, because peekHeight depends on the
            // view's height.
            peekView?.addOnLayoutChangeListener { view, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (top != oldTop || bottom != oldBottom) {
                    view.requestApplyInsets()
                }
            }
            updatePeekView()
        }
        // New peek info is applied on every call, including when the view already exists.
        peekView?.setPeekInfo(this, peekInfo)

        // A peek view that is not yet visible asks the host to refresh its peek views, which may
        // lead to enablePeekView.
        if (!isPeekViewVisible) {
            (activity as IInTravelModeActivity).updatePeekViews()
        }
    }

    override fun logEvent(action: String, label: String) {
        analytics.logLegacyEvent("travelmode", action, label)
    }

    private fun showPeekViewAnimation() {
        // The view must already be visible, as enablePeekView makes it, or no animation starts.
        if (!isPeekViewVisible) return
        peekViewAnimator?.let { it.cancelSafely() }
        // The view starts fully transparent so the fade below begins from nothing.
        peekView?.alpha = 0f

        // With a single value, the animator runs from the current peekViewPercentVisible to 1 over
        // 400 ms.
        val peekViewPercentAnimator = ObjectAnimator.ofFloat(this, PEEK_VIEW_PERCENT_EXPANDED, 1f)
                .setDuration(PEAK_ANIMATION_DURATION.toLong())
                .also { it.interpolator = StandardCurve }

        // The peek area grows first and the view fades in afterwards. The fade has no set
        // duration, so it uses the animator default of 300 ms.
        peekViewAnimator = AnimatorSet().apply {
            play(peekViewPercentAnimator)
                    .before(ObjectAnimator.ofFloat(peekView, View.ALPHA, 1f))
            // Each animation event re-requests insets, so layouts that depend on the peek area
            // stay in step with it.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    peekView?.requestApplyInsets()
                }

                override fun onAnimationCancel(animator: Animator) {
                    peekView?.requestApplyInsets()
                }

                override fun onAnimationStart(animation: Animator) {
                    peekView?.requestApplyInsets()
                }
            })
        }.also { it.start() }
    }

    /**
     * Pushes the current expansion and arrival progress into the peek view. This is also called
     * right after inflation so a new view starts in sync.
     */
    private fun updatePeekView() {
        peekView?.setPercentExpanded(percentExpanded)
        peekView?.setPercentArrivalShown(percentArrivalShown)
    }

    override fun hidePeekView() {
        // Clearing the flag first makes enablePeekView ignore later calls until new peek info
        // arrives.
        hasPeekViewInfo = false
        if (isPeekViewVisible) {
            hidePeekViewAnimation()
        }
    }

    /**
     * The hide runs in the reverse order of the show: the view fades from 1 to 0, then the peek
     * area shrinks from 1 to 0.
     */
    fun hidePeekViewAnimation() {
        if (isPeekViewVisible) {
            peekViewAnimator?.let { it.cancelSafely() }

            val hidePeekViewPercentAnimator = ObjectAnimator.ofFloat(this, PEEK_VIEW_PERCENT_EXPANDED, 1f, 0f)
                    .setDuration(PEAK_ANIMATION_DURATION.toLong())
                    .also { it.interpolator = StandardCurve }

            peekViewAnimator = AnimatorSet().apply {
                play(ObjectAnimator.ofFloat(peekView, View.ALPHA, 1f, 0f))
                        .before(hidePeekViewPercentAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        peekView?.requestApplyInsets()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        peekView?.requestApplyInsets()
                    }

                    // Only when the hide finishes is the view made GONE, so peekHeight reports 0
                    // and the host can refresh its peek views.
                    override fun onAnimationEnd(animation: Animator) {
                        peekView?.visibility = View.GONE
                        peekView?.requestApplyInsets()
                        (activity as IInTravelModeActivity).updatePeekViews()
                    }
                })
            }.also { it.start() }
        }
        // Colors are recomputed even when nothing was visible to hide.
        updateColors()
    }

    override fun showJourney(model: JourneyInfo) {
        analytics.setTravelState(model.travelState)
        // During a modification, an update for a different journey means the modified journey is
        // no longer the current one, so the panel is dismissed. An update for the same journey is
        // shown normally.
        if (changeJourneyId != null && changeJourneyId != model.journeyId) {
            dismissView()
            return
        }

        debouncedUpdater.run {
            // The scroll view and peek view are left out of the transition, because they have
            // their own offsets and animations.
            TransitionManager.beginDelayedTransition(requireView() as ViewGroup, AutoTransition()
                    .excludeTarget(binding.scrollView, true)
                    .excludeTarget(R.id.peek_view, true))

            when {
                // Header times are shown only when the trip has not finally arrived and the data
                // is not marked untrusted. Otherwise the whole time row is hidden.
                model.travelState != TravelState.TRAVEL_STATE_ARRIVED_FINAL && !model.isUntrusted -> {
                    binding.firstDepartureTime.text = PresentationUtils.formatTime(model.firstActiveTime)
                    binding.firstDepartureTime.contentDescription = AccessibilityUtils.formatDepartureTime(requireContext(), model.firstActiveTime)
                    binding.lastArrivalTime.text = PresentationUtils.formatTime(model.lastActiveTime)
                    binding.lastArrivalTime.contentDescription = AccessibilityUtils.formatArrivalTime(requireContext(), model.lastActiveTime)
                    binding.journeyTimes.visibility = View.VISIBLE
                }
                else -> binding.journeyTimes.visibility = View.GONE
            }

            itemsHandler?.setItems(model.items)
            // New items get their staggered offsets for the current expansion right away.
            updateContentOffset()
        }
    }

    override fun openFromStationConnectionPurchaseFlow(journey: SimpleJourney) {
        presenter.openFromStationConnectionPurchaseFlow(journey)
    }

    override fun openToStationConnectionPurchaseFlow(journey: SimpleJourney) {
        presenter.openToStationConnectionPurchaseFlow(journey)
    }

    override fun startPurchaseActivity(parameter: PurchaseJourneyParameter) {
        requireContext().startActivity(PurchaseActivity.createIntent(requireContext(), parameter))
    }

    override fun startLocalTrafficPurchaseActivity(parameter: PurchaseParameter) {
        requireContext().startActivity(LocalTrafficTicketTravellerSelectionActivity.createIntent(requireContext(), parameter))
    }

    override fun showTrafficInfo(trainDetailsParameters: Navigator.TrainDetailParameters) {
        navigator.navigateToTrainDetails(requireActivity(), trainDetailsParameters)
    }

    override fun clearJourney() {
        analytics.setTravelState(TravelState.TRAVEL_STATE_NONE)
        // Emptying the list goes through the same debounced path as showJourney.
        debouncedUpdater.run {
            itemsHandler?.setItems(ImmutableList.of())
        }
        shouldExpandWhenInitiated = false
    }

    override fun hideInTravelMode() {
        (activity as IInTravelModeActivity).hideInTravelMode(myITMID)
    }

    override fun showProgress(message: Int) {
        // At most one progress dialog exists at a time, and repeated calls are ignored while it is
        // shown.
        if (progressFragment != null) return
        ProgressDialogFragment.Builder(requireContext())
                .setMessage(getString(message))
                .setCancelable(false)
                .build()
                .showAllowingStateLoss(fragmentManager, "progress")
    }

    override fun hideProgress() {
        progressFragment?.dismissAllowingStateLoss()
    }

    override fun onError(throwable: Throwable) {
        // Any progress dialog is closed before the error is shown.
        hideProgress()
        showError(throwable)
    }

    fun showETicket(orderId: String) {
        (childFragmentManager.findFragmentByTag(TAG_PDF_TICKET) as PdfTicketFragment).showPdfsFor(orderId)
    }

    fun removeOrder(orderId: String) {
        presenter.removeOrder(orderId)
    }

    fun cancelTicket(journey: SimpleJourney) {
        // Journeys with a rebook disruption use the disruption variant of the action. Rebooking
        // below does the same.
        val action = if (journey.hasRebookDisruption) ModifyAction.CANCEL_DISRUPTION else ModifyAction.CANCEL
        presenter.modifyJourney(journey, action)
    }

    fun rebookJourney(journey: SimpleJourney) {
        val action = if (journey.hasRebookDisruption) ModifyAction.REBOOK_DISRUPTION else ModifyAction.REBOOK
        presenter.modifyJourney(journey, action)
    }

    override fun disruptionCancel(journey: SimpleJourney) {
        presenter.modifyJourney(journey, ModifyAction.CANCEL_DISRUPTION)
    }

    override fun disruptionRebook(journey: SimpleJourney) {
        presenter.modifyJourney(journey, ModifyAction.REBOOK_DISRUPTION)
    }

    override fun onArrivalNotificationToggled(orderId: String, toggle: Boolean) {
        presenter.toggleArrivalNotification(orderId, toggle)
    }

    override fun changeDeparture(journey: SimpleJourney) {
        presenter.modifyJourney(journey, ModifyAction.CHANGE_DEPARTURE)
    }

    override fun toggleArrivalNotification(orderId: String, turnOn: Boolean, arrivalStationName: String?, actualArrivalTime: Instant?) {
        // Without both a station name and an arrival time, the toggle does nothing.
        arrivalStationName ?: return
        actualArrivalTime ?: return
        when {
            turnOn -> {
                // The reminder fires 20 minutes before the actual arrival. For example, an arrival
                // at 14:30 is scheduled at 14:10.
                val time = actualArrivalTime.minus(20, ChronoUnit.MINUTES)
                addScheduledNotification(orderId, arrivalStationName, time)
            }
            else -> {
                // Cancelling rebuilds the pending intent from the same station and order id that
                // were used to schedule it. The stored time is cleared only when an intent could
                // be built.
                val intent = context?.run {
                    Notifications.createPendingArrivalNotificationIntentForJourney(this, arrivalStationName, orderId)
                }
                intent?.also {
                    preferences.setScheduledArrivalNotificationTime(orderId, null)
                    Notifications.cancelNotification(it, context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)
                }
            }
        }
    }

    override fun addScheduledNotification(orderId: String, arrivalStation: String, arrivalTime: Instant) {
        val intent = context?.run {
            Notifications.createPendingArrivalNotificationIntentForJourney(this, arrivalStation, orderId)
        }
        intent?.also {
            // The alarm time is stored per order id in epoch milliseconds, and then the alarm is
            // scheduled. Both are skipped without a context.
            if (context != null) {
                preferences.setScheduledArrivalNotificationTime(orderId, arrivalTime.toEpochMilli())
                Notifications.scheduleNotification(it, context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?, arrivalTime)
            }
        }
    }

    override fun showLoyaltyCard(card: SJAPILoyaltyCard?) {
        startActivity(LoyaltyCardActivity.createIntent(requireContext()))
    }

    override fun onWhereToStandBubbleShown(departureStationName: String) {
        analytics.logLegacyEvent("itm - wsis-knapp", "visa", departureStationName)
    }

    override fun onWhereToStandBubbleClicked(departureStationName: String, info: WhereToStandInfo?, transportInformation: TransportInformation) {
        // The where-to-stand screen opens for every outcome. A follow-up survey is scheduled only
        // for a successful lookup on a high-speed train.
        context?.run {
            analytics.logLegacyEvent("itm - wsis-knapp", "click", departureStationName)
            this@InTravelModeFragment.startActivity(WhereToStandActivity.createIntent(this, info, transportInformation))
            if (info is WhereToStandInfo.Success && transportInformation.isSjHighSpeedTrain()) {
                surveyRepository.scheduleWsisSurvey2(
                        info.trainNumber, info.carriageId, departureStationName, info.track, info.seatNumber,
                        info.actualDepartureTime, info.departureTime
                )
            }
        }
    }

    override fun onRebook(cartToken: String, changeJourneyId: String, disrupted: Boolean, flexibility: String?) {
        flexibility?.also { analytics.logLegacyEvent("rebook trip", "rebook ticket : travel mode", it) }
        startActivityForResult(RebookTicketActivity.createIntent(requireContext(), cartToken, changeJourneyId, disrupted), REQUEST_MODIFY_TICKET)
        // Recording the journey id lets showJourney detect when the journey being modified is
        // replaced.
        this.changeJourneyId = changeJourneyId
    }

    override fun onCancel(cartToken: String, changeJourneyId: String, disrupted: Boolean, flexibility: String?) {
        flexibility?.also { analytics.logLegacyEvent("cancel trip", "cancel ticket : Travel mode", it) }
        startActivityForResult(CancelTicketActivity.createIntent(requireContext(), cartToken, changeJourneyId, disrupted), REQUEST_MODIFY_TICKET)
                .also { this.changeJourneyId = changeJourneyId }
    }

    override fun onChangeDeparture(journey: SimpleJourney, flexibility: String?) {
        // The event is logged only when flexibility is given; the change-departure check runs and
        // the journey id is recorded in any case.
        flexibility?.also { analytics.logLegacyEvent("change departure trip", "change dpearture ticket : Travel mode", it) }
        // The check is given this fragment and REQUEST_MODIFY_TICKET, so its result comes back
        // through onActivityResult like rebook and cancel.
        ChangeDepartureActivity.checkChangeDeparture(requireContext(), this, journey, REQUEST_MODIFY_TICKET)
        changeJourneyId = journey.id
    }

    override fun showDialog(@StringRes title: Int, @StringRes message: Int) {
        // The dialog is skipped when the fragment is detached.
        context?.let {
            MaterialAlertDialogBuilder(it)
                    .setMessage(it.getString(message))
                    .setTitle(it.getString(title))
                    .show()
        }
    }

    override fun logViewDisplayed(viewName: String) {
        analytics.viewDisplayed(viewName, activity as Activity?)
    }

    override fun searchAddress(journeyId: String) {
        // The address search is tied to this journey id, and its result reaches the registered
        // address listeners.
        startActivityForResult(SearchAddressActivity.createIntent(requireContext(), SearchAddressParameter(null, journeyId)),
                REQUEST_SEARCH_ADDRESS)
    }

    override fun showAllConnections(connectionsJourneyListParameter: ConnectionsJourneyListParameter) {
        startActivity(ConnectionsJourneyListActivity.createIntent(requireContext(), connectionsJourneyListParameter))
    }

    override var percentArrivalShown = 0f
        set(percent) {
            // Arrival progress drives the peek view and the background and status bar blends.
            // colorsAnimator animates it through this setter.
            field = percent
            peekView?.setPercentArrivalShown(percent)
            updateColors()
        }

    override var isShowingRemarks: Boolean = false
        set(value) {
            field = value
            updateColors()
        }

    companion object {
        private const val TAG_PDF_TICKET: String = "pdf_ticket"
        /**
         * The request codes tell activity results apart in onActivityResult.
         */
        private const val REQUEST_MODIFY_TICKET = 1
        private const val REQUEST_SEARCH_ADDRESS = 2
        /**
         * Used for the percent part of both peek animations, in milliseconds.
         */
        private const val PEAK_ANIMATION_DURATION = 400
        /**
         * Lets ObjectAnimator drive peekViewPercentVisible through its setter, so every animation
         * frame runs the inset and color updates.
         */
        private val PEEK_VIEW_PERCENT_EXPANDED: FloatProperty<InTravelModeFragment> = FloatProperty("peekViewPercent",
                { activity, value -> activity.peekViewPercentVisible = value }, { activity -> activity.peekViewPercentVisible })

        /**
         * Lets colorsAnimator drive percentArrivalShown through its setter, so each frame updates
         * the peek view and the colors.
         */
        private val PERCENT_ARRIVAL_SHOWN: FloatProperty<InTravelModeFragment> = FloatProperty("percentArrivalShown",
                { activity, value -> activity.percentArrivalShown = value }, { activity -> activity.percentArrivalShown })

    }
}
