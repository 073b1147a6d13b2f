/*
 * Opens a screen about where to stand for a departure. The launching intent carries two optional
 * extras, which are read lazily. The same check, a Success info combined with a high-speed train,
 * decides both the analytics view name and which of two fragments fills the container.
 */
package se.sj.android.stand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.objects.isSjHighSpeedTrain

internal class WhereToStandActivity : BaseActivity() {

    companion object {
        private const val ARG_WHERE_TO_STAND_INFO = "where_to_stand_info"
        private const val ARG_TRANSPORT_INFORMATION = "transport_information"
        private const val FRAGMENT_TAG = "WhereToStandFragmentTag"

        /**
         * Each extra is added only when it can be stored: the info only if it is Parcelable, and
         * the transport information only if it is non-null. An omitted extra reads back as null
         * through the lazy properties.
         */
        fun createIntent(
            context: Context,
            whereToStandInfo: WhereToStandInfo?,
            transportInformation: TransportInformation?,
        ): Intent {
            return Intent(context, WhereToStandActivity::class.java).apply {
                if (whereToStandInfo is Parcelable) {
                    putExtra(ARG_WHERE_TO_STAND_INFO, whereToStandInfo as Parcelable)
                }
                if (transportInformation != null) {
                    putExtra(ARG_TRANSPORT_INFORMATION, transportInformation)
                }
            }
        }
    }

    /**
     * Lazy, so the intent is read on first use rather than during construction, before the
     * activity has its intent.
     */
    private val transportInformation: TransportInformation? by lazy {
        intent.getSerializableExtra(ARG_TRANSPORT_INFORMATION) as TransportInformation?
    }

    private val whereToStandInfo: WhereToStandInfo? by lazy {
        intent.getParcelableExtra<Parcelable>(ARG_WHERE_TO_STAND_INFO) as WhereToStandInfo?
    }

    /**
     * A Success info on a high-speed train gives VIEW_WSIS. A high-speed train without Success
     * gives the missing-data name. Anything else is reported as an unavailable train type.
     */
    override fun getAnalyticsViewName(): String {
        return if (whereToStandInfo is WhereToStandInfo.Success && transportInformation.isSjHighSpeedTrain()) {
            "VIEW_WSIS"
        } else if (transportInformation.isSjHighSpeedTrain()) {
            "VIEW_WSIS_UNAVAILABLE_MISSING_DATA"
        } else {
            "VIEW_WSIS_UNAVAILABLE_TRAIN_TYPE"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_where_to_stand)
        // Tapping anywhere in the container closes the screen.
        findViewById<ViewGroup>(R.id.fragment_container)!!.setOnClickListener { finish() }
        val fragmentManager = supportFragmentManager
        // When the activity is recreated, the fragment manager may already hold the tagged
        // fragment, so nothing is added twice.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // This matches the analytics condition, so the fragment shown and the reported view
            // name agree.
            if (whereToStandInfo is WhereToStandInfo.Success && transportInformation.isSjHighSpeedTrain()) {
                fragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container,
                        WhereToStandFragment.newInstance(whereToStandInfo as WhereToStandInfo.Success),
                        FRAGMENT_TAG,
                    )
                    .commitNow()
            } else {
                // The inactive fragment receives the transport information, which may be null
                // here.
                fragmentManager.beginTransaction()
                    .add(
                        R.id.fragment_container,
                        WhereToStandInactiveFragment.newInstance(transportInformation),
                        FRAGMENT_TAG,
                    )
                    .commitNow()
            }
        }
    }
}
