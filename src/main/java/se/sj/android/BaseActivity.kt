package se.sj.android

import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.appbar.AppBarLayout

/**
 * Base of the app's activities: shows the [analytics view name][getAnalyticsViewName] in analytics
 * when resumed, lets subclasses handle the toolbar's home button in [onHomePressed] and sets up a
 * toolbar as the action bar.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The view name to show in analytics when the activity is resumed, or `null` for none.
     */
    protected open fun getAnalyticsViewName(): String? = null

    /**
     * Called when the home (up) button of the action bar is pressed; return true when handled.
     */
    protected open fun onHomePressed(): Boolean = false

    override fun onResume() {
        super.onResume()
        getAnalyticsViewName()?.let { name -> analytics.viewDisplayed(name, this) }
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> onHomePressed() || super.onOptionsItemSelected(item)
        else -> super.onOptionsItemSelected(item)
    }

    fun initToolbarAsActionBar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    /**
     * Lets the app bar lie under the status bar: it is padded by the status bar's height, so its
     * background fills the space behind the status bar while its content stays below it.
     */
    fun setToolbarDrawnUnderStatusBar(appBarLayout: AppBarLayout) {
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
