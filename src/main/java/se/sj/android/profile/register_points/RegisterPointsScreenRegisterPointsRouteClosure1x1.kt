package se.sj.android.profile.register_points

/** Reference to [RegisterPointsViewModel.registerPoints] on the given view model. */
internal class RegisterPointsScreenRegisterPointsRouteClosure1x1(
    private val receiver: Any
) : (String) -> Unit {
    /**
     * Throws ClassCastException if the receiver is not a RegisterPointsViewModel.
     */
    override fun invoke(ticketNumber: String) {
        (receiver as RegisterPointsViewModel).registerPoints(ticketNumber)
    }
}
