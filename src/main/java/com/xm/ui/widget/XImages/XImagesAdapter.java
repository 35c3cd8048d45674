/*
 * Backs a scrolling image list with a fixed ring of preallocated views and thumbnail slots, which
 * two background threads fill from files in a folder. UpdateList fills the path list. getView
 * hands out the view for a position modulo the slot count and records that position. nextSlot
 * turns position changes into a page-ordered queue of load requests for a window around that
 * position. Loader threads take requests, decode 180x180 thumbnails and post them to a Handler,
 * which sets the bitmap only if the slot still holds that page. Queue and window state are shared
 * under the adapter's monitor.
 */
package com.xm.ui.widget.XImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xm.ui.base.APP;
import com.xm.ui.widget.listener.OnSelectedImageListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class XImagesAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * One unit of loading work: slot indexes views and slots, page indexes paths, and page -1
	 * means no file is assigned. nextSlot queues separate copies, so the live slot can be
	 * reassigned while a load is running.
	 */
	class ImageSlot {
		Bitmap bitmap = null;
		int page = 0;
		int slot = 0;
	};

	View[] views = null;
	ImageSlot[] slots = null;

	/**
	 * Load requests in ascending page order, read and changed only under the adapter lock.
	 */
	ArrayList pendingSlots = new ArrayList();
	ArrayList paths = new ArrayList();

	int pageSize = 0;

	/**
	 * Counts thumbnails posted to the Handler but not yet handled; nextSlot hands out no work
	 * while this exceeds 16.
	 */
	int pendingLoads = 0;
	boolean running = true;

	/**
	 * Static, so each newly built adapter resets it for every instance.
	 */
	static int slotCount = 0;

	Bitmap defaultBitmap = null;
	OnSelectedImageListener selectedListener;
	Context context;

	IImagesAdapter viewFactory = null;

	int lastPosition = 0;

	/**
	 * Last position given to getView other than 0; nextSlot compares it with lastPosition to know
	 * when to rebuild the window [windowStart, windowEnd).
	 */
	int position = -1;
	int windowStart = 0;
	int windowEnd = 0;

	Handler handler;

	class LoaderThread extends Thread {

		Handler handler;

		public LoaderThread(Handler h) {
			handler = h;
		}

		public void startLoading() {
			start();
		}

		/**
		 * Polls every 4 ms while idle. It skips requests whose page has left the window or whose
		 * file is missing or cannot be decoded, and posts each thumbnail as message 1.
		 */
		public void run() {
			while (running) {

				ImageSlot slot = nextSlot();
				if (slot == null) {
					try {
						Thread.sleep(4);
					} catch (InterruptedException e) {
					}

					continue;
				}

				int page = slot.page;
				if (page < windowStart || page > windowEnd) {
					continue;
				}

				String path = thumbnailPath(page);
				if (path == null) {
					continue;
				}
				File file = new File(path);
				if (!file.isFile()) {
					continue;
				}

				slot.bitmap = getImageThumbnail(path, 180, 180);

				if (slot.bitmap == null) {
					slot.bitmap = null;
					continue;
				}

				// Counted before posting, so nextSlot treats the load as in flight until the
				// Handler takes it.
				synchronized (XImagesAdapter.this) {
					pendingLoads++;
				}

				Message message = new Message();
				message.what = 1;
				message.obj = slot;

				handler.sendMessage(message);
			}

		}
	}
	
	public static Bitmap LoadImage(String path) {
		try (FileInputStream inputStream = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(inputStream);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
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
	 * Once either side exceeds the target, scales by the ratio of the shorter side: 4000x3000 to
	 * 400x300 is landscape, so 3000/300 gives 10.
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
	
	/**
	 * Requests the smaller of the two integer ratios as the sample size, so neither side is shrunk
	 * below the target, then center-crops to width x height and recycles the sampled bitmap. For
	 * 1920x1080 to 180x180 the ratios are 10 and 6, so sample size 6 is requested. A width or
	 * height of 0 or less means the source size.
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// 获取这个图片的宽和高，注意此处的bitmap为null
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false; // 设为 false
		// 计算缩放比
		int h = options.outHeight;
		int w = options.outWidth;
		if (width <= 0)
			width = w;
		if (height <= 0)
			height = h;
		
		int beWidth = w / width;
		int beHeight = h / height;
		int be;
		if (beWidth < beHeight) {
			be = beWidth;
		} else {
			be = beHeight;
		}
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;
		
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		// 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
		
	}

	/**
	 * 方法描述：createVideoThumbnail
	 *
	 * @param videoPath  视频的文件路径
	 * @param width      宽度
	 * @param height     高度
	 * @param kind   参数是MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND
	 * @return Bitmap 返回值
	 */
	
	@SuppressWarnings("deprecation")
	public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
		// 获取视频的缩略图
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		// Null when the platform cannot extract a frame; otherwise the frame is cropped to width x
		// height.
		if (bitmap == null)
			return null;
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}
	
	public XImagesAdapter(Context c, IImagesAdapter vf) {
		context = c;
		viewFactory = vf;

		// Sizes the ring from the screen, using four columns of square cells with rows equal to
		// screen height over cell width, rounded. On 1080x1920, w = 270 and h = 2055/270 = 7, so
		// pageSize is 28 and slotCount is 84, three screens' worth.
		int w = APP.GetScreenWidth() / 4;
		int h = (w / 2 + APP.GetScreenHeight()) / w;
		pageSize = h * 4;
		slotCount = h * 12;

		System.out.println("N_IMAGE_SIZE:" + slotCount);

		views = new View[slotCount];
		slots = new ImageSlot[slotCount];

		for (int i = 0; i < slotCount; i++) {
			views[i] = vf.NewView(c);
			ImageView iv = vf.GetImageView(views[i]);

			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			
			ImageSlot slot = new ImageSlot();
			slot.page = -1;
			slot.slot = i;

			slots[i] = slot;

		}

		// Created with no Looper argument, so it binds to the constructing thread's Looper, which
		// must exist; bitmaps are applied on that thread.
		handler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what != 1)
					return;

				synchronized (XImagesAdapter.this) {
					pendingLoads--;
				}

				ImageSlot tempSlot = (ImageSlot) msg.obj;
				ImageSlot slot = slots[tempSlot.slot];

				// Drops a result if, since the request was made, its slot has been reassigned to
				// another page or reset to -1 by UpdateList.
				if (tempSlot.bitmap == null || slot.page != tempSlot.page) {
					return;
				}

				ImageView iv = viewFactory.GetImageView(views[tempSlot.slot]);
				if (iv != null) {

					if (slots[tempSlot.slot].bitmap != null) {
						slots[tempSlot.slot].bitmap = null;
					}

					slots[tempSlot.slot].bitmap = tempSlot.bitmap;
					iv.setImageBitmap(slots[tempSlot.slot].bitmap);
				}

				tempSlot.bitmap = null;
				System.gc();

			}
		};

		// Both loaders draw from the synchronized nextSlot, so each request goes to only one
		// thread.
		for (int i = 0; i < 2; i++) {
			new LoaderThread(handler).startLoading();
		}
	}

	/**
	 * Loaders finish their current item and leave their loop; nothing restarts them.
	 */
	public void Destoy() {
		running = false;
	}
	
	public void SetDefultBmp(Bitmap bmp) {
		defaultBitmap = bmp;
	}
	
	public void SetSelectedListener(OnSelectedImageListener l) {
		selectedListener = l;
	}

	/**
	 * Rebuilds the list from files in path that end in suffix and, unless name is empty, whose
	 * names contain name, walking listFiles backwards. Setting lastPosition to position - 1 forces
	 * nextSlot to rebuild the window on its next call. Returns the number of matches.
	 */
	public synchronized int UpdateList(String path, String suffix, String name) {
		paths.clear();
		pendingSlots.clear();
		for (int i = 0; i < slots.length; i++)
			slots[i].page = -1;
		lastPosition = position - 1;
		File folder = new File(path);
		if (folder.exists()) {
			File[] files = folder.listFiles();
			if (files != null) {
				for (int i = files.length - 1; i > -1; i--) {
					String file = files[i].getPath();
					if (files[i].isFile() && file.endsWith(suffix) && (name.equals("") || files[i].getName().contains(name))) {
						paths.add(file);
					}
				}
			}
		}
		notifyDataSetChanged();
		if (paths.size() > 0)
			views[0].setTag(paths.get(0));
		return paths.size();
	}

	/**
	 * Rebuilds the window when the position has changed, then hands out one request. With
	 * slotCount 84 and position 100 the window is 58 to 142, capped at the list size. Page i uses
	 * slot i % 84, and only slots not already holding i are queued.
	 */
	synchronized ImageSlot nextSlot() {

		if (position != lastPosition) {
			lastPosition = position;
			windowStart = position - slotCount / 2;
			if (windowStart < 0)
				windowStart = 0;
			windowEnd = windowStart + slotCount;
			if (windowEnd > paths.size())
				windowEnd = paths.size();

			for (int i = windowStart; i < windowEnd; i++) {
				int slot = i % slotCount;
				ImageSlot s = slots[slot];
				
				if (s.page != i) {
					s.page = i;

					ImageSlot slot2 = new ImageSlot();
					slot2.slot = slot;
					slot2.page = i;
					
					System.out.println("TEST_ADD0:" + i + "  " + slot);
					
					// keep the pending queue ordered by page
					int c = pendingSlots.size();
					if (c > 0) {
						int k = c - 1;
						while (k >= 0) {
							ImageSlot slot3 = (ImageSlot) pendingSlots.get(k);
							if (slot3.page <= i)
								break;
							k--;
						}
						k++;
						pendingSlots.add(k, slot2);
					} else {
						pendingSlots.add(slot2);
					}

				} else {
					System.out.println("TEST_ADD1:" + i + "  " + slot);
				}
			}

		}

		// Throttles while more than 16 results are waiting for the UI thread.
		if (pendingLoads > 16 || pendingSlots.isEmpty() ) {
			return null;
		}

		// Pages more than a screen plus four behind the position are kept but passed over; with
		// position 50 and pageSize 28, minPage is 18.
		int minPage = position - pageSize - 4;
		if (minPage < 0)
			minPage = 0;

		// drop entries outside the window, stop at the first one at or after minPage
		int k;
		for (k = 0; k < pendingSlots.size(); k++) {
			ImageSlot slot = (ImageSlot) pendingSlots.get(k);
			if (slot.page >= windowStart && slot.page < windowEnd) {
				if (slot.page >= minPage)
					break;
			} else {
				pendingSlots.remove(k);
				System.out.println("TEST_DEL:" + slot.page + "  " + slot.slot);
				k--;
			}
		}

		if (pendingSlots.isEmpty())
			return null;

		// When every in-window entry is below minPage, k ends at the list size and the lowest page
		// is taken instead.
		int pick = 0;
		if (k < pendingSlots.size())
			pick = k;

		ImageSlot slot = (ImageSlot) pendingSlots.get(pick);
		pendingSlots.remove(pick);

		System.out.println("TEST_ADD2:" + slot.page + " Last:" + position + " page:" + pageSize);
		return slot;
	}

	/**
	 * Image files load directly. Other files use a same-named jpg beside them by replacing the
	 * last three characters, so clip.mp4 maps to clip.jpg. Out-of-range positions give null.
	 */
	synchronized String thumbnailPath(int pos) {
		if (pos < 0 || pos >= paths.size())
			return null;
		String path = (String) paths.get(pos);

		if (path.endsWith(".bmp") || path.endsWith(".jpg"))
			return path;

		path = path.substring(0, path.length() - 3) + "jpg";
		return path;
	}
	
	/**
	 * Dims the tapped view to alpha 196 and tells the listener.
	 */
	void highlight(ImageView iv) {
		iv.setAlpha(selectedAlpha);//196
		if (selectedListener != null)
			selectedListener.OnSelectedImage(iv);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public void onClick(View v) {
		highlight((ImageView) v);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		System.out.println("TEST_AA:" + pos);

		int idx = pos % slotCount;

		convertView = views[idx];
		convertView.setOnClickListener(this);

		if (pos != 0)
			position = pos;

		return convertView;
	}
	
	final int selectedAlpha = 196;
	
}
