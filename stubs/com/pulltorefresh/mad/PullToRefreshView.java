/*
 * Stand-in for the outside pull-to-refresh list widget (no registry serves it): a small working
 * replacement written from the app's calls.
 */
package com.pulltorefresh.mad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A vertical layout of a header line over a ListView. Dragging the list down while it shows its
 * top, further than the threshold, calls the refresh listener once; it is not called again until
 * onRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	/** Told when the user has pulled the list down to refresh it. */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final ListView listView;
	private final TextView header;
	private final int threshold;
	private final int touchSlop;
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean pulling;
	private float startY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	private boolean isListAtTop() {
		return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			pulling = !refreshing && event.getY() - startY > touchSlop && isListAtTop();
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pull = event.getY() - startY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && pull > 0) {
				header.setText(pull > threshold ? "Release to refresh" : "Pull to refresh");
				header.setVisibility(View.VISIBLE);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (refreshing)
				return true;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && pull > threshold) {
				refreshing = true;
				header.setText("Refreshing...");
				if (listener != null)
					listener.onRefresh();
			} else {
				header.setVisibility(View.GONE);
			}
			return true;
		}
		return true;
	}
}
