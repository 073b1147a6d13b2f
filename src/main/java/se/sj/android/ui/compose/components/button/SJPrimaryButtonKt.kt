/*
 * Provides two primary action buttons, each a Material 3 Button wrapped in SJPrimaryButtonTheme
 * with a minimum height of 48dp. The text variant softens the ripple, animates label changes, and
 * lets a caller-supplied content description replace the label for accessibility. The slot variant
 * passes caller content straight through with a fixed rounded shape. A preview renders the slot
 * variant inside SJTheme.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.ui.compose.components.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJPrimaryButtonTheme
import se.sj.android.ui.compose.theme.SJTheme

@Composable
public fun SJPrimaryActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    contentDescription: String? = null,
) {
    // The ripple color is read before SJPrimaryButtonTheme is entered, so it follows the outer
    // theme's onSurface rather than the button theme's colors.
    CompositionLocalProvider(
        LocalRippleConfiguration provides
            RippleConfiguration(
                color = MaterialTheme.colorScheme.onSurface,
                rippleAlpha = RippleAlpha(0.1f, 0.2f, 0.1f, 0.1f)
            )
    ) {
        SJPrimaryButtonTheme {
            Button(
                onClick = onClick,
                modifier =
                    modifier
                        .defaultMinSize(minHeight = 48.dp)
                        .then(
                            if (contentDescription != null) {
                                // The description goes on the button's own node, and the Text
                                // below clears its semantics, so a screen reader announces only
                                // this description and not the visible label as well.
                                Modifier.semantics(mergeDescendants = false) {
                                    this.contentDescription = contentDescription
                                }
                            } else {
                                Modifier
                            }
                        ),
                enabled = enabled,
                shape = MaterialTheme.shapes.small
            ) {
                // A new text value makes the old label animate out and the new one in with
                // AnimatedContent's default transition. Recomposing with an equal string starts no
                // animation.
                AnimatedContent(
                    targetState = text,
                    modifier = Modifier,
                    content = { targetText ->
                        Text(
                            modifier =
                                if (contentDescription != null) {
                                    // This clears the label only when a description exists.
                                    // Without one, the button's merged semantics take the visible
                                    // text as its spoken label.
                                    Modifier.clearAndSetSemantics {}
                                } else {
                                    Modifier
                                },
                            text = targetText,
                            textAlign = TextAlign.Center
                        )
                    },
                    label = "Primary action button animation"
                )
            }
        }
    }
}

@Composable
public fun SJPrimaryActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // There is no ripple override here, and the shape is a fixed 8dp radius instead of the theme's
    // small shape. The RowScope content lays out horizontally inside the button.
    SJPrimaryButtonTheme {
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minHeight = 48.dp),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            content = content
        )
    }
}

@Composable
@Preview
public fun PreviewSJPrimaryButton() {
    // The button theme is nested inside SJTheme here, as the components expect an outer theme to
    // be present.
    SJTheme() {
        SJPrimaryActionButton(
            onClick = {},
            content = {
                Text(text = "Hej")
            }
        )
    }
}
