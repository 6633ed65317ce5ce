/*
 * Drives the frame grid activity under Robolectric: each test sets the FIREBASE_DB_ROOT
 * remote-config value, opens the activity for the "heroes" path and checks the grid, the progress
 * wheel and, in the first test, the ad container, the final-screen hand-off and the back button.
 */
package cm.cd.ap.ui.photoFramesGrid.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cm.cd.ap.AppConfig;
import cm.cd.ap.AppTestSupport;
import cm.cd.ap.ImageSource;
import cm.cd.ap.ui.finalScreen.FinalActivity;

import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FrameGridTest extends AppTestSupport {
    private FrameGridActivity open(String path) {
        Intent intent = new Intent(app, FrameGridActivity.class).putExtra("path", path);
        FrameGridActivity activity = Robolectric.buildActivity(FrameGridActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted to the main thread, such as a database
        // listener's answer, so the grid is filled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void wallpapersOfThePathListedByIdAndTapOpensFinalScreenWithIt() throws Exception {
        String first = image(4, 4, "png").toURI().toString();
        String second = image(4, 4, "png").toURI().toString();
        // Under heroes, keys b and a are out of id order and blank has an empty URL; the asserts
        // expect two cells with the id 2 URL at index 1, so they rely on ordering by id and on
        // blank being left out.
        remoteConfig("FIREBASE_DB_ROOT", database("{'superheroes': {'heroes': {"
                + "'b': {'id': 2, 'url': '" + second + "'}, 'a': {'id': 1, 'url': '" + first + "'},"
                + "'blank': {'id': 0, 'url': ''}}, 'villains': {'c': {'id': 1, 'url': '" + first + "'}}}}"));
        AppConfig.adsEnabled = true;
        // With no active network the activity shows the "No internet connection" toast checked
        // below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FrameGridActivity activity = open("heroes");

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.framesGridRv.getChildCount());
        assertEquals(2, ((GridLayoutManager) activity.framesGridRv.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        assertEquals(1, activity.adContainer.getChildCount());

        activity.framesGridRv.getChildAt(1).performClick();
        assertEquals(FinalActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(second, ImageSource.getInstance().getImageUrl());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableDatabaseHidesTheProgressAndShowsNothing() throws Exception {
        // Points at missing.json in tmp's root, which this test never writes, so reading the
        // database fails.
        remoteConfig("FIREBASE_DB_ROOT", tmp.getRoot().toURI() + "missing.json");
        FrameGridActivity activity = open("heroes");
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        assertEquals(0, activity.framesGridRv.getAdapter().getItemCount());
    }
}
