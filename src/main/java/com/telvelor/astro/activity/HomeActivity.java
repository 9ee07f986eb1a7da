/*
 * Shows one zodiac sign's daily reading from the list handed over by the cover screen, and lets
 * the user pick another sign from a grid or share the reading. onCreate calls UI, getIntentDate,
 * getData and getOnChick in that order: views are bound, the list is read from the intent, the
 * starting sign is chosen, and listeners are attached last. One index selects the same slot in
 * titles, the drawable arrays and the astro list, so the list must follow the order of titles.
 * shareIndex follows the sign on screen, and the options menu builds share text from it for Sina,
 * QQ, email or SMS.
 */
package com.telvelor.astro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telvelor.astro.R;
import com.telvelor.astro.entity.Astro;
import com.telvelor.astro.helper.NetWorkHelper;
import com.telvelor.astro.helper.SharedPrefsHelper;
import com.telvelor.astro.helper.TimeUntil;
import com.telvelor.astro.panel.Panel;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends Activity {
	private ImageView mLove, mFinancing;// 爱情运势、理财指数
	private ImageButton mImageButton, mImageView, mShare;// 收缩,展开左侧面板,弹出Menu
	private Panel mSlidingDrawer;
	private RelativeLayout mRelativeLayout;
	private TextView mToday, mContent, mColor, mNumber, mMatch;// 日期、星座描述、幸运颜色、幸运数字、契合星座
	private GridView mGridView;
	private int astroNumber;// 保存星座
	private SharedPrefsHelper mSharedHelper;
	private List<Astro> astros = null;// 数据集合
	/**
	 * Index into astros of the sign on screen; getData and grid clicks set it, and
	 * onMenuItemSelected reads it to build the share text.
	 */
	private int shareIndex = 0;
	private NetWorkHelper mNetWork;
	/**
	 * Toggled by the share button: true means the next click opens the options menu, false means
	 * it closes it; onOptionsMenuClosed resets it to true.
	 */
	private boolean isMenuOpen = true;

	/**
	 * Twelve sign names at indexes 0 to 11; imgs, imgDetail and buttonImgs use the same order, so
	 * one index picks a name and its drawables.
	 */
	private String[] titles = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };
	private int[] imgs = { R.drawable.baiyang_icon, R.drawable.jinniu_icon,
			R.drawable.shuangzi_icon, R.drawable.juxie_icon,
			R.drawable.shizi_icon, R.drawable.chunv_icon,
			R.drawable.tiancheng_icon, R.drawable.tianxie_icon,
			R.drawable.sheshou_icon, R.drawable.mojie_icon,
			R.drawable.shuiping_icon, R.drawable.shuangyu_icon };

	private int[] imgDetail = { R.drawable.baiyang_bg, R.drawable.jinniu_bg,
			R.drawable.shuangzi_bg, R.drawable.juxie_bg, R.drawable.shizi_bg,
			R.drawable.chunv_bg, R.drawable.tiancheng_bg, R.drawable.tianxie_bg,
			R.drawable.sheshou_bg, R.drawable.mojie_bg, R.drawable.shuiping_bg,
			R.drawable.shuangyu_bg };
	/**
	 * Indexed directly by a love or financing rating, so a rating must be between 0 and 5.
	 */
	private int imgStars[] = { R.drawable.star0, R.drawable.star1,
			R.drawable.star2, R.drawable.star3, R.drawable.star4,
			R.drawable.star5 };

	private int buttonImgs[] = { R.drawable.baiyang_draw,
			R.drawable.jinniu_draw, R.drawable.shuangzi_draw,
			R.drawable.juxie_draw, R.drawable.shizi_draw, R.drawable.chunv_draw,
			R.drawable.tiancheng_draw, R.drawable.tianxie_draw,
			R.drawable.sheshou_draw, R.drawable.mojie_draw,
			R.drawable.shuiping_draw, R.drawable.shuangyu_draw, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MobclickAgent.onError(this);
		mNetWork = new NetWorkHelper(this);
		UI();
		getIntentDate();
		getData();
		getOnChick();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int id = item.getItemId();
		int match;
		// A match of 12 maps to index 11, the last slot of titles, and any other value is used as
		// is: match 12 gives titles[11] and match 3 gives titles[3].
		if (astros.get(shareIndex).getMatch() == 12) {
			match = astros.get(shareIndex).getMatch() - 1;
		} else {
			match = astros.get(shareIndex).getMatch();
		}
		String star = "★★★★★";
		String star0 = "☆☆☆☆☆";
		// astroType is 1-based here, so type 1 gives titles[0]. A love rating of 3 takes three
		// filled stars from star and 5-3=2 hollow ones from star0; a rating outside 0 to 5 makes
		// substring throw.
		String text = titles[astros.get(shareIndex).getAstroType() - 1] + ":"
				+ astros.get(shareIndex).getContent() + "\n" + "爱情运势："
				+ star.substring(0, astros.get(shareIndex).getLove())
				+ star0.substring(0, 5 - astros.get(shareIndex).getLove()) + "\n"
				+ "理财指数：" + star.substring(0, astros.get(shareIndex).getFinancing())
				+ star0.substring(0, 5 - astros.get(shareIndex).getFinancing()) + "\n"
				+ "幸运颜色：" + astros.get(shareIndex).getColor() + "\n" + "契合星座："
				+ titles[match] + "\n" + "幸运数字："
				+ astros.get(shareIndex).getNumber() + "\n" + " (来自豆豆星座客户端)";
		switch (id) {
		case R.id.sina:
			// Only the Sina and QQ branches check the network first; email and SMS hand the text
			// to other apps without that check.
			if (mNetWork.getIsNetworkAvailable()) {
				Intent in = new Intent(HomeActivity.this, SplashActivity.class);
				in.putExtra("text", text);
				startActivity(in);
			} else {
				Toast.makeText(this, "没有可用的网络，请稍后再试！",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.qq:
			if (mNetWork.getIsNetworkAvailable()) {
				Intent in = new Intent(HomeActivity.this,
						QQShareActivity.class);
				in.putExtra("text", text);
				startActivity(in);
			} else {
				Toast.makeText(this, "没有可用的网络，请稍后再试！",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.email:
			Uri emailUri = Uri.parse("mailto:username@gmail.com");
			Intent it = new Intent(Intent.ACTION_SENDTO, emailUri);
			it.putExtra(Intent.EXTRA_SUBJECT, "来自豆豆星座客户端分享");
			it.putExtra(Intent.EXTRA_TEXT, text);
			startActivity(it);
			break;
		case R.id.phone:
			Uri smsUri = Uri.parse("smsto:10086");
			Intent returnIt = new Intent(Intent.ACTION_VIEW, smsUri);
			returnIt.putExtra("sms_body", text);
			returnIt.setType("vnd.android-dir/mms-sms");
			startActivity(returnIt);
			break;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	public void UI() {
		mSharedHelper = new SharedPrefsHelper(this);
		mGridView = (GridView) findViewById(R.id.astro_gridview);
		mSlidingDrawer = (Panel) findViewById(R.id.leftPanel1);
		mImageView = (ImageButton) findViewById(R.id.panelHandle);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.panelContent);
		mToday = (TextView) findViewById(R.id.today);
		mContent = (TextView) findViewById(R.id.content);
		mColor = (TextView) findViewById(R.id.color);
		mNumber = (TextView) findViewById(R.id.number);
		mMatch = (TextView) findViewById(R.id.astro);
		mImageButton = (ImageButton) findViewById(R.id.button);
		mShare = (ImageButton) findViewById(R.id.share);
		mLove = (ImageView) findViewById(R.id.love);
		mFinancing = (ImageView) findViewById(R.id.financing);
	}

	public void getIntentDate() {
		// Unchecked cast of the list stored under "astros"; it is null when the activity starts
		// without that extra.
		astros = (List<Astro>) getIntent().getSerializableExtra("astros");
	}

	/**
	 * A saved index is shown and also becomes the share index. A value of -1 means nothing
	 * was saved, so the sign is worked out from today's month and day, and shared too.
	 */
	public void getData() {
		astroNumber = mSharedHelper.getLastOpenAstro();
		if (astroNumber >= 0) {
			shareIndex = astroNumber;
		} else if (astroNumber == -1) {
			String[] strs = TimeUntil.getMonth();
			// getXingZuo turns month strs[0] and day strs[1] into an index that is used directly
			// on imgDetail and astros, so it must be between 0 and 11.
			astroNumber = TimeUntil.getXingZuo(Integer.valueOf(strs[0]),
					Integer.valueOf(strs[1]));
			shareIndex = astroNumber;
		}
		
		mRelativeLayout.setBackgroundResource(imgDetail[astroNumber]);
		System.out.println(astros.size());
		if (astros != null) {
			mSlidingDrawer.getIntBackgroud(buttonImgs[astroNumber]);
			mToday.setText(TimeUntil.getDate(""
					+ astros.get(astroNumber).getTimestamp()));
			mContent.setText(astros.get(astroNumber).getContent());
			mColor.setText(astros.get(astroNumber).getColor());
			mNumber.setText(astros.get(astroNumber).getNumber());
			// Same 12-to-11 mapping as in onMenuItemSelected.
			if (astros.get(astroNumber).getMatch() == 12) {
				mMatch.setText(titles[astros.get(astroNumber).getMatch() - 1]);
			} else {
				mMatch.setText(titles[astros.get(astroNumber).getMatch()]);
			}
			mLove.setImageResource(imgStars[astros.get(astroNumber).getLove()]);
			mFinancing.setImageResource(imgStars[astros.get(astroNumber)
					.getFinancing()]);
			mSlidingDrawer.setOpen(true, false);
		}
		// Each map gives a title and an icon resource id; SimpleAdapter binds "title" to
		// R.id.more_text_button and "image" to R.id.more_img_button by array position.
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < imgs.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", titles[i]);
			map.put("image", imgs[i]);
			meumList.add(map);
		}
		SimpleAdapter mArticleGridAdapter = new SimpleAdapter(this, meumList,
				R.layout.astro_item, new String[] { "title", "image" }
				// 列表项中显示标题和图标的视图
				, new int[] { R.id.more_text_button, R.id.more_img_button });
		mGridView.setAdapter(mArticleGridAdapter);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		isMenuOpen = true;
	}

	public void getOnChick() {
		mSlidingDrawer.onDrawerOpened();
		mSlidingDrawer.onDrawerClosed();
		// This check runs once, during onCreate, and does not follow later panel changes.
		if (mSlidingDrawer.isOpen() == false) {
			closeOptionsMenu();
			isMenuOpen = true;
		}

		mShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isMenuOpen) {
					openOptionsMenu();
					isMenuOpen = false;
				} else {
					closeOptionsMenu();
					isMenuOpen = true;
				}
			}
		});
		mImageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSlidingDrawer.setOpen(false, true);
			}
		});
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mSlidingDrawer.isOpen()) {
					mSlidingDrawer.setOpen(false, true);
				} else {
					mSlidingDrawer.setOpen(true, true);
				}
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				// Clicks act only when a list exists and the panel reports closed. Position i
				// indexes titles, the drawables and astros alike, and it is saved so that getData
				// shows the same sign at the next start.
				if (astros != null && !mSlidingDrawer.isOpen()) {
					shareIndex = i;
					System.out.println(shareIndex);
					mSharedHelper.saveLastOpenAstro(i);
					mSlidingDrawer.getIntBackgroud(buttonImgs[i]);
					mRelativeLayout.setBackgroundResource(imgDetail[i]);
					mToday.setText(TimeUntil.getDate(""
							+ astros.get(i).getTimestamp()));
					mContent.setText(astros.get(i).getContent());
					mColor.setText(astros.get(i).getColor());
					mNumber.setText(astros.get(i).getNumber());
					if (astros.get(i).getMatch() == 12) {
						mMatch.setText(titles[astros.get(i).getMatch() - 1]);
					} else {
						mMatch.setText(titles[astros.get(i).getMatch()]);
					}
					mLove.setImageResource(imgStars[astros.get(i).getLove()]);
					mFinancing.setImageResource(imgStars[astros.get(i)
							.getFinancing()]);
					mSlidingDrawer.setOpen(true, true);
				}

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event of a held key is handled; repeats skip this block.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (!mSlidingDrawer.isOpen()) {
				showExitDialog();
				return false;
			} else {
				mSlidingDrawer.setOpen(false, true);
			}

		}
		// Consuming the Menu key keeps the hardware key from toggling the menu, so isMenuOpen
		// changes only through the share button and onOptionsMenuClosed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		// Every other key returns false without calling super.
		return false;
	}

	
	
	
	/**
	 * Asks before leaving: the positive button finishes the activity, and the negative one only
	 * closes the dialog.
	 */
	private void showExitDialog() {
		 AlertDialog.Builder dialog = new AlertDialog.Builder(this);
         dialog.setTitle("退出");
         dialog.setMessage("您确定要退出么？");
         dialog.setPositiveButton("确定",
                 new DialogInterface.OnClickListener() {

         public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                 finish();
                 
         }
                 });
         dialog.setNegativeButton("取消",
                 new DialogInterface.OnClickListener() {

         public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                
         }
         });
 dialog.show();
 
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
}
