/*
 * Hosts a Compose flow for one year card, identified by a travel pass id that is read from intent
 * extras written by createIntent. onCreate creates a navigation controller and hands it, with the
 * activity, to a closure that it invokes inside SJTheme. Each NavGraphBuilder extension registers
 * one modal route under a fixed "ticket/..." path. The routes get the pass id, card image and
 * callbacks from their caller and do not read the extras themselves.
 */
package se.sj.android.features.yearcard.validate_year_card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardRoute
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel
import se.sj.android.features.yearcard.activate.year_card.YearCardActivatedSuccessfullyRoute
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusDestination
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class ValidateYearCardResplusActivity : Hilt_ValidateYearCardResplusActivity() {
    /**
     * This is read again on every access, not cached. It is null when there is no intent, no
     * extras, or no such key.
     */
    internal val travelPassId get() = intent?.extras?.getString(EXTRAS_TRAVEL_PASS_ID)
    /**
     * The == true turns a null result from a missing intent or bundle into false, so this is true
     * only when the extra was set to true.
     */
    internal val shouldShowValidateResplus get() = intent?.extras?.getBoolean(EXTRAS_SHOULD_SHOW_VALIDATE_RESPLUS) == true
    /**
     * This is null when createIntent was given a null cardImage, because the null String extra is
     * stored and read back as null.
     */
    internal val cardImage get() = intent?.extras?.getString(EXTRAS_CARD_IMAGE)
    /**
     * Missing extras give false here too, as in shouldShowValidateResplus.
     */
    internal val shouldShowValidateRecruitResplus get() = intent?.extras?.getBoolean(EXTRAS_SHOULD_SHOW_VALIDATE_RECRUIT_RESPLUS) == true

    companion object {
        const val EXTRAS_TRAVEL_PASS_ID = "TravelPassId"
        const val EXTRAS_SHOULD_SHOW_VALIDATE_RESPLUS = "ShouldShowValidateResplus"
        const val EXTRAS_CARD_IMAGE = "CardImage"
        const val EXTRAS_SHOULD_SHOW_VALIDATE_RECRUIT_RESPLUS = "ShouldShowValidateRecruitResplus"

        /**
         * cardImage has no default, so callers must pass it even when it is null. Both flags
         * default to false, the same value the getters return when the extras are missing.
         */
        fun createIntent(
            context: Context,
            travelPassId: String,
            shouldShowValidateResplus: Boolean = false,
            cardImage: String?,
            shouldShowValidateRecruitResplus: Boolean = false,
        ): Intent {
            return Intent(context, ValidateYearCardResplusActivity::class.java).apply {
                putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
                putExtra(EXTRAS_SHOULD_SHOW_VALIDATE_RESPLUS, shouldShowValidateResplus)
                putExtra(EXTRAS_CARD_IMAGE, cardImage)
                putExtra(EXTRAS_SHOULD_SHOW_VALIDATE_RECRUIT_RESPLUS, shouldShowValidateRecruitResplus)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the window is already edge-to-edge when the first
        // Compose frame is drawn.
        enableEdgeToEdge()

        setContent {
            // rememberNavController saves the back stack across configuration changes, so the flow
            // keeps its place after a rotation.
            val navController = rememberNavController()
            SJTheme {
                ValidateYearCardResplusActivityOnCreateClosure1x1(this@ValidateYearCardResplusActivity, navController)()
            }
        }
    }

    /**
     * The closure object itself is passed as the route content, so its type must already match the
     * content type that modalScreen expects.
     */
    internal fun NavGraphBuilder.validateYearCardScreen(
        travelPassId: String,
        cardImage: String?,
        onFinish: () -> Unit,
    ) {
        modalScreen(
            route = "ticket/validateYearCard",
            content = ValidateYearCardResplusActivityValidateYearCardScreenClosure(travelPassId, cardImage, onFinish),
        )
    }

    internal fun NavGraphBuilder.activateYearCardScreen(
        travelPassId: String,
        onFinish: () -> Unit,
        onCardActivated: (shouldShowValidateResplus: Boolean) -> Unit,
    ) {
        modalScreen("ticket/activateYearCard") {
            // The factory runs only when this back stack entry has no view model yet. That means
            // travelPassId is bound once, and recompositions reuse the same instance.
            val viewModel: ActivateYearCardViewModel = hiltViewModel { factory: ActivateYearCardViewModel.Factory ->
                factory.create(travelPassId)
            }

            ActivateYearCardRoute(
                viewModel = viewModel,
                onNavigateUp = onFinish,
                onCardActivated = onCardActivated,
            )
        }
    }

    internal fun NavGraphBuilder.activationSuccessScreen(
        onActivationComplete: () -> Unit,
        onFinish: () -> Unit,
    ) {
        // Only the exit transition is overridden: when this route leaves, it slides down out of
        // its container.
        modalScreen(
            route = "ticket/yearCardActivated",
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) },
        ) {
            YearCardActivatedSuccessfullyRoute(onActivationComplete = onActivationComplete, onFinish = onFinish)
        }
    }

    internal fun NavGraphBuilder.resplusOperatorsScreen(
        travelPassId: String,
        onFinish: () -> Unit,
        onResplusOperatorClicked: (ResplusOperator) -> Unit,
    ) {
        // A new closure object is built each time this content lambda runs. It is then called with
        // the lambda's receiver and argument.
        modalScreen(
            route = "ticket/resplusOperators",
            content = { ValidateYearCardResplusActivityResplusOperatorsScreenClosure(
                travelPassId,
                onFinish,
                onResplusOperatorClicked,
            )(this, it) },
        )
    }

    internal fun NavGraphBuilder.validateResplusScreen(
        travelPassId: String,
        cardImage: String?,
        onFinish: () -> Unit,
        onNavigateUp: () -> Unit,
    ) {
        // operatorId in the query string is declared by ValidateResplusDestination.arguments. The
        // navigation library uses that declaration to parse the value from the route.
        modalScreen(
            route = "ticket/validateResplus?operatorId={operatorId}",
            arguments = ValidateResplusDestination.arguments,
            content = ValidateYearCardResplusActivityValidateResplusScreenClosure(
                travelPassId,
                cardImage,
                onFinish,
                onNavigateUp,
            ),
        )
    }

    internal fun NavGraphBuilder.validateRecruitResplusScreen(
        travelPassId: String,
        cardImage: String?,
        onFinish: () -> Unit,
        onNavigateUp: () -> Unit,
    ) {
        // This is wrapped the same way as resplusOperatorsScreen, and it declares no arguments.
        modalScreen(
            route = "ticket/validateRecruitResplus",
            content = { ValidateYearCardResplusActivityValidateRecruitResplusScreenClosure(
                travelPassId,
                cardImage,
                onFinish,
                onNavigateUp,
            )(this, it) },
        )
    }
}
