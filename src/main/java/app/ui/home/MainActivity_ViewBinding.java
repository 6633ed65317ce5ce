/*
 * Binds MainActivity's views by id and wires the ads_by_info click to onInfoAdsClicked. The
 * constructor fills every field with a required view, throwing with the given description when an
 * id is missing or has another type. unbind may run once; it nulls those fields and removes the
 * click listener. The floating buttons get only fields here, since their click handling is set in
 * MainActivity.onCreate.
 */
package app.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cm.cd.ap.ui.custom.KetchRecyclerView;
import cm.cd.ap.ui.custom.TextViewPlus;

import com.robertlevonyan.views.customfloatingactionbutton.CustomFloatingActionButton;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from target.adsByInfo so unbind can still reach the view after that field is
     * nulled.
     */
    private View adsByInfoView;

    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mainContentLayout'", RelativeLayout.class);
        target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", RelativeLayout.class);
        target.moreApps = Utils.findRequiredViewAsType(source, R.id.more_apps, "field 'moreApps'", CustomFloatingActionButton.class);
        target.galleryBtn = Utils.findRequiredViewAsType(source, R.id.gallery_btn, "field 'galleryBtn'", CustomFloatingActionButton.class);
        target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'cameraBtn'", CustomFloatingActionButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KetchRecyclerView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", AppCompatImageView.class);
        View view;
        // Found untyped first so the same view serves both the field, after castView, and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ads_by_info, "field 'adsByInfo' and method 'onInfoAdsClicked'");
        target.adsByInfo = Utils.castView(view, R.id.ads_by_info, "field 'adsByInfo'", LinearLayout.class);
        adsByInfoView = view;
        // The debouncing listener ignores clicks until its posted re-enable runs, so a quick
        // double tap toggles adsByTxt once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInfoAdsClicked();
            }
        });
        target.adsByTxt = Utils.findRequiredViewAsType(source, R.id.ads_by_txt, "field 'adsByTxt'", TextViewPlus.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.mainContentLayout = null;
        target.splashLayout = null;
        target.moreApps = null;
        target.galleryBtn = null;
        target.cameraBtn = null;
        target.recyclerView = null;
        target.imageView = null;
        target.adsByInfo = null;
        target.adsByTxt = null;
        target.adContainer = null;

        // Removing the listener drops its reference to the activity held through target.
        adsByInfoView.setOnClickListener(null);
        adsByInfoView = null;
    }
}
