/*
 * Stores the chat state and the chat session timestamp in a named preferences file, and publishes
 * state changes through a BehaviorSubject. The subject starts with the state read at construction.
 * Each write to chatState saves the name first and then emits it, so any subscriber immediately
 * receives the latest saved value.
 */
package se.sj.android.features.help.api

import android.content.Context
import com.melsanor.apputils.common.util.DateUtils
import com.melsanor.apputils.common.util.Preferences
import com.melsanor.apputils.common.util.getString
import com.melsanor.apputils.common.util.putLong
import com.melsanor.apputils.common.util.putString
import com.melsanor.apputils.common.util.remove
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import se.sj.android.features.help.FeatureHelpScope
import se.sj.android.features.help.models.ChatState

@FeatureHelpScope
class HelpPreferences @Inject internal constructor(context: Context) {
    private val preferences = Preferences(context, PREFERENCE_NAME)

    /**
     * The seed value comes from the chatState getter, which reads preferences, so preferences must
     * be declared above this line.
     */
    val chatStateSubject: BehaviorSubject<ChatState> = BehaviorSubject.createDefault(chatState)

    var chatState: ChatState
        get() = ChatState.fromName(preferences.getString(CHAT_STATE))
        set(value) {
            preferences.putString(CHAT_STATE, value.name)
            chatStateSubject.onNext(value)
        }

    /**
     * When nothing is stored, the getter returns the current time. After the key is removed, every
     * read therefore gives a fresh time instead of a fixed one.
     */
    var chatSessionTimestamp: Long
        get() = preferences.getLong(CHAT_SESSION_TIMESTAMP, DateUtils.currentTimeMillis)
        set(value) {
            preferences.putLong(CHAT_SESSION_TIMESTAMP, value)
        }

    /**
     * After this call, chatSessionTimestamp falls back to the current time until a new value is
     * set.
     */
    fun removeChatSessionTimestamp() {
        preferences.remove(CHAT_SESSION_TIMESTAMP)
    }

    companion object {
        const val PREFERENCE_NAME = "features:help:preferences"
        const val CHAT_STATE = "CHAT_STATE"
        const val CHAT_SESSION_TIMESTAMP = "CHAT_SESSION_TIMESTAMP"
    }
}
