package se.sj.android.navigation

import android.content.Intent
import android.net.Uri

public object TabUtil {

    @JvmStatic
    public fun getTabPathData(data: Uri?): List<String> {
        if (data == null) {
            return emptyList()
        }
        val segments = data.pathSegments
        if (segments == null || segments.isEmpty() || segments.size < 2) {
            return emptyList()
        }
        return segments.subList(1, segments.size)
    }

    /**
     * Create a [Uri] for the given tab so it can be used for intents.
     *
     *
     * sj://tabs/tickets for example.
     */
    @JvmStatic
    public fun createViewTabUriBuilder(tab: Tab): Uri.Builder {
        return Uri.Builder()
            .scheme("sj")
            .authority("tabs")
            .appendPath(tab.tag.tag)
    }

    /**
     * Makes [intent] open the given tab: a VIEW intent with the tab's sj://tabs/ uri as data.
     */
    @JvmStatic
    public fun createViewTabIntent(intent: Intent, tab: Tab): Intent {
        return intent
            .setAction(Intent.ACTION_VIEW)
            .setData(createViewTabUriBuilder(tab).build())
    }
}
