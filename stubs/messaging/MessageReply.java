package messaging;

/**
 * Stand-in for the Flutter engine's Android side: the reply of the Dart side to a key event.
 */
public interface MessageReply {
    void onKeyEventHandled(Object reply);
}
