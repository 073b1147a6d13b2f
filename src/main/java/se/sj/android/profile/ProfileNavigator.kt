package se.sj.android.profile

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Navigation requests of the profile screens; the hosting fragment collects [commands] and carries
 * them out.
 */
@Singleton
class ProfileNavigator @Inject constructor() : BaseNavigator<ProfileNavigator.Command>() {

    sealed class Command {
        object Login : Command()
    }

    fun navigateToLogin() = emitCommand(Command.Login)
}
