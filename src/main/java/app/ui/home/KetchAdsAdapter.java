/*
 * Shows a list of AdItem entries in a RecyclerView, each row holding an icon and a title. The list
 * is empty until setAds is called. Holders are built in createAdsViewHolder with an icon size
 * taken from the screen width, and bind loads each icon with Glide. Taps reach the AdClickListener
 * as adapter positions, which the listener resolves against the list it handed in.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.cd.ap.ui.custom.AdClickListener;

import com.bumptech.glide.Glide;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import java.util.ArrayList;
import java.util.List;

class KetchAdsAdapter extends RecyclerView.Adapter {
    /**
     * Created on first use from the parent's context and reused for every later row.
     */
    private LayoutInflater inflater;
    private List<AdItem> ads;
    private AdClickListener clickListener;

    KetchAdsAdapter(AdClickListener clickListener) {
        this.clickListener = clickListener;
        ads = new ArrayList<>();
    }

    public void bindViewHolder(AdsViewHolder holder, int position) {
        holder.bind(ads.get(position));
    }

    public void setAds(List<AdItem> ads) {
        // Keeps the caller's list object rather than a copy, so a caller that later clears or
        // refills it changes what the next bind shows.
        this.ads = ads;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public AdsViewHolder createAdsViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_ads, parent, false);
        // The parent's context must be an Activity, since its display width sets the icon size: a
        // 1080-pixel-wide screen gives 216-pixel icons.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Icons take a fifth of the screen width
        int iconSize = displayMetrics.widthPixels / 5;
        return new AdsViewHolder(view, clickListener, parent.getContext(), iconSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AdsViewHolder) holder, position);
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ads_app_icon)
        AppCompatImageView adsAppIcon;
        @BindView(R.id.ads_app_title)
        TextView adsAppTitle;
        private Context context;
        private AdClickListener clickListener;
        private int iconSize;

        AdsViewHolder(View itemView, AdClickListener clickListener, Context context, int iconSize) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            this.context = context;
            this.iconSize = iconSize;
            itemView.setOnClickListener(this);
        }

        void bind(AdItem adItem) {
            // Sizes are applied on each bind; Glide then center-crops the image into the resized
            // view.
            adsAppIcon.getLayoutParams().width = iconSize;
            adsAppIcon.getLayoutParams().height = iconSize;
            Glide.with(context).load(adItem.getImageUrl()).centerCrop().into(adsAppIcon);
            adsAppTitle.setText(adItem.getTitle());
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer in the adapter, for example during a removal,
            // so the tap is dropped.
            if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
