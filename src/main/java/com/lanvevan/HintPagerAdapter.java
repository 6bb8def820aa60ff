package com.lanvevan;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Builds each hint page from Hint's images, titles and captions lists. Titles and captions need at
 * least as many entries as images.
 */
public class HintPagerAdapter extends PagerAdapter {

    TextView titleView;
    ImageView imageView;
    TextView messageView;

    final Hint hint;

    int count = 0;

    private LayoutInflater inflater;

    public HintPagerAdapter(Hint hint) {
        this.hint = hint;
        this.inflater = hint.activity.getLayoutInflater();
    }

    // Number of pages
    @Override
    public int getCount() {
        // Page count comes from hint.images only; count and setCount do not change it.
        return hint.images.size();
    }

    // Inflates and fills the page at the given position
    @Override
    public Object instantiateItem(View container, int position) {
        // Inflated without a parent and then added to the pager at index 0.
        View layout = this.inflater.inflate(R.layout.item_pager_image, null);

        // These fields are overwritten on every page build, so they refer to the most recently
        // created page.
        this.imageView = (ImageView) layout.findViewById(R.id.imgPage);
        this.titleView = (TextView) layout.findViewById(R.id.tvTitalPage);
        this.messageView = (TextView) layout.findViewById(R.id.tvMsgPage);

        imageView.setImageResource(hint.images.get(position));
        titleView.setText(hint.titles.get(position));
        messageView.setText(hint.captions.get(position));

        ((ViewPager) container).addView(layout, 0);
        return layout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Required method, no implementation needed
    }

    @Override
    public void startUpdate(View container) {
        // Required method, no implementation needed
    }

    // Removes the page view from the pager
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned above is the view itself, so identity equality matches a view to
        // its page.
        return view.equals(object);
    }

    @Override
    public Parcelable saveState() {
        // No state to save
        return null;
    }

    public void setCount(int count) {
        // Values outside 1..10 are ignored. A valid value is stored and notifyDataSetChanged() is called.
        if (count > 0 && count <= 10) {
            this.count = count;
            notifyDataSetChanged();
        }
    }

    @Override
    public void finishUpdate(View container) {
        // Required method, no implementation needed
    }
}
