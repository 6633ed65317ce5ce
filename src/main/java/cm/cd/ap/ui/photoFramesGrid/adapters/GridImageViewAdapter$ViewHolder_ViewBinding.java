package cm.cd.ap.ui.photoFramesGrid.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class GridImageViewAdapter$ViewHolder_ViewBinding<T extends GridImageViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public GridImageViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each field is looked up by id in the inflated item view, so item_image must contain
        // these ids with these view types.
        target.productIv = b_2.a(source, R.id.product_iv, "field 'productIv'", AppCompatImageView.class);
        target.progressWheel = b_2.a(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

}
