/*
 * Makes a LinearLayout a sliding drawer. The constructor reads the duration, side, interpolator
 * choice and two handle drawables from the Panel styleable attributes. onFinishInflate finds the
 * handle and content children and reorders the handle, and setOpen animates the translation of the
 * whole panel. Animated or not, every change ends in settle, which resets the translation, shows
 * or hides the content and swaps the handle background. mOpen changes at once, before any
 * animation ends, so isOpen reports the target state.
 */
package com.telvelor.astro.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.telvelor.astro.R;

/**
 * A drawer that slides its content (@id/panelContent) in and out from the side that position
 * names; its handle (@id/panelHandle) stays beside the content and toggles it when tapped.
 */
public class Panel extends LinearLayout {
	public static final int TOP = 0, BOTTOM = 1, LEFT = 2, RIGHT = 3;
	private int mDuration;
	private int mPosition;
	private boolean mLinearFlying;
	private Drawable mOpenedHandle, mClosedHandle;
	private View mHandle, mContent;
	/**
	 * Starts true, so a first setOpen(true, …) does nothing.
	 */
	private boolean mOpen = true;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		mDuration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		mPosition = a.getInteger(R.styleable.Panel_position, BOTTOM);
		mLinearFlying = a.getBoolean(R.styleable.Panel_linearFlying, false);
		mOpenedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
		mClosedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
		a.recycle();
		setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
	}

	private boolean isVertical() {
		return mPosition == TOP || mPosition == BOTTOM;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(R.id.panelHandle);
		mContent = findViewById(R.id.panelContent);
		// The handle goes on the content's inner side: after it for top and left, before it
		// for bottom and right.
		removeView(mHandle);
		addView(mHandle, mPosition == TOP || mPosition == LEFT ? getChildCount() : 0);
		mHandle.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Toggles on release only, and returns false so the touch is not consumed.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					setOpen(!mOpen, true);
				}
				return false;
			}
		});
	}

	public boolean isOpen() {
		return mOpen;
	}

	/**
	 * Shows or hides the content; when animate, the panel slides over animationDuration ms.
	 */
	public void setOpen(boolean open, boolean animate) {
		if (open == mOpen) {
			return;
		}
		mOpen = open;
		if (!animate) {
			settle();
			return;
		}
		// For BOTTOM with content 300 px high, shift is 300. Opening starts the panel 300 px down
		// and slides it to 0; closing slides it from 0 to 300.
		int size = isVertical() ? mContent.getHeight() : mContent.getWidth();
		float shift = mPosition == TOP || mPosition == LEFT ? -size : size;
		// The content has to be visible during either slide; when closing, settle hides it at the
		// end.
		mContent.setVisibility(VISIBLE);
		setTranslation(open ? shift : 0);
		// A cancelled slide skips its end action, so only this slide's settle runs.
		animate().cancel();
		ViewPropertyAnimator animator = animate().setDuration(mDuration).setInterpolator(
				mLinearFlying ? new LinearInterpolator() : new DecelerateInterpolator());
		if (isVertical()) {
			animator.translationY(open ? 0 : shift);
		} else {
			animator.translationX(open ? 0 : shift);
		}
		animator.withEndAction(new Runnable() {
			public void run() {
				settle();
			}
		});
	}

	/** Puts the panel at rest in its state, and runs onDrawerOpened or onDrawerClosed. */
	private void settle() {
		// Translation returns to 0 whichever way the panel slid, so at rest it sits at its layout
		// position.
		setTranslation(0);
		mContent.setVisibility(mOpen ? VISIBLE : GONE);
		if (mOpen) {
			onDrawerOpened();
		} else {
			onDrawerClosed();
		}
	}

	private void setTranslation(float shift) {
		if (isVertical()) {
			setTranslationY(shift);
		} else {
			setTranslationX(shift);
		}
	}

	public void onDrawerOpened() {
		if (mOpenedHandle != null) {
			mHandle.setBackgroundDrawable(mOpenedHandle);
		}
	}

	public void onDrawerClosed() {
		if (mClosedHandle != null) {
			mHandle.setBackgroundDrawable(mClosedHandle);
		}
	}

	/**
	 * Sets the handle's background to the drawable resId.
	 */
	public void getIntBackgroud(int resId) {
		mHandle.setBackgroundResource(resId);
	}
}
