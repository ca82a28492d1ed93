package zcs;

import android.os.IBinder;

/**
 * Wraps the remote IZcsPrinter binder; the plugin writes the transactions on it itself.
 */
public final class ZcsPrinterProxy implements ZcsPrinter {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
