package cm.cd.ap.ui.base;

/**
 * A screen driven by a presenter of type P.
 */
public interface BaseView<P> {
}
