/*
 * Shows one selected image full screen and lets the user save it, share it or set it as wallpaper.
 * setupViews loads ImageSource's image url with Glide into an ImageView whose drawing cache is
 * enabled. Each action later reads the bitmap back from that cache, so the actions need the image
 * to be displayed. On Android M and later, save and share go through handleAction, which asks for
 * storage permission; onRequestPermissionsResult then dispatches the same request code once it is
 * granted. Wallpaper and save may show an interstitial ad once MainActivity.launchCount reaches
 * three.
 */
package cm.cd.ap.ui.finalScreen;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.cd.ap.AppConfig;
import cm.cd.ap.ImageSource;
import cm.cd.ap.ui.base.BaseActivity;
import app.ui.home.MainActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class FinalActivity extends BaseActivity implements FinalView {

    @BindView(R.id.place_holder_imageview)
    ImageView placeHolderImageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    /**
     * Created only when ads are enabled; stays null otherwise.
     */
    AdView bannerAd;

    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    /**
     * Shared ImageSource; setupViews reads the selected image url from it.
     */
    ImageSource config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        ButterKnife.bind(this);
        if (AppConfig.adsEnabled) {
            bannerAd = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
            // Each opening of this screen counts toward the threshold checked in
            // showInterstitialAd, but only while ads are enabled.
            MainActivity.launchCount++;
        }
        ((FinalPresenter) getAttachedPresenter()).setup();
    }

    public FinalPresenter createPresenter() {
        return new FinalPresenter();
    }

    @Override
    public void setupViews() {
        // Buttons stay hidden until the image has loaded, because every action reads the displayed
        // bitmap.
        buttonLayout.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        config = ImageSource.getInstance();
        // With the drawing cache on, the save, share and wallpaper actions read back the bitmap
        // the view shows, at the view's size rather than the source image's size.
        placeHolderImageView.setDrawingCacheEnabled(true);
        Glide.with(this)
                .load(config.getImageUrl())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Only success reveals the buttons. After a failed load the buttons stay
                        // hidden and onException hides the wheel.
                        buttonLayout.setVisibility(View.VISIBLE);
                        progressWheel.setVisibility(View.GONE);
                        // Returning false lets Glide put the bitmap into the view itself.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        progressWheel.setVisibility(View.GONE);
                        return false;
                    }

                })
                .into(placeHolderImageView);
    }


    /**
     * Permission handler for check permission and delegate perform action
     *
     * @param requestCode which action user is clicked: 109 share, 110 download, 111 share to WhatsApp
     */
    private void handleAction(int requestCode) {
        // Callers route here only on Android M and later, where Activity.requestPermissions
        // exists. When permission is missing, the action is not run now; the answer arrives in
        // onRequestPermissionsResult with the same requestCode.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            // Any request code other than 109, 110 and 111 does nothing.
            switch (requestCode) {
                case 109:
                    shareImage();
                    break;
                case 110:
                    saveImage();
                    break;
                case 111:
                    shareToWhatsApp();
                    break;
            }
        }
    }

    /**
     * Set image as the user's wallpaper
     */
    private void setWallpaper() {
        // Default message
        String message = "Your phone not allowing to set wallpaper. Check phone settings!";
        try {
            // If the view has no cached bitmap, getDrawingCache returns null and the resulting
            // exception lands in the generic catch, which shows something_went_wrong.
            Bitmap bitmap = placeHolderImageView.getDrawingCache();
            Bitmap altered = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            WallpaperManager manager = WallpaperManager.getInstance(this);
            manager.setBitmap(altered);


            Toasty.normal(this, getString(R.string.wallpaper_set_successfully), Toast.LENGTH_SHORT).show();
            // Show interstitial ad after every 3 launches
            showInterstitialAd();
            // Returning here skips the failure toast at the end.
            return;
        } catch (SecurityException e) {

        } catch (Exception e) {
            // A SecurityException keeps the default message about phone settings; any other
            // failure replaces it with something_went_wrong.
            message = getString(R.string.something_went_wrong);
        }
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show the interstitial ad once this screen has been opened 3 times, then reset the counter
     */
    private void showInterstitialAd() {
        if (AppConfig.adsEnabled) {
            // E.g. after three openings with ads on, the count is 3, so it resets to 0 and the ad
            // shows if MainActivity's interstitial exists and has loaded. The count resets even
            // when no ad is ready, so the next chance comes three openings later.
            if (MainActivity.launchCount >= 3) {
                // Reset launch counter
                MainActivity.launchCount = 0;
                if (null != MainActivity.interstitialAd && MainActivity.interstitialAd.isAdLoaded() && AppConfig.adsEnabled) {
                    MainActivity.interstitialAd.show();
                }
            }
        }
    }

    /**
     * Save image in external storage in a specific folder
     */
    private void saveImage() {
        // A failure shows something_went_wrong.
        Bitmap bitmap = placeHolderImageView.getDrawingCache();
        // The result of mkdirs is not checked. If the folder cannot be created, FileOutputStream
        // throws and the error toast shows.
        File folder = new File(AppConfig.saveDirectory);
        folder.mkdirs();
        // Names run from image0.jpg to image9999.jpg. A name that is taken is drawn again, so no
        // earlier save is replaced.
        String fName = "image" + new Random().nextInt(10000) + ".jpg";
        File file = new File(folder, fName);
        while (file.exists()) {
            file = new File(folder, "image" + new Random().nextInt(10000) + ".jpg");
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // Quality 100 asks for the least JPEG compression loss; the source is the view's
            // drawing cache.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            Toasty.normal(this, getString(R.string.image_saved_successfully), Toast.LENGTH_SHORT).show();
            Intent intent;
            // From KitKat on, only the new file is scanned so it shows in the gallery. Older
            // versions instead broadcast a media-mounted event for the whole external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            }
            sendBroadcast(intent);
            // Show ad after every 3 launches
            showInterstitialAd();
            out.flush();
            out.close();

        } catch (Exception e) {
            Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Share image to all categorized apps installed in phone
     */
    private void shareImage() {
        Bitmap bitmap = placeHolderImageView.getDrawingCache();
        // Shared copies go to shareDirectory, apart from saved images. Unlike saveImage, no free
        // name is searched for, so a file already using the drawn name is overwritten.
        File folder = new File(AppConfig.shareDirectory);
        folder.mkdirs();
        String fName = "image" + new Random().nextInt(10000) + ".jpg";
        File file = new File(folder, fName);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        // The share intent is sent only once the file is written.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        Uri bmpUri = Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.invite_app_content));
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Share image to whatsapp
     */
    private void shareToWhatsApp() {
        // Same file steps as shareImage; the only difference below is setPackage, which limits the
        // target to that one package.
        Bitmap bitmap = placeHolderImageView.getDrawingCache();
        File folder = new File(AppConfig.shareDirectory);
        folder.mkdirs();
        String fName = "image" + new Random().nextInt(10000) + ".jpg";
        File file = new File(folder, fName);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Toasty.error(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage("com.whatsapp");
        Uri bmpUri = Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.invite_app_content));
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The entry is hidden when developerAccountLink is empty, so the browser intent below never
        // gets an empty URL.
        if (TextUtils.isEmpty(AppConfig.developerAccountLink)) {
            menu.findItem(R.id.action_our_app).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share_app) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.invite_app_content));
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.invite_using)));
            return true;
        } else if (id == R.id.action_rate_app) {
            // The market URI opens the store app; when no activity handles it,
            // ActivityNotFoundException leads to the web page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.superheroes.wallpaper.best.hd.wallpaper.superheroes")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.superheroes.wallpaper.best.hd.wallpaper.superheroes")));
            }

            return true;
        } else if (id == R.id.action_our_app) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.developerAccountLink));
            startActivity(browserIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Permission request callback
     *
     * @param requestCode  which action user is clicked
     * @param permissions  target permission
     * @param grantResults user permission status
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the three codes handleAction uses are handled. The action runs only if the first
        // result is granted; an empty grantResults, as when the request is interrupted, counts as
        // denied.
        switch (requestCode) {
            case 109:
            case 110:
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (requestCode) {
                        case 109:
                            shareImage();
                            break;
                        case 110:
                            saveImage();
                            break;
                        case 111:
                            shareToWhatsApp();
                            break;
                    }
                } else {
                    Toasty.error(this, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Click handler and delegate clicked action
     *
     * @param view which(share, download, set wallpaper, back) clicked user
     */
    @OnClick({R.id.download_btn, R.id.share_btn, R.id.back, R.id.whatsapp_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_btn:
                // Before M, storage permission is granted at install time, so the action runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    handleAction(110);
                } else {
                    saveImage();
                }
                break;
            case R.id.share_btn:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    handleAction(109);
                } else {
                    shareImage();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.whatsapp_btn:
                // The whatsapp_btn view triggers setWallpaper, which needs no storage permission
                // and so skips handleAction.
                setWallpaper();
                break;
        }
    }
}
