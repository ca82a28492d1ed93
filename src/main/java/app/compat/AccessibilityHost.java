package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds the accessibility node that actions on a host view are performed on.
 */
public final class AccessibilityHost {
    public final AccessibilityNodeInfo delegate;

    public AccessibilityHost(AccessibilityNodeInfo delegate) {
        this.delegate = delegate;
    }
}
