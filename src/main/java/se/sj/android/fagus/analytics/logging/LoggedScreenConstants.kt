/*
 * Holds screen-name strings as compile-time constants, grouped by flow: timetable filter, tickets,
 * booking, rebooking, disruption rebooking, travel passes, cancellation and disruption
 * cancellation. The constants sit in a companion object of an internal class, so they are
 * reachable only inside this module. Being const, they are copied into each use site at compile
 * time. Nothing here holds state or needs an order of calls, and each value is a plain String that
 * fits the screenName parameter of LoggedScreen or LogBottomSheetExpandedEffect.
 */
package se.sj.android.fagus.analytics.logging

/**
 * Callers reach the values through the class name, as in LoggedScreenConstants.TICKETS, without
 * creating an instance.
 */
internal class LoggedScreenConstants {
    companion object {
        /**
         * Values are lowercase words joined by underscores, and every value in the file is
         * distinct, so no two constants stand for the same screen name; a duplicate would merge
         * two screens under one name.
         */
        const val TIMETABLE_FILTER_SCREEN = "timetable_filter"

        //Tickets
        const val TICKETS = "tickets"

        //Booking
        const val BOOK_START = "book_start"
        /**
         * Booking names go flow, then leg, then step: BOOK_OUTWARD_SELECT_TICKET_TYPE gives
         * "book_outward_select_tickettype". Here tickettype, seatmap and orderconfirmation are
         * written as single words, even though the constant names split them.
         */
        const val BOOK_SEARCH_FROM = "book_search_from"
        const val BOOK_SEARCH_TO = "book_search_to"
        const val BOOK_SEARCH_TRIP = "book_search_trip"
        const val BOOK_PAY = "book_pay"
        const val BOOK_YOUR_JOURNEY = "book_your_journey"
        const val BOOK_ORDER_CONFIRMATION = "book_orderconfirmation"
        const val BOOK_OUTWARD_CALENDAR = "book_outward_calendar"
        const val BOOK_OUTWARD_EDIT = "book_outward_edit"
        const val BOOK_OUTWARD_FOOD = "book_outward_food"
        const val BOOK_OUTWARD_SEAT_MAP = "book_outward_seatmap"
        const val BOOK_OUTWARD_SELECT_TICKET_TYPE = "book_outward_select_tickettype"
        const val BOOK_OUTWARD_TIMETABLE = "book_outward_timetable"
        const val BOOK_OUTWARD_SELECT_SEAT = "book_outward_select_seat"
        const val BOOK_RETURN_CALENDAR = "book_return_calendar"
        const val BOOK_RETURN_EDIT = "book_return_edit"
        const val BOOK_RETURN_FOOD = "book_return_food"
        const val BOOK_RETURN_SEAT_MAP = "book_return_seatmap"
        const val BOOK_RETURN_SELECT_TICKET_TYPE = "book_return_select_tickettype"
        const val BOOK_RETURN_TIMETABLE = "book_return_timetable"
        const val BOOK_RETURN_SELECT_SEAT = "book_return_select_seat"
        const val BOOK_NEW_TRAVELLER = "book_new_traveller"
        const val BOOK_EDIT_TRAVELLER = "book_edit_traveller"
        const val BOOK_ADD_TRAVELLER = "book_add_traveller"

        //Rebook
        const val REBOOK_PAY = "rebook_pay"
        /**
         * Rebooking repeats the outward and return steps of booking, so REBOOK_OUTWARD_SEAT_MAP
         * gives "rebook_outward_seatmap"; unlike booking, it has no search or traveller screens.
         */
        const val REBOOK_START = "rebook_start"
        const val REBOOK_ORDER_CONFIRMATION = "rebook_orderconfirmation"
        const val REBOOK_OUTWARD_CALENDAR = "rebook_outward_calendar"
        const val REBOOK_OUTWARD_EDIT = "rebook_outward_edit"
        const val REBOOK_OUTWARD_FOOD = "rebook_outward_food"
        const val REBOOK_OUTWARD_SEAT_MAP = "rebook_outward_seatmap"
        const val REBOOK_OUTWARD_SELECT_TICKET_TYPE = "rebook_outward_select_tickettype"
        const val REBOOK_OUTWARD_TIMETABLE = "rebook_outward_timetable"
        const val REBOOK_RETURN_CALENDAR = "rebook_return_calendar"
        const val REBOOK_RETURN_EDIT = "rebook_return_edit"
        const val REBOOK_RETURN_FOOD = "rebook_return_food"
        const val REBOOK_RETURN_SEAT_MAP = "rebook_return_seatmap"
        const val REBOOK_RETURN_SELECT_TICKET_TYPE = "rebook_return_select_tickettype"
        const val REBOOK_RETURN_TIMETABLE = "rebook_return_timetable"
        const val REBOOK_OUTWARD_SELECT_SEAT = "rebook_outward_select_seat"
        const val REBOOK_RETURN_SELECT_SEAT = "rebook_return_select_seat"
        const val REBOOK_YOUR_JOURNEY = "rebook_your_journey"

        //Disruption Rebooking
        const val DISRUPTION_REBOOK_PAY = "disruptionrebook_pay"
        /**
         * Disruption rebooking matches the rebook group one for one, with the same eighteen steps.
         * Its values are literal strings, not built from the rebook ones, so a change to one group
         * does not carry over to the other.
         */
        const val DISRUPTION_REBOOK_START = "disruptionrebook_start"
        const val DISRUPTION_REBOOK_ORDER_CONFIRMATION = "disruptionrebook_orderconfirmation"
        const val DISRUPTION_REBOOK_OUTWARD_CALENDAR = "disruptionrebook_outward_calendar"
        const val DISRUPTION_REBOOK_OUTWARD_EDIT = "disruptionrrebook_outward_edit"
        const val DISRUPTION_REBOOK_OUTWARD_FOOD = "disruptionrrebook_outward_food"
        const val DISRUPTION_REBOOK_OUTWARD_SEAT_MAP = "disruptionrrebook_outward_seatmap"
        const val DISRUPTION_REBOOK_OUTWARD_SELECT_TICKET_TYPE = "disruptionrebook_outward_select_tickettype"
        const val DISRUPTION_REBOOK_OUTWARD_TIMETABLE = "disruptionrebook_outward_timetable"
        const val DISRUPTION_REBOOK_RETURN_CALENDAR = "disruptionrebook_return_calendar"
        const val DISRUPTION_REBOOK_RETURN_EDIT = "disruptionrrebook_return_edit"
        const val DISRUPTION_REBOOK_RETURN_FOOD = "disruptionrrebook_return_food"
        const val DISRUPTION_REBOOK_RETURN_SEAT_MAP = "disruptionrrebook_return_seatmap"
        const val DISRUPTION_REBOOK_RETURN_SELECT_TICKET_TYPE = "disruptionrebook_return_select_tickettype"
        const val DISRUPTION_REBOOK_RETURN_TIMETABLE = "disruptionrebook_return_timetable"
        const val DISRUPTION_REBOOK_OUTWARD_SELECT_SEAT = "disruptionrrebook_outward_select_seat"
        const val DISRUPTION_REBOOK_RETURN_SELECT_SEAT = "disruptionrebook_return_select_seat"
        const val DISRUPTION_REBOOK_YOUR_JOURNEY = "disruptionrebook_your_journey"

        //TravelPass
        const val TRAVEL_PASS_CALENDAR = "travelpass_calendar"
        /**
         * Travel pass screens have no outward or return split; six screens, from calendar to
         * payment, make up the whole group.
         */
        const val TRAVEL_PASS_SEARCH_TRIP = "travelpass_search_trip"
        const val TRAVEL_PASS_YOUR_JOURNEY = "travelpass_your_journey"
        const val TRAVEL_PASS_SELECT_TICKET_TYPE = "travelpass_select_tickettype"
        const val TRAVEL_PASS_ORDER_CONFIRMATION = "travelpass_orderconfirmation"
        const val TRAVEL_PASS_PAY = "travelpass_pay"

        //Cancel
        const val CANCEL_START = "cancel_start"
        /**
         * Cancellation has just three screens: start, order confirmation and pay. The order of
         * constants in this file has no effect on their values.
         */
        const val CANCEL_ORDER_CONFIRMATION = "cancel_orderconfirmation"
        const val CANCEL_PAY = "cancel_pay"

        //Disruption Cancel
        const val DISRUPTION_CANCEL_START = "disruptioncancel_start"
        /**
         * Disruption cancellation repeats the three cancellation steps, so DISRUPTION_CANCEL_PAY
         * gives "disruptioncancel_pay".
         */
        const val DISRUPTION_CANCEL_ORDER_CONFIRMATION = "disruptioncancel_orderconfirmation"
        const val DISRUPTION_CANCEL_PAY = "disruptioncancel_pay"
    }
}
