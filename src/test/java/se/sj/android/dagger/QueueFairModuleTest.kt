/*
 * Calls the two QueueFairModule providers directly with a proxy Preferences, and compares their
 * queue system names with those of the matching QueueFairConfig types for the production and test
 * environments.
 */
package se.sj.android.dagger

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import se.sj.android.QueueFairConfig
import se.sj.android.api.Environment
import se.sj.android.preferences.Preferences
import se.sj.android.preferences.QueueFairEnvironmentOverride

/** With no queue override set, the unnamed queue config is the environment's non-S3 queue, and the S3 one its S3 queue. */
class QueueFairModuleTest {
    /**
     * The proxy returns NoOverride for getOverrideQueueFairEnvironment and null for every other
     * method, so it answers only that preference.
     */
    private val noOverride = Proxy.newProxyInstance(Preferences::class.java.classLoader, arrayOf(Preferences::class.java)) { _, method, _ ->
        QueueFairEnvironmentOverride.NoOverride.takeIf { method.name == "getOverrideQueueFairEnvironment" }
    } as Preferences

    private fun queues(environment: Environment) = listOf(
        QueueFairModule.provideQueueFairConfig(environment, noOverride),
        QueueFairModule.provideQueueFairS3Config(environment, noOverride),
    ).map { it.queueSystemName }

    @Test
    fun withoutAnOverrideEachBindingTakesItsOwnQueueOfTheEnvironment() {
        // Only the queueSystemName values are compared, not the whole configs, and in the same
        // order as queues returns them: first the unnamed binding, then the S3 one.
        assertEquals(listOf(QueueFairConfig.Prod(), QueueFairConfig.ProdS3()).map { it.queueSystemName }, queues(Environment.Production))
        assertEquals(listOf(QueueFairConfig.Test(), QueueFairConfig.TestS3()).map { it.queueSystemName }, queues(Environment.Test))
    }
}
