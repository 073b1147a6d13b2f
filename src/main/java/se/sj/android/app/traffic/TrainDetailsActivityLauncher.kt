/*
 * Builds the Intent that opens TrainDetailsActivity for one train. The train number and date
 * become path segments of a traffic-scheme URI, and the display options travel as extras.
 */
package se.sj.android.app.traffic

import android.content.Context
import android.content.Intent
import android.net.Uri
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.traffic.traindetails.TrainDetailsActivity

object TrainDetailsActivityLauncher {

    @JvmStatic
    fun createIntent(
        context: Context,
        trainTimeTableKey: TrainTimetableKey,
        showNightTrainDisambiguation: Boolean = false,
        trainDescription: String? = null,
        isBus: Boolean = false,
        fixedDate: Boolean = false,
    ): Intent = Intent(context, TrainDetailsActivity::class.java).apply {
        data = Uri.Builder()
            .scheme("traffic")
            .appendPath(trainTimeTableKey.trainNumber)
            .appendPath(trainTimeTableKey.date.toString())
            .build()
        putExtra("se.sj.android.intent.extra.SHOW_NIGHT_TRAIN_DISAMBIGUATION", showNightTrainDisambiguation)
        // A null description is still stored, so the extra key exists with no value.
        putExtra("se.sj.android.intent.extra.TRAIN_DESCRIPTION", trainDescription)
        putExtra("se.sj.android.intent.extra.IS_BUS", isBus)
        putExtra("se.sj.android.intent.extra.FIXED_DATE", fixedDate)
    }
}
