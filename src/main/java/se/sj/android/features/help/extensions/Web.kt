/*
 * Turns an HTML fragment into a full themed page. The fragment goes inside a justified paragraph,
 * and a custom font is loaded from the given path. The theme's surface and on-surface colors
 * become the page background and text colors through the hex helper.
 */
package se.sj.android.features.help.extensions

import android.content.Context
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorSurface

internal fun String.wrapInHtmlWithCustomFont(themedContext: Context, fontPath: String): String {
    return """ <html>
            <style type='text/css'>
            @font-face { font-family: sjfont; src: url('$fontPath'); }
            body {
                font-family: sjfont;
                background-color: ${themedContext.colorSurface.hex};
                color: ${themedContext.colorOnSurface.hex};
            }
            body p { font-family: sjfont; line-height: 1.3 }
            a { color: ${themedContext.colorOnSurface.hex} }
            li { font-family: sjfont; line-height: 1.3 }
            </style>
            <body style="margin: 0; padding: 0">
                <p align="justify">
                $this
                </p>
            </body>
        </html>""".trimIndent()
}

internal val Int.hex: String
    get() {
        // Masks off the alpha byte and pads to six uppercase hex digits, so 0xFF0000FF becomes
        // #0000FF.
        return String.format("#%06X", 0xFFFFFF and this)
    }
