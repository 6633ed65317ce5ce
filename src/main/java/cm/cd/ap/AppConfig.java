package cm.cd.ap;

import android.os.Environment;

/**
 * App-wide settings. The two remote values are set by HomePresenter once the config is fetched.
 */
public class AppConfig {
    public static boolean adsEnabled = false;
    public static String developerAccountLink = "";
    public static final String saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallpapers/";
    public static final String shareDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.share/";
}
