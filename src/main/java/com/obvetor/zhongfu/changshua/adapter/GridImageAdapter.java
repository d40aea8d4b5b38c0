/*
 * Shows picked media as a grid of thumbnails, with an add tile after the last item while fewer
 * than maxCount items are held. getItemCount and getItemViewType together decide where the add
 * tile sits: type 1 at index mediaList.size(), type 2 for media. The add tile calls
 * OnAddClickListener and each media tile's delete view calls OnCheckItemClickListener. Optional
 * click and long-click listeners are attached only if they are set before binding. The media list
 * is held by reference from setMediaList; removeItem keeps the grid in step with RecyclerView
 * notifications, while removeMediaAt sends none.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.MediaViewHolder> {
    private static final String TAG = "GridImageAdapter";
    /**
     * Starts empty so counts work before setMediaList; after setMediaList it is the caller's list
     * itself, so removals here change that list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upper bound on media tiles; once the list reaches it, the add tile is no longer counted.
     */
    private int maxCount = 5;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private ItemClickListener itemLongClickListener;
    private OnAddClickListener addClickListener;
    private OnCheckItemClickListener checkItemClickListener;
    // 添加监听器接口
    public interface OnAddClickListener {
        void onAddClick();
    }
    public interface OnCheckItemClickListener {
        void onItemChecked( int position,List<LocalMedia> getList,int itemPosition);
    }
    /**
     * The add tile calls addClickListener without a null check, so it must be non-null for taps on
     * that tile.
     */
    public GridImageAdapter(Context context, OnAddClickListener listener, OnCheckItemClickListener checkItemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = listener;
        this.checkItemClickListener = checkItemClickListener;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_media, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        // Type 1 is the add tile: it gets the add icon, and its delete view is made INVISIBLE, so
        // the view still takes up space.
        if (getItemViewType(position) == 1) {
            // 添加按钮的处理
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(v -> {
                addClickListener.onAddClick();
            });
            holder.deleteView.setVisibility(View.INVISIBLE); // 隐藏删除按钮
        } else {
            //显示移除按钮
            holder.deleteView.setVisibility(View.VISIBLE);
            // Both this adapter position and the bound position are fixed now, at bind time, and
            // passed to the listener together with the live list.
            int adapterPosition = holder.getAdapterPosition();
            holder.deleteView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if(checkItemClickListener!=null){
                        checkItemClickListener.onItemChecked(adapterPosition, mediaList, position);
                    }
                }
            });
            // 图片/视频的处理
            LocalMedia media = mediaList.get(position);
            // A missing media item or empty path returns before any image, duration or click
            // listener is set; only the delete view setup above applies.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }

            int chooseModel = media.getChooseModel();
            String path = "";
            // The displayed file follows the editing state. A cut but uncompressed item shows the
            // cut path, any compressed item shows the compress path, and otherwise the original
            // path is used; for example, isCut true with isCompressed true picks the compress
            // path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // Diagnostic logging only. The compressed-size line divides the file length by 1024,
            // so a 2048-byte file logs as 2k.
            Log.i(TAG, "num::" + mediaList.size());
            Log.i(TAG, "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }
            long duration = media.getDuration();
            // The duration label shows for video mime types. An audio choose model forces it
            // visible with the audio icon; every other case uses the video icon.
            holder.durationText.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                // 视频图标
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.durationText.setText(DateUtils.formatDurationTime(duration));
            // Audio gets a fixed icon; other media load through Glide, centre-cropped, with a
            // placeholder colour and full disk caching.
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.ic_audio);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.image_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // A content-scheme path is parsed into a Uri only when the file is the untouched
                // original; cut or compressed paths are passed as strings.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                                ? Uri.parse(path) : path)
                        .apply(options)
                        .into(holder.image);
            }
            //addOnClick
            if (itemClickListener != null) {
                // Dispatch reads the holder's position at tap time rather than the bound one.
                holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, view));
            }
            //itemLongClick
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(view -> {
                    dispatchItemLongClick(holder, view);
                    return true;
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below maxCount. For example, maxCount 5 with 3
        // items gives 4 slots, the last being the add tile; 5 items give 5 slots and no add tile.
        return mediaList.size() < maxCount ? mediaList.size() + 1 :  mediaList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // 最后一个位置是添加按钮
        return isAddButtonPosition(position) ? 1 : 2;
    }

    /**
     * For an empty list this is slot 0, otherwise slot size(); either way it is the slot just
     * after the last media item. When the list is full, that index lies beyond getItemCount and is
     * never bound.
     */
    private boolean isAddButtonPosition(int position) {
        return position == (mediaList.size() == 0 ? 0 : mediaList.size());
    }
    /**
     * Holds the thumbnail, delete view and duration label, looked up once from item_media.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteView;
        TextView durationText;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.deleteView);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }
    /**
     * Reads the adapter position at tap time, so a row that moved after binding reports its new
     * index; the value can be NO_POSITION while the holder is being removed.
     */
    private void dispatchItemClick(MediaViewHolder viewHolder, View v) {
        int adapterPosition = viewHolder.getAdapterPosition();
        itemClickListener.onItemClick(v, adapterPosition);
    }
    /**
     * Always reports the event as consumed; the long-click lambda in onBindViewHolder also returns
     * true on its own.
     */
    private boolean dispatchItemLongClick(MediaViewHolder viewHolder, View v) {
        final int adapterPosition = viewHolder.getAdapterPosition();
        itemLongClickListener.onItemClick(viewHolder, adapterPosition, v);
        return true;
    }
    /**
     * Ignores NO_POSITION and out-of-range indexes. After removal, the range-changed call rebinds
     * the shifted slots so their delete and click handlers capture the new positions; for example,
     * removing index 1 from 5 items rebinds positions 1 through 4. Exceptions are printed and
     * swallowed.
     */
    public void removeItem(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && mediaList.size() > position) {
                mediaList.remove(position);
                notifyItemRemoved(position);
                // A full grid had no add tile; it comes back after the last item.
                if (mediaList.size() == maxCount - 1) notifyItemInserted(mediaList.size());
                notifyItemRangeChanged(position, mediaList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the live list, not a copy; a new empty list is returned only when setMediaList was
     * given null.
     */
    public List<LocalMedia> getData() {
      return  mediaList == null ? new ArrayList<>() : mediaList;
    }
    /**
     * Sends no notify call, so the grid reflects the removal only after the caller notifies the
     * adapter.
     */
    public void removeMediaAt(int index) {
        if (mediaList != null && index < mediaList.size()) {
            mediaList.remove(index);
        }
    }
    /**
     * Stores the reference without copying or notifying; the grid redraws only after a notify
     * call.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Slot count and add-tile presence follow the new value only after the next notify.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setItemLongClickListener(ItemClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
    public void setOnCheckItemClickListener(OnCheckItemClickListener itemListener) {
        this.checkItemClickListener = itemListener;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
