/*
 * Feeds a list of categories into a RecyclerView grid. addCategories appends items to the
 * adapter's own list and redraws everything. The RecyclerView then creates holders through
 * newViewHolder, which sizes each image to half the screen width, and fills them by position
 * through bindItem. Each holder loads its image with Glide, shows its own progress wheel until
 * that load ends, and reports taps as adapter positions to the AdClickListener given to the
 * constructor.
 */
package cm.cd.ap.ui.allCategoryList.adapters;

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

import cm.cd.ap.ui.allCategoryList.model.Category;
import cm.cd.ap.ui.custom.AdClickListener;
import cm.cd.ap.ui.custom.TextViewPlus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.superheroes.wallpaper.best.hd.wallpaper.superheroes.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageViewAdapter extends RecyclerView.Adapter {
    private AdClickListener clickListener;
    /**
     * Starts empty, so getItemCount returns 0 until the first addCategories call.
     */
    private List<Category> items = new ArrayList<>();
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private LayoutInflater inflater;

    public GridImageViewAdapter(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void addCategories(List<Category> categories) {
        // Appends rather than replaces, so passing the same list twice shows each category twice;
        // notifyDataSetChanged makes every visible cell bind again.
        this.items.addAll(categories);
        notifyDataSetChanged();
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        if (null == inflater) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // Reads the screen width in pixels; the parent's context must be an Activity or the cast
        // below throws ClassCastException. Halving gives one image per column of a two-column
        // grid, e.g. a 1080 px wide screen gives 540 px per image.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthMate = metrics.widthPixels / 2;
        // attachToRoot is false because the RecyclerView adds the item view itself.
        final View view = inflater.inflate(R.layout.item_category_image, parent, false);
        return new ViewHolder(view, parent.getContext(), clickListener, widthMate);

    }

    /**
     * One grid cell. The ButterKnife-bound fields are null until the constructor's
     * ButterKnife.bind call fills them through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AdClickListener clickListener;
        private int imageWidth;
        private Context context;
        @BindView(R.id.product_iv)
        AppCompatImageView productIv;
        @BindView(R.id.title)
        TextViewPlus titleText;
        @BindView(R.id.progress_wheel)
        ProgressWheel progressWheel;

        ViewHolder(View itemView, Context context, AdClickListener clickListener, int imageWidth) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.context = context;
            this.imageWidth = imageWidth;
            this.clickListener = clickListener;
        }

        void bind(Category category) {
            // The layout params are set before the load starts. E.g. a width of 540 px gives a
            // height of 540 * 1920 / 1080 = 960 px; integer division rounds any fraction down.
            productIv.getLayoutParams().width = imageWidth;
            // Keep the portrait 1080x1920 aspect ratio
            productIv.getLayoutParams().height = imageWidth * 1920 / 1080;
            // Recycled holders may arrive with the wheel hidden, so it is shown again here. Both
            // the success and the failure callbacks hide it.
            progressWheel.setVisibility(View.VISIBLE);
            titleText.setText(category.getName());
            Glide.with(context)
                    .load(category.getUrl())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            // Returning false lets Glide go on and put the bitmap into productIv
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            // Returning false leaves Glide's own failure handling in place.
                            return false;
                        }

                    })
                    .into(productIv);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or the data
            // is changing, so such taps are dropped instead of being reported with an invalid
            // index.
            if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
