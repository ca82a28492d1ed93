package messaging;

import channels.ChannelCall;

import results.CallResult;

/**
 * Stand-in for the Flutter engine's Android side: receives the method calls of one channel.
 */
public interface CallHandler {
    void onMethodCall(ChannelCall call, CallResult result);
}
