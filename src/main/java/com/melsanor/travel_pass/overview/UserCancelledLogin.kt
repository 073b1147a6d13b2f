package com.melsanor.travel_pass.overview

/** Used to indicate that the customer cancelled login. */
internal class UserCancelledLogin(msg: String?) : Exception(msg)
