/*
 * Shows one multiride discount and lets the user cancel it for a refund, as the view half of an
 * MVP pair. onAttach builds a Dagger component from the parcelable argument and injects the
 * presenter, and onCreate then binds that presenter to the lifecycle with saved state. The
 * presenter calls back into this class: onMultirideLoaded fills the title fields, and
 * onRebuyInformationLoaded reveals the prices and the cancel button. The cancellation callbacks
 * show or remove a blocking progress dialog and leave the screen on success.
 */
package se.sj.android.ticket.modify.cancel.discount

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.rxjava.util.disposeAndNull
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.Price
import se.sj.android.databinding.FragmentCancelDiscountBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.showDisposable
import se.sj.android.extensions.viewBinding
import se.sj.android.repositories.Multiride
import se.sj.android.ticket.modify.cancel.discount.di.DaggerCancelDiscountComponent
import se.sj.android.ticket.modify.cancel.ticket.success.CancelTicketSuccessActivity
import se.sj.android.ticket.modify.cancel.ticket.success.CancelTicketSuccessParameter
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogBuilder
import se.sj.android.ui.TicketDividerDrawable
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils

class CancelDiscountFragment : BaseFragment(), CancelDiscountView {

    @Inject lateinit var presenter: CancelDiscountPresenter

    /**
     * Handle to the progress dialog shown while cancelling; onCancelationStopped disposes it and
     * resets the field to null.
     */
    private var progressDisposable: Disposable? = null

    private val binding by viewBinding(FragmentCancelDiscountBinding::bind)

    /**
     * Injection happens here, before onCreate, because onCreate uses the presenter at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerCancelDiscountComponent.builder()
            .cancelDiscountParameter(requireParcelableArgument(ARG_PARAMETER))
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cancel_discount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionCancel.setOnClickListener(this::cancelDiscount)
        commonInitToolbar(binding.toolbar, binding.appbar)
        binding.divider.background = TicketDividerDrawable(binding.divider.context)
        // Until rebuy information arrives, the cancel button and disclaimer are invisible but keep
        // their space, the prices are removed from the layout, and a progress indicator shows.
        binding!!.actionCancel.visibility = View.INVISIBLE
        binding!!.refundableDisclaimer.visibility = View.INVISIBLE
        binding!!.originalPrice.visibility = View.GONE
        binding!!.refundPrice.visibility = View.GONE
        binding!!.priceProgress.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the listener so the torn-down view no longer refers back to this fragment.
        binding.actionCancel.setOnClickListener(null)
    }

    /**
     * A missing ticket ends the screen with RESULT_OK, not through the error path.
     */
    override fun onTicketNotFound() {
        finishWithResult(Activity.RESULT_OK)
    }

    override fun onMultirideLoaded(multiride: Multiride) {
        binding.discountTitle.text = PresentationUtils.formatJourneyLocations(multiride.fromStation, multiride.toStation)
        binding.discountDescription.text = multiride.service.name
        // The validity start is placed in the zone from DateUtils.getSJZoneId before its date is
        // taken, so the shown day does not depend on the device zone.
        binding.validityPeriod.text = PresentationUtils.formatRelativeDate(
            requireContext(),
            multiride.validityPeriod.start.atZone(DateUtils.getSJZoneId()).toLocalDate()
        )
    }

    override fun onFatalError(throwable: Throwable) = finishWithError(throwable)

    override fun onRebuyInformationLoaded(originalPrice: Price, refundAmount: Price) {

        // Starts one transition that runs all its changes together, before any visibility change,
        // so the swap from progress indicator to prices below is animated.
        TransitionManager.beginDelayedTransition(requireView() as ViewGroup, AutoTransition().setOrdering(AutoTransition.ORDERING_TOGETHER))

        binding!!.priceProgress.visibility = View.GONE
        binding!!.originalPrice.text = PresentationUtils.formatPaymentPrice(originalPrice)
        binding!!.originalPrice.visibility = View.VISIBLE
        binding!!.refundPrice.text = PresentationUtils.formatPaymentPrice(refundAmount)
        binding!!.refundPrice.visibility = View.VISIBLE
        binding!!.actionCancel.visibility = View.VISIBLE
        // The button label repeats the refund amount, formatted the same way as refundPrice.
        binding!!.actionCancel.text = getString(
            R.string.tickets_cancelWithRebuyPrice_label, PresentationUtils.formatPaymentPrice(refundAmount))
        binding!!.refundableDisclaimer.visibility = View.VISIBLE
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user waits until the
     * presenter reports the result.
     */
    override fun onCancelationStarted() {
        progressDisposable = ProgressDialogBuilder(requireContext())
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setMessage(R.string.tickets_cancellingTicket_label)
            .show()
            .disposeOnStop()
    }

    override fun onCancelationStopped() {
        // disposeAndNull disposes the handle, if there is one, and its null result clears the
        // field in the same step.
        progressDisposable = progressDisposable.disposeAndNull()
    }

    override fun onCancelationSuccessful(paymentResult: PaymentResult) {

        // Only the cancel reference and the discount type are passed; the two middle values are
        // null.
        val parameter = CancelTicketSuccessParameter(
            paymentResult.cancelReference,
            null,
            null,
            CancelTicketSuccessParameter.TYPE_DISCOUNT)
        startActivity(CancelTicketSuccessActivity.createIntent(context, parameter))
        // The host activity finishes, so going back from the success screen does not return here.
        activity?.finish()
    }

    override fun onCancelationFailed(throwable: Throwable) = showError(throwable)

    /**
     * Asks for confirmation, naming the discount from the text already shown in the description
     * and title fields. Only the yes button calls presenter.cancelTicket, and no just closes the
     * dialog.
     */
    private fun cancelDiscount(view: View) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.tickets_cancelTicketConfirmation_title)
            .setMessage(getString(R.string.tickets_cancelTicketConfirmation_text, binding!!.discountDescription.text, binding!!.discountTitle.text))
            .setNegativeButton(R.string.general_no_action, null)
            .setPositiveButton(R.string.general_yes_action) { _, _ -> presenter.cancelTicket() }
            .create()

        // The dialog is shown through a disposable that is tied to onStop.
        dialog
            .showDisposable()
            .disposeOnStop()
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        /**
         * The parameter is stored in the arguments, which survive recreation, so onAttach can read
         * it again after a configuration or process change.
         */
        fun newInstance(parameter: CancelDiscountParameter): CancelDiscountFragment {
            return CancelDiscountFragment().apply { arguments = bundleOf(ARG_PARAMETER to parameter) }
        }
    }
}
