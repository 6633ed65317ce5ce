/*
 * The final screen's view contract: one call that sets up its widgets.
 */
package cm.cd.ap.ui.finalScreen;

import cm.cd.ap.ui.base.BaseView;

public interface FinalView extends BaseView<FinalPresenter> {
    void setupViews();
}
