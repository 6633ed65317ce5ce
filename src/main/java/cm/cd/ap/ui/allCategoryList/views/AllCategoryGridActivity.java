/*
 * Shows the category grid and acts as the view for CategoryListPresenter. onCreate binds the
 * layout, adds a banner ad when ads are enabled, and asks the presenter to fetch config. The
 * presenter then calls back setupViews, showProgress, showCategories and hideProgress in turn. A
 * tap on a cell goes through the adapter's listener to the presenter, which calls openCategory to
 * record the category url in ImageSource and start FrameGridActivity with the category path.
 */
package cm.cd.ap.ui.allCategoryList.views;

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
import cm.cd.ap.ui.allCategoryList.adapters.GridImageViewAdapter;
import cm.cd.ap.ui.allCategoryList.model.Category;
import cm.cd.ap.ui.allCategoryList.presenter.CategoryListPresenter;
import cm.cd.ap.ui.base.BaseActivity;
import cm.cd.ap.ui.custom.AdClickListener;
import cm.cd.ap.ui.photoFramesGrid.views.FrameGridActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class AllCategoryGridActivity extends BaseActivity implements CategoryListView {

    @BindView(R.id.framesGridRv)
    RecyclerView framesGridRv;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    AdView bannerAd;
    GridImageViewAdapter adapter;
    /**
     * Assigned in setupViews, so openCategory depends on setupViews having run first.
     */
    ImageSource config;

    @Override
    public void openCategory(Category category) {
        // The url goes into the shared ImageSource, while the path travels as the "path" intent
        // extra.
        config.setCategoryUrl(category.getUrl());
        Intent intent = new Intent(this, FrameGridActivity.class);
        intent.putExtra("path", category.getPath());
        startActivity(intent);
    }

    @Override
    public void showCategories(List<Category> categories) {
        adapter.addCategories(categories);
    }

    public CategoryListPresenter createPresenter() {
        // The index extra is -1 when the launching intent does not carry it.
        return new CategoryListPresenter(getIntent().getIntExtra("index", -1));
    }

    @Override
    public void setupViews() {
        config = ImageSource.getInstance();
        // The listener forwards the position to the attached presenter, which resolves it to a
        // Category.
        adapter = new GridImageViewAdapter(new AdClickListener() {
            @Override
            public void onItemClick(int position) {
                ((CategoryListPresenter) getAttachedPresenter()).onItemClicked(position);
            }
        });
        // Two columns, matching the adapter's half-screen-width images.
        framesGridRv.setLayoutManager(new GridLayoutManager(this, 2));
        framesGridRv.setAdapter(adapter);
        // Check is internet connected
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Only a warning: the presenter's fetch still runs without a connection.
            Toasty.error(this, getString(R.string.no_internet), Toast.LENGTH_LONG, true).show();
        }
    }

    @Override
    public void hideProgress() {
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public Object getPresenter() {
        // Builds a new presenter on each call.
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_grid);
        // Views must be bound before fetchConfig runs, because fetchConfig calls setupViews, which
        // uses framesGridRv.
        ButterKnife.bind(this);
        // The banner is added only when AppConfig.adsEnabled is set.
        if (AppConfig.adsEnabled) {
            bannerAd = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        ((CategoryListPresenter) getAttachedPresenter()).fetchConfig();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
