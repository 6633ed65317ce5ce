/*
 * Shows frame images in a RecyclerView grid, sized so two cells fill the screen width.
 * createHolder computes the cell width from the display and passes it with the click listener into
 * each ViewHolder, whose bind sets the image size, shows a progress wheel and loads the URL with
 * Glide, hiding the wheel when loading ends. Taps go back to the listener as adapter positions,
 * which index the list filled by addFrames.
 */
package cm.cd.ap.ui.photoFramesGrid.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.cd.ap.ui.custom.AdClickListener;
import cm.cd.ap.ui.photoFramesGrid.model.FrameModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageViewAdapter extends RecyclerView.Adapter {
    private AdClickListener listener;
    /**
     * Grows only through addFrames; nothing in the adapter removes entries.
     */
    private List<FrameModel> frames = new ArrayList<>();
    private LayoutInflater inflater;

    public GridImageViewAdapter(AdClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder viewHolder, int index) {
        viewHolder.bind(frames.get(index));
    }

    /**
     * Appends rather than replaces, then redraws every cell, since notifyDataSetChanged gives no
     * detail of which rows changed.
     */
    public void addFrames(List<FrameModel> items) {
        frames.addAll(items);
        notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {

        // Created lazily from the first parent's context and reused for all later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // Two columns: each cell takes half of the screen width
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 1080 pixel wide display gives cells 540 pixels wide; integer division
        // drops an odd pixel.
        int itemSize = metrics.widthPixels / 2;

        View view = inflater.inflate(R.layout.item_image, parent, false);

        return new ViewHolder(view, parent.getContext(), listener, itemSize);

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        private AdClickListener listener;
        private int itemSize;

        @BindView(R.id.product_iv)
        AppCompatImageView productIv;
        @BindView(R.id.progress_wheel)
        ProgressWheel progressWheel;

        ViewHolder(View view, Context context, AdClickListener listener, int itemSize) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            this.context = context;
            this.itemSize = itemSize;
            this.listener = listener;
        }

        void bind(FrameModel item) {
            // Keep the 1080x1920 portrait aspect ratio
            productIv.getLayoutParams().width = itemSize;
            // Multiplying before dividing keeps precision in integer math: 540 * 1920 / 1080 =
            // 960, and 541 gives 1038720 / 1080 = 961.
            productIv.getLayoutParams().height = itemSize * 1920 / 1080;
            progressWheel.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getUrl())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            // Returning false in both callbacks lets Glide go on with its normal
                            // handling, so the bitmap or error is still applied to productIv.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(productIv);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION when the holder is no longer tied to an item, for
            // example after removal before the next layout; such taps are ignored.
            if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
