/*
 * Shows the confirmation screen after a ticket is cancelled. onCreate reads a
 * CancelTicketSuccessParameter from the fragment arguments, which newInstance stores, and
 * onViewCreated binds it to the layout. The cancellation reference is shown and can be copied to
 * the clipboard with a long press. The info text is picked from the parameter's type, and the
 * button returns to the home screen.
 */
package se.sj.android.ticket.modify.cancel.ticket.success

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.databinding.FragmentCancelTicketSuccessBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.showCenteredToast

class CancelTicketSuccessFragment : BaseFragment() {
    private lateinit var parameter: CancelTicketSuccessParameter
    private val binding by viewBinding(FragmentCancelTicketSuccessBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the parameter is set before onViewCreated and the long-press handler
        // use it.
        parameter = requireParcelableArgument(ARG_PARAMETER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cancel_ticket_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appBar)

        // The method reference captures this fragment, which is why onDestroyView removes it
        // again.
        binding.cancelTicketReference.setOnLongClickListener(this::copyTicketReference)
        binding.cancelTicketReference.text = parameter.cancelReference
        binding.button.setOnClickListener {
            SJApplication.from(requireActivity()).navigator.navigateToHome(requireActivity())
        }
        // The type is compared by string equality against the two constants in
        // CancelTicketSuccessParameter.
        when (parameter.type) {
            CancelTicketSuccessParameter.TYPE_DISCOUNT -> binding.successInfoText.setText(R.string.tickets_cancelTicketSuccessDiscount_text)
            CancelTicketSuccessParameter.TYPE_TRAVEL -> binding.successInfoText.setText(R.string.tickets_cancelTicketSuccessTravel_text)
            else -> {
                // Unrecognized types are reported through throwIfDebug, and if execution continues
                // they fall back to the travel text.
                CommonErrorUtils.throwIfDebug(IllegalArgumentException("Unknown type ${parameter.type}"))
                binding.successInfoText.setText(R.string.tickets_cancelTicketSuccessTravel_text)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so the view no longer refers back to this fragment once its view is
        // torn down.
        binding.cancelTicketReference.setOnLongClickListener(null)
    }

    /**
     * cancelReference may be null, and it is placed on the clipboard as is. Returning true marks
     * the long press as handled, so no further click handling follows.
     */
    private fun copyTicketReference(view: View): Boolean {
        val label = getText(R.string.tickets_cancelTicketReference_label)
        val text = parameter.cancelReference

        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        requireContext().showCenteredToast(R.string.general_textCopied_label, Toast.LENGTH_SHORT)
        return true
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        fun newInstance(parameter: CancelTicketSuccessParameter): CancelTicketSuccessFragment {
            // The capacity is one because only the parameter is stored.
            val bundle = Bundle(1)
            val fragment = CancelTicketSuccessFragment()
            bundle.putParcelable(ARG_PARAMETER, parameter)
            fragment.arguments = bundle
            return fragment
        }
    }
}
