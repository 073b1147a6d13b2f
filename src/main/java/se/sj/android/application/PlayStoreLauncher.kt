/*
 * Opens this app's Play Store page. If openAppInPlayStore returns false, it shows a long toast
 * asking the user to install Play Store.
 */
package se.sj.android.application

import android.content.Context
import android.widget.Toast
import com.melsanor.apputils.common.intent.openAppInPlayStore

object PlayStoreLauncher {

    private const val PLAY_STORE_PKG_NAME = "se.sj.android"

    @JvmStatic
    fun open(
        context: Context,
    ) {
        if (!openAppInPlayStore(context, PLAY_STORE_PKG_NAME)) {
            Toast.makeText(context, "You need to have Play Store installed in order to update.", Toast.LENGTH_LONG).show()
        }
    }
}
