/*
 * List view that always measures to the full height of its rows instead of the height its parent
 * offers.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapContentListView extends ListView {
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以 AT_MOST 和极大高度测量，使列表高度包裹全部内容
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// The size is shifted right by two because MeasureSpec keeps the mode in the top two bits,
		// so the size must fit in the remaining 30.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public WrapContentListView(Context context) {
		this(context, null);
	}

	public WrapContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
