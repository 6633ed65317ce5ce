package cm.cd.ap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.ui.home.MainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * What the screen tests share: the stand-in Firebase fed with files each test writes, the app's
 * static state reset, and waiting for answers that come from other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected Application app;

    @Before
    public void resetApp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.adsEnabled = false;
        AppConfig.developerAccountLink = "";
        MainActivity.launchCount = 0;
        MainActivity.interstitialAd = null;
        System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE);
    }

    /** Runs what the test left queued, such as ButterKnife's re-enabling of clicks. */
    @After
    public void drainMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The remote config the stand-in fetches, as key, value pairs. */
    protected void remoteConfig(String... pairs) throws Exception {
        Properties values = new Properties();
        for (int i = 0; i < pairs.length; i += 2) {
            values.setProperty(pairs[i], pairs[i + 1]);
        }
        File file = tmp.newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        }
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE, file.getPath());
    }

    /** Writes a database document (single quotes stand for double ones) and gives its URL. */
    protected String database(String json) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    /** A small image file of the given size and format ("png" or "jpg"). */
    protected File image(int width, int height, String format) throws Exception {
        File file = tmp.newFile();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Texts of the view with this id in each row the list shows. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Runs the main thread's queue until the condition holds; Glide answers from its threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }
}
