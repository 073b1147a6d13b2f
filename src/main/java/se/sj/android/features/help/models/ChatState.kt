/*
 * Models the chat session as a sealed set of states, each identified by a string name that
 * fromName parses back, so a state can round-trip through its name. A Ready state carries its chat
 * availability inside that name.
 */
package se.sj.android.features.help.models

sealed class ChatState {

    abstract val name: String

    /**
     * Equality compares names alone, so two Ready instances are equal only when their availability
     * is the same.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChatState && name == other.name
    }

    class Ready(val availability: ChatAvailability = ChatAvailability.UNKNOWN) : ChatState() {

        override val name = "$BASE_NAME${DIVIDER}${availability.name}"

        companion object {
            const val BASE_NAME = "READY"
        }
    }

    object InQueue : ChatState() {
        override val name = "IN_QUEUE"
    }

    object InDialog : ChatState() {
        override val name = "IN_DIALOG"
    }

    object Completed : ChatState() {
        override val name = "COMPLETED"
    }

    object Error : ChatState() {
        override val name = "ERROR"
    }

    object Unknown : ChatState() {
        override val name = "UNKNOWN"
    }

    companion object {

        /**
         * Creates a [ChatState] from a [name].
         *
         * A [name] that corresponds to [Unknown], matches no other state or is null returns [Unknown].
         */
        fun fromName(name: String?): ChatState {
            return when {
                name?.startsWith(Ready.BASE_NAME) == true -> {
                    // For READY_OPEN this yields OPEN. A name without the divider yields the whole
                    // string, which valueOf rejects by throwing.
                    val availabilityName = name.substringAfter(DIVIDER)
                    Ready(ChatAvailability.valueOf(availabilityName))
                }
                name == InQueue.name -> InQueue
                name == InDialog.name -> InDialog
                name == Error.name -> Error
                name == Completed.name -> Completed
                else -> Unknown
            }
        }

        private const val DIVIDER = '_'
    }

}
