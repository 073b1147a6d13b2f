/*
 * Shows a modal message saying that where-to-stand guidance cannot be given for a transport.
 * newInstance stores the transport in the fragment arguments as a Serializable. The fragment reads
 * it back lazily and, once its view exists, picks both the message and the icon from whether
 * isSjHighSpeedTrain holds for it.
 */
package se.sj.android.stand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.objects.isSjHighSpeedTrain
import se.sj.android.databinding.FragmentWhereToStandInactiveModalBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment

class WhereToStandInactiveFragment : BaseFragment() {

    private val binding by viewBinding(FragmentWhereToStandInactiveModalBinding::bind)
    /**
     * Resolved on first access, which happens after the arguments are set, and yields null when
     * the arguments are missing or hold no transport.
     */
    private val transportInformation by lazy {
        arguments?.getSerializable(ARG_TRANSPORT_INFORMATION) as TransportInformation?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_where_to_stand_inactive_modal,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed once so the text and icon always agree: true gives the no-data text with the
        // error icon, and false gives the not-available text with the not-supported icon.
        val isHighSpeed = transportInformation.isSjHighSpeedTrain()
        binding.text.setText(
            if (isHighSpeed) {
                getString(R.string.where_to_stand_no_data)
            } else {
                getString(R.string.where_to_stand_not_available)
            }
        )
        // When the fragment has no context, null is passed and the image view shows no drawable.
        binding.icon.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    if (isHighSpeed) R.drawable.wsis_error else R.drawable.wsis_not_supported
                )
            }
        )
    }

    companion object {

        private const val ARG_TRANSPORT_INFORMATION = "transport_information"

        @JvmStatic
        fun newInstance(transportInformation: TransportInformation?): Fragment =
            WhereToStandInactiveFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TRANSPORT_INFORMATION, transportInformation)
                }
            }
    }
}
