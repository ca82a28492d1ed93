package channels;

import messaging.CallHandler;
import messaging.ChannelMessenger;

import results.CallResult;

/**
 * Stand-in for the Flutter engine's Android side: a named method channel over the messenger.
 */
public final class PluginChannel {
    public final ChannelMessenger messenger;
    public final String name;

    public PluginChannel(ChannelMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Handles the calls that arrive on this channel; null removes the handler. */
    public void setCallHandler(CallHandler handler) {
        if (handler == null) {
            messenger.appHandlers.remove(name);
        } else {
            messenger.appHandlers.put(name, handler);
        }
    }

    /** Sends a call to the Dart side; callback may be null. */
    public void invoke(String method, Object arguments, CallResult callback) {
        messenger.sendToDart(name, new ChannelCall(method, arguments), callback);
    }
}
