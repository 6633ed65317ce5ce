/*
 * An AppCompatTextView that only forwards context and XML attributes to its parent, for layout
 * inflation.
 */
package cm.cd.ap.ui.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewPlus extends AppCompatTextView {
    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
