package cm.cd.ap;

/**
 * Hands the picked category and wallpaper URLs from one screen to the next.
 */
public class ImageSource {
    private static ImageSource instance;
    private String categoryUrl;
    private String imageUrl;

    public static synchronized ImageSource getInstance() {
        if (instance == null) {
            instance = new ImageSource();
        }
        return instance;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setSelectedFrame(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
