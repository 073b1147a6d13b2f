/*
 * Builds the help start screen, with a search card, a toolbar menu, a collapsing hero header and a
 * list of top questions. Each user tap goes to the presenter, which decides what happens and calls
 * back one of the open or show methods here to start an activity, a custom tab or a dialog.
 * Dependencies are injected in onAttach, the presenter is bound to the lifecycle in onCreate, and
 * views are wired in onViewCreated. Changes to the hidden state are passed to the presenter so it
 * can stop or restart loading.
 */
package se.sj.android.features.help.overview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.setupMenu
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.ElevationOverlayProvider
import dev.chrisbanes.insetter.Insetter
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.answer.AnswerActivity
import se.sj.android.features.help.answer.AnswerParameter
import se.sj.android.features.help.api.HelpConfig
import se.sj.android.features.help.contact.pick.Parameter
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.android.features.help.models.ContactSource
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.questions.QuestionsActivity
import se.sj.android.features.help.questions.search.SearchActivity
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.navigation.MainNavigationFragment
import se.sj.android.util.atLeastPie
import se.sj.android.util.colorSurface
import se.sj.android.util.getLargeImage

/**
 * Acts as the presenter's view through OverviewView and receives list taps through
 * OverviewAdapter.OnClickListener, so each click is a round trip: an on…Clicked method calls the
 * presenter, and the presenter answers with a matching open… method.
 */
class OverviewFragment : BaseMainNavigationFragment(), MainNavigationFragment, OverviewView,
        OverviewAdapter.OnClickListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var configuration: HelpConfig

    /**
     * Injected in onAttach, which runs before onCreate, so it is set by the time onCreate binds
     * it.
     */
    @Inject
    lateinit var presenter: OverviewPresenter

    @Inject
    lateinit var sjAnalytics: SJAnalytics

    @Inject
    lateinit var firebaseAnalyticsHandler: FirebaseAnalyticsHandler

    /**
     * Looked up by id through findView, so these views can only be used from onViewCreated on,
     * once the layout has been inflated.
     */
    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val searchButton: CardView by findView(R.id.search_button)
    private val collapsingToolbar: OverviewCollapsingToolbarLayout by findView(R.id.collapsing_toolbar_layout)
    private val appBarLayout: AppBarLayout by findView(R.id.app_bar)
    private val recyclerView: RecyclerView by findView(R.id.recycler_view)
    private val coordinatorLayout: CoordinatorLayout by findView(R.id.help_overview_coordinator_layout)

    /**
     * Lazy because requireContext() throws before the fragment is attached. The one instance is
     * created when setupRecyclerView first uses it, and showData reuses it afterwards.
     */
    private val adapter: OverviewAdapter by lazy {
        OverviewAdapter(requireContext(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and saved state registry under the given
        // key. This depends on the injection in onAttach having already run.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry,
                "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through a wrapper themed with Theme_SJ2, so the layout uses that theme whatever
        // the host activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_SJ2)
        val layoutInflater = LayoutInflater.from(contextThemeWrapper)
        return layoutInflater.inflate(R.layout.help_fragment_overview, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().applicationContext as ComponentProvider).provideComponent(HelpComponent::class.java)
                .overviewComponentBuilder()
                .parameter("some param....")
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and collapsing header are set up before the list, and the adapter is
        // attached last.
        setupToolbar()
        setupCollapsingToolbar(view)
        setupSearch()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including a return from any screen opened from here.
        sjAnalytics.viewDisplayed("help - start", requireActivity())

        // navigationBarDividerColor only exists from API 28, so it is set only behind this check.
        if (atLeastPie()) {
            activity?.window?.let {
                it.navigationBarDividerColor = requireContext().colorSurface
            }
        }
        updateBarColors()
        // Clear the light status bar flag so the status bar icons are drawn light
        requireActivity().window?.decorView?.let { decorView ->
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun setupToolbar() {
        toolbar.setupMenu(R.menu.help_menu_overview, OverviewFragmentSetupToolbarClosure(this))
    }

    private fun setupCollapsingToolbar(view: View) {
        collapsingToolbar.setup(view)
        // When a screen reader moves focus into the list, the app bar collapses so the list has
        // room. Focus on the app bar expands it again. Calling super keeps the event dispatched
        // normally.
        coordinatorLayout.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    if (child == recyclerView) {
                        appBarLayout.setExpanded(false)
                    } else if (child == appBarLayout) {
                        appBarLayout.setExpanded(true)
                    }
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }

    private fun setupSearch() {
        val overlayProvider = ElevationOverlayProvider(searchButton.context)
        // Gives the card the surface colour with the elevation overlay for 16dp applied where the
        // theme needs it, so it looks raised like a 16dp surface.
        searchButton.setCardBackgroundColor(overlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(requireContext().resources.dp2px(16f)))
        searchButton.setOnClickListener {
            presenter.searchClicked()
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Adds the bottom system inset to the list's padding so its last items can scroll clear of
        // the navigation bar.
        Insetter.builder()
                .setOnApplyInsetsListener(OverviewFragmentSetupRecyclerViewInlinedDoOnApplyWindowInsetsClosure())
                .applyToView(recyclerView)
        recyclerView.adapter = adapter
    }

    internal fun handleMenuClick(item: MenuItem): Boolean {
        // Only the settings item is handled here. Any other item falls back to the default
        // handling, which returns false unless overridden.
        return if (item.itemId == R.id.help_action_settings) {
            navigator.navigateToSettings(requireActivity())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * When the screen is hidden the presenter drops its subscriptions, and when it is shown again
     * it reloads. The background and bars are refreshed for the new state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onHiddenChanged(hidden)
        updateBackground()
        updateBarColors()
    }

    /**
     * Follows the collapsing toolbar, so the status bar colour can change as the header collapses.
     */
    override val statusBarColor: Int
        get() {
            return collapsingToolbar.statusBarColor
        }

    override val background: Drawable
        get() = requireContext().getLargeImage(
                R.drawable.help_heroimage_customer_service,
                2f,
                se.sj.android.R.color.sea)

    /**
     * false matches the light-status-bar flag that onResume clears.
     */
    override fun wantsLightStatusBar(): Boolean {
        return false
    }

    override fun handleIntent(intent: Intent) {}

    /**
     * Replaces the adapter's data. A failed load arrives here as an empty question list.
     */
    override fun showData(data: OverviewView.ViewData) {
        adapter.data = data.asAdapterData()
    }

    override fun openSearch() {
        context?.let { startActivity(SearchActivity.createIntent(it)) }
    }

    override fun navigateToRoot() {

    }

    override fun onQuestionClicked(question: Question) {
        presenter.questionClicked(question)
    }

    override fun openQuestion(question: Question) {
        startActivity(AnswerActivity.createIntent(requireContext(), AnswerParameter(question, "")))
    }

    override fun onShowMoreQuestionsClicked() {
        presenter.showMoreQuestionsClicked()
    }

    override fun openMoreQuestions() {
        startActivity(QuestionsActivity.createIntent(requireContext()))
    }

    override fun onContactClicked() {
        presenter.contactClicked()
    }

    override fun openContact() {
        startActivity(PickContactActivity.createIntent(requireContext(), Parameter("", ContactSource.DIRECT)))
    }

    override fun onRightsAndCompensationShortcutClicked() {
        presenter.rightsAndCompensationShortcutClicked()
    }

    override fun openRightsAndCompensationShortcut() {
        // Logs the visit as its own screen before leaving the app for the traveller rights page,
        // which opens in a custom tab using the webview theme.
        sjAnalytics.viewDisplayed("help - traveller rights", requireActivity())
        launchCustomTabsIntent(
                ContextThemeWrapper(requireContext(), R.style.Theme_SJ2_Webview),
                configuration.travellerRightsUrl.toString())
    }

    override fun onCustomerServiceAtStationShortcutClicked() {
        // The presenter call suspends while it looks up the current order. Launching it in the
        // view's lifecycle scope cancels it if the view is destroyed first, so no dialog is opened
        // for a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.customerServiceAtStationShortcutClicked()
        }
    }

    override fun openCustomerServiceAtStationShortcut(orderId: String) {
        // Opens the QR code dialog for the order id that the presenter found.
        val instance = ServiceQRCodeDialog.newInstance(ServiceQRCodeDialog.Parameter(orderId = orderId))
        instance.show(requireFragmentManager(), "dialog")
    }

    /**
     * Shown when the presenter finds no current order. The OK button only dismisses the dialog.
     */
    override fun showCustomerServiceAtStationShortcutErrorDialog() {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.help_showCurrentTicketQRCode_label))
                .setMessage(getString(R.string.help_showCurrentTicketQRCode_dialog_error_text))
                .setPositiveButton(getString(R.string.general_ok_label)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    override fun onAppReviewShortcutClicked() {
        presenter.appReviewShortcutClicked()
    }

    override fun openAppReviewShortcut() {
        navigator.navigateToRating(requireActivity())
    }

    companion object {
        @JvmStatic
        fun newInstance(): OverviewFragment {
            return OverviewFragment()
        }
    }
}

/**
 * Only the question list is passed on to the adapter.
 */
private fun OverviewView.ViewData.asAdapterData() =
    OverviewAdapter.Data(
        questions = questions,
    )
