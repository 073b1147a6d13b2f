/*
 * Stores ready-made composable lambdas as fields of nested objects, one object per component: info
 * banner, disruption banner, info card and option card samples. The banner fields are plain
 * lambdas, while the InfoCardKt and OptionCardKt fields are wrapped by composableLambdaInstance
 * with a fixed key and tracked set to false. Within InfoCardKt, lambda_7 reads lambda_6, and
 * lambda_8 reads lambda_5 and lambda_7, so these fields share instances. Every sample uses fixed
 * text and click handlers that do nothing.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.theme.activityContentPadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.ColumnScope

/**
 * Holds composable lambdas as single shared values, so each is created once and stays the same
 * instance on every recomposition.
 *
 * Every key is a fixed number, so each lambda keeps the same identity in composition across
 * recompositions.
 */
object ComposableSingletons {

    object InfoBannerKt {
        /**
         * Renders one InfoBanner with 16.dp padding on all sides and an empty trailing lambda. Its
         * state is built from three fixed strings and null as its fourth value.
         */
        internal val lambda_1: @Composable () -> Unit = {
            InfoBanner(
                Modifier.padding(16.dp),
                InfoBannerState(
                    "Title",
                    "Message",
                    "Details",
                    null,
                ),
            ) {
            }
        }
    }

    object DisruptionInfoBannerKt {
        /**
         * This field and lambda_2 are button labels for the rebook and cancel actions, read from
         * string resources so they follow the device locale.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Text(stringResource(id = R.string.tickets_ticketScreen_disruptionInfoCard_rebookAction))
        }

        internal val lambda_2: @Composable () -> Unit = {
            Text(stringResource(id = R.string.tickets_ticketScreen_disruptionInfoCard_cancelAction))
        }

        /**
         * Renders a DisruptionInfoBanner with the preview state and activityContentPadding. Both
         * callbacks are empty, so pressing its actions does nothing.
         */
        internal val lambda_3: @Composable () -> Unit = {
            DisruptionInfoBanner(
                Modifier.padding(activityContentPadding),
                DisruptionInfoBannerState.preview(),
                {},
                {},
            )
        }
    }

    @Suppress("AssignedValueIsNeverRead")
    object InfoCardKt {
        /**
         * composableLambdaInstance uses the key as the group key when the lambda is composed, so
         * changing a key changes the group the lambda composes under.
         */
        internal var lambda_1 = composableLambdaInstance(
            key = 428845567,
            tracked = false,
            block = InfoCardLambda1,
        )
        internal var lambda_2 = composableLambdaInstance(
            key = -404676453,
            tracked = false,
            block = InfoCardLambda2,
        )
        internal var lambda_3 = composableLambdaInstance(
            key = -1768840278,
            tracked = false,
            block = InfoCardLambda3,
        )
        /**
         * Stacks one full-width InfoCard per Severity entry, 16.dp apart and in enum order. Each
         * card has only an action: a disabled InfoCardAction labelled with the raw enum name, not
         * lowercased as in lambda_8.
         */
        internal var lambda_4 = composableLambdaInstance(
            key = -462435648,
            tracked = false,
        ) { _composer: Composer?, _: Int ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = {
                    InfoCardDefaults.Severity.values().forEach { severity ->
                        InfoCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            severity = severity,
                            action = {
                                InfoCardAction(
                                    enabled = false,
                                    text = {
                                        Text(text = severity.name)
                                    },
                                    onClick = { },
                                )
                            },
                        )
                    }
                },
            )
        }
        /**
         * This is the title slot for every card in lambda_8, so all of those cards share this one
         * instance and ignore the ColumnScope receiver.
         */
        internal var lambda_5 = composableLambdaInstance(
            key = -683753902,
            tracked = false,
        ) { _: ColumnScope, _: Composer?, _: Int ->
            Text(text = "Title")
        }
        /**
         * Label text for the action built in lambda_7.
         */
        internal var lambda_6 = composableLambdaInstance(
            key = -459234153,
            tracked = false,
        ) { _: Composer?, _: Int ->
            Text(text = "Action 1")
        }
        /**
         * Builds an InfoCardAction whose text is lambda_6 and whose click does nothing. lambda_6
         * is read when this block runs, not when it is created, so a new value assigned to
         * lambda_6 appears on the next composition.
         */
        internal var lambda_7 = composableLambdaInstance(
            key = -117220268,
            tracked = false,
        ) { _: ColumnScope, _: Composer?, _: Int ->
            InfoCardAction(
                text = lambda_6,
                onClick = { },
            )
        }
        /**
         * Full sample with one InfoCard per Severity entry, using the shared title and action.
         * Each body names the severity in lower case, so an entry named X is written as "This is
         * a(n) x info card."
         */
        internal var lambda_8 = composableLambdaInstance(
            key = 294976583,
            tracked = false,
        ) { _composer: Composer?, _: Int ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = {
                    InfoCardDefaults.Severity.values().forEach { severity ->
                        InfoCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            severity = severity,
                            title = lambda_5,
                            content = {
                                val currentSeverityName = severity.name.lowercase()
                                Text(text = "This is a(n) $currentSeverityName info card.")
                            },
                            action = lambda_7,
                        )
                    }
                },
            )
        }
    }

    @Suppress("AssignedValueIsNeverRead")
    object OptionCardKt {
        /**
         * Empty content with a ColumnScope receiver, so it composes nothing.
         */
        internal var lambda_1 = composableLambdaInstance(
            key = 1,
            tracked = false,
        ) { _: ColumnScope, _composer: Composer?, _: Int ->
        }
        /**
         * Modifier.weight exists only in RowScope, so the spacer is built with(scope). Weight 1f
         * gives the spacer all width left after the unweighted Text is measured, which pushes
         * "Test text" to the row's end.
         */
        internal var lambda_2 = composableLambdaInstance(
            key = 2,
            tracked = false,
        ) { scope: RowScope, _composer: Composer?, _: Int ->
            Spacer(modifier = with(scope) { Modifier.weight(1f) })
            Text(text = "Test text")
        }
    }
}
