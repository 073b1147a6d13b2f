/*
 * Renders travel passes as themed Compose cards. The `cardState` extension turns a
 * `TravelPassInstance` into a `TravelPassCardState`, and three state-driven composables
 * (`TravelPassCard`, `TravelPass`, `SelectableTravelPass`) turn that state into top, logo and
 * bottom slots. Every variant ends in the slot-based `TravelPassCard`, which puts
 * `TravelPassLayout` inside `TravelPassCardContainer`. The container picks the background from the
 * theme and the expired flag. The layout emits the slots in a fixed order (top, logo, bottom) and
 * hands them to a separate measure policy. The preview functions at the end exercise these paths
 * with sample data.
 */
package se.sj.android.ui.compose.components.travel_pass

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.text.TravelRoute

const val creditCardAspectRatio = 1.59f

/**
 * Each optional part is built only when all of its inputs are present. The validity pair needs
 * both dates, the route needs both station names, and `tripsLeft` is null when there is no trip
 * counter. For example, a start date with a null end date gives `validityDate = null`, not half a
 * pair.
 */
val TravelPassInstance.cardState: TravelPassCardState
  get() {
    val validityDate =
      validityStartDate?.let { start ->
        start to (validityEndDate ?: return@let null)
      }
    val originDestination =
      originStation?.name?.let { origin ->
        destinationStation?.name?.let { destination ->
          origin to destination
        }
      }
    return TravelPassCardState(
      cardName,
      validityDate,
      originDestination,
      TravelPassCardTheme.fromCardImage(cardImage),
      tripsLeft = tripCounter?.remainingTripsCount,
    )
  }

/**
 * Builds a new formatter on every access with the default locale, so the month text follows the
 * device language. For example, the 5th of April prints as "05 Apr" in English.
 */
internal val OffsetDateTime.ddMMM: String
  get() = DateTimeFormatter.ofPattern("dd MMM").format(this)

/**
 * The simplest state-driven card shows the name on top and the route plus validity period below,
 * with the standard logo. `cardExpired` is not passed, so it defaults to false and this variant
 * never shows expired colours or a tinted logo.
 */
@Composable
fun TravelPassCard(
  modifier: Modifier = Modifier,
  state: TravelPassCardState,
) {
  TravelPassCard(
    modifier = modifier,
    cardTheme = state.theme,
    topContent = {
      Text(
        text = state.name,
        style = MaterialTheme.typography.titleMedium,
      )
    },
    bottomContent = {
      Column {
        // The `Pair` is destructured into origin and destination. A null route renders nothing,
        // leaving only the validity line.
        state.route?.let { (origin, destination) ->
          TravelRoute(
            from = origin,
            to = destination,
            style = MaterialTheme.typography.bodyLarge,
          )
        }
        state.formattedValidityPeriod?.let { validityPeriod ->
          Text(
            text = validityPeriod,
            style = MaterialTheme.typography.bodyLarge,
          )
        }
      }
    },
  )
}

/**
 * Adds to the basic card: expired colouring, a trips-left count beside the name, a removal label
 * over the logo and a chevron at the end. The bottom shows either the expiry label or the validity
 * period, never both.
 */
@Composable
fun TravelPass(
  modifier: Modifier = Modifier,
  state: TravelPassCardState,
) {
  TravelPassCard(
    modifier = modifier,
    cardTheme = state.theme,
    cardExpired = state.expired,
    topContent = {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
      ) {
        // `Row` measures unweighted children first, so the trips-left text gets its natural width
        // and the name takes only what remains.
        Text(
          text = state.name,
          modifier = Modifier.weight(1f),
          overflow = TextOverflow.Ellipsis,
          style = MaterialTheme.typography.titleMedium,
        )
        // `tripsLeft` is passed twice. The first picks the plural form and the second fills the
        // format placeholder, so 3 selects the plural form with 3 inserted.
        state.tripsLeft?.let { tripsLeft ->
          Text(
            text = pluralStringResource(R.plurals.compose_components_tripsLeft_label_format, tripsLeft, tripsLeft),
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium,
          )
        }
      }
    },
    logo = {
      Box {
        // Later `Box` children draw above earlier ones, so the removal label and chevron sit on
        // top of the logo image.
        TravelPassCardLogo(state.theme, state.expired)
        if (state.shouldShowWillBeRemoved) {
          // The label needs both the flag and a non-null string. If either is missing, only the
          // logo and chevron show.
          state.willBeRemovedRelativeDateTimeString?.let { willBeRemoved ->
            TravelPassWillBeRemovedLabel(
              modifier = Modifier.align(Alignment.Center),
              backgroundColor = state.theme.emphasizedLabelBackgroundColor,
              textColor = state.theme.emphasizedLabelTextColor,
              text = stringResource(R.string.compose_components_willBeRemoved_label_format, willBeRemoved),
            )
          }
        }
        // A null content description makes the chevron decorative, so accessibility services skip
        // it.
        Icon(
          imageVector = Icons.Default.ChevronRight,
          contentDescription = null,
          modifier = Modifier.align(Alignment.CenterEnd),
        )
      }
    },
    bottomContent = {
      Column {
        state.route?.let { (origin, destination) ->
          TravelRoute(
            from = origin,
            to = destination,
            style = MaterialTheme.typography.bodyLarge,
          )
        }
        if (state.shouldShowWillExpire) {
          // If the flag is true but the string is null, the bottom shows neither the label nor the
          // validity period, because the `else` branch is not taken.
          state.willExpireRelativeDateTimeString?.let { willExpire ->
            TravelPassWillExpireLabel(
              modifier = Modifier.padding(top = 6.dp),
              backgroundColor = state.theme.expiredBackgroundColor,
              textColor = state.theme.contentColor,
              text = stringResource(R.string.compose_components_expires_label_format, willExpire),
            )
          }
        } else {
          state.formattedValidityPeriod?.let { validityPeriod ->
            Text(
              text = validityPeriod,
              style = MaterialTheme.typography.bodyLarge,
            )
          }
        }
      }
    },
  )
}

/**
 * Same content as `TravelPass`, but the whole card is one clickable with the radio-button role,
 * and a radio indicator replaces the chevron. Selection is reported only through `onSelect`.
 */
@Composable
fun SelectableTravelPass(
  modifier: Modifier = Modifier,
  state: TravelPassCardState,
  isSelected: Boolean,
  onSelect: () -> Unit,
) {
  TravelPassCard(
    modifier = modifier.clickable(
      role = Role.RadioButton,
      onClick = onSelect,
    ),
    cardTheme = state.theme,
    cardExpired = state.expired,
    topContent = {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          text = state.name,
          modifier = Modifier.weight(1f),
          overflow = TextOverflow.Ellipsis,
          style = MaterialTheme.typography.titleMedium,
        )
        state.tripsLeft?.let { tripsLeft ->
          Text(
            text = pluralStringResource(R.plurals.compose_components_tripsLeft_label_format, tripsLeft, tripsLeft),
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleMedium,
          )
        }
      }
    },
    logo = {
      Box {
        TravelPassCardLogo(state.theme, state.expired)
        if (state.shouldShowWillBeRemoved) {
          state.willBeRemovedRelativeDateTimeString?.let { willBeRemoved ->
            TravelPassWillBeRemovedLabel(
              modifier = Modifier.align(Alignment.Center),
              backgroundColor = state.theme.emphasizedLabelBackgroundColor,
              textColor = state.theme.emphasizedLabelTextColor,
              text = stringResource(R.string.compose_components_willBeRemoved_label_format, willBeRemoved),
            )
          }
        }
        // The second argument is null; taps are handled by the card-wide `clickable`, so this
        // indicator only reflects `isSelected`.
        SJRadioButton(
          isSelected,
          null,
          Modifier.align(Alignment.CenterEnd),
          colorScheme = RadioButtonDefaults.colors(
            selectedColor = state.theme.contentColor,
            unselectedColor = state.theme.contentColor,
          ),
        )
      }
    },
    bottomContent = {
      Column {
        state.route?.let { (origin, destination) ->
          TravelRoute(
            from = origin,
            to = destination,
            style = MaterialTheme.typography.bodyLarge,
          )
        }
        if (state.shouldShowWillExpire) {
          state.willExpireRelativeDateTimeString?.let { willExpire ->
            TravelPassWillExpireLabel(
              modifier = Modifier.padding(top = 6.dp),
              backgroundColor = state.theme.expiredBackgroundColor,
              textColor = state.theme.contentColor,
              text = stringResource(R.string.compose_components_expires_label_format, willExpire),
            )
          }
        } else {
          state.formattedValidityPeriod?.let { validityPeriod ->
            Text(
              text = validityPeriod,
              style = MaterialTheme.typography.bodyLarge,
            )
          }
        }
      }
    },
  )
}

/**
 * A single-line pill label. `CircleShape` on a wide, short text box gives fully rounded ends. The
 * background comes before the padding, so the 12dp/2dp padding is filled with colour.
 */
@Composable
internal fun TravelPassWillExpireLabel(modifier: Modifier, backgroundColor: Color, textColor: Color, text: String) {
  Text(
    text = text,
    modifier = modifier
      .background(
        backgroundColor,
        CircleShape,
      )
      .padding(horizontal = 12.dp, vertical = 2.dp),
    style = MaterialTheme.typography.titleMedium,
    color = textColor,
    textAlign = TextAlign.Center,
    maxLines = 1,
    overflow = TextOverflow.Ellipsis,
  )
}

/**
 * Built exactly like the will-expire label; only the colours and text chosen by callers differ.
 */
@Composable
internal fun TravelPassWillBeRemovedLabel(modifier: Modifier, backgroundColor: Color, textColor: Color, text: String) {
  Text(
    text = text,
    modifier = modifier
      .background(
        backgroundColor,
        CircleShape,
      )
      .padding(horizontal = 12.dp, vertical = 2.dp),
    style = MaterialTheme.typography.titleMedium,
    color = textColor,
    textAlign = TextAlign.Center,
    maxLines = 1,
    overflow = TextOverflow.Ellipsis,
  )
}

/**
 * Convenience overload for callers with no custom logo slot. It fills the slot with the theme
 * logo, tinted when `cardExpired` is true.
 */
@Composable
fun TravelPassCard(
  modifier: Modifier = Modifier,
  cardTheme: TravelPassCardTheme,
  cardExpired: Boolean = false,
  topContent: @Composable (() -> Unit)? = null,
  bottomContent: @Composable (() -> Unit)? = null,
) {
  TravelPassCard(
    modifier = modifier,
    cardTheme = cardTheme,
    cardExpired = cardExpired,
    topContent = topContent,
    logo = {
      TravelPassCardLogo(cardTheme, cardExpired)
    },
    bottomContent = bottomContent,
  )
}

@Composable
private fun TravelPassCardLogo(cardTheme: TravelPassCardTheme, cardExpired: Boolean = false) {
  // `SrcAtop` paints `expiredTint` only where the logo already has pixels, so the shape and
  // transparency stay the same but the colour changes. With `cardExpired` false, no filter is
  // applied.
  Image(
    painter = painterResource(cardTheme.logo),
    contentDescription = null,
    modifier = Modifier.fillMaxWidth(),
    colorFilter = if (cardExpired) ColorFilter.tint(cardTheme.expiredTint, BlendMode.SrcAtop) else null,
  )
}

/**
 * The slot-based card that every other variant ends in. It adds 16dp inner padding around the
 * layout, and any slot may be null.
 */
@Composable
fun TravelPassCard(
  modifier: Modifier = Modifier,
  cardTheme: TravelPassCardTheme,
  cardExpired: Boolean = false,
  topContent: @Composable (() -> Unit)? = null,
  logo: @Composable (() -> Unit)? = null,
  bottomContent: @Composable (() -> Unit)? = null,
) {
  TravelPassCardContainer(
    modifier = modifier,
    cardTheme = cardTheme,
    cardExpired = cardExpired,
  ) {
    TravelPassLayout(
      modifier = Modifier.padding(16.dp),
      topContent = topContent,
      logo = logo,
      bottomContent = bottomContent,
    )
  }
}

/**
 * Only the background switches on `cardExpired`; `contentColor` is always the theme's. Text and
 * icons inside inherit it as their default colour.
 */
@Composable
fun TravelPassCardContainer(
  modifier: Modifier = Modifier,
  cardTheme: TravelPassCardTheme,
  cardExpired: Boolean = false,
  content: @Composable () -> Unit,
) {
  Surface(
    modifier = modifier,
    shape = MaterialTheme.shapes.medium,
    color = if (cardExpired) cardTheme.expiredBackgroundColor else cardTheme.backgroundColor,
    contentColor = cardTheme.contentColor,
  ) {
    content()
  }
}

@Composable
private fun TravelPassLayout(
  modifier: Modifier = Modifier,
  topContent: @Composable (() -> Unit)?,
  logo: @Composable (() -> Unit)?,
  bottomContent: @Composable (() -> Unit)?,
) {
  // `ProvideTextStyle` only sets a default, so slot text that passes its own style, as the
  // state-driven variants do, keeps it.
  Layout(
    content = {
      ProvideTextStyle(MaterialTheme.typography.titleMedium) {
        // When a slot is null, a zero-height `Spacer` stands in, so the top and bottom always emit
        // a node. A null logo emits nothing, so the measure policy can receive one fewer child.
        topContent?.invoke() ?: Spacer(Modifier.height(0.dp))
      }
      logo?.invoke()
      ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
        bottomContent?.invoke() ?: Spacer(Modifier.height(0.dp))
      }
    },
    modifier = modifier,
    measurePolicy = TravelPassCardTravelPassLayoutClosure2,
  )
}

@Composable
fun SJTravelPassCardPreview() {
  SJPreview {
    // Both validity ends use `OffsetDateTime.now()`, so the rendered period depends on the clock.
    // The route is null, so only the name and period appear.
    TravelPassCard(
      state = TravelPassCardState(
        "Skåneresekortet (Helår)",
        OffsetDateTime.now() to OffsetDateTime.now(),
        null,
        TravelPassCardTheme.SKNE,
      ),
    )
  }
}

@Composable
fun TravelPassCardOptimalPreview() {
  SJPreview {
    // Calls the overload without a logo parameter, so the theme logo is drawn between the two
    // plain text slots.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = { Text(text = "11 APR - 12 APR") },
      bottomContent = { Text(text = "BOTTOM START") },
    )
  }
}

@Composable
fun TravelPassCardOptimalUnevenBottomPreview() {
  SJPreview {
    // Single-line, ellipsized text in both slots shows how the layout handles text that cannot
    // wrap.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = { Text(text = "11 APR - 12 APR", maxLines = 1, overflow = TextOverflow.Ellipsis) },
      bottomContent = {
        Text(
          text = "11 APR - 13 APR}",
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier,
        )
      },
    )
  }
}

@Composable
fun TravelPassCardOptimalUnevenTopPreview() {
  SJPreview {
    // Same setup with different bottom text, for comparing how each slot sits in the layout.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = {
        Text(
          text = "11 APR - 12 APR",
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier,
        )
      },
      bottomContent = { Text(text = "TOP END", maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier) },
    )
  }
}

@Composable
fun TravelPassCardEmptyPreview() {
  SJPreview {
    // Both slots are null, so the layout gets two zero-height spacers around the logo. This shows
    // the card with the logo alone.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = null,
      bottomContent = null,
    )
  }
}

@Composable
fun TravelPassCardTopTooLargePreview() {
  SJPreview {
    // Identical to the uneven-top preview; it renders the same single-line top and bottom text.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = {
        Text(
          text = "11 APR - 12 APR",
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier,
        )
      },
      bottomContent = {
        Text(
          text = "TOP END",
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier,
        )
      },
    )
  }
}

@Composable
fun TravelPassCardPreview() {
  SJPreview {
    // Plain multi-line-capable text in both slots, with a route string in the bottom slot.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = { Text(text = "11 APR - 12 APR") },
      bottomContent = { Text(text = "GÖTEBORG C - VARBY") },
    )
  }
}

@Composable
fun TravelPassCardTopAndBottomTooLargePreview() {
  SJPreview {
    // `wrapContentSize` lets each text take its natural size within the constraints the layout
    // policy gives it.
    TravelPassCard(
      modifier = Modifier,
      cardTheme = TravelPassCardTheme.SKNE,
      topContent = {
        Text(
          text = "11 APR - 12 APR",
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier.wrapContentSize(),
        )
      },
      bottomContent = {
        Text(
          text = "GÖTEBORG C - VARBY",
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
          modifier = Modifier.wrapContentSize(),
        )
      },
    )
  }
}

@Composable
fun TravelPassTicketPreview() {
  SJPreview {
    // The padding sits outside the card's surface, and a zero minimum height lets the layout
    // decide the card height.
    val insets = Modifier.padding(12.dp)
    // `tripsLeft = 3` exercises the plural trips-left text beside a long, wrapping name.
    TravelPass(
      modifier = insets.defaultMinSize(minHeight = 0.dp),
      state = TravelPassCardState(
        "Återresa Stockholm - Göteborg C (30/6)",
        OffsetDateTime.now() to OffsetDateTime.now(),
        null,
        TravelPassCardTheme.SKNE,
        tripsLeft = 3,
      ),
    )
  }
}

@Composable
private fun SelectableTravelPassPreview() {
  SJPreview {
    val insets = Modifier.padding(12.dp)
    // Unlike the other previews, this one sets a route, so the route row shows above the validity
    // or expiry line, with the radio drawn as selected.
    SelectableTravelPass(
      modifier = insets.defaultMinSize(minHeight = 0.dp),
      state = TravelPassCardState(
        "Återresa Stockholm - Göteborg C (30/6)",
        OffsetDateTime.now() to OffsetDateTime.now(),
        "AVESTA" to "KVARNSVEDEN",
        TravelPassCardTheme.SKNE,
      ),
      isSelected = true,
      onSelect = { },
    )
  }
}
