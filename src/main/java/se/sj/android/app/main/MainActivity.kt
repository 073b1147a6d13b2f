/*
 * Runs the main screen: it hosts a navigation graph in a fragment container that is tied to a
 * bottom navigation bar, with the window drawn edge to edge. onCreate sets the window flags,
 * inflates the layout, attaches the graph and hands the controller to the inherited navController.
 * It then starts onboarding on a fresh launch and keeps the account tab title in step with the
 * customer flow. onActivityResult closes the screen when onboarding is cancelled, or restarts the
 * process with intents handed back, and onResume logs the night mode. The companion builds intents
 * aimed at SjNavigationDrawer, optionally carrying an error to present.
 */
package se.sj.android.app.main

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.widget.ViewFlipper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.util.capitalizeWords
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.processphoenix.ProcessPhoenix
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.sj.android.PresentableError
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.app.R
import se.sj.android.onboarding.OnboardingActivity
import se.sj.android.ui.WindowInsetsCoordinatorLayout
import se.sj.android.util.emptyBitmapCache

@AndroidEntryPoint
open class MainActivity : Hilt_MainActivity() {

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires; the callback ignores whether the permission was granted.
     */
    private val pushNotificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    override val root: WindowInsetsCoordinatorLayout by findView(R.id.root)
    override val fragmentContainer: FragmentContainerView by findView(R.id.fragment_container)
    override val bottomNavigationView: BottomNavigationView by findView(R.id.bridged_bottom_navigation_bar)
    override val generalRemarksFlipper: ViewFlipper by findView(R.id.bridged_remarks_flipper)
    override val ignoreSystemWindowInsets = false
    override val initialApplySystemWindowInsetsBottom = false
    override val initialApplySystemWindowInsetsTop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.drawable.color_surface)
        // Lets content lay out behind the status and navigation bars; these flags are set ahead of
        // super.onCreate and setContentView.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        emptyBitmapCache()

        // The graph is set in code after setContentView because findNavController needs the
        // inflated container view to locate its controller.
        val navController = Navigation.findNavController(this, R.id.fragment_container).apply {
            graph = navInflater.inflate(R.navigation.main_navigation_fagus)
        }
        bottomNavigationView.setupWithNavController(navController)
        this.navController = navController
        initTravelModes()
        initGeneralRemarksFlipper()
        createNotificationChannels()

        // A null savedInstanceState marks a fresh start, so onboarding is not launched again after
        // rotation or state restore.
        if (savedInstanceState == null && !preferences.isOnboarded()) {
            startActivityForResult(OnboardingActivity.createIntent(this), REQUEST_ONBOARDING)
        }

        // Refresh the chrome before every draw
        root.viewTreeObserver.addOnPreDrawListener {
            // The listener returns true so the pending draw still goes ahead.
            updateChrome()

            return@addOnPreDrawListener true
        }

        val untitledString = getString(R.string.general_accountFragmentTitleLogin_label)
        // Shows the cached username at once, before the flow emits, and falls back to the login
        // label when nothing is cached.
        bottomNavigationView.menu.findItem(R.id.tab_account)?.title = preferences.loggedInUsername ?: untitledString
        // Collection lasts as long as lifecycleScope, which is until the activity is destroyed.
        lifecycleScope.launch {
            customerRepository.customer.collect {
                // A null customer or a missing first name yields null, which both restores the
                // login label and clears the stored username.
                val username = it?.firstName?.let { firstName -> firstName.capitalizeWords() }
                bottomNavigationView.menu.findItem(R.id.tab_account)?.title = username ?: untitledString
                preferences.loggedInUsername = username
            }
        }

        bottomNavigationView.setOnNavigationItemSelectedListener {
            // Reselecting the current tab neither logs nor navigates, but returning true still
            // keeps the item shown as selected.
            val isSelected = this.navController.currentDestination?.id == it.itemId
            if (!isSelected) {
                logCurrentDisplayedTab(it.itemId)
                this.navController.navigate(it.itemId)
            }
            true
        }
        requestNotificationsPermission()
    }

    private fun requestNotificationsPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that level, or once
        // the permission is granted, nothing is requested.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            pushNotificationPermissionLauncher.launch(permission.POST_NOTIFICATIONS)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Cancelling onboarding closes the main screen instead of leaving an un-onboarded user
            // on it.
            REQUEST_ONBOARDING -> if (resultCode == Activity.RESULT_CANCELED) finish()
            // Restart the process with the intents handed back by the caller
            2 ->
                if (resultCode == 2) {
                    // Both data and the extra are asserted non-null, so a result without the
                    // intents list throws.
                    val intents = data!!.getParcelableArrayListExtra<Intent>("se.sj.android.intent.extra.INTENTS")!!
                    // Kills and restarts the app process, then launches the given intents in the
                    // new process.
                    ProcessPhoenix.triggerRebirth(this, *intents.toTypedArray())
                }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs only above API 28; any night mode other than YES, including undefined, is logged as
        // light.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            analytics.logInterfaceTheme(
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> SJAnalytics.InterfaceTheme.DARK
                    Configuration.UI_MODE_NIGHT_NO -> SJAnalytics.InterfaceTheme.LIGHT
                    else -> SJAnalytics.InterfaceTheme.LIGHT
                },
            )
        }
    }

    companion object {

        private const val REQUEST_ONBOARDING = 1

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Targets SjNavigationDrawer rather than this class; CLEAR_TOP with SINGLE_TOP brings
            // an existing instance forward and delivers the intent to it instead of creating a new
            // one.
            return Intent(context, SjNavigationDrawer::class.java).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
        }

        @JvmStatic
        fun createIntent(context: Context, error: PresentableError): Intent {
            // Reuses the base intent and its flags, adding the action and the error under fixed
            // keys.
            return createIntent(context)
                .setAction("se.sj.android.intent.action.SHOW_PRESENTABLE_ERROR")
                .putExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR", error)
        }
    }
}
