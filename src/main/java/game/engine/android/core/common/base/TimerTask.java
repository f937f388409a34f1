/*
 * Holds one scheduled callback of a GameTimer and decides, each time it is polled, whether it
 * fires and whether it is finished. Its id comes from the timer's counter, and its first run falls
 * one period after creation.
 */
package game.engine.android.core.common.base;

import android.util.Log;

/**
 * タイマータスク情報
 */
final class TimerTask {
    final GameTimer timer;

    /** ID */
    final int id;
    int getId() {
        if (timer.debug) Log.d("GameTimer::TimerTask", "getId");
        return id;
    }

    /** 起動時刻(ミリ秒) */
    final long startTime;
    /** 再実行時刻(ミリ秒) */
    long nextRunTime;
    /** コールバック */
    TimerCallback callback;
    /** 実行周期(ミリ秒) */
    final long period;
    /** 繰り返し時 = true,その他 = false */
    final boolean repeating;
    /** 削除フラグ(true:削除) */
    boolean deleted;

    /**
     * コンストラクタ
     *
     * @param callback コールバック
     * @param millisPeriod 起動周期(ミリ秒)
     * @param repeating 繰り返し時 = true,その他 = false
     */
    TimerTask(GameTimer gameTimer, TimerCallback callback, long millisPeriod, boolean repeating) {
        this.timer = gameTimer;
        if (timer.debug) Log.d("GameTimer::TimerTask", "Constructor");
        // shutdown does not reset the counter, so ids keep counting up across the whole life of
        // the timer.
        this.id = timer.nextTaskId;
        timer.nextTaskId++;
        this.callback = callback;
        this.period = millisPeriod;
        this.repeating = repeating;
        this.startTime = System.currentTimeMillis();
        this.nextRunTime = startTime + millisPeriod;
        deleted = false;
    }

    /**
     * タイマースレッドから呼ばれるルーチン
     * コールバックが必要な状態の場合、コールバックを行う
     *
     * @param nowTime 現在時刻(ミリ秒)
     *
     * @return true:タスクを削除 false:タスクを継続
     */
    boolean runIfDue(long nowTime) {
        // 起動時刻チェック
        if (nowTime < nextRunTime) {
            return false;
        }
        // タスクが登録されてなければ終了
        TimerCallback callback = this.callback;
        // A null callback means setDeleted has run, so a deleted task that becomes due reports
        // itself finished.
        if (callback == null) {
            return true;
        }
        // コールバックを実行する
        long elapsedTime = nowTime - startTime;
        callback.onTimer(id, elapsedTime);
        // 繰り返しでない場合は終了
        if (!repeating) {
            return true;
        }
        // 繰り返し設定時は次の実行開始時刻を設定する
        nextRunTime += period;
        // タスク処理が周期を超えたか
        if (nextRunTime <= nowTime) {
            Log.w("GameTimer::TimerTask", "[WARNING] The doRun processing period is longer than an interval time.");
        }
        return false;
    }

    /**
     * 削除予定にする
     */
    void setDeleted() {
        if (timer.debug) Log.d("GameTimer::TimerTask", "setDeleted");
        this.deleted = true;
        // Clearing the callback makes runIfDue report finished even if the loop has not yet
        // checked the deleted flag.
        this.callback = null;
    }

    /**
     * 状態の取得
     *
     * @return 削除予定の場合は true が返る
     */
    boolean isDeleted() {
        if (timer.debug && deleted) Log.d("GameTimer::TimerTask", "isDeleted: deleted!");
        return deleted;
    }
}
