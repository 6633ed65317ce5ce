/*
 * Holds one promoted app's title, store package name, image URL and numeric id, all set once by
 * the constructor; title, package and image URL are read back through getters.
 */
package app.ui.home;

/**
 * One promoted app read from the ads database.
 */
public class AdItem {
    private String title;
    private String packageName;
    private String imageUrl;
    private long id;

    public AdItem(String title, String packageName, String imageUrl, long id) {
        this.title = title;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
