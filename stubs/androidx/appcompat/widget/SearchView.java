package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/**
 * Stand-in for androidx appcompat's SearchView, whose widgets need appcompat's own resources:
 * only its text field, a plain AutoCompleteTextView.
 */
public final class SearchView {
    private SearchView() {
    }

    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
