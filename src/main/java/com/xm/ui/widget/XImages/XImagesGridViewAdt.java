/*
 * Shows itemCount entries of an XImagesListAdapter, starting at startIndex, in a GridView whose
 * height is set to fit every row, so the grid itself does not scroll. Update moves that run and
 * resizes the grid, and getView hands each cell to the list adapter together with the start index.
 * Static helpers decode image files, optionally subsampled.
 */
package com.xm.ui.widget.XImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.xm.ui.widget.listener.OnSelectedImageListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class XImagesGridViewAdt extends BaseAdapter {

	Context context;
	XImagesListAdapter listAdapter;
	int columns;
	int itemHeight;
	GridView gv;
	int anchor = 0;
	OnSelectedImageListener listener;
	final int alpha = 196;
	int itemCount = 0;
	int startIndex;
	
	/**
	 * Returns null if the file is missing; the stream is closed in finally in every case.
	 */
	public static Bitmap LoadImage(String path) {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(path);
			return BitmapFactory.decodeStream(inputStream);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static Bitmap LoadImage(String path, int dstWidth, int dstHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(path, options);

		options.inSampleSize = GetSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
		options.inJustDecodeBounds = false;
		bmp = BitmapFactory.decodeFile(path, options);
		return bmp;
	}
	
	/**
	 * Once the source exceeds the target, returns the rounded ratio of the shorter side, the same
	 * rule as XImagesAdapter.GetSampleSize.
	 */
	public static int GetSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
		int sampleSize = 1;
		if (srcHeight > dstHeight || srcWidth > dstWidth) {
			if (srcWidth > srcHeight) {
				sampleSize = Math.round((float) srcHeight / (float) dstHeight);
			} else {
				sampleSize = Math.round((float) srcWidth / (float) dstWidth);
			}
		}
		return sampleSize;
	}
	
	public XImagesGridViewAdt(GridView g, XImagesListAdapter l, Context c, int col, int h) {
		gv = g;
		context = c;
		listAdapter = l;
		columns = col;
		itemHeight = h;
	}
	
	public void SetSelectedListener(OnSelectedImageListener l) {
		listener = l;
	}
	
	/**
	 * Returns 0 and does nothing when index and count are unchanged, else 1. Height is rows times
	 * itemHeight with rows rounded up: 10 items in 4 columns need (10 + 3) / 4 = 3 rows, which is
	 * 600 px at height 200.
	 */
	public int Update(int index, int count) {
		int ret = 0;
		if (index == startIndex && itemCount == count) {
			return ret;
		}
		ret = 1;
		
		startIndex = index;
		itemCount = count;
		
		ViewGroup.LayoutParams params = gv.getLayoutParams();
		params.height = ((itemCount + columns - 1) / columns) * itemHeight;
		gv.setLayoutParams(params);
		
		notifyDataSetChanged();
		return ret;
	}
	
	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getStartIndex() {
		return startIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Position counts from the start of the run; the list adapter gets startIndex to map it to
		// the full list.
		convertView = listAdapter.getView(startIndex, position, convertView, parent);
		return convertView;
	}
	
}
