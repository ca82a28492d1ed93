package printerservice;

import android.os.IBinder;

/**
 * Wraps the remote IPrinterService binder; the plugin writes the transactions on it itself.
 */
public final class PrinterServiceProxy implements PrinterService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
