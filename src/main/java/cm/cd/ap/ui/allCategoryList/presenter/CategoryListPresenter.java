/*
 * Loads the category list in two asynchronous steps and hands it to a CategoryListView.
 * fetchConfig sets up the view and fetches remote config; only when that fetch succeeds and
 * FIREBASE_DB_ROOT is non-empty does it call loadCategories. loadCategories reads
 * superheroes/categories from that database once, ordered by id. The list is kept in the presenter
 * so onItemClicked can turn a grid position back into a Category. Each step checks that a view is
 * still attached before touching it.
 */
package cm.cd.ap.ui.allCategoryList.presenter;

import android.text.TextUtils;

import cm.cd.ap.ui.allCategoryList.model.Category;
import cm.cd.ap.ui.allCategoryList.views.CategoryListView;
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

public class CategoryListPresenter extends BasePresenter<CategoryListView> {
    private FirebaseRemoteConfig remoteConfig;
    private int index;
    /**
     * Accumulates every category read so far; onItemClicked indexes into it with the position the
     * grid reports.
     */
    private List<Category> categories;

    public CategoryListPresenter(int index) {
        this.index = index;
        categories = new ArrayList<>();
    }

    /**
     * Load categories from firebase database
     *
     * @param path database root read from remote config
     */
    private void loadCategories(String path) {
        if (!isViewAttached()) {
            return;
        }
        // The wheel is shown before the request; the success and failure callbacks both hide it
        // again.
        getView().showProgress();
        // The remote-config value selects which database instance is read.
        // addListenerForSingleValueEvent delivers one snapshot and then stops listening.
        FirebaseDatabase.getInstance(path)
                .getReference()
                .child("superheroes")
                .child("categories")
                .orderByChild("id")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Children arrive ordered by their id field. An entry whose url is null or
                        // only whitespace is skipped, e.g. a url of "  " trims to empty; name and
                        // path may be null and are passed on as they are.
                        for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {
                            String imageUrl = (String) itemSnapshot.child("url").getValue();
                            String title = (String) itemSnapshot.child("name").getValue();
                            String path = (String) itemSnapshot.child("path").getValue();

                            if (null != imageUrl && !TextUtils.isEmpty(imageUrl.trim())) {
                                // The trimmed url is stored, so surrounding spaces never reach the
                                // image loader.
                                categories.add(new Category(imageUrl.trim(), title, path));
                            }

                        }
                        // Update ui
                        if (isViewAttached()) {
                            // Hands over the presenter's own list; the view appends its items to
                            // the adapter.
                            getView().showCategories(categories);
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Update ui
                        if (isViewAttached()) {
                            // On failure nothing is added and no message is shown; only the wheel
                            // goes away.
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * Collect config from firebase remote config
     */
    public void fetchConfig() {
        if (!isViewAttached()) {
            return;
        }
        // Update UI
        getView().setupViews();
        // Developer mode off means fetch follows the library's normal caching and throttling
        // instead of going to the server on every call.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        remoteConfig.fetch()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // After config data is successfully fetched, it must be activated before newly fetched
                        // values are returned.
                        if (task.isSuccessful()) {
                            remoteConfig.activateFetched();
                            String path = remoteConfig.getString("FIREBASE_DB_ROOT");
                            // A missing or empty key leaves the grid empty with no progress and no
                            // error shown, as does a failed fetch.
                            if (!TextUtils.isEmpty(path)) {
                                loadCategories(path);
                            }
                        }
                    }
                });
    }

    /**
     * @param position user clicked item's position
     */
    public void onItemClicked(int position) {
        if (!isViewAttached()) {
            return;
        }
        // position must lie within 0 to size - 1 of categories, or get throws
        // IndexOutOfBoundsException.
        getView().openCategory(categories.get(position));
    }
}
