package popup;

import android.widget.PopupWindow;

/**
 * Stand-in for androidx appcompat's popup window: a plain PopupWindow.
 */
public class ClippableView extends PopupWindow {
}
