/*
 * Hosts the bug-report screen. Its switches write their state straight into the injected
 * presenter, and the presenter drives the screen back through the ReportBugView callbacks
 * implemented here. Dependencies are injected in onAttach, before onCreate binds the presenter to
 * the lifecycle and saved state. When a report is requested, either directly or after an image is
 * picked, a cancelable progress dialog is shown while FeedbackIntentCreator builds the email
 * intent asynchronously. The intent is then sent through a chooser, or an error dialog shows the
 * exception text, and both the dialog and the subscription are passed to disposeOnStop.
 */
package se.sj.android.features.about.rating.reportbug

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.melsanor.apputils.appcompat.util.launchCustomTabsIntent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.processphoenix.ProcessPhoenix

import javax.inject.Inject

import se.sj.android.api.ErrorUtils
import se.sj.android.core.ComponentProvider
import se.sj.android.customerservice.FeedbackIntentCreator
import se.sj.android.features.about.R
import se.sj.android.features.about.databinding.AboutFragmentReportBugBinding
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogBuilder
import se.sj.android.util.EmailIntentSender

import timber.log.Timber

class ReportBugFragment : BaseFragment(), ReportBugView {

    /**
     * Set only in onAttach, so it must not be read before onAttach has run; onCreate depends on
     * that ordering.
     */
    @Inject lateinit var presenter: ReportBugPresenter
    @Inject lateinit var feedbackIntentCreator: FeedbackIntentCreator

    private val binding: AboutFragmentReportBugBinding by viewBinding(AboutFragmentReportBugBinding::bind)

    /**
     * Registered in a property initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires; registering later would throw.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Callback is invoked after the user selects media items or closes the
                // photo picker.
                presenter.screenShotUri = uri
                // A picked image starts the report at once. The other options are read back from
                // the presenter, so the switch states the user set earlier are used.
                reportBug(
                    presenter.shareUserToken,
                    presenter.shareTrafficLog,
                    presenter.screenShotUri,
                    presenter.useProductionEmail
                )
            } else {
                Timber.d("PhotoPicker", "No media selected")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after onAttach has injected the presenter; the string key identifies the
        // presenter's entry in savedStateRegistry.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    /**
     * Builds the report-bug subcomponent from the application's AboutComponent and injects the
     * fields. The application context must implement ComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(AboutComponent::class.java)
            .reportBugComponentBuilder()
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.about_fragment_report_bug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        setupToolbar()
    }

    override fun openScreenShotPicker() {
        // Limits the system photo picker to images. The choice comes back through the pickMedia
        // callback, where a null URI means the picker was closed without a selection.
        pickMedia.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     * Forwards to the five-argument overload, passing shareTrafficLog as both the app-log and the
     * traffic-log argument.
     */
    override fun reportBug(shareUserToken: Boolean, shareTrafficLog: Boolean, screenShotUri: Uri?, useProductionEmail: Boolean) {
        reportBug(shareUserToken, shareTrafficLog, shareTrafficLog, screenShotUri, useProductionEmail)
    }

    override fun openDataProtectionLink() {
        // Wraps the context in the web-view theme, so launchCustomTabsIntent receives a context
        // that carries that theme.
        val context = ContextThemeWrapper(requireContext(), se.sj.android.R.style.Theme_SJ2_Webview)
        val dataProtectionPolicyUrl = getString(R.string.about_settings_dataProtectionPolicy_url)
        launchCustomTabsIntent(context, dataProtectionPolicyUrl)
    }

    override fun enableShareInfoSwitch(enabled: Boolean) {
        binding.infoSwitch.isEnabled = enabled
    }

    /**
     * Shows or hides the switch, its divider, its text and the data-protection link together; GONE
     * makes hidden rows take no space.
     */
    override fun showShareInfoSwitch(show: Boolean) {
        if (show) {
            binding.infoSwitch.visibility = View.VISIBLE
            binding.infoDivider.visibility = View.VISIBLE
            binding.infoText.visibility = View.VISIBLE
            binding.dataProtectionPolicyLayout.visibility = View.VISIBLE
        } else {
            binding.infoSwitch.visibility = View.GONE
            binding.infoDivider.visibility = View.GONE
            binding.infoText.visibility = View.GONE
            binding.dataProtectionPolicyLayout.visibility = View.GONE
        }
    }

    override fun showShareLogSwitch(show: Boolean) {
        if (show) {
            binding.logSwitch.visibility = View.VISIBLE
            binding.logDivider.visibility = View.VISIBLE
            binding.logText.visibility = View.VISIBLE
        } else {
            binding.logSwitch.visibility = View.GONE
            binding.logDivider.visibility = View.GONE
            binding.logText.visibility = View.GONE
        }
    }

    override fun showIncidentSwitch(show: Boolean) {
        if (show) {
            binding.incidentSwitch.visibility = View.VISIBLE
            binding.incidentDivider.visibility = View.VISIBLE
            binding.incidentText.visibility = View.VISIBLE
        } else {
            binding.incidentSwitch.visibility = View.GONE
            binding.incidentDivider.visibility = View.GONE
            binding.incidentText.visibility = View.GONE
        }
    }

    /**
     * Once setupListeners has run, changing isChecked here fires the logSwitch listener, which
     * also writes the value into presenter.shareTrafficLog.
     */
    override fun setShareLogSwitch(show: Boolean) {
        binding.logSwitch.isChecked = show
    }

    override fun restartApplication() {
        // The restart happens only after the user taps OK; ProcessPhoenix then kills and
        // relaunches the app process.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.about_report_bug_restarting_for_traffic_log_dialog_title)
            .setMessage(R.string.about_report_bug_restarting_for_traffic_log_dialog_message)
            .setPositiveButton(R.string.general_ok_label) { _, _ ->
                ProcessPhoenix.triggerRebirth(activity)
            }
            .show()
    }

    /**
     * Each switch writes its state straight into a presenter property, so the presenter, not the
     * views, holds the current selection used when reporting.
     */
    private fun setupListeners() {
        binding.continueButton.setOnClickListener { presenter.continueButtonClicked() }
        binding.screenShotSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            presenter.attachScreenShot = isChecked
        }
        binding.infoSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            presenter.shareUserToken = isChecked
        }
        binding.logSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            presenter.shareTrafficLog = isChecked
        }
        binding.incidentSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            presenter.useProductionEmail = isChecked
        }
        binding.dataProtectionLink.setOnClickListener { presenter.dataProtectionLinkClicked() }
        binding.introText.setOnClickListener { presenter.introTextClicked() }
    }

    /**
     * The progress dialog can be cancelled by the user, and both it and the intent subscription
     * are passed to disposeOnStop. Because doOnEvent fires for both success and error, the dialog
     * is disposed whichever way the intent builder finishes.
     */
    private fun reportBug(shareUserToken: Boolean, shareAppLog: Boolean, shareTrafficLog: Boolean, screenShotUri: Uri?, useProductionEmail: Boolean) {
        val progressDialog = (
            ProgressDialogBuilder(requireContext())
                .setCancelable(true)
                .setMessage(R.string.about_generating_bug_report_progress_text)
                .show()
        ).disposeOnStop()

        (
            feedbackIntentCreator
                .getBugReportIntent(requireActivity(), useProductionEmail, shareUserToken, shareAppLog, screenShotUri)
                .doOnEvent { _, _ -> dispose(progressDialog) }
                .subscribe({ intent ->
                    sendBugReportIntent(intent)
                }, { e ->
                    ErrorUtils.onRxError(e)
                    // The error dialog shows the raw exception text and has no buttons, so the
                    // user dismisses it with Back or by tapping outside it.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(e.toString())
                        .create()
                        .show()
                })
        ).disposeOnStop()
    }

    private fun sendBugReportIntent(intent: Intent) {
        val chooserTitle = requireContext().getString(R.string.customerService_reportProblem_label)
        // The chooser title uses the report-problem label, so the user picks an email app under
        // that heading.
        EmailIntentSender.sendEmailPreferringGmail(intent, requireContext(), chooserTitle)
    }

    /**
     * Called from onViewCreated because the binding needs the inflated view. The app bar layout is
     * drawn under the status bar.
     */
    private fun setupToolbar() {
        val toolbar = binding.toolbar
        initToolbarAsActionBar(toolbar)
        toolbar.handleUpAsBack()
        setToolbarDrawnUnderStatusBar(binding.reportAppBarLayout)
    }
}
