/*
 * Runs the home screen. A splash layout hides after two seconds, three floating buttons route
 * through onViewClicked, and a five-column grid shows the ads HomePresenter loads. As the
 * HomeView, it receives the presenter's results in showAds, showBannerAd, showMoreAppsButton,
 * showAppPicker and openStore. An image returned from the camera or a gallery pick is decoded and
 * turned upright from its EXIF orientation. It is then placed in the AppConfig2 holder before
 * FrameGridActivity starts. Permission results for the two request codes open the matching picker.
 */
package app.ui.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.cd.ap.AppConfig;
import cm.cd.ap.AppConfig2;
import cm.cd.ap.ui.allCategoryList.views.AllCategoryGridActivity;
import cm.cd.ap.ui.base.BaseActivity;
import cm.cd.ap.ui.custom.AdClickListener;
import cm.cd.ap.ui.custom.KetchRecyclerView;
import cm.cd.ap.ui.custom.TextViewPlus;
import cm.cd.ap.ui.photoFramesGrid.views.FrameGridActivity;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.robertlevonyan.views.customfloatingactionbutton.CustomFloatingActionButton;
import com.robertlevonyan.views.customfloatingactionbutton.b_2;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import es.dmoral.toasty.Toasty;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MainActivity extends BaseActivity implements HomeView {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_content_layout)
    RelativeLayout mainContentLayout;
    public static int launchCount = 0;
    @BindView(R.id.splash_layout)
    RelativeLayout splashLayout;
    @BindView(R.id.more_apps)
    CustomFloatingActionButton moreApps;
    @BindView(R.id.gallery_btn)
    CustomFloatingActionButton galleryBtn;
    @BindView(R.id.camera_btn)
    CustomFloatingActionButton cameraBtn;
    @BindView(R.id.recycler_view)
    KetchRecyclerView recyclerView;
    @BindView(R.id.image_view)
    AppCompatImageView imageView;
    @BindView(R.id.ads_by_info)
    LinearLayout adsByInfo;
    @BindView(R.id.ads_by_txt)
    TextViewPlus adsByTxt;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    private KetchAdsAdapter adsAdapter;
    AdView bannerAd;
    /**
     * Singleton into which each picked or captured image is stored just before FrameGridActivity
     * starts.
     */
    protected AppConfig2 bitmapHolder;
    /**
     * Created and loaded in onCreate and cleared in onDestroy, so it is null once this activity is
     * gone.
     */
    public static InterstitialAd interstitialAd;
    /**
     * File URI handed to the camera app and read back when request 102 returns.
     */
    Uri cameraImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The camera app may outlive this activity; the photo's file comes back with the state.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        // Crash reporting is initialized before the ads and views below are set up.
        Fabric.with(this, new Crashlytics());
        interstitialAd = new InterstitialAd(MainActivity.this, getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd();
        bitmapHolder = AppConfig2.getInstance();
        // Posted on the main thread: after 2000 ms the splash hides and the app bar and content
        // appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashLayout.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.VISIBLE);
                mainContentLayout.setVisibility(View.VISIBLE);
            }
        }, 2000);
        // Each button's listener passes that button to onViewClicked, where its view id picks the
        // action.
        galleryBtn.setOnFabClickListener(new b_2() {
            @Override
            public void a(View view) {
                onViewClicked(galleryBtn);
            }
        });
        cameraBtn.setOnFabClickListener(new b_2() {
            @Override
            public void a(View view) {
                onViewClicked(cameraBtn);
            }
        });
        moreApps.setOnFabClickListener(new b_2() {
            @Override
            public void a(View view) {
                onViewClicked(moreApps);
            }
        });
        // Five columns, matching the fifth-of-screen-width icons the adapter creates.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Grid positions are indices into the presenter's topAds, the same list given to showAds.
        adsAdapter = new KetchAdsAdapter(new AdClickListener() {
            @Override
            public void onItemClick(int position) {
                ((HomePresenter) getAttachedPresenter()).openTopAd(position);
            }
        });
        // The adapter must be set before fetchRemoteConfig runs, because showAds from that fetch
        // calls adsAdapter.setAds.
        recyclerView.setAdapter(adsAdapter);
        ((HomePresenter) getAttachedPresenter()).fetchRemoteConfig();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null URI is stored as is when no photo has been requested.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onDestroy() {
        // The shared interstitial holds this activity; the next MainActivity builds its own.
        interstitialAd = null;
        super.onDestroy();
    }

    @Override
    public Object getPresenter() {
        // Each call builds a new HomePresenter through createPresenter.
        return createPresenter();
    }

    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showAds(List<AdItem> ads) {
        adsAdapter.setAds(ads);
        // The ads-by strip is only ever shown here; an empty list leaves it as it was.
        if (ads.size() > 0) {
            adsByInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAppPicker(List<AdItem> appsToShow) {
        // Opens a bottom sheet listing the given apps; a tapped row's position goes to openHotAd,
        // which indexes the same list.
        final DialogPlus adSelectorDialog = DialogPlus.newDialog(this)
                .setHeader(R.layout.header)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(true)
                .setCancelable(true)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(android.R.color.transparent)
                .setAdapter(new AdsAppAdapter(this, appsToShow))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        ((HomePresenter) getAttachedPresenter()).openHotAd(position);
                    }
                }).create();
        adSelectorDialog.show();
    }

    private void openCamera() {
        // The picture is written to a new temp file passed as EXTRA_OUTPUT, and request code 102
        // is matched in onActivityResult. A missing camera app shows one toast; any other failure,
        // such as the file not being created, shows another.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            cameraImageUri = Uri.fromFile(createImageFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException e) {
            Toasty.error(this, getString(R.string.no_activity_found), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");

        // API 19 and up use the document picker and older versions GET_CONTENT; either way the
        // result comes back under request code 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }

        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_photo)), 2);
    }

    private File createImageFile() throws IOException {

        // Files go to a hidden .temp folder on external storage; if mkdirs fails, createTempFile
        // throws IOException to the caller.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Create image name
        String fileName = "picture";
        String fileFormat = ".jpg";
        // createTempFile inserts a unique number between prefix and suffix, as in
        // picture1234567.jpg, so earlier photos are not overwritten.
        File imageFile = File.createTempFile(fileName, fileFormat, folder);

        return imageFile;
    }

    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        File file = new File(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; -1 means the file is not a decodable image,
        // and null is returned.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file.getPath(), options);

        if ((options.outWidth == -1) || (options.outHeight == -1)) {
            return null;
        }

        int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
                : options.outWidth;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Samples by the long side divided by 64, which the decoder rounds down to a power of two.
        // A 4000×3000 image gives 62 and decodes at 1/32, about 125×94. Images under 128 pixels on
        // the long side decode at full size.
        opts.inSampleSize = originalSize / 64;
        bitmap = BitmapFactory.decodeFile(file.getPath(), opts);

        return bitmap;
    }

    public int getImageRotation(String imagePath) {
        int rotate = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            return rotate;
        }
        // Only the three rotate tags map to degrees; normal, undefined and mirrored orientations
        // give 0, as does an unreadable file.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
        }

        return rotate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks stop here, before data or cameraImageUri is touched.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 102) {
            Matrix matrix = new Matrix();
            // The rotation is read from the camera's file before the bitmap is loaded from the
            // same URI.
            matrix.postRotate(getImageRotation(cameraImageUri.getPath()));

            getContentResolver().notifyChange(cameraImageUri, null);
            ContentResolver cr = getContentResolver();
            Bitmap bitmapScaled;
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, cameraImageUri);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                // Scales to screen width while keeping the aspect ratio: a 4000×3000 photo on a
                // 1080-pixel screen becomes 1080×810. Multiplying before dividing avoids
                // truncating the ratio to an integer first.
                bitmapScaled = Bitmap.createScaledBitmap(bitmap, screenWidth, (screenWidth * height) / width, true);

                // Rotation follows scaling, so it works on the smaller bitmap.
                Bitmap rotated = Bitmap.createBitmap(bitmapScaled, 0, 0,
                        bitmapScaled.getWidth(), bitmapScaled.getHeight(), matrix, true);
                bitmapHolder.setBitmap(rotated);
                startActivity(new Intent(MainActivity.this, FrameGridActivity.class));
            } catch (Exception e) {
                Log.e(MainActivity.class.getName(), "Failed to load", e);
                Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }

        } else {
            switch (requestCode) {
                case 2:
                    Uri selectedFileUri = data.getData();

                    if (selectedFileUri == null)
                        return;

                    // The URI path is treated as a file path, since loadBitmap and ExifInterface
                    // read files directly; a path that is no readable image shows a toast.
                    String selectedFilePath = selectedFileUri.getPath();

                    Bitmap bitmap = loadBitmap(selectedFilePath);
                    if (bitmap == null) {
                        Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The sampled bitmap from loadBitmap is rotated upright the same way as a
                    // camera photo, but is not scaled to the screen.
                    final Matrix matrix = new Matrix();
                    int imageRotation = getImageRotation(selectedFilePath);
                    matrix.postRotate(imageRotation);

                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);

                    bitmapHolder.setBitmap(rotated);

                    startActivity(new Intent(MainActivity.this, FrameGridActivity.class));
                    break;

            }
        }

    }

    /**
     * Buttons are told apart by view id: gallery_btn starts AllCategoryGridActivity and more_apps
     * asks the presenter for the hot-ads picker.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.gallery_btn:
                startActivity(new Intent(MainActivity.this, AllCategoryGridActivity.class));
                break;
            case R.id.camera_btn:
                break;
            case R.id.more_apps:
                ((HomePresenter) getAttachedPresenter()).showHotAds();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 109 belongs to the gallery and 110 to the camera; only the first permission's result is
        // checked, and an empty result array counts as denied.
        switch (requestCode) {
            case 109:
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (requestCode) {
                        case 109:
                            openGallery();
                            break;
                        case 110:
                            openCamera();
                            break;
                    }
                } else {
                    Toasty.error(MainActivity.this, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Bound to ads_by_info by MainActivity_ViewBinding. Each tap toggles adsByTxt, and the
     * developer link opens only on the tap that hides the text. So the first tap shows the text
     * and the second opens the link.
     */
    @OnClick
    public void onInfoAdsClicked() {
        adsByTxt.setVisibility(adsByTxt.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(AppConfig.developerAccountLink) && adsByTxt.getVisibility() == View.GONE) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.developerAccountLink));
            startActivity(intent);
        }
    }

    @Override
    public void showMoreAppsButton() {
        moreApps.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBannerAd() {
        // Checked again because the presenter calls showBannerAd after every successful fetch,
        // whether or not ads are on; each call that passes adds another banner view to
        // adContainer.
        if (AppConfig.adsEnabled) {
            bannerAd = new AdView(MainActivity.this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
    }

    @Override
    public void openStore(String appPackage) {
        try {
            // Tries the store app's market scheme first and falls back to the web page when no
            // activity handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
