/*
 * A SurfaceView that forwards surface lifecycle and touch events to a single GameEventListener and
 * draws scaled text with a shadow. The constructor derives scale factors from the display size
 * against a 480 by 854 portrait layout. surfaceCreated builds the paints and records the canvas
 * clip bounds, both of which drawText needs, so text requested before the surface exists is
 * skipped. openCanvas and releaseCanvas lock and post the holder's canvas and must be called in
 * pairs. release drops the holder, listener, paints and clip rect, so openCanvas must not be
 * called after it.
 */
package game.engine.android.core.common.base;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * ゲーム描画ビュー
 */
public final class GameView extends SurfaceView implements SurfaceHolder.Callback {
    /** デバッグログ制御 */
    private boolean debug = false;

    /** サーフェイスホルダー */
    private SurfaceHolder holder;

    /**
     * コンストラクタ
     *
     * @param activity アクティビティ
     */
    public GameView(Activity activity) {
        super(activity.getApplicationContext());
        if (debug) Log.d("GameView", "Constructor");
        holder = getHolder();
        holder.addCallback(this);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The shorter side is matched to 480 and the longer to 854 in either orientation. For
        // example, a 1080x1920 display gives scaleX 2.25 and scaleY about 2.248 whether it is held
        // upright or sideways.
        if (width < height) {
            scaleX = width / 480.0f;
            scaleY = height / 854.0f;
        } else {
            scaleX = height / 480.0f;
            scaleY = width / 854.0f;
        }
    }

    /** リスナ */
    private GameEventListener listener;

    /**
     * リスナの登録
     *
     * @param listener リスナ
     */
    public final void setListener(GameEventListener listener) {
        this.listener = listener;
    }

    /** X軸の倍率状態 */
    private float scaleX;
    /** 実機の clip rect (画面の論理矩形) */
    private Rect clipRect;

    /**
     * 実機の clip rect(GameViewの左上が0とした時の画面の座標) を取得する
     */
    public final Rect getClipRect() {
        if (debug) Log.d("GameView", "getClipRect");
        return clipRect;
    }

    /**
     * スケーリング倍率取得
     *
     * @return スケーリング倍率(X軸)
     */
    public final float getScaleFactorX() {
        if (debug) Log.d("GameView", "getScaleFactorX");
        return scaleX;
    }

    /** Y軸の倍率状態 */
    private float scaleY;
    /** 通常の描画用Paint */
    private Paint paint;
    /** 影付きの描画用Paint */
    private Paint shadowPaint;

    /**
     * 文字列を描画する
     *
     * @param canvas キャンバス
     * @param textAlign テキスト文字の水平方向の位置合わせ
     * @param x テキストの水平方向開始位置
     * @param y テキストボトムの垂直方向の位置
     * @param color 16進数(0xff808080 等) または Colorクラス定数(Color.RED 等)
     * @param textSize テキストサイズ
     * @param strokeWidth ストローク幅
     * @param text テキスト
     */
    public final void drawText(Canvas canvas,
                               Paint.Align textAlign, float x, float y, int color,
                               float textSize, float strokeWidth, String text) {
        if (debug) Log.d("GameView", "drawText");
        // Drawing is skipped until surfaceCreated has set shadowPaint and clipRect, and again
        // after release clears them.
        if (canvas == null) {
            return;
        }
        if (shadowPaint == null) {
            return;
        }
        if (clipRect == null) {
            return;
        }

        // 描画位置調整
        float dx, dy;
        // X position
        float cx = getClipRect().centerX();
        // x and y are offsets from the clip rect centre in 480x854 layout units. With a clip rect
        // of 0,0 to 1080,1920 and scaleX 2.25, x = -100 lands at 540 - 225 = 315.
        dx = cx + (x * getScaleFactorX());
        // Y position
        float cy = getClipRect().centerY();
        if (debug) Log.d("GameView", "scaleY");
        // The Y factor is used here, so a layout y of 100 on that display lands near 960 + 224.8 =
        // 1184.8.
        dy = cy + (y * scaleY);
        // text size
        shadowPaint.setTextSize(textSize * getScaleFactorX());
        // border size
        shadowPaint.setStrokeWidth(strokeWidth * getScaleFactorX());
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setTextAlign(textAlign);
        shadowPaint.setColor(color);
        canvas.drawText(text, dx, dy, shadowPaint);
    }

    /**
     * リソースの開放
     */
    public final void release() {
        // The null check lets release run more than once without failing on the holder.
        if (holder != null) {
            holder.removeCallback(this);
            holder = null;
        }
        destroyDrawingCache();
        setBackgroundDrawable(null);
        listener = null;
        clipRect = null;
        paint = null;
        shadowPaint = null;
    }

    /**
     * Canvasを開く
     *
     * @return オープンしたキャンバス
     */
    public final Canvas openCanvas() {
        if (debug) Log.d("GameView", "openCanvas");
        // lockCanvas can return null when the surface is not available, and releaseCanvas accepts
        // that null.
        return holder.lockCanvas();
    }

    /**
     * Canvasを閉じて描画内容を反映する
     *
     * @param canvas オープンしたキャンバス
     */
    public final void releaseCanvas(Canvas canvas) {
        if (debug) Log.d("GameView", "releaseCanvas");
        if (canvas != null) {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (debug) Log.d("GameView", "onTouchEvent");
        if (listener != null) {
            // Without a listener, touches are reported as not consumed.
            return listener.onTouch(motionEvent);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (debug) Log.d("GameView", "surfaceChanged: width = " + width + ", height = " + height);
        if (listener != null) {
            listener.onSurfaceChanged(format, width, height);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (debug) Log.d("GameView", "surfaceCreated");
        // 描画用ペイントを生成
        paint = new Paint();
        paint.setAntiAlias(true);
        // 影付き描画用ペイントを生成
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(2, 2, 2, Color.DKGRAY);
        // クリップ領域の大きさを保存
        Canvas canvas = openCanvas();
        // The clip bounds of the first locked canvas are kept as the drawable area, and drawText
        // centres its coordinates on that area.
        clipRect = canvas.getClipBounds();
        releaseCanvas(canvas);
        // イベント呼び出し
        if (listener != null) {
            listener.onSurfaceCreated();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (debug) Log.d("GameView", "surfaceDestroyed");
        if (listener != null) {
            listener.onSurfaceDestroyed();
        }
    }
}
