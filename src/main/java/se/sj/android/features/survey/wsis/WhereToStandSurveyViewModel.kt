package se.sj.android.features.survey.wsis

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.analytics.SJAnalytics
import se.sj.android.preferences.Preferences

/**
 * The second where-to-stand survey: two questions about the journey the survey notification was
 * scheduled for. The journey details come from the notification intent's extras.
 */
@HiltViewModel
class WhereToStandSurveyViewModel @Inject constructor(
    private val analytics: SJAnalytics,
    private val preferences: Preferences,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    data class State(
        val platformAnswer: String? = null,
        val directionAnswer: String? = null,
    ) {
        val canSend: Boolean get() = platformAnswer != null && directionAnswer != null
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun onPlatformAnswer(answer: String) = _state.update { it.copy(platformAnswer = answer) }

    fun onDirectionAnswer(answer: String) = _state.update { it.copy(directionAnswer = answer) }

    /**
     * Logs the answers with the journey they are about; does nothing until both are given.
     */
    fun send() {
        val state = _state.value
        if (!state.canSend) return
        analytics.logWsisSurvey(
            trainNumber = extra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER"),
            carriageId = extra("se.sj.android.intent.extra.EXTRA_CARRIAGE_ID"),
            departureStationName = extra("se.sj.android.intent.extra.STATION"),
            track = extra("se.sj.android.intent.extra.EXTRA_TRACK"),
            seatNumber = extra("se.sj.android.intent.SEAT_NUMBER"),
            departureTime = savedStateHandle.get<ZonedDateTime>("se.sj.android.intent.extra.EXTRA_DEPARTURE_TIME") ?: ZonedDateTime.now(),
            platformAnswer = state.platformAnswer!!,
            directionAnswer = state.directionAnswer!!,
        )
    }

    /**
     * No further surveys of this kind are shown.
     */
    fun optOut() {
        preferences.setWSISSurvey2OptOut(true)
    }

    private fun extra(key: String): String = savedStateHandle.get<String>(key).orEmpty()
}
