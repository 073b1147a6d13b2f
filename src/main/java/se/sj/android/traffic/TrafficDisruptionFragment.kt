/*
 * Static screen with a fixed traffic disruption title and text. onCreateView inflates a fixed
 * layout. onViewCreated then tints the title's compound drawables with the theme's error color,
 * sets both strings, and pads the bottom by the system window inset.
 */
package se.sj.android.traffic

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updatePadding

import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables

import dev.chrisbanes.insetter.Insetter

import se.sj.android.R
import se.sj.android.databinding.FragmentTrafficDisruptionBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.util.colorError

internal class TrafficDisruptionFragment : BaseMainNavigationFragment() {

    private val binding: FragmentTrafficDisruptionBinding by viewBinding(FragmentTrafficDisruptionBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_traffic_disruption, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.tintCompoundDrawables(ColorStateList.valueOf(requireContext().colorError))
        binding.title.setText(R.string.traffic_disruption_label)
        binding.description.setText(R.string.traffic_disruption_text)

        // Make sure content is not displayed under the navigation bar
        Insetter.builder().setOnApplyInsetsListener { v, insets, initialState ->
            val bottom = initialState.paddings.bottom + insets.systemWindowInsetBottom
            v.updatePadding(bottom = bottom)
        }
                .applyToView(view)
    }

    companion object {
        fun newInstance() = TrafficDisruptionFragment()
    }
}
