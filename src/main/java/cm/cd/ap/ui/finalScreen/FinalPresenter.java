/*
 * Asks the attached view to set up its widgets, doing nothing when detached.
 */
package cm.cd.ap.ui.finalScreen;

import cm.cd.ap.ui.base.BasePresenter;

public class FinalPresenter extends BasePresenter<FinalView> {
    void setup() {
        if (isViewAttached()) {
            getView().setupViews();
        }
    }
}
