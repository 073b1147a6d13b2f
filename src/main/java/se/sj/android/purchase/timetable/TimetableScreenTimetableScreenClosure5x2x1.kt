/*
 * Draws the timetable's collapsing toolbar, taking its title from the screen state and adding a
 * navigation action built from state.direction and navigateUp. A key handler on that action sends
 * keyboard focus to the departures list when Tab is pressed. The request runs in a coroutine
 * launched on the held scope, not in the handler itself.
 */
package se.sj.android.purchase.timetable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

/**
 * The scope is held so that the key handler, which is not a coroutine, can launch the focus
 * request.
 */
internal class TimetableScreenTimetableScreenClosure5x2x1(
    private val state: TimetableScreenState,
    private val navigateUp: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val departuresFocusRequester: FocusRequester,
) : @Composable (CollapsingToolbarScope) -> Unit {
    @Composable
    override fun invoke(scope: CollapsingToolbarScope) {
        scope.CollapsingToolbar(
            title = state.title,
            navigationIcon = {
                NavigationAction(
                    // Tab moves focus on to the departures list; only Tab key events are consumed
                    Modifier.onKeyEvent {
                        if (it.key == Key.Tab) {
                            // departuresFocusRequester must be attached to the departures list's
                            // focus target for this request to move focus there.
                            coroutineScope.launch { departuresFocusRequester.requestFocus() }
                        }
                        // Only Tab key events are consumed; other keys reach the remaining
                        // handlers after the navigation action.
                        it.key == Key.Tab
                    },
                    state.direction,
                    navigateUp,
                )
            },
        )
    }
}
