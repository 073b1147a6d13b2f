/*
 * Holds the help feature's endpoint URLs and builds the chat URL from either the dev or the prod
 * base, tagging it with a language query parameter.
 */
package se.sj.android.features.help.api

import okhttp3.HttpUrl
import se.sj.android.util.Application
import se.sj.android.util.isSwedish
import java.util.Locale

class HelpConfig(
    var faqUrlEng: HttpUrl,
    var faqUrlSwe: HttpUrl,
    val travellerRightsUrl: HttpUrl,
    var prodChatUrl: HttpUrl,
    var devChatUrl: HttpUrl,
) {
    /**
     * Swedish locales get lang=sv-SE and every other locale gets en-GB. The result is built from a
     * copy, so the stored base URLs never change.
     */
    fun chatUrl(locale: Locale = Application.getApplicationLocale(), useDevUrl: Boolean): HttpUrl {
        return (if (useDevUrl) devChatUrl else prodChatUrl).newBuilder()
            .addQueryParameter("lang", if (locale.isSwedish()) "sv-SE" else "en-GB")
            .build()
    }
}
