/*
 * Hosts the station picker fragment. Callers build its intent with one of the two factories, which
 * pack a hint string resource and a PickerParameter for either traffic or purchase picking.
 * onCreate reads these extras and adds the fragment only on a fresh start, leaving restored state
 * to the fragment manager.
 */
package se.sj.android.stationpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.purchase.discounts.PurchaseTheme

class PickStationActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_SELECT_LOCATION"

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getSerializableExtra("se.sj.android.intent.extra.THEME")

        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(R.style.Theme_SJ2)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_location)
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would discard its state.
        if (savedInstanceState == null) {
            val intent = intent
            // A missing hint yields 0, and the fullscreen flag defaults to true. Neither factory
            // below sets that flag, so intents built here always open fullscreen.
            val hint = intent.getIntExtra("se.sj.android.intent.extra.HINT", 0)
            val useAsFullScreen = intent.getBooleanExtra(EXTRA_USE_AS_FULLSCREEN, true)
            // This is null when the caller supplied no parameter, and it is handed to the fragment
            // as is.
            val pickerParameter: PickerParameter? = intent.getParcelableExtra("se.sj.android.intent.extra.PICKER_PARAMETER")
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, PickStationFragment.newInstance(hint, useAsFullScreen, pickerParameter), TAG_FRAGMENT_PICK_LOCATION)
                    .commit()
        }
    }

    companion object {

        private const val TAG_FRAGMENT_PICK_LOCATION = "fragment_pick_location"
        private const val EXTRA_USE_AS_FULLSCREEN = "se.sj.android.intent.extra.USE_AS_FULLSCREEN"

        fun createTrafficPickerIntent(
            context: Context,
            @StringRes hintRes: Int,
            shouldSearchForTrains: Boolean,
            shouldReturnTrainAsFilter: Boolean,
            searchableTrainNumbers: List<String>?
        ): Intent {
            val pickerParameter: PickerParameter = TrafficStationPickerConfiguration.Parameter(
                shouldSearchForTrains,
                shouldReturnTrainAsFilter,
                searchableTrainNumbers
            )
            // No theme extra is added for traffic picking.
            return Intent(context, PickStationActivity::class.java)
                    .putExtra("se.sj.android.intent.extra.HINT", hintRes)
                    .putExtra("se.sj.android.intent.extra.PICKER_PARAMETER", pickerParameter)
        }

        /**
         * Builds an intent for picking a station to travel from or to. The station picked for the
         * other end, [crossSelectedStationId], is not offered; when [availableStations] is given,
         * only those stations can be picked.
         */
        fun createPurchasePickerIntent(
            context: Context,
            @StringRes labelResId: Int,
            crossSelectedStationId: String?,
            availableStations: Set<String>?,
            isFrom: Boolean,
            purchaseTheme: PurchaseTheme,
        ): Intent {
            val pickerParameter: PickerParameter = PurchaseStationPickerConfiguration.Parameter(
                crossSelectedStationId,
                isFrom,
                availableStations ?: emptySet(),
            )
            return Intent(context, PickStationActivity::class.java)
                    .putExtra("se.sj.android.intent.extra.HINT", labelResId)
                    .putExtra("se.sj.android.intent.extra.PICKER_PARAMETER", pickerParameter)
                    .putExtra("se.sj.android.intent.extra.THEME", purchaseTheme)
        }
    }
}
