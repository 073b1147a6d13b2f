/*
 * Sets up the activity's Compose content: it keeps the system bar styling in step with the dark
 * theme and hosts a navigation graph that starts at "ticket/activateYearCard". The activation
 * screen's callback goes to the ticket page, recruit Resplus validation, the Resplus operators
 * list or plain year card validation. The ticket page's callback picks among the last three using
 * the same activity flags. Every forward navigation pops the screen it leaves, inclusive, so Back
 * never returns to activation. The activity's travelPassId must be non-null before this runs.
 */
package se.sj.android.features.yearcard.validate_year_card

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusDestination
import se.sj.android.ui.compose.theme.SJPalette

internal class ValidateYearCardResplusActivityOnCreateClosure1x1(
  private val activity: ValidateYearCardResplusActivity,
  private val navController: NavHostController,
) {
  @Composable
  operator fun invoke() {
    // Re-applies the system bar styles whenever the dark theme setting changes.
    val isCurrentDarkTheme = isSystemInDarkTheme()
    // Keyed on the theme flag, so the effect is disposed and re-run whenever the system switches
    // between light and dark. Each SystemBarStyle lambda then returns the newly captured value.
    DisposableEffect(isCurrentDarkTheme) {
      activity.enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(
          lightScrim = Color.TRANSPARENT,
          darkScrim = Color.TRANSPARENT,
        ) { isCurrentDarkTheme },
        navigationBarStyle = SystemBarStyle.auto(
          lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
          darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
        ) { isCurrentDarkTheme },
      )
      // A DisposableEffect block must end with a dispose result, so this expression has to stay
      // the last one in the block.
      ValidateYearCardResplusActivityOnCreateInvokeLambdaLambdaInlinedOnDisposeClosure1x1x4x3x1()
    }
    NavHost(
      navController = navController,
      startDestination = "ticket/activateYearCard",
    ) {
      with(activity) {
      // Every screen below force-unwraps travelPassId. A null value throws NullPointerException
      // while the graph is being built, before any screen shows.
      activateYearCardScreen(
        travelPassId = activity.travelPassId!!,
        onFinish = ValidateYearCardResplusActivityOnCreateClosure1x1x2x1(activity),
        onCardActivated = { shouldShowTicketPage ->
          if (shouldShowTicketPage) {
            // The checks run in priority order: the callback's own flag, then the recruit flag,
            // then the Resplus flag. For example, false, true, true goes to
            // validateRecruitResplus, and the Resplus flag is never read.
            navController.navigate("ticket/yearCardActivated") {
              // Removing the activation route, inclusive, means Back from the next screen leaves
              // the graph instead of reopening activation.
              popUpTo("ticket/activateYearCard") { inclusive = true }
            }
          } else if (activity.shouldShowValidateRecruitResplus) {
            navController.navigate("ticket/validateRecruitResplus") {
              popUpTo("ticket/activateYearCard") { inclusive = true }
            }
          } else if (activity.shouldShowValidateResplus) {
            navController.navigate("ticket/resplusOperators") {
              popUpTo("ticket/activateYearCard") { inclusive = true }
            }
          } else {
            navController.navigate("ticket/validateYearCard") {
              popUpTo("ticket/activateYearCard") { inclusive = true }
            }
          }
        },
      )
      // Applies the same recruit-then-Resplus priority as above, without the ticket-page check. It
      // pops this success route, so Back skips it.
      activationSuccessScreen(
        onActivationComplete = {
          if (activity.shouldShowValidateRecruitResplus) {
            navController.navigate("ticket/validateRecruitResplus") {
              popUpTo("ticket/yearCardActivated") { inclusive = true }
            }
          } else if (activity.shouldShowValidateResplus) {
            navController.navigate("ticket/resplusOperators") {
              popUpTo("ticket/yearCardActivated") { inclusive = true }
            }
          } else {
            navController.navigate("ticket/validateYearCard") {
              popUpTo("ticket/yearCardActivated") { inclusive = true }
            }
          }
        },
        onFinish = ValidateYearCardResplusActivityOnCreateClosure1x1x2x4(activity),
      )
      // An operator whose identifier is null triggers no navigation when tapped.
      resplusOperatorsScreen(
        travelPassId = activity.travelPassId!!,
        onFinish = ValidateYearCardResplusActivityOnCreateClosure1x1x2x5(activity),
        onResplusOperatorClicked = { operator ->
          operator.identifier?.let { resplusIdentifier ->
            ValidateResplusDestination.navigate(navController, resplusIdentifier)
          }
        },
      )
      validateYearCardScreen(
        travelPassId = activity.travelPassId!!,
        cardImage = activity.cardImage,
        onFinish = ValidateYearCardResplusActivityOnCreateClosure1x1x2x7(activity),
      )
      // The two validation screens get a navigate-up action built from the navController, while
      // their finish action is built from the activity.
      validateResplusScreen(
        travelPassId = activity.travelPassId!!,
        cardImage = activity.cardImage,
        onFinish = ValidateYearCardResplusActivityOnCreateClosure1x1x2x8(activity),
        onNavigateUp = ValidateYearCardResplusActivityOnCreateClosure1x1x2x9(navController),
      )
      validateRecruitResplusScreen(
        travelPassId = activity.travelPassId!!,
        cardImage = activity.cardImage,
        onFinish = ValidateYearCardResplusActivityOnCreateClosure1x1x2x10(activity),
        onNavigateUp = ValidateYearCardResplusActivityOnCreateClosure1x1x2x11(navController),
      )
      }
    }
  }
}
