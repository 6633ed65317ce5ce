package cm.cd.ap.ui.allCategoryList.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class AllCategoryGridActivity_ViewBinding<T extends AllCategoryGridActivity> implements Unbinder {
    protected T target;
    private View backView;

    public AllCategoryGridActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.framesGridRv = b_2.a(source, R.id.framesGridRv, "field 'framesGridRv'", RecyclerView.class);
        target.progressWheel = b_2.a(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.adContainer = b_2.a(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);

        // The back view is only wired for clicks, not stored on the activity.
        backView = b_2.a(source, R.id.back, "method 'onViewClicked'");
        backView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked();
            }
        });

    }
}
