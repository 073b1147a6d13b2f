/*
 * Builds the state for a date-picking screen that also shows an info banner. The view model is
 * created through an assisted-injection factory and holds the chosen date in a state flow. A
 * Molecule composition combines three things into a `UiState` flow: that date, a calendar range
 * clamped to today through one year ahead, and a banner loaded from the repository.
 * `setSelectedDate` drives updates by writing to the flow.
 */
package se.sj.android.transition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cash.molecule.AndroidUiDispatcher
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.fagus.infobanners.InfoBanner
import se.sj.android.fagus.infobanners.InfoBannerKey
import se.sj.android.fagus.infobanners.InfoBannerRepository
import se.sj.android.fagus.infobanners.LocalizedBannerInfo
import se.sj.android.ui.compose.components.card.InfoBannerState
import se.sj.android.ui.compose.components.card.LocalizedInfoBannerState

class TransitionViewModel @AssistedInject constructor(
    @Assisted("selectedDate") private val selectedDate: LocalDate,
    @Assisted("dateRangeStart") private val dateRangeStart: LocalDate,
    @Assisted("dateRangeEnd") private val dateRangeEnd: LocalDate,
    private val infoBannerRepository: InfoBannerRepository,
) : ViewModel() {
    /**
     * Adding `viewModelScope`'s context cancels the composition when the view model is cleared,
     * and `AndroidUiDispatcher.Main` supplies the frame clock that
     * `RecompositionMode.ContextClock` requires.
     */
    private val moleculeScope =
        CoroutineScope(context = viewModelScope.coroutineContext + AndroidUiDispatcher.Main)
    /**
     * Only the lower bound is enforced here: a date before `dateRangeStart` is raised to it, while
     * a later date passes unchanged.
     */
    private val selectedDateFlow = MutableStateFlow(selectedDate.coerceAtLeast(dateRangeStart))

    // Selectable dates are limited to today through at most one year ahead.
    private val calendarState
        /**
         * `LocalDate.now()` is read whenever the composition evaluates this getter. For example, a
         * `dateRangeStart` in the past becomes today, and a `dateRangeEnd` two years ahead becomes
         * one year ahead.
         */
        @Composable
        get() = CalendarState(
            enabledDateRange =
            dateRangeStart.coerceAtLeast(
                LocalDate.now(),
            ) to dateRangeEnd.coerceAtMost(LocalDate.now().plusYears(1)),
        )

    /**
     * The state starts as null, so early `UiState` values carry no banner. The repository call
     * runs in the state's coroutine, and a null result keeps the banner null.
     */
    @Composable
    private fun transitionInfoBanner() = produceState<LocalizedBannerInfo?>(initialValue = null) {
        value = infoBannerRepository.getLocalizedInfoBanner(InfoBannerKey.TransitionInfo)
    }
        .value
        ?.asLocalizedInfoBannerState()

    /**
     * Emits a new `UiState` whenever the selected date or the banner state changes, timed by the
     * dispatcher's frame clock.
     */
    internal val uiState = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        UiState(
            infoBanner = transitionInfoBanner(),
            selectedDate = selectedDateFlow.collectAsState().value,
            calendarState = calendarState,
        )
    }

    fun setSelectedDate(date: LocalDate) {
        // Applies the same lower clamp as the initial value, so the state never falls before
        // `dateRangeStart`.
        selectedDateFlow.update { date.coerceAtLeast(dateRangeStart) }
    }

    data class UiState(
        val infoBanner: LocalizedInfoBannerState?,
        val selectedDate: LocalDate,
        val calendarState: CalendarState,
    )

    data class CalendarState(
        val enabledDateRange: Pair<LocalDate, LocalDate>,
    )

    @AssistedFactory
    interface Factory {
        fun createViewModel(
            @Assisted("selectedDate") selectedDate: LocalDate,
            @Assisted("dateRangeStart") dateRangeStart: LocalDate,
            @Assisted("dateRangeEnd") dateRangeEnd: LocalDate,
        ): TransitionViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            selectedDate: LocalDate,
            dateRangeStart: LocalDate,
            dateRangeEnd: LocalDate,
        ) = object : ViewModelProvider.Factory {
            // The cast is unchecked because this factory returns a `TransitionViewModel` whatever
            // `modelClass` is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.createViewModel(
                    selectedDate,
                    dateRangeStart,
                    dateRangeEnd,
                ) as T
            }
        }
    }
}

/**
 * Converts each language separately, so a missing `en` or `sv` banner stays null.
 */
private fun LocalizedBannerInfo.asLocalizedInfoBannerState() = LocalizedInfoBannerState(
    en = en?.asInfoBannerState(),
    sv = sv?.asInfoBannerState(),
)

/**
 * The banner's `readMoreTitle` becomes the action label.
 */
private fun InfoBanner.asInfoBannerState() = InfoBannerState(
    title = title,
    message = message,
    details = details,
    action = readMoreTitle,
    enabled = enabled,
)
