/*
 * Read and written through overrideQueueFairEnvironment, which may also hold null.
 */
package se.sj.android.preferences

enum class QueueFairEnvironmentOverride {
    NoOverride,
    Test,
    Prod
}
