/*
 * Shows the survey as a Compose screen driven by the view model's state flow. Each radio choice
 * updates that state, and both sending and opting out end by closing the activity. The journey
 * details reach the view model because the extras copied by createIntent become the intent's
 * extras. The activity then hands those extras to the view model's SavedStateHandle through its
 * default creation extras. The view model itself comes from the Hilt factory installed by the base
 * class.
 */
package se.sj.android.features.survey.wsis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.core.Navigator
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Opened from the where-to-stand survey notification. Closing it returns to the home screen when
 * the survey was the only screen of the task.
 */
@AndroidEntryPoint
class WhereToStandSurveyActivity : Hilt_WhereToStandSurveyActivity() {
    /**
     * Set by the base class's injection during super.onCreate; it is read only in close(), which
     * runs from clicks after that.
     */
    @Inject lateinit var appNavigator: Navigator

    private val viewModel: WhereToStandSurveyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SJTheme {
                // Collected only while the activity is at least started; each new State recomposes
                // the buttons and radio rows.
                val state by viewModel.state.collectAsStateWithLifecycle()
                // The send action logs first and then closes; send() also returns early without
                // both answers, matching the disabled button.
                SJScaffold(
                    topBar = {
                        CollapsingToolbar(
                            title = stringResource(R.string.purchase_rateSurveyWSIS2Title_label),
                            navigationIcon = { CloseNavigationAction(onClick = ::close) },
                        )
                    },
                    bottomBar = {
                        SJPrimaryActionButton(
                            onClick = {
                                viewModel.send()
                                close()
                            },
                            modifier = Modifier.padding(it),
                            enabled = state.canSend,
                            text = stringResource(R.string.wsis_survey_send_action),
                        )
                    },
                ) {
                    Question(R.string.wsis_survey_platform_question, state.platformAnswer, viewModel::onPlatformAnswer)
                    Question(R.string.wsis_survey_direction_question, state.directionAnswer, viewModel::onDirectionAnswer)
                    // Opting out stores the preference and closes without sending any answers.
                    SJSecondaryActionButton(
                        onClick = {
                            viewModel.optOut()
                            close()
                        },
                        text = stringResource(R.string.wsis_survey_opt_out_action),
                    )
                }
            }
        }
    }

    private fun close() {
        // Started alone from the notification, the survey is the task's root, so home is opened
        // before finish() instead of leaving the task empty.
        if (isTaskRoot) appNavigator.navigateToHome(this)
        finish()
    }

    companion object {
        /**
         * A null bundle gives an intent with no extras; the view model then logs empty strings and
         * the current time.
         */
        fun createIntent(context: Context, extras: Bundle?): Intent =
            Intent(context, WhereToStandSurveyActivity::class.java).apply {
                extras?.let(::putExtras)
            }
    }
}

/**
 * A yes/no question; the answers are logged as "yes" and "no".
 */
@Composable
private fun Question(question: Int, answer: String?, onAnswer: (String) -> Unit) {
    Text(text = stringResource(question), style = MaterialTheme.typography.titleMedium)
    // Each pair is the value to store, then its label. A radio is selected only when the stored
    // answer equals its value, so a null answer selects neither.
    listOf("yes" to R.string.general_yes_action, "no" to R.string.general_no_action).forEach { (value, label) ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            SJRadioButton(selected = answer == value, onClick = { onAnswer(value) })
            Text(text = stringResource(label), modifier = Modifier.padding(start = 8.dp))
        }
    }
}
