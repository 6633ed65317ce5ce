package cm.cd.ap.ui.allCategoryList.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import cm.cd.ap.ui.custom.TextViewPlus;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class GridImageViewAdapter$ViewHolder_ViewBinding<T extends GridImageViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public GridImageViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup names its field so a missing or mistyped view can be traced to its field.
        target.productIv = b_2.a(source, R.id.product_iv, "field 'productIv'", AppCompatImageView.class);
        target.titleText = b_2.a(source, R.id.title, "field 'titleText'", TextViewPlus.class);
        target.progressWheel = b_2.a(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }
}
