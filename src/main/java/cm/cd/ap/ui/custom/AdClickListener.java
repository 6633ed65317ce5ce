/*
 * Callback receiving the adapter position of a tapped ad row.
 */
package cm.cd.ap.ui.custom;

public interface AdClickListener {
    void onItemClick(int position);
}
