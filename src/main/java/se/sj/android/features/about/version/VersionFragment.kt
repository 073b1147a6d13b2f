/*
 * Displays the app version and device ID on a screen with a toolbar. Dependencies are injected in
 * onAttach from the AboutComponent that the application provides, and onCreate then ties the
 * presenter to the fragment's lifecycle and saved state. showVersion, from VersionView, fills the
 * two rows of the layout.
 */
package se.sj.android.features.about.version

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.viewBinding
import javax.inject.Inject
import se.sj.android.core.ComponentProvider
import se.sj.android.features.about.R
import se.sj.android.features.about.databinding.AboutFragmentVersionBinding
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.ui.BaseFragment

class VersionFragment : BaseFragment(), VersionView {

    @Inject lateinit var presenter: VersionPresenter

    private val binding by viewBinding(AboutFragmentVersionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string is the key under which presenter state is registered in savedStateRegistry.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE")
    }

    /**
     * Runs before onCreate, so the lateinit presenter is set before bindToLifecycle reads it; the
     * cast throws if the application does not implement ComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider).provideComponent(AboutComponent::class.java)
            .versionComponentBuilder().build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.about_fragment_version, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        initToolbarAsActionBar(binding.toolbar)
        binding.toolbar.handleUpAsBack()
        setToolbarDrawnUnderStatusBar(binding.versionAppBarLayout)
    }

    /**
     * Titles come from string resources, and summaries are the values from version.
     */
    override fun showVersion(version: Version) {
        binding.versionItem.title.setText(R.string.about_version_title)
        binding.versionDeviceId.title.setText(R.string.about_version_device_id_title)
        binding.versionItem.summary.text = version.appVersion
        binding.versionDeviceId.summary.text = version.deviceId
    }
}
