package embedding;

/**
 * Stand-in for the Flutter engine's Android side: told whether the Dart side handled a key event.
 */
public interface KeyEventResponder {
    void respond(boolean handled);
}
