package messaging;

import channels.ChannelCall;

import java.util.HashMap;
import java.util.Map;

import results.CallResult;

/**
 * Stand-in for the Flutter engine's Android side: routes method calls by channel name, from the
 * Dart side to the app's handlers and from the app to the Dart side's handlers.
 */
public final class ChannelMessenger {
    public final Map<String, CallHandler> appHandlers = new HashMap<>();
    public final Map<String, CallHandler> dartHandlers = new HashMap<>();

    /** Delivers a call from the Dart side to the app's handler of the channel. */
    public void sendToApp(String channel, ChannelCall call, CallResult result) {
        deliver(appHandlers.get(channel), call, result);
    }

    /** Delivers a call from the app to the Dart side's handler of the channel. */
    public void sendToDart(String channel, ChannelCall call, CallResult result) {
        deliver(dartHandlers.get(channel), call, result);
    }

    private static void deliver(CallHandler handler, ChannelCall call, CallResult result) {
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }
}
