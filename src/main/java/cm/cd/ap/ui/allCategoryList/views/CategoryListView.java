/*
 * Callbacks CategoryListPresenter drives on its screen: setupViews first, then progress toggles,
 * the loaded categories, and opening a tapped category.
 */
package cm.cd.ap.ui.allCategoryList.views;

import cm.cd.ap.ui.allCategoryList.model.Category;
import cm.cd.ap.ui.allCategoryList.presenter.CategoryListPresenter;
import cm.cd.ap.ui.base.BaseView;

import java.util.List;

public interface CategoryListView extends BaseView<CategoryListPresenter> {
    void openCategory(Category category);
    void showCategories(List<Category> categories);
    void setupViews();
    void hideProgress();
    void showProgress();
}
