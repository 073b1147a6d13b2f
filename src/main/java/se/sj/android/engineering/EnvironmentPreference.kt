/*
 * Shows the API environment as a settings row that probes each environment's two backends and lets
 * the user pick a different one. On bind, the row requests the current environment's SJAPI config
 * URL and SJMG general-remarks URL and gives each an up, down or unknown icon. Tapping the row
 * opens a dialog whose adapter probes every environment the same way. All probes go through
 * execute, which enqueues the OkHttp call, tracks it in a list that destroy or dialog dismissal
 * can cancel, and reports success on the main thread unless the call was cancelled. Choosing an
 * environment other than the current one stores its name in Preferences and notifies the change
 * listener.
 */
package se.sj.android.engineering

import android.content.Context
import android.content.DialogInterface
import android.preference.Preference
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.io.closeSilently
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.functions.Consumer
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import se.sj.android.R
import se.sj.android.api.Environment
import se.sj.android.api.SJMGInterceptorImpl
import se.sj.android.api.fagusUrl
import se.sj.android.preferences.Preferences
import se.sj.android.util.CustomTypefaceSpan
import se.sj.android.util.themeBoldFont
import timber.log.Timber

/**
 * Extends the framework android.preference.Preference, whose onBindView(View) and onClick() hooks
 * drive the row and the dialog; it is also the dialog's item click listener.
 */
class EnvironmentPreference @Inject constructor(
      context: Context
    , private val mPreferences: Preferences
    , private val mEnvironments: ImmutableMap<String, Environment>
    , private val currentEnvironment: Environment
    , private val mOkHttpClient: OkHttpClient
) : Preference(
    context
), DialogInterface.OnClickListener {

    /**
     * Calls started for the row's own status views; execute removes each one once its result is
     * handled.
     */
    private val mCalls = mutableListOf<Call>()
    /**
     * The adapter keeps its own call list and status maps, separate from the row's.
     */
    private val mAdapter = EnvironmentAdapter(mEnvironments.values, currentEnvironment, mOkHttpClient)

    init {
        setLayoutResource(R.layout.item_engineering_environment)
        title = "Environment"
    }

    /**
     * Cancelling both the row's and the adapter's calls makes execute skip their callbacks, so no
     * icon or status changes after this.
     */
    fun destroy() {
        for (call in mCalls) call.cancel()
        mCalls.clear()

        mAdapter.cancelAllCalls()
    }

    /**
     * Each bind call cancels the call already tagged on the same view, so rebinding the row does
     * not stack probes.
     */
    override fun onBindView(view: View) {
        super.onBindView(view)

        val summary = view.findViewById<TextView>(R.id.summary)!!
        val sjapi = view.findViewById<TextView>(R.id.sjapi)!!
        val sjmg = view.findViewById<TextView>(R.id.sjmg)!!

        summary.text = currentEnvironment.name

        bindSJAPI(sjapi, currentEnvironment)
        bindSJMG(sjmg, currentEnvironment)
    }

    fun bindSJAPI(sjapi: TextView, environment: Environment) {
        bind(
            okHttpClient = mOkHttpClient,
            calls = mCalls,
            view = sjapi,
            baseUrl = environment.fagusEnvironment.fagusUrl,
            request = createSJApiRequest(environment)
        )
    }

    fun bindSJMG(sjmg: TextView, environment: Environment) {
        bind(
            okHttpClient = mOkHttpClient,
            calls = mCalls,
            view = sjmg,
            baseUrl = environment.sjmgEnvironment.sjmgUrl,
            request = createSJMGRequest(environment)
        )
    }

    /**
     * startFetching clears both status maps and cancels earlier probes, so each opening starts
     * from unknown icons rather than reusing old results.
     */
    override fun onClick() {
        mAdapter.notifyDataSetChanged()
        mAdapter.startFetching()
        // However the dialog is dismissed, every pending adapter probe is cancelled.
        AlertDialog.Builder(context)
            .setAdapter(mAdapter, this)
            .setCancelable(true)
            .setNegativeButton("Cancel", null)
            .setOnDismissListener { mAdapter.cancelAllCalls() }
            .show()
    }

    /**
     * which is the adapter position of the tapped item.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val environment = mAdapter.getItem(which)
        // Identity comparison: picking the entry that is already current does nothing, not even a
        // listener call.
        if (environment !== currentEnvironment) {
            setEnvironment(environment)
        }
    }

    private fun setEnvironment(environment: Environment) {
        // The name is stored before the listener runs, and callChangeListener's result is ignored,
        // so the choice is kept even if a listener rejects it.
        mPreferences.setApiEnvironment(environment.name)
        callChangeListener(environment.name)
    }

    private class EnvironmentAdapter(
          environments: Collection<Environment>
        , private val mCurrent: Environment
        , private val mOkHttpClient: OkHttpClient
    ) : BaseAdapter() {

        private val mEnvironments = ArrayList(environments)
        /**
         * A missing key means no result yet; true means the last probe got a 2xx reply, false a
         * failure or other status.
         */
        private val mSJApiStatuses = ArrayMap<Environment, Boolean>()
        private val mSJMGStatuses = ArrayMap<Environment, Boolean>()
        private val mCalls = mutableListOf<Call>()

        fun startFetching() {
            mSJApiStatuses.clear()
            mSJMGStatuses.clear()
            cancelAllCalls()

            for (environment in mEnvironments) {
                updateSjApi(environment)
                updateSjmg(environment)
            }
        }

        fun cancelAllCalls() {
            for (call in mCalls) call.cancel()
            mCalls.clear()
        }

        private fun updateSjApi(environment: Environment) {
            bind(mSJApiStatuses, environment, createSJApiRequest(environment))
        }

        private fun updateSjmg(environment: Environment) {
            bind(mSJMGStatuses, environment, createSJMGRequest(environment))
        }

        /**
         * Skips an environment that already has a result; otherwise the callback stores the result
         * and refreshes the whole list.
         */
        private fun bind(cache: MutableMap<Environment, Boolean>, environment: Environment, request: Request) {
            if (cache.containsKey(environment)) return
            execute(mOkHttpClient, mCalls, request) { value ->
                cache[environment] = value
                notifyDataSetChanged()
            }
        }

        override fun getCount(): Int {
            return mEnvironments.size
        }

        override fun getItem(position: Int): Environment {
            return mEnvironments[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Every field is reset on a recycled view, so nothing from another environment's row
         * remains.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val v = view ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_engineering_environment_dialog, parent, false)

            val environment = getItem(position)

            val radio = v.findViewById<RadioButton>(R.id.radio)!!
            val title = v.findViewById<TextView>(R.id.title)!!
            val sjapi = v.findViewById<TextView>(R.id.sjapi)!!
            val sjmg = v.findViewById<TextView>(R.id.sjmg)!!

            // Compared by identity with the environment that was current when the adapter was
            // built.
            radio.isChecked = environment === mCurrent

            // The bold span covers the whole name: for a 4-character name, 0 to 4.
            val text = SpannableStringBuilder(environment.name)
            text.setSpan(
                CustomTypefaceSpan(v.context.themeBoldFont),
                0,
                environment.name.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            title.text = text
            bindStatus(sjapi, environment, mSJApiStatuses, environment.fagusEnvironment.fagusUrl)
            bindStatus(sjmg, environment, mSJMGStatuses, environment.sjmgEnvironment.sjmgUrl)
            return v
        }

        private fun bindStatus(
              statusView: TextView
            , environment: Environment
            , statuses: Map<Environment, Boolean>
            , baseUrl: HttpUrl
        ) {
            statusView.text = baseUrl.toString()
            // null gives the unknown icon, true the up icon, false the down icon.
            when (statuses[environment]) {
                null -> statusView.setCompoundDrawableLeft(R.drawable.ic_environment_status_unknown)
                true -> statusView.setCompoundDrawableLeft(R.drawable.ic_environment_status_up)
                else -> statusView.setCompoundDrawableLeft(R.drawable.ic_environment_status_down)
            }
        }

    }

    companion object {

        /**
         * addPathSegment replaces an empty final segment, so a base path /x/ becomes
         * /x/public/sales/booking/v3/config.
         */
        private fun createSJApiRequest(environment: Environment): Request {
            val urlSJAPI = environment.fagusEnvironment.fagusUrl
                .newBuilder()
                .addPathSegment("public")
                .addPathSegment("sales")
                .addPathSegment("booking")
                .addPathSegment("v3")
                .addPathSegment("config")
                .build()
            // The request carries the client name and the environment's subscription key as
            // headers.
            return Request.Builder()
                .url(urlSJAPI)
                .addHeader("X-client-name", "sjapp-android")
                .addHeader("Ocp-Apim-Subscription-Key", environment.fagusEnvironment.key)
                .build()
        }

        /**
         * resolve follows relative URL rules: base /a/b/ gives /a/b/v4/remarks/general-remarks,
         * but base /a/b gives /a/v4/remarks/general-remarks; !! throws if resolution yields null.
         */
        private fun createSJMGRequest(environment: Environment): Request {
            val apimKey = environment.sjmgEnvironment.apimKey

            return SJMGInterceptorImpl.setupRequest(
                Request.Builder()
                    .url(environment.sjmgEnvironment.sjmgUrl.resolve("v4/remarks/general-remarks")!!)
                    .get()
                    .build(),
                apimKey
            )
        }

        /**
         * The view's R.id.tag_call tag holds its call in flight, so a rebind cancels and forgets
         * the old call first; a null request leaves the unknown icon next to the URL.
         */
        private fun bind(okHttpClient: OkHttpClient, calls: MutableCollection<Call>, view: TextView, baseUrl: HttpUrl, request: Request?) {
            val existing = view.getTag(R.id.tag_call) as? Call
            if (existing != null) {
                existing.cancel()
                calls.remove(existing)
            }

            view.setCompoundDrawableLeft(R.drawable.ic_environment_status_unknown)
            view.text = baseUrl.toString()
            if (request != null) {
                // The pending call holds the TextView only weakly; if it has been collected, the
                // result is dropped.
                val reference: WeakReference<TextView> = WeakReference(view)
                val call = execute(okHttpClient, calls, request) { up ->
                    val v = reference.get() ?: return@execute
                    // Clears the tag once the result is shown, so the view no longer points at a
                    // finished call.
                    v.setTag(R.id.tag_call, null)
                    v.setCompoundDrawableLeft(
                        if (up) R.drawable.ic_environment_status_up else R.drawable.ic_environment_status_down
                    )
                }
                view.setTag(R.id.tag_call, call)
            }
        }

        /**
         * Each call is added to calls before enqueueing and removed when its result is handled, so
         * the collection holds only calls still awaiting that step; Firebase Performance wraps the
         * enqueue.
         */
        private fun execute(okHttpClient: OkHttpClient, calls: MutableCollection<Call>, request: Request, callback: Consumer<Boolean>): Call {
            val call = okHttpClient.newCall(request)
            calls.add(call)
            FirebasePerfOkHttpClient.enqueue(
                call,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Timber.e(e, "Call %s failed", call.request().url)
                        onResult(false)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only the status code matters, so the body is closed unread.
                        response.body.closeSilently()
                        Timber.d("Call %s done with status %d", call.request().url, response.code)
                        // isSuccessful covers codes 200 to 299, so a 404 or 503 shows as down, the
                        // same as a network error.
                        onResult(response.isSuccessful)
                    }

                    private fun onResult(up: Boolean) {
                        // OkHttp runs these callbacks on its own threads, so the list change and
                        // the callback are moved to the main thread.
                        ThreadUtils.runOnMainThread {
                            calls.remove(call)
                            // A cancelled call still reaches onFailure; this check stops it from
                            // changing a view or a status map after destroy, dismissal or a
                            // rebind.
                            if (!call.isCanceled()) {
                                callback.accept(up)
                            }
                        }
                    }
                }
            )
            return call
        }

    }

}
