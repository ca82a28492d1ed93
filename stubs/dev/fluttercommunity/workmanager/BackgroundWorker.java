package dev.fluttercommunity.workmanager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for the workmanager plugin's worker: holds the completer of its running work.
 */
public class BackgroundWorker {
    public CallbackToFutureAdapter.Completer h;
}
