/*
 * Drives MainActivity through its messenger under Robolectric, with a recording binder served for
 * the CoreService component, and checks the app_version and internal_printer channels end to end.
 * Each test starts a fresh activity and records the calls the app sends toward Dart. The call
 * helper sends one call and idles the main looper before the Reply is read. The tests cover
 * binding and printing, a refused bind, printing with no interface, a preset PrinterServiceProxy,
 * disconnection, and the unbinding that must follow when the activity is destroyed.
 */
package com.selfium.hotspot_printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.printer.PrinterPlugin;

import channels.ChannelCall;

import com.zcs.zsf.core.CoreServiceBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import printerservice.PrinterServiceProxy;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ComponentName core = new ComponentName("com.zcs.zsf", "com.zcs.zsf.core.CoreService");
    private final CoreServiceBinder printer = new CoreServiceBinder();
    private final List<String> toDart = new ArrayList<>();
    private ShadowApplication application;
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        application = shadowOf(RuntimeEnvironment.getApplication());
        // The binder must be registered before the activity starts, so that the plugin's first
        // bind finds it.
        application.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(core), core, printer);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().messenger.dartHandlers.put("internal_printer",
                (call, result) -> toDart.add(call.method + " " + call.arguments));
    }

    /**
     * ChannelMessenger delivers the call synchronously, and idling afterwards also runs anything
     * the handler posted to the main looper, so the reply is final when it is returned.
     */
    private Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        controller.get().messenger.sendToApp(channel, new ChannelCall(method, arguments), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private PrinterPlugin plugin() {
        // The cast relies on the plugin having registered itself as the internal_printer handler.
        return (PrinterPlugin) controller.get().messenger.appHandlers.get("internal_printer");
    }

    @Test
    public void answersVersionAndNotImplemented() {
        assertEquals("{version=1.0.0, build=1}", call("app_version", "getVersion", null).text);
        assertEquals("notImplemented", call("app_version", "getBuild", null).text);
        assertEquals("Direct Binding to com.zcs.zsf is active", call("internal_printer", "scanServices", null).text);
        assertEquals("notImplemented", call("internal_printer", "cutPaper", null).text);
    }

    @Test
    public void connectsAndPrints() {
        // Before any connect the plugin reports not ready; after connectPrinter it reports ready
        // and has told Dart through onPrinterConnected.
        assertEquals("false", call("internal_printer", "isPrinterReady", null).text);
        assertEquals("found: ZCS CoreService", call("internal_printer", "connectPrinter", null).text);
        assertEquals(List.of("onPrinterConnected Bound to com.zcs.zsf"), toDart);
        assertEquals("true", call("internal_printer", "isPrinterReady", null).text);
        assertEquals("found: ZCS CoreService", call("internal_printer", "detectPrinter", null).text);
        // detectPrinter after connectPrinter still leaves one bound connection, so the second call
        // does not bind again.
        assertEquals(1, application.getBoundServiceConnections().size());

        // 200 does not fit in a signed byte, so it arrives as -56 (200 - 256); a map without bytes
        // prints nothing and answers false.
        assertEquals("true", call("internal_printer", "printBytes", Map.of("bytes", List.of(72, 105, 200))).text);
        assertArrayEquals(new byte[] {72, 105, -56}, printer.printed.toByteArray());
        assertEquals("false", call("internal_printer", "printBytes", Map.of()).text);

        PrinterPlugin plugin = plugin();
        // Destroying the activity detaches the plugin, which must unbind exactly the connection it
        // bound.
        controller.destroy();
        assertTrue(application.getBoundServiceConnections().isEmpty());
        assertEquals(List.of(plugin.connection), application.getUnboundServiceConnections());
    }

    @Test
    public void refusedBindFails() {
        // An unbindable component makes bindService return false, and the plugin answers that with
        // the BIND_FAILED error.
        application.declareComponentUnbindable(core);
        assertEquals("error BIND_FAILED: فشل الاتصال بـ CoreService", call("internal_printer", "connectPrinter", null).text);
    }

    @Test
    public void printsFalseWithoutInterface() {
        // Without a connect there is no interface to write to, so printBytes answers false.
        assertEquals("false", call("internal_printer", "printBytes", Map.of("bytes", List.of(1))).text);
    }

    @Test
    public void printerServiceTakesTransactionThree() {
        // Setting printerService directly skips binding; the write then arrives as transaction 3
        // with the IPrinterService token, and the binder records the byte 7.
        PrinterServiceProxy proxy = new PrinterServiceProxy();
        proxy.remote = printer;
        plugin().printerService = proxy;
        assertEquals("true", call("internal_printer", "isPrinterReady", null).text);
        assertEquals("true", call("internal_printer", "printBytes", Map.of("bytes", List.of(7))).text);
        assertArrayEquals(new byte[] {7}, printer.printed.toByteArray());
    }

    @Test
    public void disconnectClearsReadyAndDetachUnbinds() {
        call("internal_printer", "connectPrinter", null);
        PrinterPlugin plugin = plugin();
        // Calling onServiceDisconnected directly clears readiness, yet destroy must still unbind
        // the same connection.
        plugin.connection.onServiceDisconnected(core);
        assertEquals("false", call("internal_printer", "isPrinterReady", null).text);
        controller.destroy();
        assertEquals(List.of(plugin.connection), application.getUnboundServiceConnections());
    }

    @Test
    public void detachBeforeConnectUnbinds() {
        PrinterPlugin plugin = plugin();
        // The reply is discarded and the looper is never idled, so the activity is destroyed
        // before the connection callback runs, and it must still unbind the connection.
        controller.get().messenger.sendToApp("internal_printer", new ChannelCall("connectPrinter", null), new Reply());
        controller.destroy();
        assertEquals(List.of(plugin.connection), application.getUnboundServiceConnections());
    }
}
