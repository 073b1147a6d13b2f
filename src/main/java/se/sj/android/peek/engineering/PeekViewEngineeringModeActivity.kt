/*
 * Hosts the peek view engineering mode screen in Compose, drawn edge-to-edge under a transparent
 * status bar with bar icons matched to the system theme; createIntent builds the Intent that
 * launches it.
 */
package se.sj.android.peek.engineering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import se.sj.android.ui.compose.theme.SJTheme

class PeekViewEngineeringModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars so it shows through the transparent status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(Color.Transparent)
            // Dark icons on a light theme, light icons on a dark theme, so they stay readable.
            systemUiController.systemBarsDarkContentEnabled = !isSystemInDarkTheme()
            SJTheme {
                PeekViewEngineeringMode(this)
            }
        }
    }

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, PeekViewEngineeringModeActivity::class.java)
    }
}
