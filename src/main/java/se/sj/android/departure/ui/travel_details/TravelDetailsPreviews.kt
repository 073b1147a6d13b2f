/*
 * Renders the travel details layout in Android Studio previews for a set of sample departures: a
 * journey with no transfer, transfers at the same station, transfers flagged as long or short, and
 * transfers where the arriving and departing stations differ. Each preview builds a Departure from
 * DepartureLeg.preview values, passes it to rememberTravelDetailState, and hands the resulting
 * itemStates to TravelDetailsLayout inside SJPreview. The functions share no state, and each one
 * builds its own data from scratch. Departure times of second legs are offsets from
 * LocalDateTime.now(), so the clock times shown depend on when the preview is rendered.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.DepartureLeg
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ui.compose.components.SJPreview

/** No transfers. */
@Preview
@Composable
private fun NoTransfersPreview() {
    // A single leg means the journey has no connection point. The only input set here is the list
    // of four service properties. Stations, times and service type are not passed, so they come
    // from the defaults of DepartureLeg.preview and Departure.preview.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                        ServiceProperty.OnlySecondClass(),
                                    ),
                            ),
                        ),
                ),
        )

    // TravelDetailsLayout receives only itemStates and never the Departure itself, so any change
    // to what a preview shows has to go through the data given to rememberTravelDetailState.
    SJPreview {
        // Modifier.padding(16.dp) insets the layout by 16 dp on all four sides, leaving a margin
        // between the items and the edge of the preview.
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** One transfer. */
@Preview
@Composable
private fun OneTransfersPreview() {
    // The first leg's destination and the second leg's origin are both Station.Gothenburg, so this
    // is a same-station transfer. The second leg overrides serviceType with
    // ServiceType.sjInterCity and uses a different set of service properties, so the two legs
    // render differently. ServiceProperty.NoAirConditioner is referenced without parentheses,
    // unlike the other properties, which are constructed with ().
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Gothenburg,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Gothenburg,
                                destinationStation = Station.Mjolby,
                                departure = LocalDateTime.now().plusHours(2),
                                serviceType = ServiceType.sjInterCity,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.OnlySecondClass(),
                                        ServiceProperty.NoAirConditioner,
                                    ),
                            ),
                        ),
                ),
        )

    // The wrapper and layout call are the same as in every other preview here, so differences
    // between renderings come only from the leg data built above.
    SJPreview {
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** Canceled departure. */
@Preview
@Composable
private fun CanceledPreview() {
    // Two legs are joined at Station.Gothenburg, and both carry Bistro, WheelChairLift and
    // WifiEnabled. The second leg departs two hours after the moment the preview is composed, and
    // the first leg keeps the default departure of DepartureLeg.preview.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Gothenburg,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Gothenburg,
                                destinationStation = Station.Mjolby,
                                departure = LocalDateTime.now().plusHours(2),
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                        ),
                ),
        )

    // The state is created before SJPreview is entered, and only its itemStates property is read
    // inside the lambda.
    SJPreview {
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** Sold out departure. */
@Preview
@Composable
private fun SoldOutPreview() {
    // The legs run Stockholm to Gothenburg and then Gothenburg to Mjolby, with matching stations
    // at the connection. The second leg is offset by LocalDateTime.now().plusHours(2) and keeps
    // the default service type, because serviceType is not passed.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Gothenburg,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Gothenburg,
                                destinationStation = Station.Mjolby,
                                departure = LocalDateTime.now().plusHours(2),
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                        ),
                ),
        )

    // padding(16.dp) gives the same 16 dp margin as in the other previews, so renderings can be
    // compared at identical insets.
    SJPreview {
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** One transfer, with a long transfer. */
@Preview
@Composable
private fun LongTransfersPreview() {
    // hasLongTransferBeforeThisLeg is passed to the first leg's preview call, and the second leg
    // departs three hours after now. That is one hour later than the two-hour offset in the plain
    // one-transfer preview. Whether the flag, the time gap or both decide how the transfer is
    // drawn is left to rememberTravelDetailState and TravelDetailsLayout, so keep the flag and the
    // offset consistent when editing this sample.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Gothenburg,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                                hasLongTransferBeforeThisLeg = true,
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Gothenburg,
                                destinationStation = Station.Mjolby,
                                departure = LocalDateTime.now().plusHours(3),
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                        ),
                ),
        )

    // SJPreview wraps the layout here as in every preview in this file. The only inputs that vary
    // between previews are the legs given to Departure.preview.
    SJPreview {
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** One transfer, with a short transfer. */
@Preview
@Composable
private fun ShortTransfersPreview() {
    // This preview mirrors the long-transfer one but sets hasShortTransferBeforeThisLeg instead.
    // The second leg departs LocalDateTime.now().plusMinutes(78), which is 42 minutes earlier than
    // the 120-minute offset in the plain one-transfer preview and 102 minutes earlier than the
    // 180-minute offset in the long-transfer preview. The first leg's departure time is not set,
    // so the actual gap depends on the DepartureLeg.preview default.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Gothenburg,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                                hasShortTransferBeforeThisLeg = true,
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Gothenburg,
                                destinationStation = Station.Mjolby,
                                departure = LocalDateTime.now().plusMinutes(78),
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                        ),
                ),
        )

    // Because the offset is taken from LocalDateTime.now() when the composable runs, the displayed
    // departure clock time changes from one preview render to the next, while the 78-minute offset
    // stays fixed.
    SJPreview {
        // itemStates is the only thing the layout receives, so the short-transfer flag can only
        // reach the screen through whatever item states rememberTravelDetailState derives from it.
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** One transfer, with a station switch. */
@Preview
@Composable
private fun StationChangePreview() {
    // The first leg ends at Station.Uppsala while the second starts at Station.Mjolby, so the two
    // legs do not share a station. Keep the stations mismatched, because matching them would
    // remove the station switch this preview is meant to show.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Uppsala,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Mjolby,
                                destinationStation = Station.Gothenburg,
                                departure = LocalDateTime.now().plusHours(2),
                                serviceType = ServiceType.sjRegina,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                        ),
                ),
        )

    // Besides the mismatched stations, the second leg sets ServiceType.sjRegina, while the first
    // keeps the default service type from DepartureLeg.preview. The rendering therefore shows a
    // change of station alongside a change of service type.
    SJPreview {
        // The Modifier and items arguments are named, so the order of the arguments can change
        // without affecting the call.
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}

/** One transfer, with a long transfer and station switch. */
@Preview
@Composable
private fun StationChangeLongTransferPreview() {
    // This combines the station mismatch (Station.Uppsala to Station.Mjolby) with
    // hasLongTransferBeforeThisLeg and a three-hour offset, so both conditions appear in one
    // rendering.
    val travelDetailsItemState =
        rememberTravelDetailState(
            departure =
                Departure.preview(
                    legs =
                        listOf(
                            DepartureLeg.preview(
                                originStation = Station.Stockholm,
                                destinationStation = Station.Uppsala,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                                hasLongTransferBeforeThisLeg = true,
                            ),
                            DepartureLeg.preview(
                                originStation = Station.Mjolby,
                                destinationStation = Station.Gothenburg,
                                departure = LocalDateTime.now().plusHours(3),
                                serviceType = ServiceType.sjRegina,
                                serviceProperties =
                                    listOf(
                                        ServiceProperty.Bistro(),
                                        ServiceProperty.WheelChairLift(),
                                        ServiceProperty.WifiEnabled(),
                                    ),
                            ),
                        ),
                ),
        )

    // Compared with StationChangePreview, this preview differs only in the long-transfer flag on
    // the first leg and a three-hour offset instead of two hours, so the two renderings can be set
    // side by side to see what the flag and the extra hour add.
    SJPreview {
        // The same TravelDetailsLayout call closes every preview in this file. A change to its
        // parameters has to be repeated in each function, because they share no helper.
        TravelDetailsLayout(
            modifier = Modifier.padding(16.dp),
            items = travelDetailsItemState.itemStates,
        )
    }
}
