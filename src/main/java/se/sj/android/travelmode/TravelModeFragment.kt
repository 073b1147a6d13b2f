/*
 * Shows the travel mode screen as a Compose view and keeps the peek and expand state that the
 * screen's callbacks write and the activity reads. Visibility and peek changes go to the activity
 * when it is a TravelModeFragmentHost. Hilt injects the analytics and navigator before the view is
 * created.
 */
package se.sj.android.travelmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.AnalyticsProvider

@AndroidEntryPoint
class TravelModeFragment : Hilt_TravelModeFragment() {

    /**
     * Every assignment notifies the host activity, even when the value is unchanged;
     * togglePeekView only ever writes 0 or 1.
     */
    var peekViewProgress: Float = 0f
        set(value) {
            field = value
            (activity as? TravelModeFragmentHost)?.onFagusTravelModePeekChanged()
        }
    var shouldExpandWhenInitiated = false
    var peekHeight: MutableState<Int> = mutableIntStateOf(0)
    var expandedProgress: MutableState<Float> = mutableFloatStateOf(0f)
    /**
     * Readers recompose only when the 0.5 threshold is crossed: a progress of 0.3 gives true, and
     * 0.5 or above gives false.
     */
    private val isExpandedState = derivedStateOf { expandedProgress.value < 0.5f }
    val isExpanded: Boolean get() = isExpandedState.value
    var peekInset: MutableState<Int> = mutableIntStateOf(0)

    /**
     * Unlike the safe casts elsewhere, this is a hard cast. The first read throws if the activity
     * is not a TravelModeFragmentHost, and the state found then is kept from that point on.
     */
    internal val remarksBarHeight: State<Float> by lazy {
        (activity as TravelModeFragmentHost).remarksBarHeight
    }

    internal val topWindowInset: State<Float> by lazy {
        (activity as TravelModeFragmentHost).topWindowInset
    }

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appNavigator: Navigator

    internal fun toggleTravelMode(visible: Boolean) {
        if (visible) {
            (activity as? TravelModeFragmentHost)?.showFagusTravelMode()
        } else {
            (activity as? TravelModeFragmentHost)?.hideFagusTravelMode()
        }
    }

    internal fun togglePeekView(isVisible: Boolean) {
        peekViewProgress = if (isVisible) 1f else 0f
    }

    @Composable
    fun travelModeViewModel(): TravelModeViewModel {
        // The factory is looked up through the fragment's Hilt entry point on each composition.
        // viewModel() still returns the instance already stored for the current owner.
        val factory = EntryPointAccessors.fromFragment(
            this,
            ViewModelFactoryProvider::class.java,
        ).travelModeViewModel()
        return viewModel(factory = TravelModeViewModel.provideFactory(factory, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // Makes the injected analytics available to everything composed inside the screen.
                AnalyticsProvider(analytics) {
                    TravelModeFragmentOnCreateViewClosure1x1x1(this@TravelModeFragment, this@apply)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets code that holds only the root view reach this fragment through the view's tag.
        view.tag = this
    }

    interface ViewModelFactoryProvider : TravelModeViewModelProvider {
        fun travelModeViewModel(): TravelModeViewModel.Factory
    }
}
