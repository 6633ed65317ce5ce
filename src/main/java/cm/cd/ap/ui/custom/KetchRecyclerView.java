/*
 * A RecyclerView that only forwards context and XML attributes to its parent, for inflation from
 * layouts.
 */
package cm.cd.ap.ui.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class KetchRecyclerView extends RecyclerView {
    public KetchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
