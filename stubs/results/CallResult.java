package results;

/**
 * Stand-in for the Flutter engine's Android side: the reply to one method call on a channel.
 */
public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
