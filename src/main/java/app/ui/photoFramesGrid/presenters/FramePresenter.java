/*
 * Loads the frame image URLs for one category and hands them to the attached grid view.
 * loadRemoteConfig first asks the view to set itself up, then fetches remote config; only on a
 * successful fetch with a non-empty FIREBASE_DB_ROOT does loadFrames read the database once and
 * pass the collected frames to the view. selectFrame later maps a grid position back to the same
 * list, so its indexes follow the order frames were added.
 */
package app.ui.photoFramesGrid.presenters;

import android.text.TextUtils;

import cm.cd.ap.ui.base.BasePresenter;
import cm.cd.ap.ui.photoFramesGrid.model.FrameModel;
import cm.cd.ap.ui.photoFramesGrid.views.FrameGridView;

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

public class FramePresenter extends BasePresenter<FrameGridView> {

    private String path;
    /**
     * Shared by loadFrames and selectFrame; never cleared, so each completed load appends to what
     * earlier loads added.
     */
    private List<FrameModel> frames;
    private FirebaseRemoteConfig remoteConfig;

    public FramePresenter(String path) {
        this.path = path;
        frames = new ArrayList<>();
    }

    private void loadFrames(String dbRoot) {
        if (isViewAttached()) {
            getView().showLoading();
            // Reads superheroes/<path> from the database at dbRoot a single time, with children
            // sorted by their id value, so frames keep that order.
            FirebaseDatabase.getInstance(dbRoot).getReference()
                    .child("superheroes")
                    .child(path)
                    .orderByChild("id")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                                String framePath = (String) postSnapshot.child("url").getValue();

                                // Entries without a url, or with only whitespace, are skipped;
                                // kept URLs are stored trimmed.
                                if (framePath != null && !TextUtils.isEmpty(framePath.trim())) {
                                    frames.add(new FrameModel(framePath.trim()));
                                }
                            }

                            // The read finishes asynchronously, so the view may have detached
                            // meanwhile; the check avoids touching it then.
                            if (isViewAttached()) {
                                getView().showFrames(frames);
                                getView().hideLoading();
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }

    public void loadRemoteConfig() {
        if (isViewAttached()) {
            getView().setupViews();
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            remoteConfig.setConfigSettings(configSettings);

            // The database root comes from remote config; frames load once it is fetched
            remoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // On a failed fetch, or an empty database root, nothing further happens:
                    // showLoading is never called and no frames arrive.
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                        final String dbRoot = remoteConfig.getString("FIREBASE_DB_ROOT");

                        if (!TextUtils.isEmpty(dbRoot)) {
                            loadFrames(dbRoot);
                        }
                    }
                }
            });

        }
    }

    /**
     * index must be a valid position in frames, else get throws IndexOutOfBoundsException.
     */
    public void selectFrame(int index) {
        if (isViewAttached()) {
            getView().onFrameSelected(frames.get(index));
        }
    }
}
