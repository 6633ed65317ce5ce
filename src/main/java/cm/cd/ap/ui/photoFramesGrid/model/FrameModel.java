/*
 * Wraps one frame image URL, fixed at construction and read back.
 */
package cm.cd.ap.ui.photoFramesGrid.model;

public class FrameModel {
    private String url;

    public FrameModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
