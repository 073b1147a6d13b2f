/*
 * Holds fixed composable lambdas for a theme preview: icon, floating-action and text buttons, a
 * row of navigation bar, rail and drawer items, and a grid of swatches taken from the current
 * Material color scheme. Inner lambdas are kept as values and handed to outer ones as content
 * slots, such as lambda_1 into lambda_2, lambda_3 into lambda_4 and lambda_5 into lambda_6. Every
 * click handler is empty. Each swatch label relies on two private Color extensions, one for hex
 * text and one for a readable text color.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

public object ComposableSingletons {
  public object ThemePreviewKt {
    internal val lambda_1: @Composable () -> Unit = {
      Icon(imageVector = Icons.Filled.Favorite,
          contentDescription = "")
    }

    internal val lambda_2: @Composable () -> Unit = {
      IconButton(onClick = { }, content = lambda_1)
    }

    internal val lambda_3: @Composable () -> Unit = {
      Icon(imageVector = Icons.Filled.Favorite,
          contentDescription = "")
    }

    internal val lambda_4: @Composable () -> Unit = {
      FloatingActionButton(onClick = { }, content = lambda_3)
    }

    /**
     * The RowScope receiver matches the content slot type that Button expects, which lets this
     * value be passed straight to it.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
      Text(text = "Delete")
    }

    internal val lambda_6: @Composable () -> Unit = {
      Button(onClick = { }, content = lambda_5)
    }

    internal val lambda_7: @Composable RowScope.() -> Unit = {
      Text(text = "Action 1")
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
      Text(text = "Action 2")
    }

    internal val lambda_9: @Composable RowScope.() -> Unit = {
      Text(text = "Action 3")
    }

    /**
     * Each bar, rail and pair of drawer items sets its first item as selected and its second as
     * not selected, so one frame shows both states side by side.
     */
    internal val lambda_10: @Composable () -> Unit = {
      Row {
        NavigationBar {
          NavigationBarItem(selected = true, onClick = { }, icon = {
            Icon(imageVector = Icons.Filled.Favorite,
                contentDescription = "")
          }, label = {
            Text(text = "Item 1")
          })
          NavigationBarItem(selected = false, onClick = { }, icon = {
            Icon(imageVector = Icons.Filled.Favorite,
                contentDescription = "")
          }, label = {
            Text(text = "Item 2")
          })
        }
        NavigationRail {
          NavigationRailItem(selected = true, onClick = { }, icon = {
            Icon(imageVector = Icons.Filled.Favorite,
                contentDescription = "")
          }, label = {
            Text(text = "Item 1")
          })
          NavigationRailItem(selected = false, onClick = { }, icon = {
            Icon(imageVector = Icons.Filled.Favorite,
                contentDescription = "")
          }, label = {
            Text(text = "Item 2")
          })
        }
        NavigationDrawerItem(selected = true, onClick = { }, label = {
          Text(text = "Item 1")
        })
        NavigationDrawerItem(selected = false, onClick = { }, label = {
          Text(text = "Item 2")
        })
      }
    }

    /**
     * Colors are read from MaterialTheme during composition, so the swatches follow whichever
     * theme wraps this lambda when it is shown.
     */
    internal val lambda_11: @Composable () -> Unit = {
      val colors = listOf(Pair("Primary", MaterialTheme.colorScheme.primary), Pair("On Primary",
          MaterialTheme.colorScheme.onPrimary), Pair("Secondary",
          MaterialTheme.colorScheme.secondary), Pair("On Secondary",
          MaterialTheme.colorScheme.onSecondary), Pair("Background",
          MaterialTheme.colorScheme.background), Pair("On Background",
          MaterialTheme.colorScheme.onBackground), Pair("Surface",
          MaterialTheme.colorScheme.surface), Pair("On Surface",
          MaterialTheme.colorScheme.onSurface), Pair("Error",
          MaterialTheme.colorScheme.error), Pair("On Error", MaterialTheme.colorScheme.onError))
      Surface {
        // Adaptive fits as many columns of at least 128dp as the width allows; for example, a
        // 400dp width gives three columns.
        LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 128.dp)) {
          // Each Pair is destructured into its label and the color it names.
          items(colors) { (name, color) ->
            Box(modifier = Modifier.padding(all = 8.dp)) {
              // The background is applied before the inner padding, so the color fills the padded
              // area, while the outer Box padding leaves gaps between swatches.
              Column(modifier = Modifier.background(color = color).padding(all = 8.dp)) {
                Text(text = name,
                    color = color.textColor())
                Text(text = color.toHex(),
                    color = color.textColor())
              }
            }
          }
        }
      }
    }
  }

  private fun Color.toHex(): String {
    // toArgb returns a signed Int and toLong sign-extends it, so the mask keeps only the low 32
    // bits; opaque white, -1, then prints as #FFFFFFFF rather than sixteen hex digits.
    return ("#%08X").format(toArgb().toLong() and 4294967295L)
  }

  // Falls back to the inverted opaque color when the content color equals the background.
  @Composable
  private fun Color.textColor(): Color {
    return contentColorFor(this).let {
      // The comparison uses ARGB ints, so two colors count as equal when they produce the same
      // packed value.
      if (this.toArgb() == it.toArgb()) {
        // The Long difference flips the RGB bits, and the Color constructor keeps only the low 32
        // bits; for example, red 0xFFFF0000 becomes 0x10000FFFF, which keeps 0x0000FFFF, and the
        // alpha mask turns it into opaque cyan 0xFF00FFFF.
        Color(0xFF000000 or (0xFFFFFFFF - this.toArgb()))
      } else {
        it
      }
    }
  }
}
