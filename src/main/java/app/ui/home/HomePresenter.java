/*
 * Loads remote settings and two promoted-app lists for the home screen, and passes the results to
 * an attached HomeView. fetchRemoteConfig is the entry point. On a successful fetch it sets the
 * shared AppConfig flags and asks the view for a banner. When ads are on and a database URL came
 * back, it starts loadTopAds and loadHotAds, which read their nodes once into topAds and hotAds.
 * The open methods later index those lists by the positions the view reports, and every view call
 * first checks isViewAttached.
 */
package app.ui.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cm.cd.ap.AppConfig;
import cm.cd.ap.ui.base.BasePresenter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Filled by loadTopAds and handed to the view as the same list object, so grid positions index
     * it directly in openTopAd.
     */
    private List<AdItem> topAds;
    /**
     * Filled by loadHotAds; showHotAds hands this list to the picker, whose positions openHotAd
     * resolves here.
     */
    private List<AdItem> hotAds;
    private FirebaseRemoteConfig remoteConfig;

    HomePresenter() {
        topAds = new ArrayList<>();
        hotAds = new ArrayList<>();
    }

    void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // The fetch is asynchronous; a failed fetch leaves AppConfig unchanged and loads neither
        // ads nor a banner.
        remoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Activating first makes the getters below return the values just fetched
                    // rather than earlier ones.
                    remoteConfig.activateFetched();
                    String adsDbReference = remoteConfig.getString("FIREBASE_ADS_DB_ROOT");
                    // Set before showBannerAd, because the view checks AppConfig.adsEnabled there
                    // before building the banner.
                    AppConfig.adsEnabled = remoteConfig.getBoolean("PA_SUPERHEROES_WALLPAPERS_HD");
                    if (isViewAttached()) {
                        getView().showBannerAd();
                    }
                    AppConfig.developerAccountLink = remoteConfig.getString("DEVELOPER_ACCOUNT_LINK");
                    // Both lists load only when ads are enabled and a database URL was returned;
                    // an empty URL skips them.
                    if (AppConfig.adsEnabled && !TextUtils.isEmpty(adsDbReference)) {
                        loadTopAds(adsDbReference);
                        loadHotAds(adsDbReference);
                    }
                }
            }
        });
    }

    private void loadTopAds(String adsDbReference) {
        FirebaseDatabase db = FirebaseDatabase.getInstance(adsDbReference);
        // A single-value read delivers the node once, with children in ascending id order; later
        // changes are not pushed.
        db.getReference().child("topads").orderByChild("id").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each answer holds the whole list, so it replaces the entries of an earlier one.
                topAds.clear();
                for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {

                    long id = (Long) singleSnapshot.child("id").getValue();
                    String imageUrl = (String) singleSnapshot.child("url").getValue();
                    String title = (String) singleSnapshot.child("name").getValue();
                    String pckageName = (String) singleSnapshot.child("package").getValue();

                    // Skip incomplete entries and this app itself
                    if (imageUrl != null && !TextUtils.isEmpty(imageUrl.trim()) && title != null && pckageName != null && !pckageName.equalsIgnoreCase("com.superheroes.wallpaper.best.hd.wallpaper.superheroes")) {
                        topAds.add(new AdItem(title, pckageName, imageUrl, id));
                    }

                }
                // Called even when every entry was filtered out, in which case the view gets an
                // empty list.
                if (isViewAttached()) {
                    getView().showAds(topAds);
                }
            }

            // A failed read leaves topAds and the view as they were.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void loadHotAds(String adsDbReference) {
        FirebaseDatabase db = FirebaseDatabase.getInstance(adsDbReference);
        db.getReference().child("hotads").orderByChild("id").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                hotAds.clear();
                for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                    long id = (Long) singleSnapshot.child("id").getValue();
                    String imageUrl = (String) singleSnapshot.child("url").getValue();
                    String title = (String) singleSnapshot.child("name").getValue();
                    String pckageName = (String) singleSnapshot.child("package").getValue();


                    // Same filter as in loadTopAds: a blank URL, a missing title or package, or
                    // the app's own package drops the entry.
                    if (imageUrl != null && !TextUtils.isEmpty(imageUrl.trim()) && title != null && pckageName != null && !pckageName.equalsIgnoreCase("com.superheroes.wallpaper.best.hd.wallpaper.superheroes")) {
                        hotAds.add(new AdItem(title, pckageName, imageUrl, id));
                    }
                    // Inside the loop, so the button appears as soon as the first entry is kept;
                    // later calls repeat the same visibility change.
                    if (isViewAttached() && hotAds.size() > 0) {
                        getView().showMoreAppsButton();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * An out-of-range position throws inside the try and is swallowed, so the tap does nothing.
     */
    void openTopAd(int position) {
        try {
            if (isViewAttached()) {
                getView().openStore(topAds.get(position).getPackageName());
            }
        } catch (Exception e) {
        }
    }

    void showHotAds() {
        if (isViewAttached()) {
            // The live list is passed, so dialog positions match indices in hotAds when openHotAd
            // runs.
            getView().showAppPicker(hotAds);
        }
    }

    void openHotAd(int position) {
        try {
            if (isViewAttached()) {
                getView().openStore(hotAds.get(position).getPackageName());
            }
        } catch (Exception e) {
        }
    }
}
