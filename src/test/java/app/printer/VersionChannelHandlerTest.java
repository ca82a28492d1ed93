/*
 * Checks two further roles of VersionChannelHandler. As a key event reply it passes a handled flag
 * to a responder, and as a future resolver it hands its completer to a background worker.
 */
package app.printer;

import static org.junit.Assert.assertEquals;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionChannelHandlerTest {
    @Test
    public void keyEventReplyReachesResponder() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // An outer handler wraps an inner one built from the responder; the three replies give
        // true, then false for a null reply and false for a reply without a handled key.
        VersionChannelHandler reply = new VersionChannelHandler(new VersionChannelHandler((embedding.KeyEventResponder) handled::add));
        reply.onKeyEventHandled(new JSONObject("{\"handled\": true}"));
        reply.onKeyEventHandled(null);
        reply.onKeyEventHandled(new JSONObject("{\"other\": true}"));
        assertEquals(List.of(true, false, false), handled);
    }

    @Test
    public void attachHandsCompleterToWorker() throws Exception {
        BackgroundWorker worker = new BackgroundWorker();
        ListenableFuture<Object> future = CallbackToFutureAdapter.getFuture(new VersionChannelHandler(worker));
        // getFuture calls the handler's attach step at once, so the worker already holds the
        // completer that the test uses to complete the future.
        worker.h.set("done");
        assertEquals("done", future.get());
    }
}
