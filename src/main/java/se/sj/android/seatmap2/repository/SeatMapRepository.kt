/*
 * Fetches a booking's seat map, converts the API response into local response types and builds
 * seat map state from them, and sends chosen seats back to update the booking. asSeatMapState
 * walks the carriages on the IO dispatcher. Each carriage with a known CarriageType gets its
 * passenger seats filtered, then loadSeats combines the carriage's bundled JSON layout with the
 * server's seat data and the carriage drawable's pixel size. X2000 lists then get engine carriages
 * inserted by addEngines. Seat property conversions drop any property whose category, code or
 * description is null.
 */
package se.sj.android.seatmap2.repository

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Size
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.internal.toImmutableList
import se.sj.android.fagus.api.booking.ApiSeatMapCarriageSeatProperty
import se.sj.android.fagus.api.booking.ApiSeatMapPassengerSeat
import se.sj.android.fagus.api.booking.ApiSeatMapSeatProperty
import se.sj.android.fagus.api.booking.ApiSeatMapSelectedSeat
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.booking.GetSeatMapResponse
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.seatmap2.CarriageType
import se.sj.android.seatmap2.TrainType
import timber.log.Timber

/**
 * The application context is needed so carriage drawables and JSON layouts can be read from
 * resources when state is built.
 */
class SeatMapRepository @Inject constructor(private val api: BookingApi, @ApplicationContext private val context: Context) : BaseSeatMapRepository() {
    suspend fun fetchSeatMap(
        bookingId: String,
        seatMapSearchId: String,
        selectedSeatProperty: SeatMapSeatProperty?
    ): SeatMapState {
        val chosenSeatPropertyCode = selectedSeatProperty?.code
        val apiSeatMapResponse = api.getSeatMap(bookingId, seatMapSearchId, chosenSeatPropertyCode)
        val seatMapResponse = apiSeatMapResponse.asSeatMapResponse()
        // The same selected property is passed on with the response, so the state can filter seats
        // by it.
        return createSeatMapState(context, seatMapResponse, selectedSeatProperty)
    }

    suspend fun updateSelectedSeats(
        bookingId: String,
        seatMapInstanceId: String,
        seats: List<SeatMapPassengerSeat>
    ): Booking {
        // One selected-seat entry per passenger seat, keyed by passenger id, with carriage and
        // seat number taken from seatId.
        val apiSelectedSeats = seats.map {
            ApiSeatMapSelectedSeat(
                passengerCode = it.passengerId,
                carriageNumber = getCarriageNumber(it.seatId),
                seatNumber = getSeatNumber(it.seatId)
            )
        }
        // The response carries the booking and its id separately, and the id is handed to
        // asBooking.
        return api.updateSelectedSeats(bookingId, seatMapInstanceId, apiSelectedSeats).let {
            it.booking.asBooking(it.bookingId)
        }
    }
}

/**
 * First is the carriage number, second the seat number, as the two extension properties below name
 * them.
 */
private typealias SeatId = Pair<String, String>

val SeatId.carriageNumber get() = first
val SeatId.seatNumber get() = second

internal suspend fun SeatMapResponse.asSeatMapState(context: Context, selectedSeatProperty: SeatMapSeatProperty?): SeatMapState {
    // Runs on the IO dispatcher because loadSeats reads a drawable's bounds and parses a raw JSON
    // resource.
    val carriages = withContext(Dispatchers.IO) {
        // Carriages whose petraType has no CarriageType are left out; the rest keep the response's
        // order.
        carriages.fold(mutableListOf<SeatMapCarriage>()) { carriages, carriage ->
            CarriageType.fromLittera(carriage.petraType)?.let { carriageType ->
                val seats = passengerSeats.filter { it.carriageNumber == carriage.carriageNumber }.filter {
                    // With a selected property, only passenger seats carrying its code stay, so a
                    // passenger seat lacking that code is not made selectable in loadSeats.
                    if(selectedSeatProperty != null) {
                        selectedSeatProperty.code in it.seatProperties.map(SeatMapSeatProperty::code)
                    } else {
                        true
                    }
                }
                // A carriage absent from seatsPossibleToSelect has no selectable seats beyond the
                // passengers' own.
                val selectableSeatNumbers: List<String> = seatsPossibleToSelect[carriage.carriageNumber] ?: emptyList()
                val seatList = loadSeats(carriage, seats, carriageType, selectableSeatNumbers, context.resources)
                // A null carriage reversed flag counts as not reversed.
                carriages.add(SeatMapCarriage(carriage.reversed ?: false, carriageType, carriage.carriageNumber, seatList, carriage.carriageComforts))
            }
            return@fold carriages
        }
    }

    // Engines are added once every carriage is built, because addEngines needs the full ordered
    // list.
    return SeatMapState(bookingId, seatMapInstanceId, carriages.addEngines(), passengerSeats, seatProperties, selectedSeatProperty)
}

/**
 * A null property list on a seat becomes empty, and properties with a null field are dropped.
 */
internal fun GetSeatMapResponse.asSeatMapResponse(): SeatMapResponse {
    return SeatMapResponse(
        bookingId = bookingId,
        seatMapInstanceId = seatMapInstanceId,
        carriages = carriages.map {
            SeatMapCarriagesResponse(
                carriageNumber = it.carriageNumber,
                petraType = it.petraType,
                reversed = it.reversed,
                remoteSeats = it.seats.map { seat ->
                    RemoteSeatMapSeat(
                        blocked = seat.blocked,
                        reversed = seat.reversed,
                        seatNumber = seat.seatNumber,
                        carriageSeatProperties = seat.carriageSeatProperties?.mapNotNull(ApiSeatMapCarriageSeatProperty::asSeatProperty) ?: emptyList()
                    )
                },
                carriageComforts = it.carriageComforts
            )
        },
        passengerSeats = passengerSeats.map { seat -> seat.asSeatMapPassengerSeat() },
        seatProperties = seatProperties.mapNotNull(ApiSeatMapSeatProperty::asSeatProperty),
        seatsPossibleToSelect = seatsPossibleToSelect
    )
}

internal fun loadSeats(
    carriage: SeatMapCarriagesResponse,
    passengerSeats: List<SeatMapPassengerSeat>,
    carriageType: CarriageType,
    selectableSeatNumbers: List<String>,
    resources: Resources
): List<SeatMapSeat> {
    // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight, giving the
    // drawable's pixel size without loading the bitmap.
    val dimensions = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, carriageType.carriageDrawableRes, this)
    }.let {
        Size(it.outWidth.toFloat(), it.outHeight.toFloat())
    }

    // Any failure while reading or parsing the layout, or building its seats, leaves this carriage
    // with an empty seat list.
    try {
        val seats: MutableList<SeatMapSeat> =
            Json.decodeFromStream<List<LocalConfigurationSeat>>(resources.openRawResource(carriageType.jsonRes)).map { configuration ->
                val remoteSeat = carriage.remoteSeats.firstOrNull { it.seatNumber == configuration.id }
                // A seat is selectable if the server lists it or a passenger already holds it;
                // only seat numbers are compared, since passengerSeats is already limited to this
                // carriage.
                val selectable = (selectableSeatNumbers + passengerSeats.map(SeatMapPassengerSeat::seatNumber)).contains(configuration.id)

                // The frame is kept as read and also scaled by the drawable size, so a left of
                // 0.25 on an 800-pixel-wide drawable becomes 200. The last flag is true when
                // carriage and seat reversed values match, and for an unmatched seat only when the
                // carriage value is null.
                SeatMapSeat(
                    SeatId(carriage.carriageNumber, configuration.id),
                    configuration.dir == "left",
                    configuration.frame,
                    configuration.frame * dimensions,
                    configuration.uncertain == true,
                    selectable,
                    remoteSeat?.blocked ?: false,
                    configuration.type == "wheelchair",
                    remoteSeat?.carriageSeatProperties ?: emptyList(),
                    carriage.reversed == remoteSeat?.reversed
                )
            }.toMutableList()
        // Sorts by numeric seat number, and non-numeric ones get -1, so "12A" sorts before "1".
        seats.sortBy { it.seatId.seatNumber.toIntOrNull() ?: -1 }
        return seats
    } catch (e: Exception) {
        return emptyList()
    }
}

/**
 * Left and right scale by width, top and bottom by height.
 */
private operator fun SeatFrame.times(size: Size) = SeatFrame(left * size.width, top * size.height, right * size.width, bottom * size.height)

/**
 * This version logs the missing field through Timber, while the ApiSeatMapSeatProperty version
 * below returns null without logging.
 */
fun ApiSeatMapCarriageSeatProperty.asSeatProperty(): SeatMapSeatProperty? = try {
    SeatMapSeatProperty(category!!, code!!, description!!)
} catch (e: NullPointerException) {
    Timber.e(e)
    null
}

fun ApiSeatMapPassengerSeat.asSeatMapPassengerSeat(): SeatMapPassengerSeat {
    // The name is null unless both first and last name are present, and they are joined with one
    // space.
    val passengerName: String? = try {
        "${firstName!!} ${lastName!!}"
    } catch (e: NullPointerException) {
        null
    }

    return SeatMapPassengerSeat(
        name = passengerName,
        passengerId = passengerId,
        seatId = Pair(carriageNumber, seatNumber),
        carriageNumber = carriageNumber,
        seatNumber = seatNumber,
        seatProperties = carriageSeatProperties.mapNotNull { it.asSeatProperty() }
    )
}

private fun ApiSeatMapSeatProperty.asSeatProperty(): SeatMapSeatProperty? = try {
    SeatMapSeatProperty(category!!, code!!, description!!)
} catch (e: NullPointerException) {
    null
}

// X2000 trains get engine carriages placed next to carriages 1 and 8.
internal fun List<SeatMapCarriage>.addEngines(): List<SeatMapCarriage> {
    // Lists with any non-X2000 carriage, and lists without carriage "1", are returned unchanged,
    // including an empty list.
    if (any { it.carriageType.trainType != TrainType.X2000 }) return this

    val engine1Index = indexOfFirst { it.carriageNumber == "1" }
    if (engine1Index < 0) return this

    val engine1CarriageType = CarriageType.CARRIAGE_ENGINE_X2000_LEFT
    val engine2CarriageType = CarriageType.CARRIAGE_ENGINE_X2000_RIGHT

    // Engines go into a copy, returned as an immutable list, so the receiver is left unmodified.
    return toMutableList().apply {
        // When carriage 1 leads, a left engine goes in front of it. Otherwise a right engine
        // follows it: for 8..1, carriage 1 sits at index 7 and the engine goes to index 8.
        if (engine1Index == 0) {
            add(0, SeatMapCarriage(false, engine1CarriageType, "", emptyList()))
        } else {
            add(engine1Index + 1, SeatMapCarriage(false, engine2CarriageType, "", emptyList()))
        }
        val engine2Index = indexOfFirst { it.carriageNumber == "8" }

        if (engine2Index >= 0) {
            // Carriage "8" is looked up after the first engine is inserted, so its index, like
            // size, includes that engine.
            if (engine2Index == size - 1) {
                // For 1..8, the left engine puts carriage 8 at index 8 of nine, so a right engine
                // is appended after it.
                add(engine2Index + 1, SeatMapCarriage(false, engine2CarriageType, "", emptyList()))
            } else if (get(size - 1).carriageType == engine2CarriageType) {
                // Reached when carriage 8 isn't last. For 8..1, the right engine now ends the
                // list, carriage 8 is at index 0 and a left engine goes in front of it.
                add(engine2Index, SeatMapCarriage(false, engine1CarriageType, "", emptyList()))
            } else {
                add(engine2Index, SeatMapCarriage(false, engine1CarriageType, "", emptyList()))
            }
        }
    }.toImmutableList()
}
