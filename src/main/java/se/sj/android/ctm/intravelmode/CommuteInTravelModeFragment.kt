/*
 * Runs the commuter variant of the in-travel-mode panel: a fragment whose content slides up as the
 * host activity reports an expansion fraction, with a peek view at the bottom built from the
 * current from/to station pair. Two observed models drive it: the active commute picks the
 * CTMModel parameter, and that model's station pair fills the peek view. Changes to
 * percentExpanded, peekViewPercentVisible and isShowingRemarks all lead to updateColors, which
 * recomputes the root background and the window's status and navigation bar colors from the
 * collapsed colors that setColors supplies. Showing and hiding the peek view run as AnimatorSets
 * that drive peekViewPercentVisible through a FloatProperty. The host activity hears of expansion
 * and peek changes through IInTravelModeActivity.
 */
package se.sj.android.ctm.intravelmode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.getThemeBoolean
import com.melsanor.apputils.appcompat.ui.isStarted
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.common.ui.cancelIfStarted
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.endIfStarted
import com.melsanor.apputils.common.ui.paddingBottomCompat
import com.melsanor.apputils.common.util.ArgbEvaluator
import com.google.android.material.elevation.ElevationOverlayProvider
import javax.inject.Inject
import kotlin.math.roundToInt
import se.sj.android.R
import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.ctm.intravelmode.di.DaggerCommuteInTravelModeComponent
import se.sj.android.ctm.intravelmode.model.CommuteInTravelModeModel
import se.sj.android.ctm.intravelmode.model.PeekInfo
import se.sj.android.ctm.intravelmode.ui.PeekView
import se.sj.android.ctm.wizard.CTMSettingsEditorActivity
import se.sj.android.databinding.FragmentCommuterInTravelModeBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.analytics
import se.sj.android.intravelmode.IInTravelModeActivity
import se.sj.android.intravelmode.InTravelModeBaseFragment
import se.sj.android.navigation.MainActivity
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.repositories.TravelModeRepository
import se.sj.android.util.animation.FloatProperty
import se.sj.android.util.atLeastMarshmallow
import se.sj.android.util.colorSurface
import se.sj.android.util.colorWarning

class CommuteInTravelModeFragment : InTravelModeBaseFragment() {
    /**
     * Mirrors the view model's canUpdateColorsLiveData, with a null value read as false; while
     * false, updateColors returns at once.
     */
    private var canUpdateColors: Boolean = false

    // Status bar colors, depending on expanded state
    private var collapsedLightStatusBar: Boolean = false
    /**
     * Together with collapsedLightStatusBar, set only by setColors; updateColors uses it as the
     * percentExpanded = 0 end of the status bar blend.
     */
    private var collapsedStatusBarColor: Int = 0
    @Inject lateinit var ctmRepository: CTMRepository
    @Inject lateinit var trafficRepository: TrafficRepository
    /**
     * True while the observed station pair has produced peek info; it gates enablePeekView and
     * disablePeekView and raises peekViewPriorityLevel to NORMAL.
     */
    private var hasPeekViewInfo: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach, so the repositories exist before onCreate first reads the
        // lazy models below.
        DaggerCommuteInTravelModeComponent.builder()
            .context(context)
            .sjComponent(sjComponent)
            .build()
            .inject(this)
    }

    @Inject lateinit var travelModeRepository: TravelModeRepository
    /**
     * Fragment-scoped model that supplies the active commute and the color-update gate.
     */
    private val viewModel: CommuteInTravelModeModel by lazy { CommuteInTravelModeModel.getFragmentScopedModel(this, ctmRepository, travelModeRepository) }

    /**
     * Looked up by activity scope rather than fragment scope; it holds the from/to station pair
     * that feeds the peek view.
     */
    internal val commuteOverView: CTMModel by lazy { CTMModel.getModelByActivityScope(requireActivity(), ctmRepository, trafficRepository) }

    override var percentExpanded: Float = 0f
        set(value) {
            val oldValue = field
            // Only a real change runs the side effects, so repeated writes of the same fraction
            // from the host do nothing.
            if (oldValue != value) {
                field = value
                onPercentExpandedChange(value, oldValue)
            }
        }

    override val peekViewPriorityLevel: PeekViewPriorityLevel get() = if (hasPeekViewInfo) PeekViewPriorityLevel.NORMAL else PeekViewPriorityLevel.LOW

    /**
     * Unlike percentExpanded, every write recolors, even when the value is unchanged.
     */
    override var isShowingRemarks: Boolean = false
        set(value) {
            field = value
            onIsShowingRemarksChanged()
        }

    private val generalRemarksStatusBarColor: Int by lazy { requireContext().colorWarning }
    private val expandedNormalBackgroundColor: Int by lazy { requireContext().colorSurface }
    private val expandedNormalStatusBarColor: Int by lazy { requireContext().colorSurface }
    /**
     * Surface color with the elevation overlay for 8dp applied when the theme calls for one; dp2px
     * converts the elevation to pixels first.
     */
    private val collapsedBackgroundColor: Int by lazy {
        requireContext().let {
            ElevationOverlayProvider(it).compositeOverlayWithThemeSurfaceColorIfNeeded(it.resources.dp2px(8f))
        }
    }

    private val binding: FragmentCommuterInTravelModeBinding by viewBinding(CommuteInTravelModeFragmentBindingClosure2)

    /**
     * Scrim color from setColors; updateColors shadows it with a local blended copy and never
     * overwrites it, so each blend starts from the last supplied value.
     */
    private var scrimColor: Int = 0

    /**
     * Animated between 0 and 1 by PEEK_VIEW_PERCENT_EXPANDED; because the animator goes through
     * this setter, every frame re-applies insets and recolors.
     */
    override var peekViewPercentVisible: Float = 0.toFloat()
        set(value) {
            field = value
            onPeekViewPercentVisibleChanged()
        }

    private fun onPeekViewPercentVisibleChanged() {
        // Animation frames can arrive after the view is destroyed, so all view work is skipped
        // then.
        if (view == null) return
        requireView().requestApplyInsets()
        updateColors()
        (activity as? IInTravelModeActivity)?.onInTravelModePeekChanged(myITMID)
    }

    private fun onIsShowingRemarksChanged() {
        updateColors()
    }

    private fun onPercentExpandedChange(newValue: Float, oldValue: Float) {
        // 0.9 is the threshold for the open state: dropping below it calls resetToFrom on the
        // shared model, and rising above it logs one view-displayed event per crossing.
        when {
            newValue <= 0.9 && oldValue > 0.9 -> {
                commuteOverView.resetToFrom()
            }
            oldValue <= 0.9 && newValue > 0.9 -> {
                requireContext().analytics.viewDisplayed("VIEW_CTM_COMMUTER_TRAVEL_MODE")
            }
        }

        onPercentExpandedChanged()
    }

    private fun onPercentExpandedChanged() {
        // Before onStart, updates are dropped; onStart replays them with the current fraction.
        if (!isStarted) return

        updateContentOffset()
        updatePeekView()
        updateColors()

        (activity as IInTravelModeActivity).onInTravelModeExpandedChanged(myITMID)
    }

    private fun updateContentOffset() {
        if (percentExpanded > 0) {
            // Just have the scroll view in GONE so no stations are appearing when not showing.
            binding.scrollView.visibility = View.VISIBLE
            // Worked case: a 1000 px view with scroll 0 gives defaultOffset 500. The curve is fed
            // 1 - percentExpanded, so the offset is 500 times the curve's value and receives input
            // 0 at full expansion.
            val defaultOffset = requireView().height / 2f + binding.scrollView.getScrollY()
            val expandOffset = defaultOffset * DecelerationCurve.getInterpolation(1.0f - percentExpanded)
            binding.commuteOverViewFragment.translationY = expandOffset
        } else {
            binding.scrollView.visibility = View.GONE
        }
    }

    /**
     * Returns null when there is no station pair, and the observer then leaves the peek view as it
     * is.
     */
    fun getPeekInfo(stations: Pair<Station, Station>?): PeekInfo? = stations?.run {
        PeekInfo(first, second, overflowItems)
    }

    private val commuteSettingsText: String by lazy { getString(se.sj.android.R.string.menu_commuter_settings) }

    /**
     * Single overflow entry that pairs the settings label with a click action; it is lazy because
     * getString needs an attached context.
     */
    private val overflowItems: List<Pair<String, () -> Unit>> by lazy {
        listOf(commuteSettingsText to CommuteInTravelModeFragmentOverflowItemsClosure2x1(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers use the fragment itself as lifecycle owner, so they survive view
        // recreation.
        commuteOverView.fromToStation.observe(this, CommuteInTravelModeFragmentSamAndroidxLifecycleObserverClosure0 { stations: Pair<Station, Station>? ->
            val peekInfo = getPeekInfo(stations)
            if (peekInfo != null) {
                showPeekView(peekInfo)
            }
        })
        // If activeCommute is null, no observer is registered. Each emission first hides the
        // panel, then either points the shared model at the new commute key or clears it and hides
        // the peek view.
        viewModel.activeCommute?.observe(this, CommuteInTravelModeFragmentSamAndroidxLifecycleObserverClosure0 { commuteDataWrapper: CTMDataWrapper? ->
            (activity as? IInTravelModeActivity)?.hideInTravelMode(myITMID)
            val commuteKey = commuteDataWrapper?.ctmData?.key
            if (commuteKey != null) {
                commuteOverView.setParameter(CTMModel.Parameter(commuteKey))
            } else {
                commuteOverView.setParameter(null)
                hidePeekView()
            }
        })

        viewModel.canUpdateColorsLiveData.observe(this, CommuteInTravelModeFragmentSamAndroidxLifecycleObserverClosure0 { value: Boolean? -> canUpdateColors = value ?: false })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_commuter_in_travel_mode, container, false)

    private var peekView: PeekView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.tag = this

        // The bottom system inset becomes padding on the content and is then consumed, so children
        // do not apply it again.
        view.setOnApplyWindowInsetsListener { _, insets ->
            binding.commuteOverViewFragment.paddingBottomCompat = insets.systemWindowInsetBottom
            insets.consumeSystemWindowInsets()
        }
        // Any change of bounds can change the height that updateContentOffset uses to place the
        // content.
        view.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateContentOffset()
            }
        }
        updateColors()
    }

    override fun onStart() {
        super.onStart()
        onPercentExpandedChanged()
    }

    /**
     * Below half expansion the back press is left unhandled; otherwise the panel is hidden and the
     * event consumed.
     */
    override fun onBackPressed(): Boolean = if (percentExpanded < 0.5f) {
        false
    } else {
        (activity as? IInTravelModeActivity)?.hideInTravelMode(myITMID)
        true
    }

    override fun onStop() {
        super.onStop()
        // Jumps a running peek animation to its end values, so a stopped fragment is not left
        // mid-fade.
        peekViewAnimator?.endIfStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The peek view goes with the view hierarchy; showPeekView inflates a fresh one from the
        // new binding next time.
        peekView = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_EDIT_SETTINGS) {
            // Result intents without commute data are ignored, whatever the result code.
            val commuteData = CTMSettingsEditorActivity.getCommuteData(data)
            if (commuteData != null) {
                when (resultCode) {
                    Activity.RESULT_OK -> commuteOverView.setCommuteData(commuteData)
                    2 -> commuteOverView.removeCommuteData(commuteData.key)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Height scaled by the animation fraction: a 120 px view at 0.5 reports 60, and a missing or
     * GONE view reports 0.
     */
    override val peekHeight: Int
        get() = peekView?.let {
            if (it.visibility == View.GONE) {
                0
            } else {
                (it.height * peekViewPercentVisible).roundToInt()
            }
        } ?: 0

    override val isPeekViewVisible: Boolean
        get() = peekView?.visibility == View.VISIBLE

    private fun updateColors() {
        if (!canUpdateColors) return

        val peekView = peekView
        val themeSurfaceColor = requireContext().colorSurface
        // Blend the scrim toward the collapsed background color while the peek view is visible.
        val scrimColor = when {
            // An opaque scrim, a missing peek view or one that is not VISIBLE all keep the
            // supplied scrim; only a translucent scrim with a visible peek view is blended.
            Color.alpha(scrimColor) >= 255 -> scrimColor
            peekView == null -> scrimColor
            peekView.visibility != View.VISIBLE -> scrimColor
            else -> GammaEvaluator(peekViewPercentVisible, scrimColor, BACKGROUND_COLOR_WHEN_COLLAPSED)
        }

        // At percentExpanded 0 the root shows the elevated collapsed color, and at 1 the plain
        // surface color.
        binding.root.setBackgroundColor(GammaEvaluator(percentExpanded, collapsedBackgroundColor, expandedNormalBackgroundColor))

        // Any zero-alpha color becomes TRANSPARENT, so the navigation bar blend starts from one
        // fixed value.
        val finalScrimColor = if (Color.alpha(scrimColor) == 0) Color.TRANSPARENT else scrimColor
        val navigationBarColor = GammaEvaluator(percentExpanded, finalScrimColor, themeSurfaceColor)
        val window = requireActivity().window
        // Window colors are written only when they differ, which avoids redundant window updates
        // on every animation frame.
        if (window.navigationBarColor != navigationBarColor) {
            window.navigationBarColor = navigationBarColor
        }

        // The status bar uses ArgbEvaluator where the other blends use GammaEvaluator; general
        // remarks replace the blend with the warning color.
        var statusBarColor = ArgbEvaluator(percentExpanded, collapsedStatusBarColor, expandedNormalStatusBarColor)
        if (isShowingRemarks) statusBarColor = generalRemarksStatusBarColor
        if (statusBarColor != window.statusBarColor) {
            window.statusBarColor = statusBarColor
        }
        // Light status bar icons exist from API 23 on. Remarks force them on, below half expansion
        // the collapsed preference applies, and otherwise the theme attribute decides.
        if (atLeastMarshmallow()) {
            val lightStatusBar: Boolean = if (isShowingRemarks) {
                true
            } else if (percentExpanded < 0.5f) {
                collapsedLightStatusBar
            } else {
                requireContext().getThemeBoolean(R.attr.itmPeekViewLightStatusBar)
            }
            (activity as? MainActivity)?.setLightStatusBar(lightStatusBar)
        }
    }

    /**
     * Stores the collapsed-state colors, refreshes the peek view's own views and then recolors at
     * once.
     */
    fun setColors(scrimColor: Int, statusBarColor: Int, wantsLightStatusBar: Boolean) {
        this.scrimColor = scrimColor
        this.collapsedStatusBarColor = statusBarColor
        this.collapsedLightStatusBar = wantsLightStatusBar

        this.peekView?.updateViews()

        updateColors()
    }

    override fun enablePeekView() {
        // Acts only when peek info exists and the view is not yet visible. Visibility must be
        // VISIBLE before showPeekViewAnimation runs, because that method returns early otherwise.
        if (hasPeekViewInfo) {
            peekView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                    it.requestApplyInsets()

                    showPeekViewAnimation()
                    updateColors()
                }
            }
        }
    }

    override fun disablePeekView() {
        if (hasPeekViewInfo) {
            hidePeekViewAnimation()
        }
    }

    fun showPeekView(peekInfo: PeekInfo) {
        hasPeekViewInfo = true
        if (peekView == null) {
            // The peek view is inflated on first use and starts GONE, so it appears only through
            // enablePeekView.
            peekView = (binding.peekView.inflate() as PeekView).apply {
                visibility = View.GONE
                setOnClickListener {
                    val activity = activity as? IInTravelModeActivity
                    // A click toggles the panel: below half expansion it opens, otherwise it
                    // closes.
                    if (percentExpanded < 0.5f) {
                        activity?.showInTravelMode(myITMID, false)
                    } else {
                        activity?.hideInTravelMode(myITMID)
                    }
                }
                // A vertical size change alters peekHeight, so insets are sent again.
                addOnLayoutChangeListener { view, _, top, _, bottom, _, oldTop, _, oldBottom ->
                    if (top != oldTop || bottom != oldBottom) {
                        view.requestApplyInsets()
                    }
                }
            }
        }
        peekView?.setPeekInfo(this, peekInfo)

        // The activity is asked to re-evaluate peek views only while this one is hidden; a visible
        // one just receives the new info.
        if (!isPeekViewVisible) {
            (activity as IInTravelModeActivity).updatePeekViews()
        }
    }

    private var peekViewAnimator: Animator? = null
    private var peekViewAnimationCancelled: Boolean = false

    /**
     * Animates the peek view in.
     */
    private fun showPeekViewAnimation() {
        if (!isPeekViewVisible) return

        // Cancelling a running animation also fires its onAnimationEnd. The flag stays true across
        // the cancel so the hide listener does not make the views GONE, and it is reset before the
        // new animation starts.
        peekViewAnimationCancelled = true
        peekViewAnimator?.cancelIfStarted()
        peekViewAnimationCancelled = false

        peekView?.alpha = 0f
        // A single-value ofFloat animates from the current peekViewPercentVisible to 1, so an
        // interrupted hide resumes where it stopped. The alpha fade-in from the 0 set above runs
        // only afterwards.
        peekViewAnimator = ObjectAnimator.ofFloat(this, PEEK_VIEW_PERCENT_EXPANDED, 1f)
                .setDuration(PEAK_ANIMATION_DURATION.toLong())
                .apply { interpolator = StandardCurve }
                .let { peekAnimator ->
                    AnimatorSet().apply {
                        play(peekAnimator)
                            .before(ObjectAnimator.ofFloat(peekView, View.ALPHA, 1f))
                    }
                }
        peekViewAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // A finished hide may have made the fragment root GONE, so it becomes visible
                // again here.
                view?.visibility = View.VISIBLE
                peekView?.requestApplyInsets()
            }

            override fun onAnimationCancel(animation: Animator) {
                peekView?.requestApplyInsets()
            }

            override fun onAnimationEnd(animation: Animator) {
                peekView?.requestApplyInsets()
            }
        })
        peekViewAnimator?.start()
    }

    private fun updatePeekView() {
        // Keeps the peek view's own layout in step with the panel expansion.
        peekView?.setPercentExpanded(percentExpanded)
    }

    fun hidePeekView() {
        // Clearing the flag first turns later enablePeekView and disablePeekView calls into no-ops
        // until new peek info arrives.
        hasPeekViewInfo = false
        if (isPeekViewVisible) {
            hidePeekViewAnimation()
        }
    }

    private fun hidePeekViewAnimation() {
        if (isPeekViewVisible) {
            peekViewAnimator?.cancelIfStarted()
            // This is the reverse order of the show animation: alpha fades from 1 to 0 first, then
            // the fraction runs from 1 to 0. The explicit start values mean it always begins from
            // fully shown.
            peekViewAnimator = ObjectAnimator.ofFloat(this, PEEK_VIEW_PERCENT_EXPANDED, 1f, 0f)
                    .setDuration(PEAK_ANIMATION_DURATION.toLong())
                    .apply { interpolator = StandardCurve }
                    .let { animator ->
                        AnimatorSet().apply {
                            ObjectAnimator.ofFloat(peekView, View.ALPHA, 1f, 0f)
                                    .let(::play)
                                    .before(animator)
                        }
                    }

            peekViewAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    peekView?.requestApplyInsets()
                }

                override fun onAnimationCancel(animation: Animator) {
                    peekView?.requestApplyInsets()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Skipped when a show animation cancelled this one. Otherwise the peek view
                    // and the fragment root both become GONE and the activity re-evaluates its
                    // peek views.
                    if (!peekViewAnimationCancelled) {
                        peekView?.visibility = View.GONE
                        peekView?.requestApplyInsets()
                        view?.visibility = View.GONE
                        (activity as IInTravelModeActivity).updatePeekViews()
                    }
                }
            })
            peekViewAnimator?.start()
        }
        // Recolors even when nothing animated, because peek visibility feeds the scrim choice.
        updateColors()
    }

    companion object {
        /**
         * Lets ObjectAnimator drive peekViewPercentVisible through its setter, so each frame runs
         * onPeekViewPercentVisibleChanged.
         */
        private val PEEK_VIEW_PERCENT_EXPANDED =
                FloatProperty<CommuteInTravelModeFragment>("peekViewPercent",
                        { fragment, peekViewPercentVisible -> fragment.peekViewPercentVisible = peekViewPercentVisible },
                        { it.peekViewPercentVisible })
        private const val BACKGROUND_COLOR_WHEN_COLLAPSED: Int = 0xcc000000.toInt()
        /**
         * Duration in milliseconds of the fraction animators only; the alpha animators keep
         * ObjectAnimator's default duration.
         */
        private const val PEAK_ANIMATION_DURATION = 400
        /**
         * Request code that onActivityResult matches for settings editor results; any other code
         * goes to the superclass.
         */
        private const val REQUEST_CODE_EDIT_SETTINGS: Int = 1001
    }
}
