/*
 * Assigns an AdsViewHolder's icon and title fields from its item view, and throws if either id is
 * missing or has another type; unbind nulls both fields.
 */
package app.ui.home;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class KetchAdsAdapter$AdsViewHolder_ViewBinding<T extends KetchAdsAdapter.AdsViewHolder> implements Unbinder {
    protected T target;

    public KetchAdsAdapter$AdsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.adsAppIcon = Utils.findRequiredViewAsType(source, R.id.ads_app_icon, "field 'adsAppIcon'", AppCompatImageView.class);
        target.adsAppTitle = Utils.findRequiredViewAsType(source, R.id.ads_app_title, "field 'adsAppTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsAppIcon = null;
        target.adsAppTitle = null;
    }
}
