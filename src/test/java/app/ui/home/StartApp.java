/*
 * Launches the app's launcher activity under Robolectric against the sample config and database,
 * then prints what the home screen shows once the splash delay has passed. It first copies the
 * sample files into target/sample, rewriting their relative file URLs to absolute ones. It then
 * points the remote config property at the copy, and only after that builds the activity.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app by hand (see README): the launcher activity under Robolectric, the Firebase
 * stand-ins pointed at stubs/sample, then prints what the home screen shows. Its name keeps it out
 * of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The sample names its files relative to the project; Glide needs absolute file URLs.
        File out = new File("target/sample");
        out.mkdirs();
        for (String name : new String[]{"remote-config.properties", "database.json"}) {
            String text = new String(Files.readAllBytes(new File("stubs/sample", name).toPath()), StandardCharsets.UTF_8);
            // Example: file:stubs/img.png becomes the stubs folder's absolute file URI followed by
            // img.png; toURI ends a directory's URI with a slash, so the rest of the path joins
            // cleanly.
            Files.write(new File(out, name).toPath(), text.replace("file:stubs/", new File("stubs").toURI().toString()).getBytes(StandardCharsets.UTF_8));
        }
        // Set before the activity is built so its startup fetch reads this copy.
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE, new File(out, "remote-config.properties").getPath());

        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming it; asSubclass throws
        // at once if it is not a MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup().get();
        // Advances two seconds of looper time so the delayed splash step runs before the views are
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        System.out.println("Splash shown: " + (activity.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE));
        System.out.println("App bar shown: " + (activity.findViewById(R.id.app_bar_layout).getVisibility() == View.VISIBLE));
        RecyclerView apps = activity.findViewById(R.id.recycler_view);
        System.out.println("Promoted apps:");
        // Only rows currently laid out as children are printed.
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println("  " + ((TextView) apps.getChildAt(i).findViewById(R.id.ads_app_title)).getText());
        }
        System.out.println("More apps button shown: " + (activity.findViewById(R.id.more_apps).getVisibility() == View.VISIBLE));
        System.out.println("Banner shown: " + (((android.view.ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount() > 0));
    }
}
