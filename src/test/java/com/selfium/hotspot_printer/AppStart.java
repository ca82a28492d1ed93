/*
 * Runs the app from the command line under Robolectric. main passes its arguments through a system
 * property, runs the nested test, prints any failure traces and exits with 0 or 1. The test serves
 * a recording binder for the CoreService component and starts MainActivity. It then sends each
 * argument as a call, prints each reply, and finally prints every byte the binder received.
 */
package com.selfium.hotspot_printer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import channels.ChannelCall;

import com.zcs.zsf.core.CoreServiceBinder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import messaging.ChannelMessenger;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, its host here, and plays the Dart side: each argument
 * channel/method, or channel/method=text to send text's bytes as printBytes' bytes.
 */
public final class AppStart {
    public static void main(String[] args) {
        // A static field does not reach Robolectric's sandbox; a system property does.
        System.setProperty("app.calls", String.join("\n", args));
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void start() {
            CoreServiceBinder printer = new CoreServiceBinder();
            ComponentName core = new ComponentName("com.zcs.zsf", "com.zcs.zsf.core.CoreService");
            // Any bind to the CoreService component now gets the recording binder, so the plugin's
            // connect reaches it.
            shadowOf(RuntimeEnvironment.getApplication())
                    .setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(core), core, printer);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            ChannelMessenger messenger = controller.get().messenger;
            // Calls that the app sends to the Dart side on internal_printer are printed and left
            // unanswered.
            messenger.dartHandlers.put("internal_printer",
                    (call, result) -> System.out.println("app -> dart: " + call.method + " " + call.arguments));
            for (String arg : System.getProperty("app.calls").split("\n")) {
                // An empty string, such as the one left when no arguments are given, is skipped
                // rather than sent.
                if (arg.isEmpty()) {
                    continue;
                }
                // A limit of 2 keeps any later = inside the text; an argument without = leaves
                // arguments null.
                String[] call = arg.split("=", 2);
                Object arguments = null;
                if (call.length == 2) {
                    List<Integer> bytes = new ArrayList<>();
                    for (byte b : call[1].getBytes(StandardCharsets.UTF_8)) {
                        // Masking with 0xff turns signed bytes into values from 0 to 255, so é is
                        // sent as 195 and 169 rather than as negative numbers.
                        bytes.add((int) b & 0xff);
                    }
                    arguments = Map.of("bytes", bytes);
                }
                // The text before the first slash is the channel and the rest is the method, as in
                // internal_printer/printBytes.
                String[] name = call[0].split("/", 2);
                Reply reply = new Reply();
                messenger.sendToApp(name[0], new ChannelCall(name[1], arguments), reply);
                // Idling runs any work posted to the main looper, so a reply given from there is
                // set before it is printed.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println(arg + " -> " + reply.text);
            }
            // The binder's buffer holds the bytes of every print in order, decoded here as UTF-8.
            System.out.println("printed: " + printer.printed.toString(StandardCharsets.UTF_8));
            controller.destroy();
        }
    }
}
