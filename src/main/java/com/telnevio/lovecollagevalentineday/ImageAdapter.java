/*
 * Feeds the frame grid: it holds twenty drawable ids and turns each position into an inflated item
 * whose image background is that drawable.
 */
package com.telnevio.lovecollagevalentineday;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	LayoutInflater inflate = null;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		// Twenty, the length of img; positions 0 to 19 are the only valid ones for getItem and
		// getView.
		return img.length;
	}

	public Object getItem(int position) {
		return img[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public int[] img = { R.drawable.frameicon_01, R.drawable.frameicon_02, R.drawable.frameicon_03, 
			R.drawable.frameicon_04, R.drawable.frameicon_05, R.drawable.frameicon_06, R.drawable.frameicon_07, 
			R.drawable.frameicon_08, R.drawable.frameicon_09, R.drawable.frameicon_10,
			R.drawable.frameicon_11, R.drawable.frameicon_12, R.drawable.frameicon_13, R.drawable.frameicon_14, 
			R.drawable.frameicon_15, R.drawable.frameicon_16, R.drawable.frameicon_17, R.drawable.frameicon_18, 
			R.drawable.frameicon_19, R.drawable.frameicon_20

	};

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View vi, ViewGroup parent) {

		inflate = LayoutInflater.from(mContext);

		// A new item is inflated on every call with no parent, and vi is not read; the
		// SuppressLint above silences the lint checks for both.
		final View view = inflate.inflate(R.layout.item_gridview, null);

		ImageView iv = (ImageView) view.findViewById(R.id.img_moreapps);
		iv.setBackgroundResource(img[position]);

		return view;

	}

}
