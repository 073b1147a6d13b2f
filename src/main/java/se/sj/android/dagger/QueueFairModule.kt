/*
 * Supplies QueueFair objects along two parallel paths: an S3 path under @Named qualifiers and an
 * unqualified default path. Each path picks its config from the override stored in Preferences and
 * falls back to the Environment's config when there is none. Each path pairs that config with its
 * own settings class. None of these providers is scoped, so every injection reads the override
 * again.
 */
package se.sj.android.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import se.sj.android.QueueFairConfig
import se.sj.android.api.Environment
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.preferences.Preferences
import se.sj.android.preferences.QueueFairEnvironmentOverride
import se.sj.android.purchase.qf.QueueFairS3Settings
import se.sj.android.purchase.qf.QueueFairSettings
import se.sj.android.purchase.qf.QueueFairSettingsOld
import se.sj.android.purchase.qf.QueueFairWrapper

/**
 * Separate dagger module for QueueFair configuration, settings and wrapper.
 */
@Module
object QueueFairModule {

    @Provides
    @Named("QueueFairS3Config")
    fun provideQueueFairS3Config(environment: Environment, preferences: Preferences): QueueFairConfig {
        // A null preference and NoOverride both give null, so the elvis uses the environment's S3
        // config; Test maps to TestS3 and Prod to ProdS3.
        val overriddenConfig = preferences.overrideQueueFairEnvironment?.s3QueueConfig
        return overriddenConfig ?: environment.getQueueFairS3Config()
    }

    private val QueueFairEnvironmentOverride.s3QueueConfig: QueueFairConfig?
        get() = when (this) {
            QueueFairEnvironmentOverride.NoOverride -> null
            QueueFairEnvironmentOverride.Test -> QueueFairConfig.TestS3()
            QueueFairEnvironmentOverride.Prod -> QueueFairConfig.ProdS3()
        }

    @Provides
    @Named("QueueFairS3Settings")
    fun provideQueueFairS3Settings(preferences: Preferences): QueueFairSettings {
        return QueueFairS3Settings(preferences)
    }

    /**
     * Built only from the S3-qualified config and settings plus the realtime database manager, so
     * it never sees the default-path config.
     */
    @Provides
    @Named("QueueFairS3")
    fun provideQueueFairWrapper(
        @Named("QueueFairS3Config") config: QueueFairConfig,
        @Named("QueueFairS3Settings") queueFairSettings: QueueFairSettings,
        realtimeDatabaseManager: RealtimeDatabaseManager,
    ): QueueFairWrapper {
        return QueueFairWrapper(config, queueFairSettings, realtimeDatabaseManager)
    }

    /**
     * Not named, so this is the default QueueFairConfig binding. Its overrides use the non-S3 Test
     * and Prod configs, and with no override it falls back to the environment's non-S3 config.
     */
    @Provides
    fun provideQueueFairConfig(environment: Environment, preferences: Preferences): QueueFairConfig {
        val overriddenConfig = preferences.overrideQueueFairEnvironment?.queueConfig
        return overriddenConfig ?: environment.getQueueFairConfig()
    }

    /**
     * The default path uses QueueFairSettingsOld, while the S3 path uses QueueFairS3Settings; both
     * read from the same Preferences.
     */
    @Provides
    fun provideQueueFairSettings(preferences: Preferences): QueueFairSettings {
        return QueueFairSettingsOld(preferences)
    }

    val QueueFairEnvironmentOverride.queueConfig: QueueFairConfig?
        get() = when (this) {
            QueueFairEnvironmentOverride.NoOverride -> null
            QueueFairEnvironmentOverride.Test -> QueueFairConfig.Test()
            QueueFairEnvironmentOverride.Prod -> QueueFairConfig.Prod()
        }
}
