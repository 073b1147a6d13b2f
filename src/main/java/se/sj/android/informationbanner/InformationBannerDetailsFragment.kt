/*
 * Shows an information banner's details as rendered markdown on a full screen with a toolbar.
 * newInstance stores the parameter in the arguments bundle, and onAttach reads it back to build a
 * Dagger component that injects the parameter and analytics. onViewCreated then renders the
 * details text, and onResume logs a view with the parameter's label. Because onAttach runs before
 * both of those callbacks, the injected fields are set before they are used.
 */
package se.sj.android.informationbanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentInformationBannerDetailsBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment

class InformationBannerDetailsFragment : BaseFragment() {
  private val binding by viewBinding(FragmentInformationBannerDetailsBinding::bind)

  @Inject lateinit var analytics: SJAnalytics
  @Inject lateinit var parameter: InformationBannerDetailsParameter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.fragment_information_banner_details, container, false)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The component is built on every attach from the arguments bundle, not from a field, so a
    // fragment that the framework re-creates gets the same parameter again.
    DaggerInformationBannerDetailsComponent.builder()
      .sjComponent(sjComponent)
      .parameter(requireParcelableArgument(bundleExtraName))
      .build()
      .inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // toolbar and appbar come from the inflated layout, so the binding is only valid between
    // onViewCreated and view destruction.
    commonInitToolbar(toolbar = binding.toolbar, appBarLayout = binding.appbar)
    binding.markdownView.setMarkdown(parameter.details)
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, so coming back to this screen logs another view event.
    analytics.viewDisplayed(parameter.analyticsLabel, requireActivity())
  }

  companion object {
    /**
     * newInstance writes under this key and onAttach reads under it, so both must use the exact
     * same string.
     */
    private const val bundleExtraName =
      "se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER "

    /**
     * Use this factory instead of the constructor, because onAttach expects the parameter in the
     * arguments.
     */
    @JvmStatic
    fun newInstance(parameter: InformationBannerDetailsParameter): InformationBannerDetailsFragment =
      InformationBannerDetailsFragment().apply {
        val bundle = Bundle().apply { putParcelable(bundleExtraName, parameter) }
        arguments = bundle
      }
  }
}
