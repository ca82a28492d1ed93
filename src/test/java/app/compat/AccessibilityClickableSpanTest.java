/*
 * Checks that clicking an AccessibilityClickableSpan performs an action on its host's node and
 * passes the span's id in the arguments bundle.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityClickableSpanTest {
    @Test
    public void clickPerformsHostActionWithSpanId() {
        View view = new View(RuntimeEnvironment.getApplication());
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(view);
        List<String> performed = new ArrayList<>();
        // The shadow records each performed action as action:id, so a click that performs action
        // 16 for span id 7 leaves exactly one entry, 16:7.
        shadowOf(node).setOnPerformActionListener((action, arguments) ->
                performed.add(action + ":" + arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID")));
        new AccessibilityClickableSpan(7, new AccessibilityHost(node), 16).onClick(view);
        assertEquals(List.of("16:7"), performed);
    }
}
