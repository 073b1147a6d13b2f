/*
 * Sealed set of outcomes the wrapper emits: one case per client listener callback, plus ShowStatus
 * for debug text and Disabled when queueing is off.
 */
package se.sj.android.purchase.qf

sealed class QueueFairResult {
    data class ShowStatus(val message: String) : QueueFairResult()
    object Show : QueueFairResult()
    data class Error(val message: String?) : QueueFairResult()
    data class Pass(val passType: String?) : QueueFairResult()
    data class Join(val request: Int) : QueueFairResult()
    object NoInternet : QueueFairResult()
    object NoSettings : QueueFairResult()
    data class Abandon(val cause: String?) : QueueFairResult()
    object Disabled : QueueFairResult()
}
