package se.sj.android

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's activities: shows the [analytics view name][getAnalyticsViewName] in analytics
 * when resumed, lets subclasses handle the toolbar's home button in [onHomePressed] and sets up a
 * toolbar as the action bar. It lays the window out behind the system bars and pads the content
 * by the system bars' insets (see [ignoreSystemWindowInsets]), keeps the subscriptions given to
 * [addDisposable] and tells subclasses in [onApplicationToBackground] when the app leaves the
 * foreground.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * When true the window keeps the platform's layout inside the system bars and none of the
     * insets handling of this class runs.
     */
    protected open val ignoreSystemWindowInsets: Boolean = false

    /** Whether the content is padded by the top (status bar) inset from the start. */
    protected open val initialApplySystemWindowInsetsTop: Boolean = true

    /** Whether the content is padded by the bottom (navigation bar) inset from the start. */
    protected open val initialApplySystemWindowInsetsBottom: Boolean = true

    private var applySystemWindowInsetsTop = true
    private var applySystemWindowInsetsBottom = true

    /**
     * When true the content is not padded at all: the insets go on to the views, which handle them
     * themselves (e.g. a fragment that draws behind the system bars).
     */
    var manualSystemWindowInsets: Boolean = false
        @JvmName("updateManualSystemWindowInsets")
        set(value) {
            field = value
            requestApplyInsets()
        }

    private var shouldLogScreen = true

    /** Subscriptions added before [onStart]; disposed in [onDestroy]. */
    private val createdDisposables = CompositeDisposable()

    /** Subscriptions added while started; disposed in [onStop]. */
    private val startedDisposables = CompositeDisposable()
    private var isStarted = false

    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            onApplicationToBackground()
        }
    }

    /**
     * The view name to show in analytics when the activity is resumed, or `null` for none.
     */
    protected open fun getAnalyticsViewName(): String? = null

    /**
     * Called when the home (up) button of the action bar is pressed; return true when handled.
     */
    protected open fun onHomePressed(): Boolean = false

    /**
     * Called when the whole app goes to the background (its last activity stopped) while this
     * activity exists.
     */
    protected open fun onApplicationToBackground() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemWindowInsetsTop = initialApplySystemWindowInsetsTop
        applySystemWindowInsetsBottom = initialApplySystemWindowInsetsBottom
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!ignoreSystemWindowInsets) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!, ::applySystemWindowInsets)
        }
    }

    /**
     * Pads the content by the system bars' insets (top and bottom as set) and passes on only what
     * it did not apply, so views below, e.g. an app bar drawn under the status bar, can use the rest.
     */
    private fun applySystemWindowInsets(content: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (manualSystemWindowInsets) {
            content.setPadding(0, 0, 0, 0)
            return insets
        }
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val top = if (applySystemWindowInsetsTop) bars.top else 0
        val bottom = if (applySystemWindowInsetsBottom) bars.bottom else 0
        content.setPadding(bars.left, top, bars.right, bottom)
        return insets.inset(bars.left, top, bars.right, bottom)
    }

    private fun requestApplyInsets() {
        window?.peekDecorView()?.let { ViewCompat.requestApplyInsets(it) }
    }

    fun setManualSystemWindowInsets(manual: Boolean) {
        manualSystemWindowInsets = manual
    }

    fun setApplySystemWindowInsetsBottom(apply: Boolean) {
        applySystemWindowInsetsBottom = apply
        requestApplyInsets()
    }

    /** Whether the view name is shown in analytics when the activity is resumed. */
    fun setShouldLogScreen(shouldLogScreen: Boolean) {
        this.shouldLogScreen = shouldLogScreen
    }

    /**
     * Keeps [disposable] until the activity stops when added while it is started, else until it is
     * destroyed.
     */
    fun addDisposable(disposable: Disposable) {
        if (isStarted) {
            startedDisposables.add(disposable)
        } else {
            createdDisposables.add(disposable)
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onResume() {
        super.onResume()
        logAnalyticsView()
    }

    /**
     * Shows the [analytics view name][getAnalyticsViewName] in analytics; called when resumed.
     * Override it to track the views another way (e.g. pages of a pager).
     */
    open fun logAnalyticsView() {
        if (shouldLogScreen) {
            getAnalyticsViewName()?.let { name -> analytics.viewDisplayed(name, this) }
        }
    }

    override fun onStop() {
        isStarted = false
        startedDisposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        createdDisposables.dispose()
        super.onDestroy()
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> onHomePressed() || super.onOptionsItemSelected(item)
        else -> super.onOptionsItemSelected(item)
    }

    /** Up with no parent activity to go to, and no screen that took it, leaves the screen as back does. */
    override fun onSupportNavigateUp(): Boolean = super.onSupportNavigateUp() || true.also { onBackPressedDispatcher.onBackPressed() }

    fun initToolbarAsActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    /**
     * Lets the app bar lie under the status bar: it is padded by the status bar's height, so its
     * background fills the space behind the status bar while its content stays below it.
     */
    fun setToolbarDrawnUnderStatusBar(appBarLayout: AppBarLayout) {
        applySystemWindowInsetsTop = false
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        ViewCompat.requestApplyInsets(appBarLayout)
    }

    /**
     * Makes [toolbar] the action bar, with or without a title and an up button, and draws the app
     * bar under the status bar when asked to.
     */
    @JvmOverloads
    fun commonInitToolbar(
        toolbar: Toolbar,
        appBarLayout: AppBarLayout? = null,
        emptyTitle: Boolean = false,
        showBackButton: Boolean = true,
        drawUnderStatus: Boolean = true,
    ) {
        initToolbarAsActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(!emptyTitle)
            setDisplayHomeAsUpEnabled(showBackButton)
        }
        if (drawUnderStatus && appBarLayout != null) {
            setToolbarDrawnUnderStatusBar(appBarLayout)
        }
    }
}
