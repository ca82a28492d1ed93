package zcs;

import android.os.IInterface;

/**
 * The app's client side of the device's com.zcs.printer.IZcsPrinter binder interface.
 */
public interface ZcsPrinter extends IInterface {
}
