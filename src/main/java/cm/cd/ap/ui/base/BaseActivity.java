package cm.cd.ap.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Creates the screen's presenter once and attaches it before the subclass's onCreate body runs;
 * it is detached on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (BasePresenter) getPresenter();
        presenter.attachView((BaseView) this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public abstract BasePresenter createPresenter();

    /**
     * The attached presenter, created on the first call.
     */
    public Object getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    public BasePresenter getAttachedPresenter() {
        return presenter;
    }
}
