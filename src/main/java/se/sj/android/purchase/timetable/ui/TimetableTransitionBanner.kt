/*
 * Renders a transition information banner as an InfoCard and previews it inside a TimetableLarge
 * layout. The first preview uses a banner with a read-more URL, and the second uses a banner
 * without one and with a longer message.
 */
package se.sj.android.purchase.timetable.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.transition.utils.TransitionInformationBanner
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults

@androidx.compose.runtime.Composable
fun TransitionBanner(modifier: androidx.compose.ui.Modifier = Modifier, banner: TransitionInformationBanner) {
    // Only the banner's title and message are shown. The card's severity is fixed to Informational
    // whatever value banner.severity holds, and readMoreUrl is not read here.
    InfoCard(modifier = modifier, severity = InfoCardDefaults.Severity.Informational, title = { Text(text = banner.title) }, message = { Text(text = banner.message) })
}

/**
 * Preview case where the banner carries a read-more URL.
 */
@SJPreview
@Composable
private fun TransitionBannerPreview() {
    SJPreview {
        TimetableLarge(modifier = Modifier.fillMaxSize()) {
            TransitionBanner(
                banner = TransitionInformationBanner(
                    id = "abc",
                    title = "This is the title",
                    message = "Some message",
                    severity = "warning",
                    readMoreUrl = "https://www.google.com/"
                )
            )
        }
    }
}

/**
 * Preview case where readMoreUrl is null.
 */
@SJPreview
@Composable
private fun TransitionBannerNoReadMorePreview() {
    SJPreview {
        TimetableLarge(modifier = Modifier.fillMaxSize()) {
            TransitionBanner(
                banner = TransitionInformationBanner(
                    id = "abc",
                    title = "This is the title",
                    message = "Some long message",
                    severity = "warning",
                    readMoreUrl = null
                )
            )
        }
    }
}
