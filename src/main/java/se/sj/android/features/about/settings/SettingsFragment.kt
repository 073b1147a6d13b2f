/*
 * Shows the settings screen: it injects its presenter, navigator and analytics from the About
 * Dagger component, binds the presenter to its lifecycle, and routes label taps to presenter
 * methods. The presenter calls back through SettingView to open web pages in a custom tab or to
 * move into engineering mode. While the fragment is resumed, an engineering mode listener watches
 * the travel conditions label, and it is cancelled on stop. An options menu opens the version and
 * license screens.
 */
package se.sj.android.features.about.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.engineering.EngineeringModeListener
import se.sj.android.engineering.LongPressViewTrigger
import se.sj.android.engineering.TouchProxy
import se.sj.android.features.about.R
import se.sj.android.features.about.databinding.AboutFragmentSettingBinding
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.features.about.ext.setOnClickListener
import se.sj.android.features.about.license.LicenseActivity
import se.sj.android.features.about.version.VersionActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.util.showCenteredToast

/**
 * Fragment for settings.
 */
class SettingsFragment : BaseFragment(), SettingView {

    @Inject
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sjAnalytics: SJAnalytics

    private var engineeringModeListener: EngineeringModeListener? = null

    private val binding: AboutFragmentSettingBinding by viewBinding(AboutFragmentSettingBinding::bind)

    /**
     * Injection runs here, before onCreate uses the presenter; the application context must
     * implement ComponentProvider or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider).provideComponent(AboutComponent::class.java)
                .settingComponentBuilder()
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this fragment as the view together with its lifecycle and saved-state registry.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.about_fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is bound to the view inflated in onCreateView, so it is used only from here
        // on.
        val toolbar = binding.toolbar
        initToolbarAsActionBar(toolbar)
        toolbar.handleUpAsBack()

        setToolbarDrawnUnderStatusBar(binding.aboutSettingsAppBar)

        // Without this, onCreateOptionsMenu would not be called and the version and license items
        // would not appear.
        setHasOptionsMenu(true)

        binding.settingsTravelConditionsLabel.setOnClickListener(presenter::onTravelConditionsClicked)
        binding.settingsDataProtectionPolicyLabel.setOnClickListener(presenter::onDataProtectionPolicyClicked)
        binding.settingsDataProtectionPolicyRequestContainer.setOnClickListener(presenter::onDataProtectionPolicyRequestClicked)
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, so returning to the screen counts as a new display.
        sjAnalytics.viewDisplayed("help - settings", requireActivity())
        // A new listener is built on each resume, and the held one is cancelled in onStop.
        setupEngineeringModeListener()
    }

    override fun onStop() {
        super.onStop()
        removeEngineeringModeListener()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.about_settings_menu, menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Handled items return true; any other item goes to the base implementation.
        when (menuItem.itemId) {
            R.id.help_action_version -> {
                startActivity(VersionActivity.createIntent(requireContext()))
                return true
            }
            R.id.help_action_licence -> {
                startActivity(LicenseActivity.createIntent(requireContext()))
                return true
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
    }

    override fun openTab(tab: Tab, viewName: String) {
        // Does nothing if the fragment is no longer attached.
        val context = context ?: return
        sjAnalytics.viewDisplayed(viewName, activity)
        // The themed wrapper styles the custom tab; the tab resolves its own URL from the context.
        launchCustomTabsIntent(ContextThemeWrapper(context, R.style.Theme_SJ2_Webview), tab.url(context))
    }

    override fun onEngineeringModeEnabled() {
        activity?.let { it.showCenteredToast("Engineering mode enabled", Toast.LENGTH_SHORT) }
        navigator.navigateToEngineeringMode(requireActivity())
    }

    private fun setupEngineeringModeListener() {
        // The touch proxy wraps the travel conditions label, so that label is the view the trigger
        // watches.
        val touchProxy = TouchProxy(binding.settingsTravelConditionsLabel)
        val longPressViewTrigger = LongPressViewTrigger(touchProxy, 10)

        engineeringModeListener = EngineeringModeListener(requireContext(), longPressViewTrigger, null) {}
    }

    private fun removeEngineeringModeListener() {
        engineeringModeListener?.cancel()
    }
}
