/*
 * Stand-in for StickyListHeaders' StickyListHeadersListView, which is not served from a package
 * registry; only the members this project calls. Each row that starts a group gets the group's
 * header above it; with sticky headers on, the header of the group at the top of the list is
 * drawn pinned there and pushed up by the next group's header.
 */
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

	public interface OnHeaderClickListener {
		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition,
				long headerId, boolean currentlySticky);
	}

	private HeaderAdapter headerAdapter;
	private OnHeaderClickListener onHeaderClickListener;
	private boolean areHeadersSticky = true;
	private View stickyHeader;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		headerAdapter = new HeaderAdapter(adapter);
		stickyHeader = null;
		super.setAdapter(headerAdapter);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		onHeaderClickListener = listener;
	}

	public void setAreHeadersSticky(boolean areHeadersSticky) {
		this.areHeadersSticky = areHeadersSticky;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!areHeadersSticky || headerAdapter == null || getChildCount() == 0)
			return;
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (first < 0 || first >= headerAdapter.getCount())
			return;
		// A group's first row that is fully in view shows its own header already.
		if (getChildAt(0).getTop() >= getPaddingTop() && headerAdapter.isGroupStart(first))
			return;
		stickyHeader = headerAdapter.adapter.getHeaderView(first, stickyHeader, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		stickyHeader.layout(0, 0, width, stickyHeader.getMeasuredHeight());
		int top = getPaddingTop();
		if (getChildCount() > 1 && first + 1 < headerAdapter.getCount()
				&& headerAdapter.isGroupStart(first + 1))
			top = Math.min(top, getChildAt(1).getTop() - stickyHeader.getMeasuredHeight());
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		stickyHeader.draw(canvas);
		canvas.restore();
	}

	/**
	 * Wraps each item view in a vertical row that holds the group's header first when the item
	 * starts a group.
	 */
	private class HeaderAdapter extends BaseAdapter {
		final StickyListHeadersAdapter adapter;

		HeaderAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		boolean isGroupStart(int position) {
			return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
			}
			View oldItem = row.getChildCount() > 0 ? row.getChildAt(row.getChildCount() - 1) : null;
			View item = adapter.getView(position, oldItem, row);
			View header = null;
			if (isGroupStart(position)) {
				// The row keeps its last header in its tag for reuse.
				header = adapter.getHeaderView(position, (View) row.getTag(), row);
				row.setTag(header);
			}
			row.removeAllViews();
			if (header != null) {
				final View clicked = header;
				header.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onHeaderClickListener != null)
							onHeaderClickListener.onHeaderClick(StickyListHeadersListView.this,
									clicked, position, adapter.getHeaderId(position), false);
					}
				});
				row.addView(header);
			}
			row.addView(item);
			return row;
		}
	}
}
