/*
 * Holds one category's image URL, display name and path, set once in the constructor and only read
 * afterwards.
 */
package cm.cd.ap.ui.allCategoryList.model;

public class Category {
    private String url;
    private String name;
    private String path;

    public Category(String url, String name, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
