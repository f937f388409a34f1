/*
 * Hosts the roulette game: a full-screen GameView with an ad banner over its bottom edge, and a
 * PenaltyRoulette that is given that view. The activity listens to both. Surface events start the
 * game and stop its timers, touches are passed to the game, and the game's retry and dismiss
 * callbacks either replace it with a fresh instance or close the screen.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;

import game.engine.android.core.common.base.GameEventListener;
import game.engine.android.core.common.base.GameView;

public class RouletteActivity extends Activity implements GameEventListener, RouletteListener
{
	private PenaltyRoulette game;

	private GameView gameView;

	private AdView adView;

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// ステータスバーを非表示にする
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// タイトルバーを非表示にする
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		final Context context = this.getApplicationContext();

		/**
		 * 画面のレイアウトを設定
		 */
		FrameLayout layout = new FrameLayout(context);
		// Inside the FrameLayout the game view fills the frame, and the banner, added after it, is
		// drawn on top at bottom centre.
		setContentView(layout);

		/**
		 * ゲームデータ
		 */
		{
			// The view sends surface and touch events back to this activity, and it is created
			// before the game that is given it.
			gameView = new GameView(this);
			gameView.setListener(this);
			layout.addView(gameView);
		}

		/**
		 * 広告
		 */
		adView = new AdView(this);

		adView.a(g.m);

		adView.a("YOUR_AD_UNIT_ID");

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,

				FrameLayout.LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		layout.addView(adView, params);

		f adRequest = new e().a();

		adView.a(adRequest);

		/**
		 * ゲーム処理
		 */
		game = new PenaltyRoulette(this, gameView);
		// The game is built last and reports retry and dismiss back to this activity.
		game.setListener(this);

	}

	@Override
	protected void onDestroy()
	{
		// Release order: banner first, then the game, then the view the game was given.
		if (adView != null)
		{
			adView.b();
			adView = null;
		}
		if (game != null)
		{
			game.release();
			game = null;
		}
		if (gameView != null)
		{
			gameView.release();
			gameView = null;
		}
		super.onDestroy();

		finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause(); // Pauses the BannerView
		if (adView != null)
		{
			adView.d();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume(); // Resumes the BannerView
		if (adView != null)
		{
			adView.e();
		}
	}

	/*
	 * GameEventListenerの実装
	 */
	@Override
	public void onSurfaceCreated()
	{
		// The null check covers callbacks that arrive after onDestroy has cleared the field.
		if (game != null)
		{
			game.start();
		}
	}

	@Override
	public void onSurfaceChanged(int format, int width, int height)
	{
	}

	@Override
	public void onSurfaceDestroyed()
	{
		if (game != null)
		{
			// Losing the surface only stops the timers; a new surface calls start again.
			game.stopTimers();
		}
	}

	/**
	 * onTouch
	 */
	@Override
	public boolean onTouch(MotionEvent event)
	{
		if (game != null)
		{
			// Every touch action is passed to the game, and the method returns true for every
			// event.
			game.stopSpinning(event.getAction());
		}
		return true;
	}

	/*
	 * RouletteListener
	 */
	@Override
	public void onRetry()
	{
		if (game != null)
		{
			// The old game is released before a new one is built on the same view and started
			// right away.
			game.release();
			game = null;
		}
		game = new PenaltyRoulette(this, gameView);
		game.setListener(this);
		game.start();
	}

	@Override
	public void onDismiss()
	{
		this.finish();
	}
}
