package game.engine.android.core.common.base;

import android.view.MotionEvent;

/**
 * SurfaceView結果のコールバック
 */
public interface GameEventListener {
    /**
     * サーフェースが生成された
     */
    public void onSurfaceCreated();
    /**
     * サーフェースの状態または大きさが変更された
     *
     * @param format 新しいPixelFormat
     * @param width 新しい幅
     * @param height 新しい高さ
     */
    public void onSurfaceChanged(int format, int width, int height);
    /**
     * サーフェースが破棄された
     */
    public void onSurfaceDestroyed();
    /**
     * タッチされた
     *
     * @param motionEvent タッチイベント
     *
     * @return イベントを消費する場合はtrue
     */
    public boolean onTouch(MotionEvent motionEvent);
}
