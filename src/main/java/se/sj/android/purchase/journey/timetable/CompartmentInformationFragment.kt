/*
 * Shows details for a night train compartment: a hero image, a markdown description and a
 * collapsing toolbar titled with the compartment name. The parameter arrives through fragment
 * arguments set by newInstance, is read in onCreate, and is used in onViewCreated once the view
 * exists. The fragment registers itself as the app bar offset listener, so the navigation icon
 * changes colour as the toolbar collapses.
 */
package se.sj.android.purchase.journey.timetable

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.ArgbEvaluator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.elevation.ElevationOverlayProvider
import kotlin.math.abs
import se.sj.android.R
import se.sj.android.databinding.FragmentCompartmentInformationBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnPrimary
import se.sj.android.util.colorOnSurface

class CompartmentInformationFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * The binding attaches lazily to the view inflated in onCreateView. It is usable only while
     * that view exists, from onViewCreated on.
     */
    private val binding: FragmentCompartmentInformationBinding by viewBinding(FragmentCompartmentInformationBinding::bind)

    lateinit var parameter: CompartmentInformationParameter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onViewCreated, which reads parameter to fill the views.
        parameter = requireParcelableArgument(ARG_PARAMETER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_compartment_information, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupCollapsingToolbar()

        binding.heroImage.setImageDrawable(
            PresentationUtils.getNightTrainImage(
                binding.heroImage.context,
                parameter.compartment,
                false
            )
        )

        binding.description.setMarkdown(parameter.details)
    }

    private fun setupCollapsingToolbar() {
        binding.collapsingToolbarLayout.apply {
            title = parameter.name
            setExpandedTitleColor(requireContext().colorOnPrimary)
            val elevationOverlay = ElevationOverlayProvider(context)
            val appBarLayoutElevation = 4f // dps
            // The scrim colour matches a surface raised 4 dp, converted to pixels. This makes the
            // collapsed bar look like an elevated app bar under elevation overlays.
            setContentScrimColor(elevationOverlay.compositeOverlayWithThemeSurfaceColorIfNeeded(resources.dp2px(appBarLayoutElevation)))
        }
        binding.appBar.addOnOffsetChangedListener(this)
        commonInitToolbar(binding.toolbar, binding.appBar)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Progress runs from 0 when fully expanded to 1 when fully collapsed. An offset of -150
        // with a scroll range of 300 gives 0.5.
        val animationProgress = abs(verticalOffset.toFloat()) / binding.appBar.totalScrollRange
        // The colour blends from the on-primary colour used over the hero image toward the
        // on-surface colour of the collapsed bar.
        val color = ArgbEvaluator(animationProgress,
                                   requireContext().colorOnPrimary,
                                   requireContext().colorOnSurface)
        binding.toolbar.navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        @JvmStatic
        fun newInstance(parameter: CompartmentInformationParameter): CompartmentInformationFragment {
            // The Bundle is sized for its single entry.
            val arguments = Bundle(1).apply {
                putParcelable(ARG_PARAMETER, parameter)
            }
            return CompartmentInformationFragment().apply {
                setArguments(arguments)
            }
        }
    }
}
