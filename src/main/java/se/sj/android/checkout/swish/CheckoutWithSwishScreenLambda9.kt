/*
 * Holds every argument of one checkout content composition so Compose can run it again later with
 * a new composer. The fourteen captured values are passed unchanged, in declaration order, to
 * recomposeCheckoutWithSwishScreenContent, followed by the composer and flags given at restart.
 */
package se.sj.android.checkout.swish

import androidx.compose.runtime.Composer

// Restarts the checkout content with the captured arguments when Compose recomposes it.
public class CheckoutWithSwishScreenLambda9(
    public val state: CheckoutWithSwishContentState,
    public val callback: Function1<*, Unit>,
    public val firstAction: () -> Unit,
    public val secondAction: () -> Unit,
    public val thirdAction: () -> Unit,
    public val fourthAction: () -> Unit,
    public val fifthAction: () -> Unit,
    public val sixthAction: () -> Unit,
    public val secondCallback: Function1<*, Unit>,
    public val thirdCallback: Function1<*, Unit>,
    public val fourthCallback: Function1<*, Unit>,
    public val seventhAction: () -> Unit,
    public val changed: Int,
    public val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // changed and defaults keep the values from the original call, while flags is fresh on
        // each restart; argument order must match the target's parameters.
        return recomposeCheckoutWithSwishScreenContent(
            state, callback, firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction,
            secondCallback, thirdCallback, fourthCallback, seventhAction, changed, defaults, composer, flags,
        )
    }
}
