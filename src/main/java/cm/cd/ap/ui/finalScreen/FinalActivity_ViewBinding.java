/*
 * Binds FinalActivity's image, toolbar, button row, progress wheel and banner container by id.
 * Clicks on back, download_btn, whatsapp_btn and share_btn go to onViewClicked with the tapped
 * view, so that method can branch on its id. Each lookup throws with its description when the id
 * is missing or of the wrong type. unbind may run once; it nulls the fields and detaches all four
 * listeners.
 */
package cm.cd.ap.ui.finalScreen;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

public class FinalActivity_ViewBinding<T extends FinalActivity> implements Unbinder {
    protected T target;
    /**
     * The four clickable views have no fields on the target; these references exist only so unbind
     * can remove their listeners.
     */
    private View backView;
    private View downloadBtnView;
    private View whatsappBtnView;
    private View shareBtnView;

    public FinalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.placeHolderImageView = Utils.findRequiredViewAsType(source, R.id.place_holder_imageview, "field 'placeHolderImageView'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
        View view;
        // Required only for its click handler, so the error text names the method instead of a
        // field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // Debounced like the others: further clicks are ignored until the listener's posted
        // re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_btn, "method 'onViewClicked'");
        downloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.whatsapp_btn, "method 'onViewClicked'");
        whatsappBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeHolderImageView = null;
        target.toolbar = null;
        target.buttonLayout = null;
        target.progressWheel = null;
        target.adContainer = null;

        // Each listener captures target, so clearing them drops those references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;
        whatsappBtnView.setOnClickListener(null);
        whatsappBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }
}
