/*
 * Checks both BaseFlow classes, the app's own and the apputils one. In each, earlyExit called
 * after cancel must leave the flow canceled and without a result. Each test builds a flow whose
 * single link never calls its callback, so the chain is still running when cancel is called. The
 * order start, cancel, earlyExit is the scenario under test.
 */
package se.sj.android.flows;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A flow that is canceled (its screen left) while a link still runs, and that the link then ends
 * early: the early exit is dropped, in both generations of the flows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application.class)
public class BaseFlowTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void earlyExitAfterCancelIsDropped() {
        // The anonymous subclass exists only to supply a chain for the given input.
        BaseFlow<String, String, ICallback<String>> flow = new BaseFlow<String, String, ICallback<String>>(context) {
            @Override
            protected Chain<String> createChain(String input) {
                // async ignores its callback, so the link never finishes, and earlyExit is the
                // only call left that could end the flow.
                return new Chain<String>(input).link(new Link<String, String>() {
                    @Override
                    public void async(String s, ICallback<String> callback) {
                    }
                });
            }
        };
        // The input goes to createChain, and the second argument is left null.
        flow.start("seats", null);
        flow.cancel();
        // Because this call comes after cancel, the value "reserved" must not become the flow's
        // result.
        flow.earlyExit("reserved");
        assertTrue(flow.isCanceled());
        // The result stays null, so the dropped early exit stored nothing.
        assertNull(flow.getResult());
    }

    @Test
    public void earlyExitAfterCancelIsDroppedInAppUtils() {
        // The same scenario with the apputils types. The fully qualified names keep its BaseFlow,
        // Chain, Link and ICallback apart from the app's classes of the same names.
        com.melsanor.apputils.flows.BaseFlow<String, String, com.melsanor.apputils.flows.ICallback<String>> flow =
                new com.melsanor.apputils.flows.BaseFlow<String, String, com.melsanor.apputils.flows.ICallback<String>>(context) {
            @Override
            protected com.melsanor.apputils.flows.Chain<String> createChain(String input) {
                return new com.melsanor.apputils.flows.Chain<String>(input).link(new com.melsanor.apputils.flows.Link<String, String>() {
                    @Override
                    public void async(String s, com.melsanor.apputils.flows.ICallback<String> callback) {
                    }
                });
            }
        };
        // Same order as the first test: start, then cancel, then earlyExit.
        flow.start("seats", null);
        flow.cancel();
        flow.earlyExit("reserved");
        assertTrue(flow.isCanceled());
        assertNull(flow.getResult());
    }
}
