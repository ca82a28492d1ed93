/*
 * Clickable text span that turns a tap into an accessibility action on its host's delegate, with
 * the span's id in the arguments.
 */
package app.compat;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityHost host;
    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityHost host, int action) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The id goes in the bundle so the action handler can tell which span in the text was
        // clicked.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.delegate.performAction(this.action, bundle);
    }
}
