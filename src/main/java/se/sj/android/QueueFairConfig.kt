/*
 * Defines four fixed queue configurations, one per nested subclass, and each fills the same five
 * values through the private constructor. All four share accountSystemName, defaultVariant and the
 * variants map. They differ only in queueSystemName and in showStatus, which is false for the two
 * Prod classes and true for the two Test classes.
 */
package se.sj.android

/**
 * The constructor is private, so the nested subclasses are the only instances there can be. The
 * variants map is keyed by language code, and in every subclass defaultVariant is the same value
 * as the "en" entry.
 */
sealed class QueueFairConfig private constructor(
    val accountSystemName: String,
    val queueSystemName: String,
    val defaultVariant: String,
    val variants: Map<String, String>,
    val showStatus: Boolean
) {
    class Prod : QueueFairConfig(
        accountSystemName = "sjab",
        queueSystemName = "sjbookingflow",
        defaultVariant = "app-en",
        variants = mapOf("sv" to "app-sv", "en" to "app-en"),
        showStatus = false
    )
    class ProdS3 : QueueFairConfig(
        accountSystemName = "sjab",
        queueSystemName = "sjbookingflows3",
        defaultVariant = "app-en",
        variants = mapOf("sv" to "app-sv", "en" to "app-en"),
        showStatus = false
    )

    /**
     * This is the same as Prod apart from the queue name and showStatus being true.
     */
    class Test : QueueFairConfig(
        accountSystemName = "sjab",
        queueSystemName = "sjbookingflowtest",
        defaultVariant = "app-en",
        variants = mapOf("sv" to "app-sv", "en" to "app-en"),
        showStatus = true
    )
    class TestS3 : QueueFairConfig(
        accountSystemName = "sjab",
        queueSystemName = "sjbookingflowtests3",
        defaultVariant = "app-en",
        variants = mapOf("sv" to "app-sv", "en" to "app-en"),
        showStatus = true
    )
}
