/*
 * Produces creation extras for a ViewModel. A supplied producer's result is used first. If that
 * producer is absent or returns null, the activity's default extras are used.
 */
package se.sj.android.features.tickets.userebookvalue

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UseRebookValueActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) :
    Function0<CreationExtras> {
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
