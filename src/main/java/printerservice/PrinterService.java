package printerservice;

import android.os.IInterface;

/**
 * The app's client side of the device's com.printer.IPrinterService binder interface.
 */
public interface PrinterService extends IInterface {
}
