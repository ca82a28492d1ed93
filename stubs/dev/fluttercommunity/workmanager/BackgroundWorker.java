package dev.fluttercommunity.workmanager;

import futures.FutureCompleter;

/**
 * Stand-in for the workmanager plugin's worker: holds the completer of its running work.
 */
public class BackgroundWorker {
    public FutureCompleter h;
}
