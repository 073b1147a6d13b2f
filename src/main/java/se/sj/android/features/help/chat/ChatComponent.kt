/*
 * Dagger subcomponent, scoped to a fragment, that injects ChatFragment using bindings from
 * ChatModule.
 */
package se.sj.android.features.help.chat

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [ChatModule::class])
interface ChatComponent {

    fun inject(fragment: ChatFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ChatComponent
    }


}
