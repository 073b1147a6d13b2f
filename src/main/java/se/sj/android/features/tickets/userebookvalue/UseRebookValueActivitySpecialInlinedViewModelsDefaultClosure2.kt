/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels resolved through it share that
 * activity's store.
 */
package se.sj.android.features.tickets.userebookvalue

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UseRebookValueActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }
