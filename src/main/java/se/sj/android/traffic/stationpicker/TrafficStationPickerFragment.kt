/*
 * Shows a searchable list of traffic stations and related entries. Text typed in the search field
 * goes to the injected presenter as a filter. The presenter pushes results back through the
 * TrafficStationPickerView callbacks, which hand them to the adapter. Row clicks arrive through
 * TrafficStationPickerAdapter.ClickListener and become favourite dialogs, train details or route
 * subscription screens, or a station handed to the parent TrafficRootFragment. Location status and
 * updates come from a fragment-scoped location manager whose collectors follow the lifecycle, and
 * a login flow through AuthManager shares one tagged progress dialog slot with the password-reset
 * progress.
 */
package se.sj.android.traffic.stationpicker

import android.animation.LayoutTransition
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import dev.chrisbanes.insetter.Insetter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.ErrorConstants
import se.sj.android.api.ErrorUtils
import se.sj.android.api.PresentableApiError
import se.sj.android.api.objects.BasicLocation
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentTrafficStationPickerBinding
import se.sj.android.extensions.showDisposable
import se.sj.android.extensions.viewBinding
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.msal.AuthManager
import se.sj.android.msal.LoginResult
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.sjComponent
import se.sj.android.traffic.TrafficRootFragment
import se.sj.android.traffic.subscriptions.RouteSubscriptionActivity
import se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsActivity
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.DateUtils
import se.sj.android.util.NewFragmentScopedLocationManager
import se.sj.android.util.colorOnSurface
import se.sj.android.util.SimpleTextWatcher
import timber.log.Timber

@FragmentScope
class TrafficStationPickerFragment :
    BaseMainNavigationFragment(),
    TrafficStationPickerView,
    TrafficStationPickerAdapter.ClickListener {

    /**
     * Receives the filter text and favourite changes, and calls back onDataUpdated and
     * onTrafficInfoStatusChanged.
     */
    @Inject
    lateinit var presenter: TrafficStationPickerPresenter

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var msalMigrationRepository: MsalMigrationRepository

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var preferences: Preferences

    /**
     * Started on every onStart with the station picker config; it also receives all permission
     * results and every activity result except the route subscription request.
     */
    @Inject
    lateinit var locationManager: NewFragmentScopedLocationManager

    /**
     * Holds the upgrade dialog while it is showing, so showUpgradeAppDialog opens at most one; the
     * dismiss listener sets it back to null.
     */
    private var sjApiRequiresAppUpgradeDialog: Dialog? = null
    /**
     * Checked by sendForgotPasswordEmail, which does nothing while this is non-null.
     */
    private var forgotPasswordDisposable: Disposable? = null
    /**
     * Both jobs stay non-null once launched, which is how setupLocationManager avoids launching a
     * second collector on a later onStart.
     */
    private var locationStatusJob: Job? = null
    private var locationUpdatesJob: Job? = null

    private val binding by viewBinding(TrafficStationPickerFragmentBindingClosure2)
    /**
     * Lazy because requireContext() throws before the fragment is attached, so the first access
     * must come after onAttach.
     */
    internal val adapter: TrafficStationPickerAdapter by lazy {
        TrafficStationPickerAdapter(requireContext(), this)
    }

    /**
     * Kept as a field so the same instance can be removed in onDestroyView; each edit, including
     * the empty text set by clearFilter, goes to onTextChanged.
     */
    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable) {
            onTextChanged(s.toString())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        DaggerTrafficStationPickerComponent.builder()
            .sjComponent(context.sjComponent)
            .fragment(this)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string is the key passed with savedStateRegistry; it must stay the same so that
        // state saved under it can be restored.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_traffic_station_picker, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners added here are removed in onDestroyView, where the same textWatcher
        // instance is passed back.
        with(binding) {
            searchField.addTextChangedListener(textWatcher)
            actionClear.setOnClickListener { clearFilter() }

            initToolbar()

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter

            // Window insets are applied to the root view through Insetter, using the listener
            // object built from this binding.
            Insetter.builder()
                .setOnApplyInsetsListener(
                    TrafficStationPickerFragmentOnViewCreatedLambdaInlinedDoOnApplyWindowInsetsClosure3x1(this)
                )
                .applyToView(view)
        }
    }

    private fun initToolbar() {
        with(binding) {
            // The search drawable is tinted with the toolbar context's colorOnSurface; if it
            // cannot be loaded, icon is null and the toolbar gets no navigation icon.
            val icon =
                ContextCompat.getDrawable(toolbar.context, R.drawable.ic_search)?.apply {
                    tint(toolbar.context.colorOnSurface)
                }

            toolbar.navigationIcon = icon
            // Setup inherited from BaseMainNavigationFragment, given the toolbar and its app bar
            // layout.
            commonInitToolbar(toolbar, trafficStationPickerAppBarLayout)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the framework restores the search field's text, so the presenter's filter
        // matches it, for example "Gö" typed before a rotation; with no saved text an empty string
        // is passed.
        presenter.setFilter(binding.searchField.text.toString())
        // Set only after restoration, so the restored state appears without animating; later
        // layout changes inside the container animate.
        binding.searchFieldContainer.layoutTransition = LayoutTransition()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start: the manager is started each time, while the collectors are
        // launched only on the first call.
        setupLocationManager()

        with(binding) {
            // Repeats the rule from onTextChanged so the clear button matches the text on each
            // start; INVISIBLE keeps the button's space in the layout when the field is empty.
            actionClear.visibility =
                if (searchField.text.isEmpty())
                    View.INVISIBLE
                else
                    View.VISIBLE
        }
    }

    private fun setupLocationManager() {
        locationManager.start(NewFragmentScopedLocationManager.stationPickerConfig)

        // Status is collected only while started, but locations only while resumed, so location
        // updates stop as soon as the fragment pauses. The collectors pause and resume with the
        // fragment, so each is launched once; ending one would stop listening for locations.
        if (locationStatusJob == null) {
            locationStatusJob = lifecycleScope.launchWhenStarted {
                locationManager.observeStatus().collect(
                    TrafficStationPickerFragmentSetupLocationManagerClosure1x1(this@TrafficStationPickerFragment)
                )
            }
        }

        if (locationUpdatesJob == null) {
            locationUpdatesJob = lifecycleScope.launchWhenResumed {
                locationManager.observeLocation().collect(
                    TrafficStationPickerFragmentSetupLocationManagerClosure2x1(this@TrafficStationPickerFragment)
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result is forwarded, whatever its request code.
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the route subscription request is handled here; every other request code goes to
        // the location manager.
        if (requestCode == REQUEST_CREATE_ROUTE_SUBSCRIPTION) {
            when (resultCode) {
                Activity.RESULT_OK -> Snackbar.make(
                    requireView(),
                    R.string.traffic_newRouteSubscriptionCreated_label,
                    Snackbar.LENGTH_SHORT
                ).show()
                // An error result carries a PresentableError extra; if data or the extra is
                // absent, error is null and that null goes to showError. Result codes other than
                // OK and RESULT_ERROR do nothing.
                RESULT_ERROR -> {
                    val error = data?.getParcelableExtra<PresentableError>(
                        "se.sj.android.intent.extra.PRESENTABLE_ERROR"
                    )

                    showError(error)
                }
            }
        } else {
            locationManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // Detaches the watcher and click listener added in onViewCreated, so a destroyed view no
        // longer calls onTextChanged or clearFilter.
        super.onDestroyView()
        with(binding) {
            searchField.removeTextChangedListener(textWatcher)
            actionClear.setOnClickListener(null)
        }
    }

    /**
     * Runs on each edit. The clear button shows only for non-empty text, and the full text, for
     * example "Sto", becomes the presenter's filter on every keystroke.
     */
    private fun onTextChanged(text: CharSequence) {
        with(binding) {
            actionClear.visibility =
                if (text.isEmpty())
                    View.INVISIBLE
                else
                    View.VISIBLE
        }

        presenter.setFilter(text.toString())
    }

    private fun clearFilter() {
        // Setting empty text fires the watcher, which hides the clear button and sends an empty
        // filter to the presenter.
        binding.searchField.setText("")
    }

    override fun onDataUpdated(data: TrafficStationData) {
        // Logged on every data push from the presenter, including the one caused by the filter set
        // in onViewStateRestored, before the adapter data is replaced.
        analytics.logLegacyEvent(
            category = "traffic information",
            action = "search by text"
        )

        adapter.data = data
    }

    override fun onTrafficInfoStatusChanged(banner: Optional<InformationBanner>) {
        // Both an empty Optional and a present banner are passed straight to the adapter.
        adapter.trafficInfoIsDownBanner = banner
    }

    override fun createNewRouteSubscription() {
        // Started for a result under REQUEST_CREATE_ROUTE_SUBSCRIPTION, so onActivityResult can
        // show the created snackbar or the returned error.
        startActivityForResult(
            RouteSubscriptionDetailsActivity.createIntent(requireContext(), null),
            REQUEST_CREATE_ROUTE_SUBSCRIPTION
        )
    }

    override fun onRouteSubscriptionClicked(serverId: String) {
        startActivity(RouteSubscriptionActivity.createIntent(requireContext(), serverId))
    }

    override fun onTrafficInfoIsDownClicked(banner: InformationBanner) {
        // Banners without details are ignored, so clicking them opens nothing.
        val details = banner.details ?: return
        startActivity(
            InformationBannerDetailsActivity.createIntent(
                requireContext(),
                InformationBannerDetailsParameter(
                    details = details,
                    analyticsLabel = "traffic info - banner details - trafficInfoDownBanner"
                )
            )
        )
    }

    private fun logIn() {
        // Also reached from logInOrSignUp, so signing up and logging in take the same path.
        loginWithMsal()
    }

    private fun loginWithMsal() {
        // The progress dialog is shown before the login call and hidden after every handled
        // result, including Cancelled.
        lifecycleScope.launchWhenCreated {
            showLoginProgress()
            val result = authManager.login(requireActivity())
            // AccountLocked and B2CPasswordChange both lead to onForgotPassword with different
            // texts, while Failure shows the generic login error constant.
            when (result) {
                is LoginResult.Cancelled -> {
                    // Do nothing
                }
                is LoginResult.AccountLocked -> onForgotPassword(
                    R.string.account_authentication_error_label,
                    R.string.account_lockedAccount_error_text,
                )
                is LoginResult.Failure -> showError(ErrorConstants.ERROR_LOGGING_IN)
                is LoginResult.B2CPasswordChange -> onForgotPassword(
                    R.string.account_forgotPasswordDialog_label,
                    R.string.account_forgotPasswordDialog_text
                )
                is LoginResult.Success -> {
                    // This logs at warning level whenever login succeeds, without the result object.
                    Timber.w("Login succeeded")
                }
            }
            hideProgress()
        }
    }

    private fun onForgotPassword(@StringRes title: Int, @StringRes message: Int) {
        // When sjApiLoginEnabled is false, the user gets the upgrade dialog instead of the reset
        // form; otherwise the form's positive button calls sendForgotPasswordEmail.
        if (!msalMigrationRepository.sjApiLoginEnabled) {
            showUpgradeAppDialog()
        } else {
            getForgotPasswordDialogBuilder(requireContext(), title, message) {
                sendForgotPasswordEmail()
            }.show()
        }
    }

    private fun sendForgotPasswordEmail() {
        // While forgotPasswordDisposable is set, a repeated call returns early; otherwise the
        // non-cancelable reset progress is shown.
        if (forgotPasswordDisposable != null) {
            return
        }
        showPasswordResetProgress()
    }

    private fun showUpgradeAppDialog() {
        // Repeated calls while the dialog is open show it only once. Because the dismiss listener
        // clears the field, the next call can show it again, and the positive button opens the
        // upgrade through the migration repository.
        if (sjApiRequiresAppUpgradeDialog != null) {
            return
        }
        sjApiRequiresAppUpgradeDialog = getUpgradeDialogBuilder(
            requireContext(),
            {
                sjApiRequiresAppUpgradeDialog = null
            },
            { _, _ ->
                msalMigrationRepository.launchUpgradeApp(requireContext())
            }
        ).show()
    }

    private fun hideProgress(): Unit? {
        // The dialog is looked up by tag instead of being held in a field, so whichever of the
        // login or reset progress dialogs is showing is found; the method returns null when none
        // is. dismissAllowingStateLoss lets this run after state is saved.
        val progress = childFragmentManager
            .findFragmentByTag(TAG_FRAGMENT_PROGRESS) as? ProgressDialogFragment
        return progress?.dismissAllowingStateLoss()
    }

    private fun showPasswordResetProgress() {
        // Not cancelable, unlike the login progress, and shown under the same tag, so hideProgress
        // dismisses either.
        getLoginProgressDialogBuilder(
            context = requireContext(),
            message = R.string.account_resettingPassword_label,
            cancelable = false
        ).showAllowingStateLoss(
            childFragmentManager,
            TAG_FRAGMENT_PROGRESS
        )
    }

    private fun showLoginProgress() {
        getLoginProgressDialogBuilder(
            context = requireContext(),
            message = R.string.general_loggingInProgress_label,
            cancelable = true
        ).showAllowingStateLoss(
            childFragmentManager,
            TAG_FRAGMENT_PROGRESS
        )
    }

    fun showPasswordResetFailed(throwable: Throwable) {
        val presentableError = ErrorUtils.getPresentableError(context, throwable)
        // For a PresentableApiError the title is replaced with the reset-failed label and the rest
        // is copied; any other presentable error is shown unchanged.
        showError(
            (presentableError as? PresentableApiError)?.copy(
                title = getString(R.string.account_resetPasswordFailed_label)
            ) ?: presentableError
        )
    }

    override fun logInOrSignUp() {
        logIn()
    }

    /**
     * The parent fragment must be a TrafficRootFragment; otherwise the cast throws
     * ClassCastException.
     */
    override fun onStationSelected(station: BasicLocation) {
        (parentFragment as TrafficRootFragment).onStationSelected(station)
    }

    override fun showTrainActions(
        trainNumber: String,
        isFavourite: Boolean
    ) {
        // The dialog has a single item whose label depends on isFavourite, so a click always
        // performs that one action: removing when isFavourite is true, adding when false.
        val items = arrayOf<CharSequence>(
            if (isFavourite) getText(R.string.traffic_removeFavourite_action)
            else getText(R.string.traffic_addFavorite_action)
        )

        MaterialAlertDialogBuilder(requireContext())
            .setItems(items) { _, _ ->
                if (isFavourite) {
                    presenter.removeTrainFromFavourites(trainNumber)
                } else {
                    presenter.addTrainToFavourites(trainNumber)
                }
            }.create()
            .showDisposable().disposeOnStop()
    }

    override fun showStationActions(
        id: String,
        isFavourite: Boolean,
        name: String
    ) {
        val items = arrayOf<CharSequence>(
            if (isFavourite) getText(R.string.traffic_removeFavourite_action)
            else getText(R.string.traffic_addFavorite_action)
        )

        MaterialAlertDialogBuilder(requireContext())
            .setItems(items) { _, _ ->
                if (isFavourite) {
                    presenter.removeStationFromFavourites(id)
                } else {
                    // Only adding a station logs analytics, with the station name as the label;
                    // removing logs nothing.
                    analytics.logLegacyEvent(
                        category = "traffic information",
                        action = "select favourite station",
                        label = name
                    )
                    presenter.addStationToFavourites(id)
                }
            }.create()
            .showDisposable().disposeOnStop()
    }

    override fun showTrainDetails(trainNumber: String) {
        // Today's date is taken in the zone from DateUtils.getSJZoneId rather than the device
        // zone, so near midnight it can differ from the device's date.
        val today = LocalDate.now(DateUtils.getSJZoneId())
        // Rebuilds the same date from today's year, month and day.
        val date = LocalDate.of(today.year, today.monthValue, today.dayOfMonth)
        navigator.navigateToTrainDetails(
            requireActivity(),
            Navigator.TrainDetailParameters(
                trainNumber = trainNumber,
                date = date,
            )
        )
    }

    override fun onUseCurrentLocationClicked() {
        // Only tells the location manager; locations reach this fragment through the collectors
        // launched in setupLocationManager.
        locationManager.notifyUsersWantsLocationFeature()
    }

    /**
     * Both progress dialogs are created here and differ only in message and cancelable; the result
     * of build() is cast to ProgressDialogFragment.
     */
    private fun getLoginProgressDialogBuilder(
        context: Context,
        @StringRes message: Int,
        cancelable: Boolean
    ): ProgressDialogFragment =
        ProgressDialogFragment.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .build() as ProgressDialogFragment

    private fun getForgotPasswordDialogBuilder(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        onPositiveButtonClicked: (String) -> Unit
    ) = MaterialAlertDialogBuilder(
        context,
        R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog
    )
        .setTitle(title)
        .setMessage(message)
        .setView(R.layout.fragment_restore_account)
        .setPositiveButton(R.string.account_resetPassword_action) { dialog, _ ->
            dialog.dismiss()

            // The email is read from the dialog's inflated restore-account layout after dismiss.
            // If the dialog is not an AlertDialog or the field is missing, the callback is
            // skipped; an empty field still passes an empty string.
            val editText = (dialog as? AlertDialog)?.findViewById<TextInputEditText>(R.id.email)
            editText?.text?.toString()?.let { email -> onPositiveButtonClicked(email) }
        }
        .setNeutralButton(R.string.general_cancel_action) { _, _ -> }

    /**
     * Cancelable, so a back press dismisses it, and the dismiss listener then clears
     * sjApiRequiresAppUpgradeDialog.
     */
    private fun getUpgradeDialogBuilder(
        context: Context,
        onDismissListener: DialogInterface.OnDismissListener,
        onPositiveButtonClickListener: DialogInterface.OnClickListener
    ) = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.account_create_disabled_title)
        .setMessage(R.string.account_create_disabled_message)
        .setCancelable(true)
        .setOnDismissListener(onDismissListener)
        .setPositiveButton(
            R.string.account_create_disabled_upgrade_action,
            onPositiveButtonClickListener
        )

    /**
     * A private extension on the location manager's companion, so the call in setupLocationManager
     * reads like a named config. It builds a new Config on each read, with the station picker's
     * rationale and denial texts.
     */
    private val NewFragmentScopedLocationManager.Companion.stationPickerConfig
        get() = NewFragmentScopedLocationManager.Config(
            permissionRationaleConfig = NewFragmentScopedLocationManager.PermissionRationaleConfig(
                title = R.string.permission_rationale_title_station_picker,
                explanation = R.string.permission_rationale_explanation_station_picker,
                image = R.drawable.ic_large_circle_location
            ),
            permissionDeniedConfig = NewFragmentScopedLocationManager.PermissionDeniedConfig(
                title = R.string.permission_denied_title_station_picker,
                explanation = R.string.permission_denied_explanation_station_picker
            )
        )

    companion object {
        // Matched in onActivityResult; any other request code there goes to the location manager.
        private const val REQUEST_CREATE_ROUTE_SUBSCRIPTION = 1
        // A shared tag for the login and reset progress dialogs, which lets hideProgress find
        // either.
        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"

        // Takes no arguments, because dependencies come from injection in onAttach.
        @JvmStatic
        fun newInstance() = TrafficStationPickerFragment()
    }
}
