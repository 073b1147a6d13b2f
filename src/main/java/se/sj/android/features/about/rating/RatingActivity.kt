/*
 * Hosts the rating and feedback screen by inflating its layout, and createIntent builds the intent
 * that opens it. The activity returns no analytics view name, and the fragment reports the
 * feedback view instead.
 */
package se.sj.android.features.about.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.features.about.R

class RatingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity_rating)
    }

    override fun getAnalyticsViewName(): String? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, RatingActivity::class.java)
    }
}
