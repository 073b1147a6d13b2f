/*
 * Exposes a night-train comfort type, read from saved navigation arguments, as a fixed UI state.
 * The string is mapped once with asComfortType and wrapped in a single-value flow shared as a
 * StateFlow.
 */
package se.sj.android.departure

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import se.sj.android.fagus.mapping.journey_search.asComfortType
import se.sj.android.fagus.model.journey_search.ComfortType

class NightTrainComfortDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * SavedStateHandle.get returns null when the key is missing.
     */
    private val comfortType =
        savedStateHandle.get<String>("comfortType")

    /**
     * The initial value repeats the same mapping, so collectors see the real comfort type before
     * the lazily started flow emits.
     */
    val uiState: StateFlow<UiState> = flowOf(
        UiState(
            comfortType = comfortType.asComfortType()
        )
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState(
            comfortType = comfortType.asComfortType()
        )
    )

    data class UiState(
        val comfortType: ComfortType,
    )
}
