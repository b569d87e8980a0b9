/*
 * Makes a short list of drawable resource ids scroll as if endless. It reports a near-unlimited
 * item count, maps each bound position back into the list with a modulo, and loads that image into
 * the single ImageView each row holds.
 */
package com.zenretix.lorvivo.talkfun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.image.ImageLoader;

import java.util.List;

public class InfiniteImageAdapter extends RecyclerView.Adapter<InfiniteImageAdapter.ImageViewHolder> {

    private List<Integer> resIds;

    private LayoutInflater inflater;

    private Context context;

    public InfiniteImageAdapter(List<Integer> resIds,Context context) {
        this.resIds = resIds;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Wraps the position into the list: with 3 ids, position 7 gives 7 % 3 = 1, the second
        // image. An empty list makes this a division by zero.
        int i = position % resIds.size();
        ImageLoader.with(holder.imageView).load(resIds.get(i).intValue());
        // 图片加载在这里
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.talkfun_item_scroll, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The largest int count means scrolling practically never reaches an end, since every
        // position is folded back onto the real list when bound.
        return Integer.MAX_VALUE;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_ico);
        }
    }
}
