/*
 * Feeds a grid of album photos to an AdapterView. getView recycles rows through a Holder kept in
 * the view tag, loads a resized thumbnail for each AlbumPhoto and reports the tapped photo's image
 * path to the listener set with setAlbumSelectListener. The constructor stores the given list
 * reference, so the count and the photos come from that list.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.activity.LocalPhotoSelectorActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;

import java.util.List;

public class LocalPhotoSelectorAdapter extends BaseAdapter {
    private final LocalPhotoSelectorActivity mContext;
    private final LayoutInflater mInflater;
    private final List<CameraBitmapUtils.AlbumPhoto> mData;
    private OnLocalPhotoSelectListener mListener;

    public LocalPhotoSelectorAdapter(LocalPhotoSelectorActivity context, List<CameraBitmapUtils.AlbumPhoto> mData) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mData = mData;
    }

    public void setAlbumSelectListener(OnLocalPhotoSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated only when no recycled view is offered; the Holder in its tag saves
        // a findViewById on each later bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo_selector, null);
            holder = new Holder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Clears the previous image, so a recycled row does not show another photo while the new
        // thumbnail loads.
        holder.iv.setImageDrawable(null);
        // The position is stored on the view and read back at click time, so a recycled ImageView
        // reports the row it now shows. For example, a view reused from row 0 for row 12 reports
        // 12.
        holder.iv.setTag(position);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Without a listener, taps are ignored.
                if (mListener != null) {
                    mListener.afterSelect(mData.get(position).getImagePath());
                }
            }
        });
        AppFunctionUtil.displayResizeSmalImage(mContext, holder.iv, mData.get(position).getImagePath());
        return convertView;
    }

    public static interface OnLocalPhotoSelectListener {
        void afterSelect(String file);
    }

    private static class Holder {
        public ImageView iv;
    }
}
