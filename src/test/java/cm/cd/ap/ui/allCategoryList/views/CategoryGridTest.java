/*
 * Checks the category grid reached from the home gallery button. Categories from the database are
 * listed by ascending id and blank-URL entries are dropped, a no-network toast still appears, a
 * tap opens that category's wallpapers by path, and back finishes the screen.
 */
package cm.cd.ap.ui.allCategoryList.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.ui.home.MainActivity;
import cm.cd.ap.AppTestSupport;

import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CategoryGridTest extends AppTestSupport {
    @Test
    public void galleryButtonListsCategoriesByIdAndTapOpensTheirWallpapers() throws Exception {
        String url = image(4, 4, "png").toURI().toString();
        // Three categories: ids 2 and 1 with a real image URL, the second padded with spaces, and
        // id 0 with a blank URL; expecting Heroes then Villains means padding keeps an entry while
        // blank drops it.
        remoteConfig("PA_SUPERHEROES_WALLPAPERS_HD", "true", "FIREBASE_DB_ROOT", database("{'superheroes': {'categories': {"
                + "'v': {'id': 2, 'name': 'Villains', 'path': 'villains', 'url': '" + url + "'},"
                + "'h': {'id': 1, 'name': 'Heroes', 'path': 'heroes', 'url': ' " + url + " '},"
                + "'x': {'id': 0, 'name': 'Blank', 'path': 'blank', 'url': ' '}}}}"));
        // No active network: the screen must toast the warning, yet the list below still loads
        // from the file database.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.gallery_btn).performClick();

        // The intent the gallery button started is used to build the category screen.
        AllCategoryGridActivity activity = Robolectric.buildActivity(AllCategoryGridActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Heroes", "Villains"), texts(activity.framesGridRv, R.id.title));
        assertEquals(2, ((GridLayoutManager) activity.framesGridRv.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        assertEquals(1, activity.adContainer.getChildCount());

        // Child 1 is Villains after the id sort, so the started intent must carry its path.
        activity.framesGridRv.getChildAt(1).performClick();
        assertEquals("villains", nextStarted().getStringExtra("path"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
