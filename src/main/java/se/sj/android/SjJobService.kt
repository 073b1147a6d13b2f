/*
 * The companion's schedule methods register JobInfo entries under three fixed ids, with extras
 * where needed, and onStartJob dispatches on that id. The order reload runs as a coroutine on the
 * main dispatcher and the unread refresh as an Rx subscription. Both report through jobFinished
 * and return true, so the job stays open until they finish. The survey runs synchronously and
 * returns false. Repositories are injected in onCreate, before any job starts. Work still running
 * is cancelled or disposed in onDestroy.
 */
package se.sj.android

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.SurveyRepository
import timber.log.Timber

/**
 * Background work scheduled through JobScheduler: reloading the orders after an ORDER_ADDED push,
 * refreshing the unread push message count, and showing the where-to-stand ignored survey once its
 * delay has passed.
 */
class SjJobService : JobService() {

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var routeSubscriptionRepository: RouteSubscriptionRepository

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later jobs can still
     * start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Injection has to happen here, because onStartJob reads the lateinit repositories and
        // would throw if they were unset.
        SJApplication.getSjComponent(this).inject(this)
    }

    override fun onStartJob(params: JobParameters): Boolean = when (params.jobId) {
        JOB_ID_ORDER_RELOAD -> {
            // Defaults to false when the extra is missing.
            val force = params.extras.getBoolean(EXTRA_FORCE, false)
            scope.launch {
                try {
                    // The journey repository is fetched from the component at run time instead of
                    // being injected.
                    SJApplication.getSjComponent(this@SjJobService).getJourneyRepository().update(force)
                    // false reports the work as done with no retry; the catch passes true so the
                    // scheduler reschedules it with backoff.
                    jobFinished(params, false)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to reload orders")
                    jobFinished(params, true)
                }
            }
            // true tells the system the work goes on asynchronously, so the job stays held until
            // jobFinished is called.
            true
        }
        JOB_ID_UNREAD_MESSAGES_REFRESH -> {
            // The subscription is kept so that onDestroy can dispose it if the service goes away
            // first.
            disposables.add(
                routeSubscriptionRepository.getRefreshUnreadPushMessageCountCompletable()
                    .subscribe({ jobFinished(params, false) }, {
                        Timber.e(it, "Failed to refresh unread push messages")
                        jobFinished(params, true)
                    })
            )
            true
        }
        JOB_ID_SURVEY -> {
            if (params.extras.getBoolean(EXTRA_WSIS_HAD_SIGN_INFO, false)) {
                surveyRepository.showWSISWithSignIgnoredSurvey()
            } else {
                surveyRepository.showWSISWithoutSignIgnoredSurvey()
            }
            // The survey is shown before returning, so false marks the job as already complete.
            false
        }
        else -> false
    }

    /**
     * Work stopped by the system before it finished is rescheduled, except the survey, which is
     * done in onStartJob.
     */
    override fun onStopJob(params: JobParameters): Boolean = params.jobId != JOB_ID_SURVEY

    override fun onDestroy() {
        // Cancels coroutines and disposes subscriptions whose jobs never reached jobFinished.
        scope.cancel()
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The ids are fixed, so scheduling again under one of them replaces the pending job with
         * that id.
         */
        private const val JOB_ID_ORDER_RELOAD = 1001
        private const val JOB_ID_UNREAD_MESSAGES_REFRESH = 1002
        private const val JOB_ID_SURVEY = 1003

        private const val EXTRA_FORCE = "force"
        private const val EXTRA_WSIS_HAD_SIGN_INFO = "wsis_had_sign_info"

        /**
         * Every job targets this service and only the id differs; onStartJob dispatches on that
         * id.
         */
        private fun jobInfo(context: Context, jobId: Int): JobInfo.Builder =
            JobInfo.Builder(jobId, ComponentName(context, SjJobService::class.java))

        private fun schedule(context: Context, jobInfo: JobInfo) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(jobInfo)
        }

        /**
         * Reloads the orders once the network is available; force replaces an update already
         * running.
         */
        @JvmStatic
        fun scheduleOrderReload(context: Context, force: Boolean) {
            // JobInfo extras must be a PersistableBundle, since the scheduler can persist them.
            val extras = PersistableBundle()
            extras.putBoolean(EXTRA_FORCE, force)
            schedule(
                context,
                jobInfo(context, JOB_ID_ORDER_RELOAD)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(extras)
                    .build()
            )
        }

        @JvmStatic
        fun scheduleUnreadMessagesRefresh(context: Context) {
            schedule(
                context,
                jobInfo(context, JOB_ID_UNREAD_MESSAGES_REFRESH)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
        }

        /**
         * Shows the where-to-stand ignored survey after delayMillis; wsisHadSignInfo picks the
         * variant. A survey already scheduled is replaced.
         */
        @JvmStatic
        fun scheduleSurvey(context: Context, wsisHadSignInfo: Boolean, delayMillis: Long) {
            val extras = PersistableBundle()
            extras.putBoolean(EXTRA_WSIS_HAD_SIGN_INFO, wsisHadSignInfo)
            // setMinimumLatency sets the earliest run time; this job has no network requirement.
            schedule(
                context,
                jobInfo(context, JOB_ID_SURVEY)
                    .setMinimumLatency(delayMillis)
                    .setExtras(extras)
                    .build()
            )
        }

        @JvmStatic
        fun cancelSurveyScheduler(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Cancels only the survey job; order reload and unread refresh jobs stay scheduled.
            scheduler.cancel(JOB_ID_SURVEY)
        }
    }
}
