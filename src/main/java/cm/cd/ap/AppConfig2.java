package cm.cd.ap;

import android.graphics.Bitmap;

/**
 * Holds the bitmap MainActivity takes from the camera or the gallery for the next screen.
 */
public class AppConfig2 {
    private static AppConfig2 instance;
    private Bitmap bitmap;

    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
