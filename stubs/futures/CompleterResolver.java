package futures;

/**
 * Stand-in for androidx concurrent-futures' resolver: hands a future's completer to its worker.
 */
public interface CompleterResolver {
    Object attach(FutureCompleter completer);
}
