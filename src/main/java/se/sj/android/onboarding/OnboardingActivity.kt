/*
 * Runs a swipeable series of onboarding or changelog screens in a ViewPager and decides how the
 * flow ends. onCreate injects dependencies, inflates the binding, attaches the adapter as both the
 * pager's adapter and its page transformer, and restores the saved page. The adapter counts one
 * page more than it has screens. onPageScrolled watches that trailing blank page, fades the
 * content and system bars toward it, and finishes with RESULT_OK when it settles. Button taps go
 * through handleButtonAction, which advances the pager, finishes, or starts another activity; back
 * press finishes with RESULT_CANCELED.
 */
package se.sj.android.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.melsanor.apputils.appcompat.ui.pagerindicator.BitmapPagerIndicatorDrawable
import com.melsanor.apputils.appcompat.ui.pagerindicator.CirclePagerIndicatorDrawable
import com.melsanor.apputils.appcompat.ui.pagerindicator.PagerIndicatorDrawable
import com.melsanor.apputils.appcompat.ui.pagerindicator.PagerIndicatorDrawableFactory
import javax.inject.Inject
import se.sj.android.BaseActivity
import se.sj.android.CommonSingletonProvider
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.ActivityOnboardingBinding
import se.sj.android.onboarding.Screen.ButtonAction
import se.sj.android.onboarding.Screen.ButtonAction.Finish
import se.sj.android.onboarding.Screen.ButtonAction.LaunchIntent
import se.sj.android.onboarding.Screen.ButtonAction.NextScreen
import se.sj.android.onboarding.Screen.ButtonConfiguration
import se.sj.android.preferences.Preferences
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorSurface

open class OnboardingActivity : BaseActivity(), OnPageChangeListener {
    /**
     * Limits the type passed to createIntent to TYPE_ONBOARDING or TYPE_CHANGE_LOG.
     */
    @IntDef(TYPE_ONBOARDING, TYPE_CHANGE_LOG)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var preferences: Preferences

    lateinit var binding: ActivityOnboardingBinding
    /**
     * Window colours with the alpha byte cleared, filled at the end of onCreate; onPageScrolled
     * ORs a computed alpha byte back into them.
     */
    private var statusBarColorFullAlpha = 0
    private var navBarColorFullAlpha = 0

    /**
     * Lazy because it needs the binding and the injected analytics, which exist only partway
     * through onCreate. If the type extra is missing, the intro screens are shown rather than the
     * changelog.
     */
    protected open val adapter: OnboardingAdapter by lazy {
        OnboardingAdapter(binding.viewPager.context, analytics, this, intent.getIntExtra("se.sj.android.intent.extra.TYPE", TYPE_ONBOARDING) == TYPE_CHANGE_LOG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        // Injection has to come before the adapter is built, since the adapter receives analytics.
        DaggerOnboardingComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)

        binding.actionSkip.setOnClickListener {
            // Logs the name of the screen being skipped. On the blank page getScreen returns null,
            // so nothing is logged.
            adapter.getScreen(binding.viewPager.currentItem)?.analyticsScreenName?.let(analytics::logOnboardingSkipped)
            skip()
        }
        binding.primaryButton.setOnClickListener { next() }
        binding.root.setBackgroundColor(context.colorSurface)
        // displayNextButton returns true, so this starts visible; configureForScreenAt may later
        // hide it or replace its click listener.
        binding.primaryButton.visibility = if (displayNextButton()) View.VISIBLE else View.INVISIBLE

        val currentWindow = window
        currentWindow.navigationBarColor = context.colorSurface
        currentWindow.statusBarColor = context.colorSurface

        // Subclass hook that runs before the adapter is handed to the pager.
        setAdapter()

        binding.viewPager.apply {
            this.adapter = this@OnboardingActivity.adapter
            addOnPageChangeListener(this@OnboardingActivity)
            setPageTransformer(false, this@OnboardingActivity.adapter)
            // Restores the saved page without animation; a fresh start opens on page 0.
            setCurrentItem(savedInstanceState?.getInt(STATE_CURRENT_POSITION) ?: 0, false)
        }

        binding.viewPagerIndicator.apply {
            viewPager = binding.viewPager
            drawableFactory =
                object : PagerIndicatorDrawableFactory {
                    // Decoded once when the factory is created and reused on every createDrawable
                    // call.
                    private val bitmap = BitmapFactory.decodeResource(this@OnboardingActivity.resources, R.drawable.ic_sj_indicator)
                    override fun createDrawable(position: Int): PagerIndicatorDrawable =
                        if (position == this@OnboardingActivity.adapter.count - 1) {
                            BitmapPagerIndicatorDrawable(bitmap, Gravity.CENTER)
                        } else {
                            CirclePagerIndicatorDrawable()
                        }
                }
        }

        navBarColorFullAlpha = window.navigationBarColor
        statusBarColorFullAlpha = window.statusBarColor
        // Keeps only the RGB part, e.g. 0xFFF2F2F2 becomes 0x00F2F2F2, so a new alpha can be ORed
        // in.
        navBarColorFullAlpha = navBarColorFullAlpha and 0x00FFFFFF
        statusBarColorFullAlpha = statusBarColorFullAlpha and 0x00FFFFFF

        // Runs before setContentView so the buttons match the initial or restored page on first
        // display.
        configureForScreenAt(binding.viewPager.currentItem)
        setContentView(binding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CURRENT_POSITION, binding.viewPager.currentItem)
    }

    /**
     * super is not called; the delayed finish below ends the activity instead.
     */
    override fun onBackPressed() {
        if (!preferences.isOnboarded()) {
            // Ask the app to exit since the user has not been onboarded yet
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("se.sj.android.intent.action.EXIT_APP"))
        }
        // The delayed finish below keeps this RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        // The isFinishing check skips a second finish if the activity was already closed during
        // the 50 ms delay.
        binding.root.postDelayed(
            {
                if (!isFinishing) finish()
            },
            50,
        )
    }

    private fun skip() {
        finishSuccessfully()
    }

    private fun next() {
        binding.apply {
            // count includes the blank page, so count - 2 is the last real screen. With 4 screens
            // (count 5), index 3 finishes and indices 0 to 2 advance.
            if (viewPager.currentItem >= adapter.count - 2) {
                finishSuccessfully()
            } else {
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }
    }

    // ==================================================================
    // ViewPagerListener Helpers
    // ==================================================================

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Reached once the blank page is the current position. Dragging past the last screen
        // therefore completes onboarding, with the exit animation turned off.
        if (position >= adapter.count - 1) {
            finishSuccessfully()
            overridePendingTransition(0, 0)
        } else {
            // Falls from 1 to 0 as the user drags toward the next page, e.g. offset 0.25 gives
            // 0.75.
            val alpha = 1 - positionOffset
            binding.apply {
                viewPagerIndicator.setColorFilter(this@OnboardingActivity.colorOnSurface, PorterDuff.Mode.SRC_IN)
                // Null only when the page being dragged toward is the blank one, i.e. position is
                // the last real screen.
                if (adapter.getScreen(position + 1) == null) {
                    // If the next page is built to support transparency we will adjust the status- and navigation bar
                    root.alpha = alpha
                    val navBarColor = alpha * 255
                    val statusBarColor = alpha * 255

                    // Example: alpha 0.75 gives 191.25, truncated to 191 (0xBF), shifted into the
                    // top byte and ORed with the stored RGB.
                    @ColorInt val newColorWithAlpha = navBarColor.toInt() shl 24 or navBarColorFullAlpha

                    @ColorInt val newStatusColorWithAlpha = statusBarColor.toInt() shl 24 or statusBarColorFullAlpha

                    window.statusBarColor = newStatusColorWithAlpha
                    window.navigationBarColor = newColorWithAlpha
                } else {
                    // Restores full opacity while moving between real screens, e.g. after the user
                    // drags back from the blank page.
                    root.alpha = 1f
                }
                when {
                    // With 4 screens (count 5): positions 0 and 1 show skip fully, position 2
                    // fades it while moving to the last screen, and position 3 hides it. A single
                    // screen (count 2) never shows it.
                    adapter.count <= 2 -> actionSkip.visibility = View.INVISIBLE
                    position == adapter.count - 3 -> {
                        actionSkip.visibility = View.VISIBLE
                        actionSkip.alpha = alpha
                    }
                    position < adapter.count - 3 -> {
                        actionSkip.visibility = View.VISIBLE
                        actionSkip.alpha = 1f
                    }
                    else -> {
                        actionSkip.visibility = View.INVISIBLE
                        actionSkip.alpha = 0f
                    }
                }
            }
        }
    }

    private fun finishSuccessfully() {
        // Defaults to true when the extra is absent; the explicit-type createIntent passes false,
        // so the stored onboarded flag is left alone.
        if (intent.getBooleanExtra("se.sj.android.intent.extra.UPDATE_PREFERENCES", true)) {
            CommonSingletonProvider.getPreferences(this).markUserAsOnBoarded()
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPageSelected(position: Int) {
        configureForScreenAt(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }

    // ==================================================================
    // Implementation
    // ==================================================================

    private fun configureForScreenAt(position: Int) {
        binding.apply {
            viewPagerIndicator.contentDescription = getString(
                R.string.onBoarding_navigation_voice,
                position + 1,
                adapter.count,
            )
            // Animates the button visibility and text changes made below.
            TransitionManager.beginDelayedTransition(root)
            // The blank page has no screen, so the buttons keep the previous screen's setup.
            adapter.getScreen(position)?.let { screen ->
                configurePrimary(
                    button = primaryButton,
                    configuration = screen.primaryButtonConfiguration,
                )
                configureSecondary(
                    button = secondaryButton,
                    configuration = screen.secondaryButtonConfiguration,
                    screenName = screen.analyticsScreenName,
                )
            }
        }
    }

    /**
     * LaunchIntent starts another activity and leaves this one open.
     */
    private fun handleButtonAction(action: ButtonAction) {
        when (action) {
            NextScreen -> next()
            Finish -> finishSuccessfully()
            is LaunchIntent -> startActivity(action.intent)
        }
    }

    private fun configurePrimary(button: Button, configuration: ButtonConfiguration?) {
        // A missing configuration hides the button. A present one replaces the click listener set
        // in onCreate.
        button.visibility = configuration?.let { View.VISIBLE } ?: View.GONE
        configuration?.let { config ->
            button.setText(config.textRes)
            button.setOnClickListener {
                handleButtonAction(config.action)
            }
        }
    }

    private fun configureSecondary(button: Button, configuration: ButtonConfiguration?, screenName: String?) {
        button.visibility = configuration?.let { View.VISIBLE } ?: View.GONE
        configuration?.let { config ->
            button.setText(config.textRes)
            button.setOnClickListener {
                // Logs the secondary tap only for screens that have a name, before the action
                // runs.
                screenName?.apply(analytics::logOnboardingSecondaryAction)
                handleButtonAction(config.action)
            }
        }
    }

    /**
     * Default does nothing; subclasses may override it alongside the open adapter property.
     */
    protected open fun setAdapter() {
        // no-op
    }

    private fun displayNextButton(): Boolean {
        return true
    }

    /**
     * No single view name is reported here, because the adapter logs each screen as it settles.
     */
    override fun getAnalyticsViewName(): String? = null

    override fun logAnalyticsView() {
        // We log this value when pages change
    }

    companion object {
        private const val STATE_CURRENT_POSITION = "OnboardingActivity:currentPosition"
        const val TYPE_ONBOARDING = 1
        const val TYPE_CHANGE_LOG = 2

        fun createIntent(context: Context): Intent {
            // The type comes from the first-onboarding preference, and preferences are marked
            // updated on success.
            val type = if (CommonSingletonProvider.getPreferences(context).isFirstOnboarding()) TYPE_ONBOARDING else TYPE_CHANGE_LOG
            return Intent(context, OnboardingActivity::class.java)
                .putExtra("se.sj.android.intent.extra.TYPE", type)
                .putExtra("se.sj.android.intent.extra.UPDATE_PREFERENCES", true)
        }

        /**
         * Shows the requested type without touching the onboarded flag on finish.
         */
        fun createIntent(context: Context, @Type type: Int): Intent {
            return Intent(context, OnboardingActivity::class.java)
                .putExtra("se.sj.android.intent.extra.TYPE", type)
                .putExtra("se.sj.android.intent.extra.UPDATE_PREFERENCES", false)
        }
    }
}
