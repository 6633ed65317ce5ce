/*
 * Exercises FinalActivity on a wallpaper URL placed in ImageSource: loading, saving, sharing
 * through a chooser or only to the com.whatsapp package, setting the system wallpaper, the
 * interstitial counter and the toolbar menu. open() waits for Glide's background load by polling
 * until the button row shows. Permission answers are fed in directly with request codes 110 for
 * download, 109 for share and 111 for the com.whatsapp share.
 */
package cm.cd.ap.ui.finalScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.ui.home.MainActivity;
import cm.cd.ap.AppConfig;
import cm.cd.ap.AppTestSupport;
import cm.cd.ap.ImageSource;

import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class FinalScreenTest extends AppTestSupport {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    /** Opens the screen on a new wallpaper and waits until it has loaded. */
    private FinalActivity open() throws Exception {
        // A fresh 40 by 60 PNG each call, set in the singleton before the activity is built so the
        // screen finds it when it starts.
        ImageSource.getInstance().setSelectedFrame(image(40, 60, "png").toURI().toString());
        final FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Glide answers from its own threads, so waitFor keeps running the main looper until the
        // buttons appear.
        waitFor(() -> activity.buttonLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        return activity;
    }

    private void click(FinalActivity activity, int id) {
        // Idling first runs queued work, such as clicks being re-enabled, so the click is not
        // ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** The JPEG file that an ACTION_SEND chooser shares, checked to lie in the share folder. */
    private Intent sent(Intent chooser) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(AppConfig.shareDirectory), file.getParentFile());
        // JPEG data starts with byte 0xFF, while a PNG starts with 0x89, so the 40 by 60 PNG must
        // have been re-encoded as JPEG.
        assertEquals((byte) 0xFF, Files.readAllBytes(file.toPath())[0]);
        return send;
    }

    @Test
    public void buttonsStayHiddenWhenTheImageFailsToLoad() throws Exception {
        // The URL names a file the temp folder lacks, so the load fails; the wheel still hides but
        // the buttons must not appear.
        ImageSource.getInstance().setSelectedFrame(tmp.getRoot().toURI() + "missing.png");
        final FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        waitFor(() -> activity.progressWheel.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.buttonLayout.getVisibility());
    }

    @Test
    public void downloadAsksForStorageThenSavesJpegOrToastsDenial() throws Exception {
        FinalActivity activity = open();
        click(activity, R.id.download_btn);
        // The click only requests permission with code 110; saving waits for the grant.
        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(110, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(110, STORAGE, GRANTED);
        // The last broadcast is a media scan of the saved file, and its path shows where the file
        // went.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(new File(AppConfig.saveDirectory), saved.getParentFile());
        assertTrue(saved.getName().matches("image\\d+\\.jpg"));
        assertEquals((byte) 0xFF, Files.readAllBytes(saved.toPath())[0]);
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheJpegWithInviteText() throws Exception {
        FinalActivity activity = open();
        click(activity, R.id.share_btn);
        assertEquals(109, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(109, STORAGE, GRANTED);
        Intent send = sent(nextStarted());
        assertEquals(activity.getString(R.string.invite_app_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareToWhatsAppIsLimitedToItsPackage() throws Exception {
        FinalActivity activity = open();
        // The result is delivered without a click, so only the code-111 path is checked.
        activity.onRequestPermissionsResult(111, STORAGE, GRANTED);
        assertEquals("com.whatsapp", sent(nextStarted()).getPackage());
    }

    @Test
    public void setWallpaperGivesTheImageToWallpaperManagerOrToastsFailure() throws Exception {
        FinalActivity activity = open();
        // Clicking this id sets the wallpaper, as the assertions below show.
        click(activity, R.id.whatsapp_btn);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());

        // With drawing cache disabled, getDrawingCache gives null, so setting the wallpaper must
        // fail and toast.
        activity.placeHolderImageView.setWillNotCacheDrawing(true);
        click(activity, R.id.whatsapp_btn);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyThirdCountedOpenShowsTheInterstitialAndResetsTheCounter() throws Exception {
        // MainActivity is built first so the static interstitial, which resetApp clears, exists
        // and loads.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppConfig.adsEnabled = true;
        open();
        // Trace: after two opens the count is 2 and no dialog shows; the third open and click
        // shows the interstitial, resets the count to 0 and uses up the loaded ad.
        click(open(), R.id.whatsapp_btn);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, MainActivity.launchCount);

        click(open(), R.id.whatsapp_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, MainActivity.launchCount);
        assertFalse(MainActivity.interstitialAd.isAdLoaded());
    }

    @Test
    public void menuSharesRatesAndOpensDeveloperLink() throws Exception {
        // Set before open so the menu is built while the link is present.
        AppConfig.developerAccountLink = "http://dev.example/apps";
        FinalActivity activity = open();
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_our_app).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_share_app);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.invite_app_content), share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.action_rate_app);
        // Rating opens the market page of this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_our_app);
        assertEquals("http://dev.example/apps", nextStarted().getDataString());
    }

    @Test
    public void ourAppsHiddenWithoutDeveloperLink() throws Exception {
        // With the empty link left by resetApp, the our-apps item is hidden.
        assertFalse(open().toolbar.getMenu().findItem(R.id.action_our_app).isVisible());
    }
}
