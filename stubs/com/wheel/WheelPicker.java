/*
 * Stand-in for the outside wheel picker widget (no registry serves it): a small working
 * replacement written from the app's calls.
 */
package com.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. It draws the current item in the middle with its neighbours above
 * and below; dragging or flinging it up or down moves the current item, a tap reports the current
 * item to the click listeners.
 */
public class WheelPicker extends View {
	private final List<ChangeListener> changingListeners = new ArrayList<ChangeListener>();
	private final List<ScrollListener> scrollingListeners = new ArrayList<ScrollListener>();
	private final List<ItemClickListener> clickingListeners = new ArrayList<ItemClickListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector detector;
	private final int itemHeight;
	private ArrayWheelAdapter adapter;
	private int visibleItems = 1;
	private int currentItem;
	private boolean scrolling;
	// Pixels the items are drawn below their resting place while a drag is under way.
	private float dragOffset;

	public WheelPicker(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(24 * density);
		itemHeight = (int) (40 * density);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (ItemClickListener l : new ArrayList<ItemClickListener>(clickingListeners))
					l.onItemClicked(WheelPicker.this, currentItem);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (!scrolling) {
					scrolling = true;
					if (getParent() != null)
						getParent().requestDisallowInterceptTouchEvent(true);
					for (ScrollListener l : new ArrayList<ScrollListener>(scrollingListeners))
						l.onScrollingStarted(WheelPicker.this);
				}
				dragOffset -= dy;
				// Dragging down brings the earlier items to the middle.
				while (dragOffset > itemHeight / 2f && currentItem > 0) {
					dragOffset -= itemHeight;
					setCurrentItem(currentItem - 1);
				}
				while (dragOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
					dragOffset += itemHeight;
					setCurrentItem(currentItem + 1);
				}
				dragOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dragOffset));
				invalidate();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// The wheel runs on for a quarter of a second at the fling's speed.
				setCurrentItem(currentItem - Math.round(vy / 4 / itemHeight));
				return true;
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index (kept within the items) and tells each ChangeListener if it changed. */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0)
			return;
		index = Math.max(0, Math.min(count - 1, index));
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (ChangeListener l : new ArrayList<ChangeListener>(changingListeners))
			l.onChanged(this, old, index);
	}

	public void addChangingListener(ChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(ScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(ItemClickListener listener) {
		clickingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) paint.getTextSize() * 3 + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centre = getHeight() / 2f + dragOffset;
		float baseline = (paint.descent() + paint.ascent()) / 2f;
		for (int i = -visibleItems; i <= visibleItems; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount())
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f,
					centre + i * itemHeight - baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		int action = event.getActionMasked();
		if (scrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			scrolling = false;
			dragOffset = 0;
			invalidate();
			for (ScrollListener l : new ArrayList<ScrollListener>(scrollingListeners))
				l.onScrollingFinished(this);
		}
		return true;
	}
}
