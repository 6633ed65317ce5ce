/*
 * Connects a grid cell's holder to its views: the constructor looks up the image and progress
 * wheel by id and assigns them to the holder, failing if either is missing or of another type.
 * unbind nulls those fields and may be called once; a second call throws IllegalStateException.
 */
package cm.cd.ap.ui.photoFramesGrid.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class GridImageViewAdapter$ViewHolder_ViewBinding<T extends GridImageViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public GridImageViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.productIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'productIv'", AppCompatImageView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productIv = null;
        target.progressWheel = null;
    }
}
