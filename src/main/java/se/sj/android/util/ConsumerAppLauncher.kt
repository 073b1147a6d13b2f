package se.sj.android.util

import android.content.ComponentName
import android.content.Intent
import android.net.Uri

object ConsumerAppLauncher {
    private const val SJ_MAIN_ACTIVITY_NAME = "se.sj.android.activity.SjNavigationDrawer"

    fun createIntent(uri: Uri): Intent {
        // Any other scheme, including a null one, throws IllegalArgumentException.
        require("sj" == uri.scheme) { "Only sj:// scheme supported" }
        return Intent(Intent.ACTION_VIEW)
            .setPackage("se.sj.android")
            .setComponent(ComponentName("se.sj.android", SJ_MAIN_ACTIVITY_NAME))
            .setData(uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
