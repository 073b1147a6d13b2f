/*
 * Maps an InfoBannerState onto the InfoCard slots. Each non-null text field becomes its own
 * composable, and a null field passes null for that slot. An action slot is built only when
 * details is non-null, and its label is action or a default read-more string. The preview shows
 * the field combinations.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * A banner composable that displays an optional title and message, and an action link when
 * details are present.
 *
 * @param state The [InfoBannerState] containing information and action for the banner.
 * @param onActionClick Optional callback when the action link is clicked.
 */
@Composable
public fun InfoBanner(
  modifier: Modifier = Modifier,
  state: InfoBannerState,
  onActionClick: (() -> Unit)? = null,
) {
  // The outer let returns a lambda only for a non-null value, so a null title or message gives a
  // null slot rather than an empty composable.
  InfoCard(
    modifier = modifier,
    title = state.title?.let { { HeadingText(text = it) } },
    message = state.message?.let { { Text(it) } },
    actions =
      state.details?.let {
        {
          // Details only decides whether this action exists; its text is not shown here. onClick
          // may stay null when no callback is given.
          InfoCardAction(
            action = {
              Text(state.action ?: stringResource(R.string.common_infoCard_readMoreAction))
            },
            onClick = onActionClick,
          )
        }
      },
  )
}

@SJPreview
@Composable
public fun InfoBannerPreview() {
  // The previews cover title only, message only, both, and details with and without a custom
  // action label.
  SJPreview {
    Column {
      InfoBanner(
        state = InfoBannerState(title = "Biljetterna kunde inte skrivas ut.")
      )
      InfoBanner(state = InfoBannerState(title = "Server error"))
      InfoBanner(state = InfoBannerState(message = "Something went wrong."))
      InfoBanner(state = InfoBannerState(title = "Error fetching info about pdf", message = "Something went wrong."))
      InfoBanner(state = InfoBannerState(title = "Part of trip is booked through another travel agency", message = "Something went wrong.", details = "Read more"))
      InfoBanner(
        state =
          InfoBannerState(
            title = "Title",
            message = "Something went wrong.",
            details = "Read more",
            action = "Action",
          )
      )
      InfoBanner(
        state = InfoBannerState(message = "Something went wrong.", details = "Read more")
      )
    }
  }
}
