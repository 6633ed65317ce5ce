/*
 * Screen that shows a two-column grid of frames for the category named by the path intent extra
 * and opens FinalActivity when one is chosen. onCreate binds views, optionally adds a banner ad,
 * then calls the presenter's loadRemoteConfig, which calls setupViews back; so binding must come
 * first, because setupViews uses framesGridRv. Frame data reaches the grid through showFrames, and
 * taps flow from the adapter to the presenter and back through onFrameSelected.
 */
package cm.cd.ap.ui.photoFramesGrid.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.cd.ap.AppConfig;
import cm.cd.ap.ImageSource;
import cm.cd.ap.NetworkUtils;
import cm.cd.ap.ui.base.BaseActivity;
import cm.cd.ap.ui.custom.AdClickListener;
import cm.cd.ap.ui.finalScreen.FinalActivity;
import cm.cd.ap.ui.photoFramesGrid.model.FrameModel;
import cm.cd.ap.ui.photoFramesGrid.adapters.GridImageViewAdapter;
import app.ui.photoFramesGrid.presenters.FramePresenter;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class FrameGridActivity extends BaseActivity implements FrameGridView {

    @BindView(R.id.framesGridRv)
    RecyclerView framesGridRv;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    /**
     * Not bound by ButterKnife; created in onCreate only when ads are enabled, otherwise it stays
     * null.
     */
    AdView adView;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    GridImageViewAdapter frameAdapter;
    ImageSource frameStore;

    @Override
    public void onFrameSelected(FrameModel frameModel) {
        // The chosen URL is stored in the ImageSource instance; the started intent carries no
        // extras.
        frameStore.setSelectedFrame(frameModel.getUrl());
        startActivity(new Intent(this, FinalActivity.class));
    }

    @Override
    public void showFrames(List<FrameModel> frameModels) {
        frameAdapter.addFrames(frameModels);
    }

    @Override
    public FramePresenter createPresenter() {
        // A missing extra gives a null path, which the presenter later uses as a database child
        // name.
        final String path = getIntent().getStringExtra("path");
        return new FramePresenter(path);
    }

    @Override
    public void setupViews() {
        frameStore = ImageSource.getInstance();
        frameAdapter = new GridImageViewAdapter(new AdClickListener() {
            @Override
            public void onItemClick(int index) {
                ((FramePresenter) getPresenter()).selectFrame(index);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        framesGridRv.setLayoutManager(layoutManager);
        framesGridRv.setAdapter(frameAdapter);

        // Without a network only an error toast is shown; setup and the later remote config fetch
        // still go ahead.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toasty.error(this, getString(R.string.no_internet), Toast.LENGTH_LONG, true).show();
        }
    }

    @Override
    public void hideLoading() {
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_grid);
        ButterKnife.bind(this);

        if (AppConfig.adsEnabled) {
            adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
        ((FramePresenter) getPresenter()).loadRemoteConfig();
    }

    /**
     * Bound to the back view by the generated binding, so tapping back finishes the screen.
     */
    @OnClick
    public void onViewClicked() {
        finish();
    }

}
