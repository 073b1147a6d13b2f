package se.sj.android.aem.api.model

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * The app's content documents on the content management system.
 */
@Serializable
@Resource("/content/app")
object Content {

  @Serializable
  @Resource("booking.json")
  class Booking(val parent: Content = Content)

  @Serializable
  @Resource("travel-passes.json")
  class TravelPasses(val parent: Content = Content)
}
