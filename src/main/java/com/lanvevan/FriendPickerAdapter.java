/*
 * Fills a list with friend rows taken from SharedData.filteredFriends. Each row shows the friend's
 * name, a picture fetched from the server and a tick marker driven by
 * SharedData.allFriendsSelected or SharedData.selectedFlags. The constructor configures the shared
 * image loader once per adapter. getView reuses rows through FriendPickerViewHolder, so every
 * per-row value is set again on each call.
 */
package com.lanvevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/** Adapter rendering friend rows with a selectable check marker. */
public class FriendPickerAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    DisplayImageOptions displayOptions;

    public FriendPickerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Decoded images in memory are capped at 480x800, loading runs on three threads in
        // first-in, first-out order, and one size per image is kept in the memory cache.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800).threadPoolSize(3).threadPriority(4).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
        imageLoader.init(imageLoaderConfiguration);
        // The profile icon stands in while a picture loads or when its uri is empty; RGB_565 uses
        // two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.profile_pic_icon).showImageForEmptyUri(R.drawable.profile_pic_icon).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Rows come from SharedData.filteredFriends, and selectedFlags must be at least as long because
     * it is indexed by the same position.
     */
    @Override public int getCount() { return SharedData.filteredFriends.size(); }
    /**
     * Always returns null, so callers must read SharedData.filteredFriends by position themselves.
     */
    @Override public Object getItem(int i) { return null; }
    /**
     * The id is just the position, since rows have no other key.
     */
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        FriendPickerViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myfriendlist, null);
            holder = new FriendPickerViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.picture = (ImageView) convertView.findViewById(R.id.imgProPicFrnd);
            // Text size is set only when a row is inflated; a recycled row keeps the size it
            // already has.
            holder.nameText.setTextSize(AppState.mediumTextSize);
            holder.checkButton = (ImageButton) convertView.findViewById(R.id.newpassword);
            convertView.setTag(holder);
        } else { holder = (FriendPickerViewHolder) convertView.getTag(); }
        // The stored picture path is appended to Global.webserviceBaseUrl, so it must be relative
        // to that address.
        imageLoader.displayImage(Global.webserviceBaseUrl + SharedData.filteredFriends.get(position).picture, holder.picture, displayOptions);
        holder.nameText.setText(SharedData.filteredFriends.get(position).name);
        holder.nameText.setTypeface(AppState.customTypeface);
        holder.nameText.setTextColor(Color.BLACK);
        // An unfocusable button lets the list row itself still receive clicks.
        holder.checkButton.setFocusable(false);
        // With allFriendsSelected set, every row gets the tick background and keeps its recycled
        // visibility. Otherwise 0 hides the tick, 1 shows it, and other values leave the view
        // unchanged.
        if (SharedData.allFriendsSelected) { holder.checkButton.setBackgroundResource(R.drawable.tickmark); }
        else { if (SharedData.selectedFlags[position] == 0) { holder.checkButton.setVisibility(View.GONE); }
            else if (SharedData.selectedFlags[position] == 1) { holder.checkButton.setVisibility(View.VISIBLE); holder.checkButton.setBackgroundResource(R.drawable.tickmark); } }
        return convertView;
    }
}
