/*
 * Defines navigation route templates that contain a journey-type placeholder, and builds concrete
 * routes by replacing it with an enum constant's name.
 */
package se.sj.android.peek.engineering.navigation

object Route {

    const val Home = "home"

    object Simulation {
        const val Home = "simulation/{${Argument.JourneyTypeArgument}}"
        const val Settings = "simulation/{${Argument.JourneyTypeArgument}}/settings"

        fun toHome(journeyType: JourneyType): String {
            // For example, toHome(JourneyType.MultiSegment) turns simulation/{journeyType} into
            // simulation/MultiSegment.
            return Home.replace(oldValue = "{${Argument.JourneyTypeArgument}}", newValue = journeyType.name)
        }

        fun toSettings(journeyType: JourneyType): String {
            // The search text and the template both use the same argument key, so renaming that
            // key keeps them in step.
            return Settings.replace(oldValue = "{${Argument.JourneyTypeArgument}}", newValue = journeyType.name)
        }
    }

    object StateList {
        const val Home = "state_list/{${Argument.JourneyTypeArgument}}"
        const val Settings = "state_list/{${Argument.JourneyTypeArgument}}/settings"

        fun toHome(journeyType: JourneyType): String {
            // This gives state_list/SingleSegment for SingleSegment.
            return Home.replace(oldValue = "{${Argument.JourneyTypeArgument}}", newValue = journeyType.name)
        }

        fun toSettings(journeyType: JourneyType): String {
            return Settings.replace(oldValue = "{${Argument.JourneyTypeArgument}}", newValue = journeyType.name)
        }
    }

    /**
     * These are the bare prefixes that begin the Simulation and StateList templates.
     */
    const val SimulationGraph = "simulation"
    const val StateListGraph = "state_list"
}
