/*
 * Shows a full-screen information panel with a close action and, when the view model's state
 * carries an information banner with details, those details rendered as Markdown through a classic
 * MarkdownView embedded with AndroidView. State is read from TicketsViewModel, and closing is
 * handed to its onCloseClick. A preview renders a fixed Markdown sample inside SJTheme without any
 * view model.
 */
package se.sj.android.features.tickets.userebookvalue.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.sj.android.features.tickets.userebookvalue.R
import se.sj.android.features.tickets.userebookvalue.tickets.TicketsViewModel
import se.sj.android.markdown.MarkdownView
import se.sj.android.ui.compose.components.scaffold.NavigationAction
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun InfoScreen(viewModel: TicketsViewModel) {
    // Collection pauses while the lifecycle is below STARTED; until the first emission the screen
    // draws from State.DEFAULT.
    val state by viewModel.state.collectAsStateWithLifecycle(initialValue = TicketsViewModel.State.DEFAULT)
    Surface {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close action sits above the content, so it stays visible whether or not details
            // exist.
            NavigationAction(
                icon = Icons.Default.Close,
                contentDescription = stringResource(R.string.general_close_voice),
                onClick = { viewModel.onCloseClick() },
            )
            // Both a missing banner and a banner without details skip the Markdown view, leaving
            // only the close action.
            val details = state.informationBanner?.details
            if (details != null) {
                // The factory runs when this view first enters composition, and no update lambda
                // is given, so the text is set from the details value seen at that moment.
                AndroidView(
                    factory = {
                        MarkdownView(it).apply {
                            setMarkdown(details)
                        }
                    },
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 8.dp, vertical = 16.dp),
                )
            }
        }
    }
}

@Preview
@Composable
fun Preview() {
    // The sample uses headings and paragraph breaks so the preview exercises several Markdown
    // block types.
    val message = "# Hur fungerar ombokningsvärde?\n\n" +
        "Kan biljetten ombokas omvandlas biljettpris (minus bokningsavgift) och eventuella tillval till ett ombokningsvärde. " +
        "Detta använder du för att boka en ny resa med SJs tåg. " +
        "Är priset på den nya resan lägre skickas ett värdebevis på mellanskillnaden, via e-post, till resans kontaktperson. " +
        "Värdebevis kan inte användas i appen.\n\n" +
        "## Återbetalning\n" +
        "För den del av biljetten som kan återbetalas, görs detta inom 3-5 bankdagar på samma sätt som du köpte din resa. " +
        "Den del av biljetten som inte har ombokas, efter det att giltighetstiden löpt ut, återbetalas ej.\n\n" +
        "## Bokningsavgiften återbetalas inte\n" +
        "Bokningsavgiften för din ursprungliga bokning återbetals inte vid ombokad eller avbokad resa."

    // SJTheme supplies the theming here that InfoScreen relies on from its caller.
    SJTheme {
        AndroidView(
            factory = {
                MarkdownView(it).apply {
                    setMarkdown(message)
                }
            },
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        )
    }
}
