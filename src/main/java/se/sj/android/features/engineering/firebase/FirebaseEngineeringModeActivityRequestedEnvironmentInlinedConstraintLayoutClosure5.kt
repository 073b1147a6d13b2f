/*
 * Draws one constraint-layout row with a title label on the left and, at the right edge, a button
 * that shows the requested environment and opens a menu of the other environments. Clicking the
 * button toggles the shared expanded state, and choosing a menu item closes the menu and passes
 * that environment to the request callback. Each invocation writes the tracker state, then resets
 * the scope before creating references. At the end it compares the helper hash codes, so
 * onHelpersChanged runs as a side effect only when they differ.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import se.sj.android.preferences.FirebaseEnvironment

@Suppress("LambdaWithTooManyLines")
class FirebaseEngineeringModeActivityRequestedEnvironmentInlinedConstraintLayoutClosure5(
  private val contentTracker: MutableState<Unit>,
  private val scope: ConstraintLayoutScope,
  private val changedFlags: Int,
  private val onHelpersChanged: () -> Unit,
  private val expandedDelegate: MutableState<Boolean>,
  private val requestedEnvironment: FirebaseEnvironment,
  private val environments: List<FirebaseEnvironment>,
  private val onEnvironmentRequest: (FirebaseEnvironment) -> Unit,
) : @Composable () -> Unit {

  @Suppress(
    names = [
      "UnusedPrivateMember",
    ],
  )
  @Composable
  override fun invoke() {
    contentTracker.value = Unit
    // The hash is read before reset so it can be compared with the value after this layout has
    // been rebuilt.
    val oldHelpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
      val references = createRefs()
      val title = references.component1()
      val dropdown = references.component2()

      val position = Modifier
        .constrainAs(
          ref = title,
        ) {
          // Linking the title's top and bottom to the dropdown's edges centers the label
          // vertically against the button.
          top.linkTo(anchor = dropdown.top)
          bottom.linkTo(anchor = dropdown.bottom)
          start.linkTo(
            anchor = parent.start,
            margin = 12.dp,
          )
        }

      Text(
        text = "Requested environment:",
        modifier = position,
        style = MaterialTheme.typography.titleMedium,
      )
      Box(
        modifier = Modifier
          .constrainAs(
            ref = dropdown,
          ) {
            end.linkTo(
              anchor = parent.end,
              margin = 12.dp,
            )
          },
      ) { // this: BoxScope

        Button(
          onClick = { expandedDelegate.value = !expandedDelegate.value },
        ) {
          Text(
            text = requestedEnvironment.name,
          )
          Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
          )
        }
        DropdownMenu(
          expanded = expandedDelegate.value,
          onDismissRequest = { expandedDelegate.value = false },
        ) {
          val iterable = environments
          val environment = requestedEnvironment
          val onEnvironmentRequest = onEnvironmentRequest
          val expandedDelegate = expandedDelegate

          for (element in iterable) {
            // Skipping the current selection means the menu lists only alternatives, and with a
            // single environment the menu opens empty.
            if (element == environment) continue
            // Each item collapses the menu and then reports its environment, leaving the actual
            // switch to the callback.
            DropdownMenuItem(
              text = {
                Text(
                  text = element.name,
                )
              },
              onClick = {
                expandedDelegate.value = false
                onEnvironmentRequest.invoke(element)
              },
            )
          }
        }
      }
    }

    if (scope.helpersHashCode != oldHelpersHashCode) SideEffect(onHelpersChanged)
  }
}
