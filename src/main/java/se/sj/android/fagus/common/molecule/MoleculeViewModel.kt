package se.sj.android.fagus.common.molecule

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistry
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model whose state is computed by a composable function, [uiState], recomposed on the
 * main thread's frame clock while the view model lives. Values kept with rememberSaveable inside
 * [uiState] are saved in, and restored from, the screen's [SavedStateRegistry].
 */
abstract class MoleculeViewModel<T>(savedStateRegistry: SavedStateRegistry) : ViewModel() {

    private val saveableStateRegistry = SaveableStateRegistry(
        restoredValues = savedStateRegistry.consumeRestoredStateForKey(KEY_SAVEABLE_STATE)?.toRestoredValues(),
        canBeSaved = ::canBeSavedToBundle,
    )

    init {
        savedStateRegistry.registerSavedStateProvider(KEY_SAVEABLE_STATE) {
            bundleOf(*saveableStateRegistry.performSave().map { (key, values) -> key to ArrayList(values) }.toTypedArray())
        }
    }

    /**
     * The state, produced the first time it is read and kept up to date until the view model is
     * cleared.
     */
    val uiState: StateFlow<T> by lazy(LazyThreadSafetyMode.NONE) {
        var flow: MutableStateFlow<T>? = null
        CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
            .launchMolecule(mode = RecompositionMode.ContextClock, emitter = {}) {
                CompositionLocalProvider(LocalSaveableStateRegistry provides saveableStateRegistry) {
                    val state = uiState()
                    flow?.let { it.value = state } ?: run { flow = MutableStateFlow(state) }
                }
            }
        flow!!
    }

    @Composable
    protected abstract fun uiState(): T

    private companion object {
        const val KEY_SAVEABLE_STATE = "molecule_saveable_state"

        @Suppress("DEPRECATION")
        fun Bundle.toRestoredValues(): Map<String, List<Any?>> =
            keySet().associateWith { key -> (get(key) as? List<*>).orEmpty() }

        fun canBeSavedToBundle(value: Any): Boolean =
            value is Parcelable || value is Serializable || value is Bundle || value is CharSequence
    }
}
