/*
 * Walks a view tree depth first, the parent before its children and the children by index, to
 * collect TextViews. find returns the first TextView whose text equals the given string exactly,
 * or null if none does.
 */
package cn.norrovia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the TextViews (buttons, labels, fields) on screen below a view, in layout order. */
public class Screen {
    public static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    public static TextView find(View view, String text) {
        for (TextView textView : textViews(view)) {
            // Compared through toString because getText returns a CharSequence that may be styled.
            if (text.equals(textView.getText().toString())) return textView;
        }
        return null;
    }
}
