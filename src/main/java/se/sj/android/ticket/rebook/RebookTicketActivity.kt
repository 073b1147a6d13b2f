package se.sj.android.ticket.rebook

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * Only works from a RebookTicketActivity context; any other context fails the cast with a
 * ClassCastException before the entry point is looked up.
 */
internal val Context.viewModelFactoryProvider: RebookTicketActivity.ViewModelFactoryProvider
    get() = EntryPointAccessors.fromActivity(
        this as RebookTicketActivity,
        RebookTicketActivity.ViewModelFactoryProvider::class.java,
    )
