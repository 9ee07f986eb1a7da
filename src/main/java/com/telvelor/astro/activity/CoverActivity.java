/*
 * Shows a cover image while the astro data loads, then passes the parsed list to HomeActivity.
 * onCreate picks the cover: a cached file in the external "astro" folder when an online cover was
 * enabled and named, otherwise the bundled loading drawable, with a background download when the
 * file is absent and the network is up. A Umeng online-config listener reads the "loading"
 * parameter, saves it with its last path segment as the file name, and starts a download.
 * AstroDate reuses the saved JSON when its saved time equals TimeUntil.getNowTime(), else fetches
 * fresh JSON; onPostExecute then opens HomeActivity or shows a toast and finishes.
 */
package com.telvelor.astro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvelor.astro.R;
import com.telvelor.astro.entity.Astro;
import com.telvelor.astro.helper.AstroUtil;
import com.telvelor.astro.helper.NetWorkHelper;
import com.telvelor.astro.helper.RestClient;
import com.telvelor.astro.helper.SharedPrefsHelper;
import com.telvelor.astro.helper.TimeUntil;
import com.mobclick.android.MobclickAgent;
import com.mobclick.android.UmengOnlineConfigureListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class CoverActivity extends Activity {
	private NetWorkHelper mNetWork;
	private SharedPrefsHelper mShareHelper;
	/**
	 * Written by AstroDate on a background thread and read in onPostExecute; it stays null when
	 * loading fails, which leads to the error toast.
	 */
	private List<Astro> astros = null;
	private File sdcard;
	private File file;
	private RestClient client = new RestClient();
	private ImageView mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover);
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		mShareHelper = new SharedPrefsHelper(this);
		mImageView = (ImageView) findViewById(R.id.cover_img);
		mNetWork = new NetWorkHelper(this);
		sdcard = Environment.getExternalStorageDirectory().getAbsoluteFile();
		file = new File(sdcard, "astro");
		if (!file.exists()) {
			file.mkdir();
		}
		if (mShareHelper.getCoverResult()
				&& !mShareHelper.getCoverPhotoName().equals("")) {
			if (sdcard.exists()) {
				File photo = new File(file, mShareHelper.getCoverPhotoName());
				// The missing file is only downloaded here; this view keeps the placeholder, since
				// nothing reloads it after the save.
				if (!photo.exists()) {
					mImageView.setImageResource(R.drawable.loading);
					if (mNetWork.getIsNetworkAvailable()) {
						new AstroPhotoImage(photo, mShareHelper.getPhotoUrl())
								.execute();
					}
				} else {
					Bitmap bitmap = BitmapFactory.decodeFile(photo
							.getAbsolutePath());
					mImageView.setImageBitmap(bitmap);
				}
			} else {
				mImageView.setImageResource(R.drawable.loading);
			}
		}else{
			mImageView.setImageResource(R.drawable.loading);
		}
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
			@Override
			public void onDataReceived(JSONObject data) {
				// "doudou" 表示不使用网络封面图
				String load = MobclickAgent.getConfigParams(CoverActivity.this,
						"loading");
				if (!load.equals("doudou")) {
					String[] strs = load.split("/");
					String photoName = strs[strs.length - 1];
					
					mShareHelper.saveCoverLoad(true, photoName, load);
					if (mNetWork.getIsNetworkAvailable() && sdcard.exists()) {
						new AstroPhotoImage(new File(file, photoName), load)
								.execute();
					}
				} else {
					mShareHelper.saveCoverLoad(false, "", "");
				}
			}
		});
		// 请求数据
		new AstroDate().execute();
	}


	// 从服务器获取星座数据
	private String initDataForArticleList() {
		// The base path is set statically on RestClient from the url string resource before each
		// fetch.
		RestClient.setContextPath(getResources().getString(R.string.url));
		// 获取json返回字符串
		return client.fetch();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	/**
	 * Loads the astro list off the UI thread. Cached JSON is used only when the saved time and
	 * JSON are both non-empty and the time equals TimeUntil.getNowTime(); otherwise the network is
	 * used.
	 */
	class AstroDate extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				String time = mShareHelper.getAstroDate();
				String json = mShareHelper.getAstroDataJson();
				if (time.equals("") || !time.equals(TimeUntil.getNowTime())
						|| json.equals("")) {
					if (mNetWork.getIsNetworkAvailable()) {
						// initDataForArticleList is called twice, so two fetches happen: one
						// result is parsed into astros, the other is stored with the current time.
						astros = AstroUtil.jsonToAstroList(initDataForArticleList());
						mShareHelper.saveAstroData(
								initDataForArticleList(),
								TimeUntil.getNowTime());
						System.out.println(astros.size());
					} else {
						Thread.sleep(3000);
						Toast.makeText(CoverActivity.this,
								"没有可用的网络，请稍后再试！", Toast.LENGTH_LONG)
								.show();
						finish();
					}
				}else{
					// Delays completion by three seconds, so on this path the cover stays on
					// screen at least that long.
					Thread.sleep(3000);
					astros = AstroUtil.jsonToAstroList(json);
					System.out.println(astros);
				}
			} catch (Exception e) {
				// Any parse or fetch failure is only logged; astros keeps its earlier value,
				// normally null, and onPostExecute then shows the no-network toast.
				Log.i("Astro", "Failed to extrace astro data: ", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A null or empty list both take the toast branch, so a reply with no entries ends the
			// activity just as a missing network does.
			if (astros != null && astros.size() > 0) {
				Intent intent = new Intent(CoverActivity.this,
						HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// HomeActivity reads this list back with getSerializableExtra under the same
				// "astros" key.
				intent.putExtra("astros", (Serializable) astros);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				finish();
			} else {
				Toast.makeText(CoverActivity.this,
						"没有可用的网络，请稍后再试！", Toast.LENGTH_LONG).show();
				finish();

			}

		}
	}

	/**
	 * Downloads one cover image into the given file on a background thread; the boolean from
	 * saveImageToFile is ignored.
	 */
	class AstroPhotoImage extends AsyncTask<Void, Void, Void> {
		private File photoFile;
		private String loading;

		public AstroPhotoImage(File photoFile, String loading) {
			this.photoFile = photoFile;
			this.loading = loading;
		}

		@Override
		protected Void doInBackground(Void... params) {
			saveImageToFile(loading, photoFile);
			return null;
		}
	}

	/**
	 * Copies the stream from client.getImage into the file in 4096-byte chunks and returns true
	 * once read reports -1. It returns false when no stream arrives or a read or write throws.
	 * Each stream is closed in its own try, so a failure closing one still lets the other close.
	 */
	public boolean saveImageToFile(String imageUrl, File file) {
		InputStream is = client.getImage(imageUrl);
		if (is != null) {
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(file));
				byte[] buff = new byte[1024 * 4];
				for (;;) {
					int len = is.read(buff);
					if (len == -1) {
						break;
					}
					bos.write(buff, 0, len);
				}
				return true;
			} catch (Exception e) {
				Log.i("Astro", "Failed to save image: ", e);
			} finally {
				try {
					if (is != null)
						is.close();
				} catch (Exception e2) {
				}
				try {
					if (bos != null)
						bos.close();
				} catch (Exception e2) {

				}
			}
		}
		return false;
	}
}
