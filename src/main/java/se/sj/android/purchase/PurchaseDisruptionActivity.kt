/*
 * An activity that shows a fixed purchase disruption notice below the shared toolbar. The notice
 * is a title tinted with the error color plus a description text. Other code opens this screen
 * with the Intent built by createIntent.
 */
package se.sj.android.purchase

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.util.colorError

class PurchaseDisruptionActivity : BaseActivity() {

    override fun getAnalyticsViewName() = "VIEW_PURCHASE_DISRUPTION"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("")
        setContentView(R.layout.activity_purchase_disruption)
        // These lookups must come after setContentView. With the !!, a layout that lacks either
        // view fails right here with a NullPointerException.
        val title = findViewById<TextView>(R.id.title)!!
        val description = findViewById<TextView>(R.id.description)!!
        commonInitToolbar(findViewById(R.id.toolbar)!!, findViewById(R.id.app_bar))

        // Only the title's compound drawables are tinted, using the error color as a single-state
        // ColorStateList.
        title.tintCompoundDrawables(ColorStateList.valueOf(colorError))
        title.setText(R.string.purchase_disruption_label)
        description.setText(R.string.purchase_disruption_text)
    }

    companion object {

        /**
         * The Intent carries no extras, because the screen's content comes entirely from string
         * resources.
         */
        fun createIntent(context: Context): Intent =
                Intent(context, PurchaseDisruptionActivity::class.java)
    }
}
