package embedding;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Flutter engine's view: a plain FrameLayout that draws nothing.
 */
public class AutofillView extends FrameLayout {
    public AutofillView(Context context) {
        super(context);
    }
}
