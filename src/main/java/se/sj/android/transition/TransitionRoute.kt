/*
 * Connects the transition screen to its view model. TransitionRoute gets a TransitionViewModel
 * from transitionViewModel, which builds it through an assisted factory reached from the context.
 * It then collects the view model's UiState, maps it to a TransitionScreenState and renders
 * TransitionScreen. Date picks go back to model.setSelectedDate, and the screen state is rebuilt
 * whenever a new UiState arrives. Navigate-up, continue and read-more clicks pass straight through
 * to the caller.
 */
package se.sj.android.transition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.LocalDate
import java.util.Locale
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.transition.ui.TransitionScreen
import se.sj.android.transition.ui.TransitionScreenState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.CalendarState
import se.sj.android.ui.compose.components.bottom_sheet.calendar.rememberCalendarState

@Composable
fun TransitionRoute(
    selectedDate: LocalDate,
    dateRangeStart: LocalDate,
    dateRangeEnd: LocalDate,
    model: TransitionViewModel = transitionViewModel(selectedDate, dateRangeStart, dateRangeEnd),
    onNavigateUp: () -> Unit,
    onContinueClick: (selectedDate: LocalDate) -> Unit,
    onReadMoreClick: () -> Unit,
) {
    // Collection follows the lifecycle, so UiState values are not gathered while the owner is
    // below its active state.
    val state = rememberTransitionScreenState(uiState = model.uiState.collectAsStateWithLifecycle().value)
    TransitionScreen(
        state = state,
        onDateSelected = model::setSelectedDate,
        onNavigateUp = onNavigateUp,
        onContinueClick = onContinueClick,
        onReadMoreClick = onReadMoreClick,
    )
}

@Composable
fun rememberTransitionScreenState(
    uiState: TransitionViewModel.UiState,
    calendarState: CalendarState = rememberCalendarState(uiState.selectedDate, uiState.calendarState.enabledDateRange),
    activeLocale: Locale = Locale.getDefault(),
) = remember(uiState) {
    TransitionScreenState(
        transitionInfoBanner = if (activeLocale.isSwedishLanguage()) uiState.infoBanner?.sv else uiState.infoBanner?.en,
        selectedDate = uiState.selectedDate,
        calendarBottomSheetState = calendarState,
    )
}

@Composable
fun transitionViewModel(
    selectedDate: LocalDate,
    dateRangeStart: LocalDate,
    dateRangeEnd: LocalDate,
): TransitionViewModel {
    val context = LocalContext.current
    val viewModelFactory = TransitionViewModel.provideFactory(
        assistedFactory = context.viewModelFactoryProvider.transitionViewModelFactory(),
        selectedDate = selectedDate,
        dateRangeStart = dateRangeStart,
        dateRangeEnd = dateRangeEnd,
    )
    // viewModel returns the instance already stored for this owner if there is one, so the factory
    // and its dates only apply the first time.
    return viewModel(factory = viewModelFactory)
}
