package app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import futures.FutureCompleter;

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
        VersionChannelHandler reply = new VersionChannelHandler(new VersionChannelHandler((embedding.KeyEventResponder) handled::add));
        reply.onKeyEventHandled(new JSONObject("{\"handled\": true}"));
        reply.onKeyEventHandled(null);
        reply.onKeyEventHandled(new JSONObject("{\"other\": true}"));
        assertEquals(List.of(true, false, false), handled);
    }

    @Test
    public void attachHandsCompleterToWorker() {
        BackgroundWorker worker = new BackgroundWorker();
        FutureCompleter completer = new FutureCompleter();
        new VersionChannelHandler(worker).attach(completer);
        assertSame(completer, worker.h);
    }
}
