/*
 * Binds AllCategoryGridActivity's layout: the constructor looks up the grid, the progress wheel
 * and the banner container into the activity's fields. It also wires the back view to
 * onViewClicked through a DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * clears those fields and removes the back listener. It works once; a second call finds target
 * null and throws IllegalStateException.
 */
package cm.cd.ap.ui.allCategoryList.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class AllCategoryGridActivity_ViewBinding<T extends AllCategoryGridActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View backView;

    public AllCategoryGridActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.framesGridRv = Utils.findRequiredViewAsType(source, R.id.framesGridRv, "field 'framesGridRv'", RecyclerView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.framesGridRv = null;
        target.progressWheel = null;
        target.adContainer = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
