/*
 * Replaces SurfaceView's holder in the tests that name this shadow, so game code can lock a real
 * Canvas and draw on it. Callbacks registered on the holder get surfaceCreated when the view is
 * attached, which lets drawing start.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a SurfaceView, as a phone gives it: the surface is created when the view is
 * attached, and its holder lends a canvas, here over a bitmap.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
	/**
	 * A fixed 240x400 screen, whatever size the view is laid out at; every locked canvas draws
	 * into this same bitmap.
	 */
	private final Bitmap screen = Bitmap.createBitmap(240, 400, Bitmap.Config.ARGB_8888);

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		// The loop walks a copy of the list, so a callback that adds or removes callbacks during
		// surfaceCreated does not disturb it.
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
	}
}
