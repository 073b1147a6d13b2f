/*
 * Returns the activity's default ViewModel factory each time it is invoked, acting as the factory
 * producer when ViewModels are resolved.
 */
package se.sj.android.features.tickets.userebookvalue

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UseRebookValueActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }
