/*
 * Callbacks FramePresenter uses to drive the frame grid screen: setup, loading indicator,
 * delivering frames and reporting a selection.
 */
package cm.cd.ap.ui.photoFramesGrid.views;

import cm.cd.ap.ui.base.BaseView;
import cm.cd.ap.ui.photoFramesGrid.model.FrameModel;
import app.ui.photoFramesGrid.presenters.FramePresenter;

import java.util.List;

public interface FrameGridView extends BaseView<FramePresenter> {
    void setupViews();
    void hideLoading();
    void showLoading();
    void showFrames(List<FrameModel> frameModels);
    void onFrameSelected(FrameModel frameModel);
}
