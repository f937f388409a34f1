package game.engine.android.core.common.base;

/**
 * タイマーのコールバック
 */
public interface TimerCallback {
    /**
     * タスクの起動時刻になった
     *
     * @param id タスクID
     * @param elapsedTime タスク生成からの経過時間(ミリ秒)
     */
    public void onTimer(int id, long elapsedTime);
}
