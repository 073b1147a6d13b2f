/*
 * Shows the confirmation screen after a ticket is cancelled because of a disruption, filling a
 * ticket-shaped card from one parcelable parameter. newInstance stores that parameter in the
 * arguments bundle, onCreate reads it back into the parameter field, and onViewCreated uses it to
 * set the journey, travellers, booking reference, email and refund text. The parameter must
 * therefore be in the arguments before onCreate runs, which holds when the fragment is built
 * through newInstance. Both the Done button and the back key send the user to the home screen
 * rather than back into the cancellation flow.
 */
package se.sj.android.ticket.modify.cancel.ticket.success

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.databinding.FragmentDisruptionCancelTicketSuccessBinding
import se.sj.android.extensions.getColor
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.Prices
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.TicketDividerDrawable
import se.sj.android.ui.TicketEdgeDrawable
import se.sj.android.util.CustomTypefaceSpan
import se.sj.android.util.PresentationUtils
import se.sj.android.util.themeBoldFont

class DisruptionCancelTicketSuccessFragment : BaseFragment() {

    private val binding by viewBinding(FragmentDisruptionCancelTicketSuccessBinding::bind)
    /**
     * Set in onCreate from the arguments; being lateinit, reading it before onCreate throws.
     */
    private lateinit var parameter: DisruptionCancelTicketSuccessParameter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parameter = requireParcelableArgument(ARG_PARAMETER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.fragment_disruption_cancel_ticket_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top and bottom edges use the same fill and stroke colours and differ only in the boolean
        // passed to TicketEdgeDrawable.
        binding.ticketEdgeTop.background =
            TicketEdgeDrawable(binding.ticketEdgeTop.context, true).apply {
                setFillColor(this@DisruptionCancelTicketSuccessFragment.getColor(R.color.color_on_surface_alpha_4))
                setStrokeColor(this@DisruptionCancelTicketSuccessFragment.getColor(R.color.color_on_surface_alpha_25))
            }
        // The view's height is taken from the drawable's minimum height rather than from the
        // layout.
        binding.ticketEdgeTop.layoutParams.height =
            binding.ticketEdgeTop.background.minimumHeight

        binding.ticketEdgeBottom.background =
            TicketEdgeDrawable(binding.ticketEdgeBottom.context, false).apply {
                setFillColor(this@DisruptionCancelTicketSuccessFragment.getColor(R.color.color_on_surface_alpha_4))
                setStrokeColor(this@DisruptionCancelTicketSuccessFragment.getColor(R.color.color_on_surface_alpha_25))
            }
        binding.ticketEdgeBottom.layoutParams.height =
            binding.ticketEdgeBottom.background.minimumHeight

        binding.ticketDivider.background =
            TicketDividerDrawable(binding.ticketDivider.context)

        binding.journey.text = PresentationUtils.formatJourneyLocations(
            parameter.departureStation,
            parameter.arrivalStation,
        )
        // The spoken text names both stations through a separate voice string instead of reading
        // the formatted journey text.
        binding.journey.contentDescription = getString(
            R.string.purchase_fromToStation_voice,
            parameter.departureStation.name,
            parameter.arrivalStation.name,
        )

        // With more than one traveller only the main name is shown plus a count of the others, so
        // 3 travellers gives "Name +2"; one traveller, or fewer, shows the name alone.
        binding.travellers.text = if (parameter.numTravellers > 1) {
            String.format("%s +%d", parameter.mainTravellerName, parameter.numTravellers.minus(1))
        } else {
            parameter.mainTravellerName
        }

        binding.bookingRefValue.text = parameter.bookingNumber
        // Characters are joined with spaces, so "AB12" is announced as "A B 1 2", one character at
        // a time.
        binding.bookingRefValue.contentDescription =
            parameter.bookingNumber.toCharArray().joinToString(" ")
        binding.emailValue.text = parameter.contactEmail

        // The refund text is shown when there is money to repay or a manual refund is needed; an
        // amount of zero without a manual refund hides it.
        binding.repayInfo.isVisible = parameter.repayAmount > 0 || parameter.needManualRefund()

        // Two formats of the same amount: one for display, and one made with the extra true flag
        // that is used only for the spoken description.
        val repayAmountMaker = Prices.formatMonetaryPrice(parameter.repayAmount)
        val repayAmountMakerAccessibility = Prices.formatMonetaryPrice(parameter.repayAmount, true)

        if (parameter.needManualRefund()) {
            binding.repayValue.text = SpannableString(getString(R.string.cancel_disruptionCancelSuccessful_contact))
        } else {
            val repayValueText = getString(
                R.string.cancel_disruptionCancelSuccessful_repayValue,
                repayAmountMaker,
            )
            // The bold span covers the first repayAmountMaker.length characters, so it lines up
            // with the amount only when the repayValue string begins with it.
            binding.repayValue.text = SpannableString(repayValueText).apply {
                setSpan(
                    CustomTypefaceSpan(requireContext().themeBoldFont),
                    0,
                    repayAmountMaker.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
            binding.repayValue.contentDescription = getString(
                R.string.cancel_disruptionCancelSuccessful_repayValue_voice,
                repayAmountMakerAccessibility,
            )
        }

        binding.actionDone.setOnClickListener {
            SJApplication.from(requireActivity())
                .navigator
                .navigateToHome(requireActivity())
        }
    }

    /**
     * Back goes to the home screen, the same as Done, and returns true after navigating.
     */
    override fun onBackPressed(): Boolean {
        SJApplication.from(requireActivity())
            .navigator
            .navigateToHome(requireActivity())
        return true
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        /**
         * Bundle(1) is sized for the single entry that onCreate reads back under ARG_PARAMETER.
         */
        fun newInstance(parameter: DisruptionCancelTicketSuccessParameter): DisruptionCancelTicketSuccessFragment =
            DisruptionCancelTicketSuccessFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
    }
}
