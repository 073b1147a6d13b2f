/*
 * Shows one planned disturbance as markdown and lets the user either continue or ask not to see it
 * again. onAttach builds a Dagger component from the argument bundle and injects the presenter and
 * analytics. That happens before onCreate binds the presenter to the lifecycle. The presenter
 * pushes text through showDisturbance and ends the screen through close, which finishes the
 * hosting activity.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentPlannedDisturbanceSplashInfoBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.ui.BaseFragment
import se.sj.android.util.colorSurface
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PlannedDisturbanceInfoSplashFragment : BaseFragment(), PlannedDisturbanceSplashView {
    companion object {
        @JvmStatic
        fun newInstance(parameter: DisturbanceParameter): PlannedDisturbanceInfoSplashFragment =
            PlannedDisturbanceInfoSplashFragment().apply {
                // The parameter is stored under the same key the activity uses, and onAttach reads
                // it back with requireParcelableArgument.
                this.arguments = Bundle().apply {
                    this.putParcelable("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_SPLASH_PARAMETER", parameter)
                }
            }
    }

    @Inject internal lateinit var presenter: PlannedDisturbanceSplashPresenter
    @Inject lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(FragmentPlannedDisturbanceSplashInfoBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on onAttach having run first, since presenter is lateinit and is only assigned
        // by the inject call there.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The component gets the parameter from the arguments, so the fragment must be created
        // through newInstance or this throws.
        DaggerPlannedDisturbanceSplashComponent.builder()
            .sjComponent(sjComponent)
            .parameter(requireParcelableArgument("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_SPLASH_PARAMETER"))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_planned_disturbance_splash_info,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttons.continueButton.setOnClickListener {
            sjAnalytics.logDisturbancePopupDismissedContinue()
            // Continue only closes the screen and stores nothing, unlike the other button, where
            // the presenter marks the disturbances unwanted before closing.
            close()
        }
        binding.buttons.dontShowAgainButton.setOnClickListener {
            sjAnalytics.logDisturbancePopupDismissedDoNotShowAgain()
            presenter.notAgainButtonClicked()
        }

        requireActivity().window.statusBarColor = requireContext().colorSurface
    }

    override fun onResume() {
        super.onResume()
        sjAnalytics.viewDisplayed("timetable - planned disturbance - popup", requireActivity())
    }

    override fun showDisturbance(info: String) {
        binding.markdownView.setMarkdown(info, false)
    }

    override fun close() {
        // If the fragment is already detached, activity is null and nothing happens.
        activity?.finish()
    }
}
