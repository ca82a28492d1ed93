package channels;

import java.util.Map;

/**
 * Stand-in for the Flutter engine's Android side: one method call, its name and its arguments.
 */
public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value of key in map arguments; null when absent or when the arguments are no map. */
    public Object argument(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
