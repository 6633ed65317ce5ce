/*
 * Screen operations HomePresenter invokes: ad grid, hot-ads picker, store pages, more-apps button
 * and banner.
 */
package app.ui.home;

import java.util.List;

import cm.cd.ap.ui.base.BaseView;

public interface HomeView extends BaseView<HomePresenter> {
    void showAds(List<AdItem> ads);

    void showAppPicker(List<AdItem> appsToShow);

    void openStore(String appPackage);

    void showMoreAppsButton();

    void showBannerAd();
}
