/*
 * Draws a travel-pass card in Compose. The card surface and the logo tint change when the pass is
 * not valid or not active, and the content sits in three slots: header, identity and footer.
 * TravelPassCard, SelectableTravelPass and DefaultTravelPassCard read a TravelPassState and pass
 * slot lambdas to TravelPassScaffold. TravelPassScaffold wraps SJOutlinedCard around
 * TravelPassLayout, which places the slots with a custom measure policy. The header shows the name
 * with either a trips-left count or an action. The identity slot puts at most one status label
 * over the logo, and the footer shows the route with either a will-expire pill or the validity
 * period. The preview functions at the end cover edge cases such as empty names, missing periods
 * and long text.
 */
package se.sj.android.ui.compose.components.travel_pass

import android.text.format.DateFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import se.sj.android.ui.compose.components.Application
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.text.TravelRoute
import se.sj.android.ui.compose.theme.SJPalette

const val creditCardAspectRatio = 1.59f

/**
 * Builds the full card with header, identity and footer. The card becomes clickable only when
 * onClick is non-null, and the identity slot gets end content built from the same onClick.
 */
@Composable
fun TravelPassCard(
    modifier: Modifier = Modifier,
    state: TravelPassState,
    onClick: (() -> Unit)? = null,
    action: (@Composable () -> Unit)? = null,
) {
    TravelPassScaffold(
        modifier = modifier.then(when {
            // This modifier is chained after the caller's modifier and then placed inside the
            // scaffold's clip. As a result the click ripple follows the card's rounded corners.
            onClick != null -> Modifier.clickable(onClick = onClick)
            else -> Modifier
        }),
        cardTheme = state.theme,
        isValid = state.isValid,
        isActive = state.isActive,
        header = { TravelPassHeader(state, action) },
        identity = {
            TravelPassIdentity(state, TravelPassScaffoldTravelPassCardClosure3x1(onClick))
        },
        footer = { TravelPassFooter(state) },
    )
}

/**
 * Shows a card that acts as a radio button. The caller owns isSelected and must flip it in
 * onSelect, because nothing here stores the selection.
 */
@Composable
fun SelectableTravelPass(
    modifier: Modifier = Modifier,
    state: TravelPassState,
    isSelected: Boolean,
    onSelect: () -> Unit,
) {
    // The caller's modifier goes to the outer container rather than to the card. Any size or
    // padding the caller sets therefore surrounds the selection border.
    SelectableTravelPassContainer(modifier = modifier, isSelected = isSelected) {
        TravelPassScaffold(
            modifier = Modifier.clickable(role = Role.RadioButton, onClick = onSelect),
            cardTheme = state.theme,
            isValid = state.isValid,
            isActive = state.isActive,
            header = { TravelPassScaffoldSelectableTravelPassClosure1x1(state) },
            identity = { TravelPassScaffoldSelectableTravelPassClosure1x2(state, isSelected) },
            footer = { TravelPassScaffoldSelectableTravelPassClosure1x3(state) },
        )
    }
}

/**
 * Animates two values when isSelected changes. The border alpha moves between 0 and 1, and the
 * inset moves between 0 and 5 dp. A selected card sits 5 dp inside a 2 dp green ring with 12 dp
 * corners. An unselected card fills the box, and its border is still drawn but fully transparent.
 */
@Composable
private fun SelectableTravelPassContainer(
    modifier: Modifier,
    isSelected: Boolean,
    content: @Composable () -> Unit,
) {
    val borderAlpha by animateFloatAsState(targetValue = if (isSelected) 1.0f else 0.0f)
    val borderPadding by animateDpAsState(targetValue = if (isSelected) 5.dp else 0.dp)
    // The border is applied before the padding, so the border sits on the outer bounds and the
    // padding opens the gap between the ring and the card.
    Box(
        modifier = modifier
            .border(2.dp, SJPalette.grass.color().copy(alpha = borderAlpha), RoundedCornerShape(12.dp))
            .padding(borderPadding),
    ) {
        content()
    }
}

/**
 * Lays out the name on the left and one trailing item on the right. The trailing item is either a
 * trips-left count or the optional action.
 */
@Composable
internal fun TravelPassHeader(state: TravelPassState, action: (@Composable () -> Unit)? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the name only the width the trailing item leaves free, so a long name
        // ends in an ellipsis instead of pushing the count off the card.
        Text(
            text = state.name,
            modifier = Modifier.weight(1.0f),
            style = MaterialTheme.typography.titleMedium,
            overflow = TextOverflow.Ellipsis,
        )
        when {
            state.shouldShowTripsLeft -> {
                // When trips-left should show but the count is null, the return ends the Row
                // content. In that case only the name appears, and the action is not shown either.
                val tripsLeft = state.tripsLeft ?: return@Row
                // The count is passed twice. The first copy selects the plural form and the second
                // fills the format placeholder. For example, a count of 1 picks the singular
                // string with 1 inserted.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = pluralStringResource(
                        R.plurals.ticket_travelPassTicketScreen_tripsRemainingLabel_format,
                        tripsLeft,
                        tripsLeft,
                    ),
                    style = if (state.expired) {
                        // An expired pass keeps its trips-left text but shows it struck through.
                        MaterialTheme.typography.titleMedium.copy(textDecoration = TextDecoration.LineThrough)
                    } else {
                        MaterialTheme.typography.titleMedium
                    },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            else -> {
                // The action only fades in when it appears, and no exit animation is given.
                AnimatedVisibility(
                    visible = action != null,
                    enter = fadeIn(),
                ) {
                    // An unbounded ripple lets the action's press feedback spread past its own
                    // small bounds.
                    CompositionLocalProvider(LocalIndication provides ripple(bounded = false)) {
                        TravelPassScaffoldTravelPassHeaderClosure1x2x1(action)()
                    }
                }
            }
        }
    }
}

/**
 * Puts the logo in a Box and overlays at most one centred status label. Priority runs expired,
 * then inactive, then no trips left. Optional end content is placed at the centre-end.
 */
@Composable
internal fun TravelPassIdentity(
    state: TravelPassState,
    endContent: (@Composable (modifier: Modifier) -> Unit)? = null,
) {
    Box {
        TravelPassCardLogo(theme = state.theme, isValid = state.isValid)
        when {
            // The order of the when branches matters. A pass that is both expired and inactive
            // shows only the expired label.
            state.expired -> TravelPassExpiredLabel(
                modifier = Modifier.align(Alignment.Center),
                backgroundColor = state.theme.emphasizedLabelBackgroundColor,
                contentColor = state.theme.emphasizedLabelTextColor,
            )

            !state.isActive -> TravelPassInactiveLabel(
                modifier = Modifier.align(Alignment.Center),
                backgroundColor = state.theme.emphasizedLabelBackgroundColor,
                contentColor = state.theme.emphasizedLabelTextColor,
            )

            !state.hasTripsLeft -> TravelPassNoTripsLeftLabel(
                modifier = Modifier.align(Alignment.Center),
                backgroundColor = state.theme.emphasizedLabelBackgroundColor,
                contentColor = state.theme.emphasizedLabelTextColor,
            )
        }
        // The end content receives the alignment as a modifier, so it must apply that modifier to
        // end up at the centre-end.
        endContent?.invoke(Modifier.align(Alignment.CenterEnd))
    }
}

/**
 * Stacks the route, when one is present, above either the will-expire pill or the validity-period
 * text.
 */
@Composable
internal fun TravelPassFooter(state: TravelPassState) {
    Column {
        state.route?.let { (from, to) ->
            TravelRoute(
                origin = from,
                destination = to,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        when {
            state.shouldShowWillExpire -> {
                // If any of the three remaining-time values is null, the Column content ends here,
                // and the footer shows only the route.
                val daysUntilExpiry = state.daysUntilExpiry ?: return@Column
                val hoursUntilExpiry = state.hoursUntilExpiry ?: return@Column
                val minutesUntilExpiry = state.minutesUntilExpiry ?: return@Column
                TravelPassWillExpireLabel(
                    modifier = Modifier.padding(top = 6.dp),
                    backgroundColor = state.theme.expiredBackgroundColor,
                    contentColor = state.theme.contentColor,
                    days = daysUntilExpiry,
                    hours = hoursUntilExpiry,
                    minutes = minutesUntilExpiry,
                )
            }

            else -> {
                // A null display period ends the footer content after the route. Otherwise the
                // period is split into its start and end.
                val (start, end) = state.validityPeriodForDisplay ?: return@Column
                // The pattern comes from the app locale's preferred order for day, full month name
                // and year, so the spoken dates follow local conventions.
                val formatter = DateTimeFormatter.ofPattern(
                    DateFormat.getBestDateTimePattern(Application.applicationLocale, "ddMMMMyyyy"),
                    Application.applicationLocale,
                )
                // The spoken description is built from full formatted dates. It is separate from
                // the shorter visible text.
                val validityContentDescription = stringResource(
                    id = R.string.android_common_travelPassValidity_voice,
                    formatter.format(start),
                    formatter.format(end),
                )
                Text(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = validityContentDescription
                    },
                    text = state.formattedValidityPeriod ?: return@Column,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Shows the card with no header and no footer. Unlike TravelPassIdentity, the logo is tinted when
 * the pass is invalid or inactive. The label priority is also reversed, with inactive checked
 * before expired, and there is no no-trips-left label.
 */
@Composable
fun DefaultTravelPassCard(
    modifier: Modifier = Modifier,
    state: TravelPassState,
) {
    TravelPassScaffold(
        modifier = modifier,
        cardTheme = state.theme,
        isValid = state.isValid,
        isActive = state.isActive,
        header = null,
        identity = {
            Box {
                TravelPassCardLogo(theme = state.theme, isValid = state.isValid && state.isActive)
                when {
                    !state.isActive -> TravelPassInactiveLabel(
                        modifier = Modifier.align(Alignment.Center),
                        backgroundColor = state.theme.emphasizedLabelBackgroundColor,
                        contentColor = state.theme.emphasizedLabelTextColor,
                    )

                    state.expired -> TravelPassExpiredLabel(
                        modifier = Modifier.align(Alignment.Center),
                        backgroundColor = state.theme.emphasizedLabelBackgroundColor,
                        contentColor = state.theme.emphasizedLabelTextColor,
                    )
                }
            }
        },
        footer = null,
    )
}

/**
 * Picks the largest non-zero unit. Days win if above zero, then hours, and otherwise minutes,
 * which can be zero. For example, days 0, hours 5 and minutes 30 gives the hours string with 5.
 */
@Composable
private fun TravelPassWillExpireLabel(
    modifier: Modifier,
    backgroundColor: Color,
    contentColor: Color,
    days: Int,
    hours: Int,
    minutes: Int,
) {
    val text = when {
        days > 0 -> pluralStringResource(
            R.plurals.ticket_travelPassTicketScreen_validitySectionDaysLeftPlaceholderLabel,
            days,
            days,
        )

        hours > 0 -> pluralStringResource(
            R.plurals.ticket_travelPassTicketScreen_validitySectionHoursLeftPlaceholderLabel,
            hours,
            hours,
        )

        else -> pluralStringResource(
            R.plurals.ticket_travelPassTicketScreen_validitySectionMinutesLeftPlaceholderLabel,
            minutes,
            minutes,
        )
    }

    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor, shape = CircleShape)
            .padding(horizontal = 12.dp, vertical = 2.dp),
        color = contentColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * These three label functions differ only in the string resource they pass to the shared overlay
 * pill.
 */
@Composable
fun TravelPassExpiredLabel(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
) {
    TravelPassOverlayLabel(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        text = stringResource(R.string.ticket_travelPassTicketScreen_cardStatusOverlayMessage_expired),
    )
}

@Composable
fun TravelPassInactiveLabel(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
) {
    TravelPassOverlayLabel(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        text = stringResource(R.string.ticket_travelPassTicketScreen_cardStatusOverlayMessage_cardInactive),
    )
}

@Composable
private fun TravelPassNoTripsLeftLabel(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
) {
    TravelPassOverlayLabel(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        text = stringResource(R.string.ticket_travelPassTicketScreen_cardStatusOverlayMessage_noTripsLeft),
    )
}

/**
 * The pill background is drawn with CircleShape before the padding is applied, so the background
 * also covers the 12 dp by 2 dp padding. The text stays on one line and ends in an ellipsis when
 * too long.
 */
@Composable
private fun TravelPassOverlayLabel(
    modifier: Modifier,
    backgroundColor: Color,
    contentColor: Color,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor, shape = CircleShape)
            .padding(horizontal = 12.dp, vertical = 2.dp),
        color = contentColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Draws the theme logo at full width with no content description, so screen readers skip it.
 */
@Composable
private fun TravelPassCardLogo(
    theme: TravelPassCardTheme,
    isValid: Boolean = true,
) {
    Image(
        painter = painterResource(theme.logo),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        colorFilter = when {
            // SrcAtop blending tints only the logo's opaque pixels. The logo keeps its shape but
            // takes on the theme's expired colour.
            !isValid -> ColorFilter.tint(theme.expiredTint, BlendMode.SrcAtop)
            else -> null
        },
    )
}

/**
 * Any slot left null is skipped. The default identity slot is the untinted logo, and the default
 * stroke is the standard outlined-card border.
 */
@Composable
fun TravelPassScaffold(
    modifier: Modifier = Modifier,
    cardTheme: TravelPassCardTheme,
    isValid: Boolean = true,
    isActive: Boolean = true,
    stroke: BorderStroke? = CardDefaults.outlinedCardBorder(),
    header: (@Composable () -> Unit)? = null,
    identity: (@Composable () -> Unit)? = { TravelPassCardLogo(cardTheme) },
    footer: (@Composable () -> Unit)? = null,
) {
    // The clip comes before the caller's modifier, so any click handling in that modifier is
    // clipped to the same 8 dp corners as the card shape.
    SJOutlinedCard(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .then(modifier),
        colors = CardDefaults.outlinedCardColors(
            containerColor = when {
                // The expired background is used when either flag is false, so an inactive pass
                // that is still valid looks the same as an invalid one.
                !isValid || !isActive -> cardTheme.expiredBackgroundColor
                else -> cardTheme.backgroundColor
            },
            contentColor = cardTheme.contentColor,
        ),
        border = stroke,
        shape = RoundedCornerShape(8.dp),
    ) {
        TravelPassLayout(
            modifier = Modifier.padding(16.dp),
            topContent = header,
            middleContent = identity,
            bottomContent = footer,
        )
    }
}

/**
 * Sets the default text styles for the slots: titleMedium for the top and bodyMedium for the
 * bottom. Any style set explicitly inside a slot overrides these.
 */
@Composable
private fun TravelPassLayout(
    modifier: Modifier = Modifier,
    topContent: (@Composable () -> Unit)?,
    middleContent: (@Composable () -> Unit)?,
    bottomContent: (@Composable () -> Unit)?,
) {
    Layout(
        modifier = modifier,
        content = {
            ProvideTextStyle(MaterialTheme.typography.titleMedium) {
                // A missing top or bottom slot is replaced by a zero-height spacer. A missing
                // middle slot emits nothing, so the measure policy gets three children when
                // identity is present and two when it is not.
                topContent?.invoke() ?: Spacer(Modifier.height(0.dp))
            }
            middleContent?.invoke()
            ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
                bottomContent?.invoke() ?: Spacer(Modifier.height(0.dp))
            }
        },
        measurePolicy = TravelPassScaffoldTravelPassLayoutClosure2,
    )
}

/**
 * These previews render fixed states. Several use copy to force an empty name, a missing route or
 * particular validity periods.
 */
@Composable
@Preview
fun SJTravelPassCardPreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.sjPreview)
    }
}

@Composable
@Preview
fun OtherTravelPassCardPreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.regionPreview)
    }
}

@Composable
@Preview
fun TravelPassCardOptimalPreview() {
    SJPreview {
        // A null validity period leaves the footer with only the route.
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "Resenär",
            route = "Stockholm C" to "Indogård",
            validityPeriod = null,
        ))
    }
}

@Composable
@Preview
fun TravelPassCardOptimalUnevenBottomPreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "Resenär Exempelsson",
            route = "Stockholm C" to "Indogård",
            validityPeriod = null,
        ))
    }
}

@Composable
@Preview
fun TravelPassCardOptimalUnevenTopPreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "Resenär Exempelsson",
            route = "Stockholm C" to "Indogård",
            validityPeriod = Instant.EPOCH.atOffset(ZoneOffset.UTC) to Instant.EPOCH.atOffset(ZoneOffset.UTC),
        ))
    }
}

@Composable
@Preview
fun TravelPassCardEmptyPreview() {
    SJPreview {
        // Every text field is blank or null here, so the header name is empty and the footer has
        // no content at all.
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "",
            route = null,
            validityPeriod = null,
        ))
    }
}

@Composable
@Preview
fun TravelPassCardTopTooLargePreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "Resenär Exempelsson",
            route = "Stockholm C" to "Indogård",
            validityPeriod = OffsetDateTime.now() to OffsetDateTime.now(),
        ))
    }
}

@Composable
@Preview
fun TravelPassCardPreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "Resekort",
            route = null,
            validityPeriod = null,
        ))
    }
}

@Composable
@Preview
fun TravelPassCardTopAndBottomTooLargePreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.sjPreview.copy(
            name = "Resenär Exempelsson",
            route = "Stockholm C" to "Indogård",
            // Ends within the three-day warning window, so the will-expire label shows.
            validityPeriod = OffsetDateTime.now() to OffsetDateTime.now().plusDays(2L),
        ))
    }
}

@Composable
@Preview
fun TravelPassTicketPreview() {
    SJPreview {
        TravelPassCard(state = TravelPassState.travelPassPreview)
    }
}

@Composable
@Preview
fun ClickableTravelPassTicketPreview() {
    SJPreview {
        TravelPassCard(
            state = TravelPassState.travelPassPreview,
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SelectableTravelPassPreview() {
    // The selection lives in remember for this preview. Each click flips it, so clicking a
    // selected card clears it again.
    var selected by remember { mutableStateOf(false) }

    SJPreview {
        SelectableTravelPass(
            state = TravelPassState.intercityPreview,
            isSelected = selected,
            onSelect = { selected = !selected },
            modifier = Modifier.padding(16.dp),
        )
    }
}
