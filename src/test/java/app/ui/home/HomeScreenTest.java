/*
 * Drives MainActivity under Robolectric on top of AppTestSupport. Each test writes the remote
 * config and database files the app fetches, starts the activity and runs the main looper. It then
 * checks the splash, banner, promoted-app grid, more-apps picker, store and developer links, and
 * the photo passed to the frames screen. Late answers need the looper run again, and clicks read
 * only rows already laid out, so the order of idle calls in each test matters.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ListView;

import cm.cd.ap.AppConfig;
import cm.cd.ap.AppConfig2;
import cm.cd.ap.AppTestSupport;
import cm.cd.ap.ui.photoFramesGrid.views.FrameGridActivity;

import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class HomeScreenTest extends AppTestSupport {
    /**
     * Permission names paired with a one-element result array when a test delivers a permission
     * answer by hand.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * setup() runs the lifecycle up to a visible activity, and idle() then runs posted tasks that
     * are due now; delayed ones such as the splash timeout stay queued until the clock is
     * advanced.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds one ads entry as single-quoted JSON for database(); for example ad("a", 1, "One",
     * "com.one", u) gives 'a': {'id': 1, 'name': 'One', 'package': 'com.one', 'url': 'u'}, and a
     * null name or package leaves that key out.
     */
    private String ad(String key, int id, String name, String pkg, String url) {
        return "'" + key + "': {'id': " + id + (name == null ? "" : ", 'name': '" + name + "'")
                + (pkg == null ? "" : ", 'package': '" + pkg + "'") + ", 'url': '" + url + "'}";
    }

    @Test
    public void startShowsSplashThenAppBarAndContent() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        assertEquals(View.GONE, activity.mainContentLayout.getVisibility());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.appBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainContentLayout.getVisibility());
        assertTrue(MainActivity.interstitialAd.isAdLoaded());
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());
    }

    @Test
    public void remoteConfigSetsAdsFlagAndDeveloperLinkAndBanner() throws Exception {
        // Remote config is given as key, value pairs; with the ads key true, both static fields
        // must take the fetched values and one banner view must be added.
        remoteConfig("PA_SUPERHEROES_WALLPAPERS_HD", "true", "DEVELOPER_ACCOUNT_LINK", "http://dev.example/apps");
        MainActivity activity = start();
        assertTrue(AppConfig.adsEnabled);
        assertEquals("http://dev.example/apps", AppConfig.developerAccountLink);
        assertEquals(1, activity.adContainer.getChildCount());
    }

    @Test
    public void adsOffMeansNoBannerAndNoPromotedApps() throws Exception {
        // A real PNG gives the ad entry a loadable image, so an empty list below can only come
        // from the ads flag being false.
        String url = image(4, 4, "png").toURI().toString();
        remoteConfig("PA_SUPERHEROES_WALLPAPERS_HD", "false",
                "FIREBASE_ADS_DB_ROOT", database("{'topads': {" + ad("a", 1, "One", "com.one", url) + "}}"));
        MainActivity activity = start();
        assertEquals(0, activity.adContainer.getChildCount());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void failedConfigFetchChangesNothing() {
        // No config file is set, so the fetch fails; a link set beforehand must stay, showing that
        // a failed fetch writes nothing to AppConfig.
        AppConfig.developerAccountLink = "http://earlier.example";
        MainActivity activity = start();
        assertFalse(AppConfig.adsEnabled);
        assertEquals("http://earlier.example", AppConfig.developerAccountLink);
        assertEquals(0, activity.adContainer.getChildCount());
    }

    @Test
    public void promotedAppsSortedByIdWithoutIncompleteOrOwnEntries() throws Exception {
        String url = image(4, 4, "png").toURI().toString();
        // Six top ads, but only ids 10 and 2 are complete; the others have a whitespace-only URL,
        // no name, no package, or this app's own package. The single hot ad is also this app, so
        // the hot list ends up empty.
        remoteConfig("PA_SUPERHEROES_WALLPAPERS_HD", "true", "FIREBASE_ADS_DB_ROOT", database("{'topads': {"
                + ad("b", 10, "Ten", "com.ten", url) + ", " + ad("a", 2, "Two", "com.two", url) + ", "
                + ad("blank", 1, "Blank", "com.blank", " ") + ", " + ad("noname", 3, null, "com.noname", url) + ", "
                + ad("nopackage", 4, "NoPackage", null, url) + ", " + ad("self", 5, "Self", app.getPackageName(), url)
                + "}, 'hotads': {" + ad("h", 1, "Hot", app.getPackageName(), url) + "}}"));
        MainActivity activity = start();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Worked order: ids 2 and 10 survive filtering, so ascending id puts Two before Ten
        // whatever the key order in the document.
        assertEquals(Arrays.asList("Two", "Ten"), texts(activity.recyclerView, R.id.ads_app_title));
        assertEquals(5, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, activity.adsByInfo.getVisibility());
        assertEquals(View.GONE, activity.moreApps.getVisibility());
        // A second answer, as when the data changes, replaces the list.
        ((HomePresenter) activity.getAttachedPresenter()).fetchRemoteConfig();
        // Idling delivers the second answer; a count of 2 rather than 4 shows it replaced the list
        // instead of appending to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // Row 1 is Ten after the sort, so its click must open the market link for com.ten.
        activity.recyclerView.getChildAt(1).performClick();
        assertEquals("market://details?id=com.ten", nextStarted().getDataString());
    }

    @Test
    public void storePageFallsBackToWebWhenNoAppTakesMarketLinks() {
        MainActivity activity = start();
        // Only this web URL resolves to an activity, and checkActivities(true) makes starting an
        // unmatched intent throw, so the market link fails and openStore must start the web page
        // instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.one"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);

        activity.openStore("com.one");
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void moreAppsPickerOpensTheStorePageOfThePickedApp() throws Exception {
        String url = image(4, 4, "png").toURI().toString();
        // Two hot ads listed with ids 2 then 1, so the picker must reorder them.
        remoteConfig("PA_SUPERHEROES_WALLPAPERS_HD", "true", "FIREBASE_ADS_DB_ROOT", database("{'hotads': {"
                + ad("b", 2, "Second", "com.second", url) + ", " + ad("a", 1, "First", "com.first", url) + "}}"));
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.moreApps.getVisibility());
        ((HomePresenter) activity.getAttachedPresenter()).fetchRemoteConfig();
        // A second answer arrives before the picker opens, so the row count below also checks the
        // entries are not duplicated.
        shadowOf(Looper.getMainLooper()).idle();

        activity.moreApps.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = findList(activity.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        // The expected link shows that list position 2 holds the id-2 app, Second.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        assertEquals("market://details?id=com.second", nextStarted().getDataString());
    }

    /**
     * Depth-first search returning the first ListView below the given view, or null when the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void adsByInfoShowsTextThenHidesItAndOpensDeveloperLink() throws Exception {
        remoteConfig("DEVELOPER_ACCOUNT_LINK", "http://dev.example/apps");
        MainActivity activity = start();
        // The first tap only reveals the explanatory text and starts nothing; the second hides it
        // and opens the link, so the two taps must stay in this order.
        activity.adsByInfo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adsByTxt.getVisibility());
        assertEquals(null, nextStarted());

        activity.adsByInfo.performClick();
        assertEquals(View.GONE, activity.adsByTxt.getVisibility());
        assertEquals("http://dev.example/apps", nextStarted().getDataString());
    }

    /**
     * AppConfig2 has no getter, so the test reads its private bitmap field from the singleton by
     * reflection.
     */
    private static Bitmap heldBitmap() throws Exception {
        Field bitmap = AppConfig2.class.getDeclaredField("bitmap");
        bitmap.setAccessible(true);
        return (Bitmap) bitmap.get(AppConfig2.getInstance());
    }

    /**
     * Writes a 256 by 128 JPEG to the given path and tags it EXIF ROTATE_90, so code that honours
     * orientation must swap width and height.
     */
    private File photo(File file) throws Exception {
        File jpeg = image(256, 128, "jpg");
        jpeg.renameTo(file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return file;
    }

    @Test
    public void cameraPhotoIsScaledToScreenRotatedHeldAndFramesOpened() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onRequestPermissionsResult(110, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = nextStarted();
        // The activity is recreated while the camera app is in front.
        MainActivity activity = controller.recreate().get();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(output.getPath()));
        // Robolectric's MediaStore reads no file: it is told the photo's size.
        ShadowBitmapFactory.provideWidthAndHeightHints(output, 256, 128);

        // The result goes to the recreated instance, which must still know where the photo was
        // written.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Worked numbers: 256 by 128 rotated 90 degrees is 128 by 256; scaled so its height equals
        // the screen width W, it becomes W/2 by W.
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(screenWidth / 2, heldBitmap().getWidth());
        assertEquals(screenWidth, heldBitmap().getHeight());
        assertEquals(FrameGridActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void galleryPhotoIsRotatedHeldAndFramesOpenedOrDenialToasted() throws Exception {
        MainActivity activity = start();
        // Request code 109 is the gallery path; a denial must only show a toast.
        activity.onRequestPermissionsResult(109, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(109, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // As on a device, a path that holds no image decodes to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // This content URI has no image behind it, so decoding gives nothing and the screen must
        // toast an error without starting the frames screen.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        File picked = photo(tmp.newFile("picked.jpg"));

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Gallery sizes: 256 by 128 rotated becomes 128 by 256, then each side is divided by 4,
        // giving 32 by 64.
        assertEquals(32, heldBitmap().getWidth());
        assertEquals(64, heldBitmap().getHeight());
        assertEquals(FrameGridActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
