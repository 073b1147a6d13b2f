package se.sj.android.api

import android.content.Context
import com.google.firebase.FirebaseOptions

/**
 * The settings of one Firebase project for one build of the app. An application id has the form
 * "1:<project number>:android:<application number>"; the application number tells the build
 * (debug, sprint or release) and is the same in both projects.
 */
data class FirebaseConfig(
    val projectId: String,
    val projectNumber: String,
    val apiKey: String,
    val databaseUrl: String,
    val storageBucket: String,
    val applicationId: String = "",
) {

    fun toFirebaseOptions(): FirebaseOptions = FirebaseOptions.Builder()
        .setApplicationId(applicationId)
        .setApiKey(apiKey)
        .setProjectId(projectId)
        .setGcmSenderId(projectNumber)
        .setDatabaseUrl(databaseUrl)
        .setStorageBucket(storageBucket)
        .build()

    /** The project the runtime Firebase app should use. */
    enum class DesiredEnv { Development, Production }

    /** The app's two Firebase projects and the application numbers of its builds. */
    class AppConfig(
        val development: FirebaseConfig,
        val production: FirebaseConfig,
        val applicationNumberDebug: String,
        val applicationNumberSprint: String,
        val applicationNumberRelease: String,
    )

    companion object {
        private const val GOOGLE_APP_ID = "google_app_id"

        @JvmField
        val sjAppConfig = AppConfig(
            development = FirebaseConfig(
                projectId = "rail-operator-app-dev",
                projectNumber = "100000000001",
                apiKey = "APlaceholder-development-key-no-project",
                databaseUrl = "https://rail-operator-app-dev.firebaseio.example",
                storageBucket = "rail-operator-app-dev.appspot.example",
            ),
            production = FirebaseConfig(
                projectId = "rail-operator-app",
                projectNumber = "100000000002",
                apiKey = "APlaceholder-production-key-no-project0",
                databaseUrl = "https://rail-operator-app.firebaseio.example",
                storageBucket = "rail-operator-app.appspot.example",
            ),
            applicationNumberDebug = "0000000000000001",
            applicationNumberSprint = "0000000000000002",
            applicationNumberRelease = "0000000000000003",
        )

        /**
         * The project that the application id [appId] (the build's google_app_id) belongs to;
         * an unknown project number gives the production project.
         */
        @JvmStatic
        fun create(appId: String): FirebaseConfig {
            val projectNumber = appId.split(":").getOrNull(1)
            val project = if (projectNumber == sjAppConfig.development.projectNumber) {
                sjAppConfig.development
            } else {
                sjAppConfig.production
            }
            return project.copy(applicationId = appId)
        }

        /**
         * The [env] project for this build: the application number comes from the build's
         * google_app_id.
         */
        @JvmStatic
        fun create(context: Context, env: DesiredEnv): FirebaseConfig {
            val project = when (env) {
                DesiredEnv.Development -> sjAppConfig.development
                DesiredEnv.Production -> sjAppConfig.production
            }
            val appId = context.run { getString(resources.getIdentifier(GOOGLE_APP_ID, "string", packageName)) }
            val applicationNumber = appId.split(":").last()
            return project.copy(applicationId = "1:${project.projectNumber}:android:$applicationNumber")
        }
    }
}
