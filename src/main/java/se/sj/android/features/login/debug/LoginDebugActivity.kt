/*
 * Shows a debug screen that lists screens from the login flow and opens the one tapped. An inner
 * BaseAdapter holds a fixed list of Launchable label and Intent pairs, built once when onCreate
 * creates the adapter. Each Intent comes from the target screen's createIntent with fixed sample
 * parameters. The click listener reads the tapped row back from the adapter and starts its Intent,
 * and onResume redraws the rows each time this screen returns to the foreground.
 */
package se.sj.android.features.login.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.ui.findView
import com.google.android.material.appbar.AppBarLayout
import se.sj.android.BaseActivity
import se.sj.android.features.login.R
import se.sj.android.features.login.codeentry.CodeEntryAction
import se.sj.android.features.login.codeentry.CodeEntryActivity
import se.sj.android.features.login.codeentry.CodeEntryParameter
import se.sj.android.features.login.codenotreceived.CodeNotReceivedActivity
import se.sj.android.features.login.codenotreceived.CodeNotReceivedParameter
import se.sj.android.features.login.confirmphone.ConfirmPhoneActivity
import se.sj.android.features.login.confirmphone.ConfirmPhoneParameter
import se.sj.android.features.login.editphone.EditPhoneAction
import se.sj.android.features.login.editphone.EditPhoneActivity
import se.sj.android.features.login.editphone.EditPhoneParameter

class LoginDebugActivity : BaseActivity() {

    override fun getAnalyticsViewName() = null

    private val appbar: AppBarLayout by findView(R.id.app_bar_layout)

    private val toolbar: Toolbar by findView(R.id.toolbar)

    private val activityListView: ListView by findView(R.id.activity_list_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_login)
        commonInitToolbar(toolbar, appbar)
        // The adapter is created here, after setContentView, so its Intent list is built once per
        // activity instance from applicationContext.
        activityListView.adapter = ActivityAdapter()
        // Position i indexes into the adapter, and the safe cast means an item that is not a
        // Launchable is ignored. Repeated taps on one row start the same Intent object again.
        activityListView.setOnItemClickListener({ adapterView, _, i, _ ->
            val launchable = adapterView?.adapter?.getItem(i) as? Launchable
            launchable?.let {
                this.startActivity(it.intent)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This makes the visible rows bind again through getView, although the list contents
        // themselves are fixed and never change.
        activityListView.invalidateViews()
    }

    /**
     * Pairs a row label with the Intent that is started when that row is tapped.
     */
    data class Launchable(var label: String, var intent: Intent)

    inner class ActivityAdapter : BaseAdapter() {

        /**
         * Rows are shown in this order, so position 0 is the edit-phone screen with
         * EditPhoneAction.EDIT and position 4 is the code-not-received screen.
         */
        private val activityList = listOf(
                Launchable(
                        "Edit phone number view",
                        EditPhoneActivity.createIntent(
                                applicationContext,
                                EditPhoneParameter("", EditPhoneAction.EDIT))
                ),
                Launchable(
                        "Register phone number view",
                        EditPhoneActivity.createIntent(
                                applicationContext,
                                EditPhoneParameter("", EditPhoneAction.REGISTER))
                ),
                Launchable(
                        "Confirm phone number view",
                        ConfirmPhoneActivity.createIntent(
                                applicationContext,
                                ConfirmPhoneParameter(
                                        "+46 71 ***4567", true, "", "", ""))
                ),
                Launchable(
                        "Code entry view",
                        CodeEntryActivity.createIntent(
                                applicationContext,
                                CodeEntryParameter(
                                        CodeEntryAction.PHONE_NUMBER_REGISTERED,
                                        "",
                                        "",
                                        "",
                                        "+46 71 ***4567",
                                        null))
                ),
                Launchable(
                        "Code not received view",
                        CodeNotReceivedActivity.createIntent(
                                applicationContext,
                                CodeNotReceivedParameter(""))
                )
        )

        override fun getItem(position: Int): Any {
            return activityList[position]
        }

        override fun getItemId(position: Int): Long {
            // Every row reports the same id, so ids cannot tell rows apart, and the click listener
            // goes by position instead.
            return -1
        }

        override fun getCount(): Int {
            return activityList.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            // A row recycled by the ListView is reused as it is, and a two-line system row is
            // inflated only when none is given.
            val view = convertView ?: LayoutInflater.from(parent?.context)
                    .inflate(android.R.layout.simple_list_item_2, parent, false)!!
            view.findViewById<TextView>(android.R.id.text1)?.text = activityList[position].label
            // The second line is always set to empty, so a recycled row never keeps old text
            // there.
            view.findViewById<TextView>(android.R.id.text2)?.text = ""
            return view
        }

        override fun isEnabled(position: Int): Boolean {
            // Each row accepts clicks.
            return true
        }

        override fun areAllItemsEnabled(): Boolean {
            return false
        }
    }

    companion object {

        /**
         * Builds an explicit Intent for this activity with no extras, since onCreate reads none.
         */
        fun createIntent(context: Context): Intent = Intent(context, LoginDebugActivity::class.java)
    }
}
