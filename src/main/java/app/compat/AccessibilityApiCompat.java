/*
 * Static one-call wrappers over newer platform APIs: accessibility collection descriptions for a
 * single row or a single column, clearing an insets animation callback, reading process exit
 * records, and setters for key, insets and biometric builders. Each method fixes the extra
 * arguments so that callers pass only the part that varies.
 */
package app.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public abstract class AccessibilityApiCompat {
    /**
     * Describes one row of columnCount columns that is not hierarchical, so 4 gives a 1-by-4 grid.
     */
    public static AccessibilityNodeInfo.CollectionInfo newCollectionInfo(int columnCount) {
        return new AccessibilityNodeInfo.CollectionInfo(1, columnCount, false);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo newCollectionItemInfo(int columnIndex, boolean heading) {
        // Places the item in row 0 at columnIndex, spanning one row and one column, which fits the
        // single-row layout from newCollectionInfo.
        return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, columnIndex, 1, heading);
    }

    public static AccessibilityNodeInfo.CollectionInfo newCollectionInfoWithRows(int rowCount) {
        // This is the column form: rowCount rows in one column, so 5 gives a 5-by-1 list that
        // pairs with newCollectionItemInfoWithRow.
        return new AccessibilityNodeInfo.CollectionInfo(rowCount, 1, false);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo newCollectionItemInfoWithRow(int rowIndex, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, 1, 0, 1, heading);
    }

    public static void clearWindowInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and count 0 ask for every recorded exit of the calling app, with
        // no pid filter and no limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setUserAuthenticationValidity(KeyGenParameterSpec.Builder builder, int type) {
        // A timeout of 0 makes every use of the key need a fresh authentication of the given type.
        builder.setUserAuthenticationParameters(0, type);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
