/*
 * Adapts a list of AdItem entries to an AdapterView, showing each as a title and an icon loaded by
 * Glide with center cropping. Views are recycled through a holder kept in each row's tag, so
 * lookups by id happen only when a row is first inflated.
 */
package app.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import java.util.List;

public class AdsAppAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<AdItem> items = null;

    public AdsAppAdapter(Context context, List<AdItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        AdItemHolder holder;

        // A null view means no row is available for reuse, so one is inflated and its child views
        // are cached in a new holder; otherwise the holder stored by setTag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_ads_grid, container, false);
            holder = new AdItemHolder();

            holder.title = (TextView) view.findViewById(R.id.ads_app_title);
            holder.icon = (ImageView) view.findViewById(R.id.ads_app_icon);

            view.setTag(holder);
        } else {
            holder = (AdItemHolder) view.getTag();
        }

        Context ctx = container.getContext();
        holder.title.setText(items.get(position).getTitle());
        Glide.with(ctx).load(items.get(position).getImageUrl()).centerCrop().into(holder.icon);

        return view;
    }

    static class AdItemHolder {
        TextView title;
        ImageView icon;
    }
}
