package se.sj.android.ticket.shared.repository

/** The number a booking is known by, such as "ABC1234D". */
typealias BookingNumber = String
