/*
 * Runs the account screen shown to a logged-in customer: a RecyclerView fed by LoggedInAdapter,
 * plus loyalty card, signup and personal information buttons padded by window insets. On start it
 * subscribes to the logged-in customer, year card and notification streams and pushes each value
 * into the adapter; disposeOnStop ends those subscriptions when the fragment stops. A profile
 * picture change passes through several request codes in turn: an intent picker, the chosen
 * camera, document or delete intent, a possible storage permission request, conversion by
 * CreateSaneImageTask, then a square crop. The uri field, handlePickedImageTask and the dialog
 * found under TAG_PROGRESS_FRAGMENT carry state between these steps.
 */
package se.sj.android.account.loggedin

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melsanor.apputils.appcompat.ui.getThemeBoolean
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.isStarted
import com.melsanor.apputils.appcompat.util.PermissionUtils
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.fireAndForget
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soundcloud.android.crop.Crop
import com.squareup.picasso.Picasso
import dev.chrisbanes.insetter.Insetter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import se.sj.android.BaseActivity
import se.sj.android.FileProviderAccess
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.account.AccountManagerImpl
import se.sj.android.account.IntentPickerBottomSheetFragment
import se.sj.android.account.LoggedInCustomer
import se.sj.android.account.LoyaltyCardActivity
import se.sj.android.account.registerforloyalty.RegisterForLoyaltyActivity
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiUtils
import se.sj.android.core.Navigator
import se.sj.android.extensions.asViewVisibility
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.navigation.MainActivity
import se.sj.android.preferences.Preferences
import se.sj.android.profile.contact_info.ContactInfoActivity
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.signup.SignupContract
import se.sj.android.core.SignupResult
import se.sj.android.ui.AlertDialogFragment
import se.sj.android.ui.DeleteUriTask
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.ui.ext.updateAppearance
import se.sj.android.util.AsyncUtils
import se.sj.android.api.ErrorUtils
import se.sj.android.util.showCenteredToast
import timber.log.Timber

/**
 * This Fragment is shown when the user is logged in
 */
class LoggedInFragment : BaseMainNavigationFragment(), LoggedInAdapter.FragmentListener {

    /**
     * Injected in onCreate by DaggerLoggedInComponent; being lateinit, reading any of these before
     * injection throws.
     */
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var discountsRepository: DiscountsRepository
    @Inject lateinit var fileProviderAccess: FileProviderAccess
    @Inject lateinit var loggedInNotificationRepository: LoggedInNotificationRepository
    @Inject lateinit var msalMigrationRepository: MsalMigrationRepository
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var preferences: Preferences

    /**
     * Created once in onCreate and kept across view recreation, so each new view attaches the same
     * adapter and its state.
     */
    private var loggedInAdapter: LoggedInAdapter? = null
    /**
     * Non-null while an image conversion runs; changeProfilePicture does nothing while it is set,
     * and onStop, a cancelled progress dialog or onSaneImageCreated clear it.
     */
    private var handlePickedImageTask: CreateSaneImageTask? = null
    /**
     * Holds the visible upgrade dialog so showUpgradeAppDialog shows at most one; the dialog's
     * dismiss listener resets it to null.
     */
    private var sjApiRequiresAppUpgradeDialog: Dialog? = null

    /**
     * Uri of the image picked by the user.
     */
    private var uri: Uri? = null

    /**
     * Resolved through the findView delegate from the inflated layout, so these can only be read
     * once the view exists.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout by findView(R.id.swipe_refresh_layout)
    private val recyclerView: RecyclerView by findView(R.id.recycler_view)
    private val showPrioCardButton: AppCompatButton by findView(R.id.show_prio_card_button)
    private val registerButton: AppCompatButton by findView(R.id.register_button)
    private val personalInformationButton: AppCompatButton by findView(R.id.personal_information)

    /**
     * Cleared by handleImageUriPermissions after its first real check, so the storage permissions
     * are requested at most once per fragment instance.
     */
    private var askForPermission = true
    /**
     * Set from the tier theme in handleCustomer and returned by wantsLightStatusBar.
     */
    private var hasLightStatusBar = true

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; registerForLoyalty launches it.
     */
    private val startForSignupResult = registerForActivityResult(SignupContract()) { result: SignupResult? ->
        when (result) {
            is SignupResult.NewSjPrioMember -> {
                // Swaps any leftover progress dialog for the membership progress dialog, then runs
                // handleNewSjPrioMember in lifecycleScope so the work is cancelled if the fragment
                // is destroyed.
                hideProgressDialog()
                showCreateMembershipProgress()
                lifecycleScope.launch { handleNewSjPrioMember(this@LoggedInFragment) }
            }
            // The other outcomes, including a null result when signup is abandoned, need no action
            // here.
            SignupResult.ResetPassword,
            SignupResult.Login,
            null -> Unit // no-op
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the adapter is built, because the adapter takes the injected
        // picasso and fileProviderAccess.
        DaggerLoggedInComponent.builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .build()
            .inject(this)
        // The click listener receives both the adapter and this fragment, so item clicks can reach
        // the FragmentListener methods below.
        loggedInAdapter = LoggedInAdapter(requireContext(), picasso, this, fileProviderAccess)
            .apply { setItemClickListener(LoggedInItemClickListener(this, this@LoggedInFragment)) }

        // The last-seen time is recorded only when a customer is actually logged in.
        if (accountManager.isLoggedIn()) {
            preferences.loggedInFragmentLastSeen = LocalDateTime.now()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_logged_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerButton.setOnClickListener { registerForLoyalty() }
        personalInformationButton.setOnClickListener { startCustomerProfileActivity() }
        showPrioCardButton.setOnClickListener(::showPrioCard)
        (activity as? BaseActivity)?.setManualSystemWindowInsets(true)

        // Each button gets its own insets listener so it can stay clear of the system bars.
        Insetter.builder()
            .setOnApplyInsetsListener(ShowPrioCardInsetsListener())
            .applyToView(showPrioCardButton)

        Insetter.builder()
            .setOnApplyInsetsListener(PersonalInformationInsetsListener())
            .applyToView(personalInformationButton)

        // The top inset is handed to the adapter as topInset rather than applied as padding. The
        // bottom padding also adds the prio card button's height so the last items can scroll
        // above it; for example, initial bottom 0, inset 48 and button height 120 give 168. The
        // button height is whatever it measures when the insets arrive.
        Insetter.builder()
            .setOnApplyInsetsListener { view, insets, initialState ->
                loggedInAdapter?.topInset = insets.systemWindowInsetTop
                view.setPadding(
                    initialState.paddings.left + insets.systemWindowInsetLeft,
                    initialState.paddings.top,
                    initialState.paddings.right + insets.systemWindowInsetRight,
                    initialState.paddings.bottom + insets.systemWindowInsetBottom + showPrioCardButton.height,
                )
            }
            .applyToView(recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = loggedInAdapter

        Insetter.builder()
            .setOnApplyInsetsListener { _, insets, _ ->
                if (swipeRefreshLayout.progressViewStartOffset != insets.systemWindowInsetTop) {
                    swipeRefreshLayout.setProgressViewOffset(
                        /* scale = */ false,
                        /* start = */ insets.systemWindowInsetTop,
                        /* end = */ swipeRefreshLayout.progressViewEndOffset + insets.systemWindowInsetTop,
                    )
                }
            }
            .applyToView(swipeRefreshLayout)

        swipeRefreshLayout.updateAppearance()

        // A pull-to-refresh runs updateCustomerDetails, which is also what turns the spinner off
        // again.
        swipeRefreshLayout.setOnRefreshListener { updateCustomerDetails() }
    }

    /**
     * Runs the discount refresh and the loyalty card update together. mergeArrayDelayError waits
     * for both even if one fails and then reports the errors together. showError sees that error
     * once, and onErrorComplete turns it into completion, so the subscribe block that stops the
     * spinner runs on success and on failure alike. The subscription is disposed on stop.
     */
    internal fun updateCustomerDetails() {
        disposeOnStop(
            Completable
                .mergeArrayDelayError(
                    discountsRepository.refresh,
                    accountManager.updateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.AccountPullToRefresh),
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(::showError)
                .onErrorComplete()
                .subscribe { swipeRefreshLayout.isRefreshing = false },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the click listener from the view that is going away.
        showPrioCardButton.setOnClickListener(null)
    }

    /**
     * Called through LoggedInAdapter.FragmentListener, so the adapter decides when the card button
     * is shown.
     */
    override fun showPrioCardButton(show: Boolean) {
        showPrioCardButton.isVisible = show
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after fragment state is restored, so a ProgressDialogFragment brought back under
        // TAG_PROGRESS_FRAGMENT is found and dismissed here.
        super.onActivityCreated(savedInstanceState)

        // Dismiss a progress dialog left over from a previous instance.
        hideProgressDialog()
    }

    override fun onStart() {
        super.onStart()
        // Asks for fresh customer details on every start, before subscribing to the customer
        // stream below.
        accountManager.updateCustomerDetails(null)
        // Customer updates are moved to the main thread before handleCustomer touches views;
        // it.value may be null, and handleCustomer accepts null.
        disposeOnStop(
            accountManager.observeLoggedInCustomer()
                .observeOn(EnsureMainThreadScheduler)
                .subscribe(
                    { handleCustomer(it.value) },
                    ErrorUtils::onRxError,
                ),
        )
        // No observeOn is applied here, so the adapter receives year cards on whatever thread the
        // repository emits them.
        disposeOnStop(
            discountsRepository.validYearCards
                .subscribe(
                    { validYearCards -> loggedInAdapter?.yearCards = validYearCards },
                    ErrorUtils::onRxError,
                ),
        )
        disposeOnStop(
            loggedInNotificationRepository.showNewLoyaltyExpirationsObservable
                .subscribe(
                    { showNewEvents -> loggedInAdapter?.newEvents = showNewEvents },
                    ErrorUtils::onRxError,
                ),
        )
        disposeOnStop(
            loggedInNotificationRepository.yearCardExpirationsObservable
                .subscribe(
                    { expiringYearCards ->
                        loggedInAdapter?.expiringYearCards = expiringYearCards
                    },
                    ErrorUtils::onRxError,
                ),
        )
        // A one-off loyalty card refresh tagged AccountTab; it is not tied to disposeOnStop, and
        // its errors go to ErrorUtils.onRxError.
        accountManager.updateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.AccountTab)
            .fireAndForget(ErrorUtils::onRxError)
    }

    override fun wantsLightStatusBar(): Boolean {
        return hasLightStatusBar
    }

    private fun handleCustomer(loggedInCustomer: LoggedInCustomer?) {
        // A null customer, a missing card or an unknown tier all fall back to the NoTier overlay;
        // for example, tier "TIER_2" selects ThemeOverlay_SJ2_ProfileInfo_Tier2.
        val themeStyle = when (loggedInCustomer?.loyaltyCard()?.tier ?: "") {
            "TIER_1" -> R.style.ThemeOverlay_SJ2_ProfileInfo_Tier1
            "TIER_2" -> R.style.ThemeOverlay_SJ2_ProfileInfo_Tier2
            "TIER_3" -> R.style.ThemeOverlay_SJ2_ProfileInfo_Tier3
            else -> R.style.ThemeOverlay_SJ2_ProfileInfo_NoTier
        }
        // The overlay is applied through a ContextThemeWrapper only so windowLightStatusBar can be
        // read from it. The status bar is changed only while a view exists, and only when the
        // activity is a MainActivity.
        val tierContext = ContextThemeWrapper(context, themeStyle)
        view?.let {
            hasLightStatusBar = tierContext.getThemeBoolean(R.attr.windowLightStatusBar)
            (activity as? MainActivity)?.setLightStatusBar(hasLightStatusBar, it)
        }

        loggedInAdapter?.loggedInCustomer = loggedInCustomer
        // Reattaching the same adapter makes RecyclerView drop and rebind its current item views
        // with the new customer.
        recyclerView.adapter = loggedInAdapter
        loggedInCustomer?.let {
            // Personal information shows only when the customer has neither a loyalty card nor an
            // inactive prio. Register also requires prio to be available: a customer with neither,
            // while prio is unavailable, sees only personal information. A null customer leaves
            // both buttons unchanged.
            val hasNeitherLoyaltyCardNorInactivePrio = !it.hasLoyaltyCard() && !it.hasInactivePrio()
            registerButton.visibility = (hasNeitherLoyaltyCardNorInactivePrio && !it.isPrioUnavailable()).asViewVisibility
            personalInformationButton.visibility = hasNeitherLoyaltyCardNorInactivePrio.asViewVisibility
        }
    }

    /**
     * Looks the dialog up by tag, so it does nothing when none is shown. Dismissing with state
     * loss allowed lets this run from onStop and other late callbacks.
     */
    internal fun hideProgressDialog() {
        (fragmentManager?.findFragmentByTag(TAG_PROGRESS_FRAGMENT) as ProgressDialogFragment?)?.dismissAllowingStateLoss()
    }

    /**
     * Ignored while an image is being converted or when no customer is logged in. It offers up to
     * three labeled choices: delete the photo, use the camera, or open a document.
     */
    override fun changeProfilePicture() {
        if (handlePickedImageTask != null) return

        val loggedInCustomer = accountManager.loggedInCustomer ?: return
        val intents = ArrayList<LabeledIntent>(3).apply {
            // The delete option exists only when a photo uri is found. Its ACTION_DELETE is a
            // marker that launchPickedIntent checks, so the fragment deletes the photo itself
            // rather than starting this intent.
            LoggedInCustomer.getVersionedPhotoUriForLoading(loggedInCustomer, fileProviderAccess)?.let { photoUri ->
                val intent = navigator.launchIntent(requireContext())
                    .setData(photoUri)
                    .setAction(Intent.ACTION_DELETE)
                add(makeIntent(R.string.account_removeAccountImage_action, intent))
            }

            // Create intent to launch camera
            val temporaryPhotoUri = temporaryPhotoOutputUri
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, temporaryPhotoUri)

            // Let every camera app write to the output uri
            val resInfoList = requireContext().packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                requireContext().grantUriPermission(packageName, temporaryPhotoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            add(makeIntent(R.string.account_useCamera_action, intent))

            // Create intent to pick file from storage
            val intent2 = Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            add(makeIntent(R.string.account_useDocuments_action, intent2))
        }

        // The user's choice comes back through onActivityResult with REQUEST_PICK_INTENT, because
        // this fragment is set as the target.
        IntentPickerBottomSheetFragment.newInstance(intents)
            .apply { setTargetFragment(this@LoggedInFragment, REQUEST_PICK_INTENT) }
            .showAllowingStateLoss(fragmentManager, "intent_picker")
    }

    /**
     * A single OK button; no result is routed back to this fragment.
     */
    internal fun showCreateMembershipInformationDialog() {
        AlertDialogFragment.Builder(requireContext())
            .setTitle(R.string.account_signupCustomer_refreshErrorTitle_label)
            .setMessage(R.string.account_signupCustomer_refreshErrorMessage_label)
            .setPositiveButton(R.string.general_ok_label)
            .setShowsNegativeButton(false)
            .build()
            .show(requireFragmentManager(), "dialog")
    }

    private fun showCreateMembershipProgress() {
        // Shown under TAG_PROGRESS_FRAGMENT, so hideProgressDialog dismisses this dialog too.
        ProgressDialogFragment.Builder(requireContext())
            .setMessage(R.string.account_signupCustomer_activatingMembership_label)
            .setCancelable(true)
            .build()
            .showAllowingStateLoss(fragmentManager, TAG_PROGRESS_FRAGMENT)
    }

    /**
     * Uses the new signup flow when enabled, otherwise the SJ API registration screen, and only
     * when both are off asks the user to upgrade the app.
     */
    override fun registerForLoyalty() {
        if (msalMigrationRepository.msalSignupEnabled) {
            startForSignupResult.launch(null)
        } else if (msalMigrationRepository.sjApiLoginEnabled) {
            startActivity(RegisterForLoyaltyActivity.createIntent(requireContext()))
        } else {
            showUpgradeAppDialog()
        }
    }

    private fun showUpgradeAppDialog() {
        if (sjApiRequiresAppUpgradeDialog != null) return
        sjApiRequiresAppUpgradeDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.account_join_prio_disabled_title)
                .setMessage(R.string.account_join_prio_disabled_message)
                .setCancelable(true)
                .setOnDismissListener { sjApiRequiresAppUpgradeDialog = null }
                .setPositiveButton(R.string.account_join_prio_disabled_upgrade_action) { _, _ ->
                    msalMigrationRepository.launchUpgradeApp(requireContext())
                }
                .show()
    }

    override fun activateLoyalty() {
        // A positive answer returns through onActivityResult as REQUEST_ACTIVATE_PRIO.
        AlertDialogFragment.Builder(requireContext())
            .setMessage(getString(R.string.account_activateLoyaltyHelp_label))
            .setNegativeButton(R.string.general_cancel_action)
            .setPositiveButton(R.string.account_activateLoyaltyCall_action)
            .setTargetFragment(this, REQUEST_ACTIVATE_PRIO)
            .build()
            .show(parentFragmentManager, "activate_loyalty_dialog")
    }

    override fun startCustomerProfileActivity() {
        analytics.logLegacyEvent("my page", "change personal information")

        startActivity(ContactInfoActivity.createIntent(requireContext()))
    }

    private fun makeIntent(title: Int, intent: Intent): LabeledIntent {
        // The title is a string resource resolved against this app's package; 0 means no icon.
        return LabeledIntent(intent, requireContext().packageName, title, 0)
    }

    @Suppress("NestedBlockDepth")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CONFIRM_LOG_OUT -> if (resultCode == Activity.RESULT_OK) {
                analytics.logLegacyEvent("my page", "logout my account")
                logOut()
            }
            REQUEST_PICK_INTENT -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker sheet returns the chosen intent as a parcelable extra under this
                    // key; a missing data or extra is ignored.
                    val intent = data.getParcelableExtra<Intent>("se.sj.android.intent.extra.INTENT")
                    if (intent != null) {
                        launchPickedIntent(intent)
                    }
                }
            }
            REQUEST_PICK_PROFILE_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                // Stored in the field because the permission callback and storePickedImage read
                // uri later, not from this data.
                uri = data?.data
                onImageSelected()
                analytics.logLegacyEvent("my page", "change profile picture")
            }
            // Cancelling the loading dialog reports RESULT_CANCELED, which stops the running
            // conversion.
            REQUEST_PROGRESS -> if (resultCode == Activity.RESULT_CANCELED) {
                ApiUtils.cancel(handlePickedImageTask)
                handlePickedImageTask = null
            }
            // The temporary camera file is removed whether or not cropping succeeded; only success
            // changes the customer through clearProfilePhotoModifier.
            REQUEST_CROP_PROFILE -> {
                if (resultCode == Activity.RESULT_OK) {
                    accountManager.modifyLoggedInCustomer(clearProfilePhotoModifier)
                }
                removeTemporaryFile(requireContext(), temporaryPhotoOutputUri)
            }
            REQUEST_ACTIVATE_PRIO -> if (resultCode == Activity.RESULT_OK) {
                // Calls directly when CALL_PHONE is held, asks for it when that is still possible,
                // and otherwise opens the dialer, which needs no permission.
                if (PermissionUtils.hasPermission(requireContext(), Manifest.permission.CALL_PHONE)) {
                    startActivity(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", getString(R.string.customer_service_phone), null)))
                } else if (PermissionUtils.shouldAskForPermission(requireActivity(), Manifest.permission.CALL_PHONE)) {
                    requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), REQUEST_PHONE_PERMISSION)
                } else {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.customer_service_phone), null)))
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun launchPickedIntent(intent: Intent) {
        val loggedInCustomer = accountManager.loggedInCustomer ?: return
        if (Intent.ACTION_DELETE == intent.action) {
            // The customer is changed first, then the stored photo file is deleted in the
            // background.
            accountManager.modifyLoggedInCustomer(removePhotoModifier)
            DeleteUriTask(requireContext()).executeOnExecutor(
                AsyncUtils.SERIAL_EXECUTOR,
                LoggedInCustomer.getPhotoUriOutputPath(loggedInCustomer.customerId(), fileProviderAccess),
            )
        } else {
            // A copy of the picked intent is started, and its image comes back as
            // REQUEST_PICK_PROFILE_IMAGE.
            startActivityForResult(Intent(intent), REQUEST_PICK_PROFILE_IMAGE)
        }
    }

    /**
     * Called when the user have selected an image,
     * this needs to be checked though since we may need to ask for permission.
     */
    private fun onImageSelected() {
        // Proceeds only when no permission request was started; otherwise
        // onRequestPermissionsResult calls this again once the user answers.
        if (handleImageUriPermissions(uri)) {
            storePickedImage()
        }
    }

    /**
     * Asks once for the permissions needed to read [relativeUri] if they are missing.
     *
     * @return False if a permission request was started, true otherwise.
     */
    private fun handleImageUriPermissions(relativeUri: Uri?): Boolean {
        // A null uri, or a check already done, counts as handled. The finally block clears
        // askForPermission on every path. For example, the first call with permissions missing but
        // askable requests them and returns false. When the result arrives, the second call
        // returns true at once and the image is stored.
        if (relativeUri == null || !askForPermission) {
            return true
        }
        try {
            // Both permissions must be held to skip the request; the request is made if either one
            // can still be asked for.
            val handledPermission =
                PermissionUtils.hasPermission(requireContext(), FILE_URI_PERMISSION) &&
                    PermissionUtils.hasPermission(requireContext(), Manifest.permission.MANAGE_DOCUMENTS)
            if (!handledPermission) {
                // Request access
                if (PermissionUtils.canAskForPermission(requireActivity(), FILE_URI_PERMISSION) ||
                    PermissionUtils.canAskForPermission(requireActivity(), Manifest.permission.MANAGE_DOCUMENTS)
                ) {
                    requestPermissions(arrayOf(FILE_URI_PERMISSION, Manifest.permission.MANAGE_DOCUMENTS), REQUEST_URI_PERMISSIONS)
                    return false
                }
            }
            return true
        } finally {
            askForPermission = false
        }
    }

    /** Starts processing an image that the user has selected in the camera or photo library.  */
    private fun storePickedImage() {
        // The task is kept in the field so onStop and a cancelled progress dialog can cancel it;
        // it reports back through onSaneImageCreated.
        val task = CreateSaneImageTask(this)
        handlePickedImageTask = task
        task.executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, uri)

        // Show "Loading image..." while the image is processed
        ProgressDialogFragment.Builder(requireContext())
            .setCancelable(true)
            .setMessage(R.string.account_loadingImage_label)
            .setTargetFragment(this, REQUEST_PROGRESS)
            .build()
            .showAllowingStateLoss(fragmentManager, TAG_PROGRESS_FRAGMENT)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_URI_PERMISSIONS) {
            if (!PermissionUtils.hasPermission(requireContext(), FILE_URI_PERMISSION)) {
                // Denied storage access goes through the failure path: a toast and removal of the
                // temporary file.
                onSaneImageCreated(handlePickedImageTask = null, saneImage = null)
            } else if (isStarted) {
                if (uri != null) {
                    onImageSelected()
                }
            }
        } else if (requestCode == REQUEST_PHONE_PERMISSION) {
            // The same call-or-dial choice as in onActivityResult, made once the user has answered
            // the permission request.
            val action = if (PermissionUtils.hasPermission(requireContext(), Manifest.permission.CALL_PHONE)) Intent.ACTION_CALL else Intent.ACTION_DIAL
            startActivity(Intent(action, Uri.fromParts("tel", getString(R.string.customer_service_phone), null)))
        }
    }

    /** Called after the image at [uri] has been transformed into a sane format on disk.  */
    fun onSaneImageCreated(handlePickedImageTask: CreateSaneImageTask?, saneImage: File?) {
        // Clears the task and the loading dialog first, whatever the outcome.
        this.handlePickedImageTask = null
        hideProgressDialog()
        val customerId = accountManager.customerId
        val photoUri = temporaryPhotoOutputUri
        if (customerId == null) {
            // No logged in customer.
            removeTemporaryFile(requireContext(), photoUri)
            return
        }
        // A null file or task means conversion failed or was cut short, so the user sees a toast
        // and the temporary file is dropped.
        if (saneImage == null || handlePickedImageTask == null) {
            // The image could not be processed.
            requireContext().showCenteredToast(R.string.account_pickImageFailedToast_label, Toast.LENGTH_LONG)
            removeTemporaryFile(requireContext(), photoUri)
            return
        }
        // Crops the converted file to a square written to the customer's photo path; the outcome
        // arrives as REQUEST_CROP_PROFILE.
        Crop.of(Uri.fromFile(saneImage), LoggedInCustomer.getPhotoUriOutputPath(customerId, fileProviderAccess))
            .asSquare()
            .let { startActivityForResult(it.getIntent(requireContext()), REQUEST_CROP_PROFILE) }
    }

    private fun showPrioCard(view: View) {
        // Opens the card screen only when the account manager currently holds a loyalty card.
        if (accountManager.loyaltyCard != null) {
            startActivity(LoyaltyCardActivity.createIntent(requireContext()))
        }
    }

    override fun confirmLogOut() {
        // Confirmation returns through onActivityResult as REQUEST_CONFIRM_LOG_OUT, which logs the
        // event and logs out.
        AlertDialogFragment.Builder(requireContext())
            .setTitle(R.string.general_confirmLogOutDialog_label)
            .setMessage(R.string.general_confirmLogOutDialog_text)
            .setPositiveButton(R.string.general_logOut_action)
            .setTargetFragment(this@LoggedInFragment, REQUEST_CONFIRM_LOG_OUT)
            .build()
            .showAllowingStateLoss(fragmentManager, TAG_CONFIRM_LOG_OUT)
    }

    /** Signs the user out.  */
    private fun logOut() {
        accountManager.logOut()
    }

    override fun onStop() {
        super.onStop()
        // Conversion and its dialog do not outlive the started state, and the spinner is reset
        // because its refresh subscription was disposed on stop.
        ApiUtils.cancel(handlePickedImageTask)
        handlePickedImageTask = null
        hideProgressDialog()
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Recomputed on each read from TEMPORARY_FILE_NAME, so the camera, crop and failure paths all
     * name one cache file.
     */
    val temporaryPhotoOutputUri: Uri
        get() = fileProviderAccess.getCacheUri(TEMPORARY_FILE_NAME).also {
            Timber.d("Returning temporary photo output path: $it")
        }

    companion object {

        /**
         * Request codes used with onActivityResult and onRequestPermissionsResult.
         */
        private const val REQUEST_CONFIRM_LOG_OUT = 1
        private const val REQUEST_PICK_INTENT = 2
        private const val REQUEST_PICK_PROFILE_IMAGE = 3
        private const val REQUEST_PROGRESS = 4
        private const val REQUEST_CROP_PROFILE = 5
        private const val REQUEST_URI_PERMISSIONS = 6
        private const val REQUEST_PHONE_PERMISSION = 7
        private const val REQUEST_ACTIVATE_PRIO = 7

        const val TAG_CONFIRM_LOG_OUT = "confirm_log_out"
        const val TAG_PROGRESS_FRAGMENT = "progress_fragment"

        /**
         * One fixed name, so there is only ever a single temporary photo in the cache.
         */
        const val TEMPORARY_FILE_NAME = "tempfile"
        /**
         * Read access to storage, checked together with MANAGE_DOCUMENTS before a picked image is
         * processed.
         */
        private const val FILE_URI_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE

        @JvmStatic
        fun newInstance(): LoggedInFragment {
            return LoggedInFragment()
        }

        internal fun removeTemporaryFile(context: Context, fileUri: Uri) {
            // Queued on AsyncUtils.SERIAL_EXECUTOR, the same executor the image conversion and
            // photo deletion use.
            DeleteUriTask(context).executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, fileUri)
        }
    }
}
