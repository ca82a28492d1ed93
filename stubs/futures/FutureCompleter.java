package futures;

/**
 * Stand-in for androidx concurrent-futures' completer: a handle that the app only passes on.
 */
public final class FutureCompleter {
}
