/*
 * Runs callbacks on one background thread after a delay, either once or repeatedly. addTask wraps
 * a callback in a TimerTask, appends it to the shared tasks list under the list's lock, and starts
 * a TimerLoop thread if none is alive. That loop polls the list every sleepMillis and drops tasks
 * that have finished or been flagged. removeTask and shutdown only flag tasks as deleted, which
 * also clears their callbacks; shutdown then waits for the thread to end and empties the list.
 */
package game.engine.android.core.common.base;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * シンプルなタイマー機能
 */
public final class GameTimer {
    /** デバッグ制御 */
    boolean debug = false;
    /** スリープ時間(ミリ秒) */
    long sleepMillis;
    /** タイマースレッド */
    private Thread timerThread;
    /** タスク配列 */
    ArrayList<TimerTask> tasks;
    /** タスクID採番用のカウンタ(0は未使用) */
    int nextTaskId;

    /**
     * コンストラクタ
     *
     * @param millisSleep スリープ時間(ミリ秒)
     */
    public GameTimer(long millisSleep) {
        if (debug) Log.d("GameTimer", "Constructor");
        this.timerThread = null;
        this.tasks = new ArrayList<>();
        this.nextTaskId = 1;
        this.sleepMillis = millisSleep;
    }

    /**
     * タスクの追加
     *
     * @param callback コールバック
     * @param period 実行周期(ミリ秒)
     * @param repeat 繰り返し実行 = true
     *
     * @return タスクID
     */
    public final int addTask(TimerCallback callback, long period, boolean repeat) {
        if (debug) Log.d("GameTimer", "addTask");
        // タスクを追加
        TimerTask timerTask = new TimerTask(this, callback, period, repeat);
        // The timer thread removes entries from this list under the same lock, so adding without
        // it could race with a removal.
        synchronized (this.tasks) {
            this.tasks.add(timerTask);
        }
        // タイマースレッドが起動されていない場合は起動する
        if (timerThread == null || !timerThread.isAlive()) {
            timerThread = new Thread(new TimerLoop(this));
            timerThread.start();
        }
        // タスクIDを返す
        return timerTask.getId();
    }

    /**
     * 指定IDのタスクを削除<br>
     * タスク処理ループで削除される。
     *
     * @param id タスクID
     */
    public final void removeTask(int id) {
        if (debug) Log.d("GameTimer", "removeTask");
        synchronized (this.tasks) {
            TimerTask task;
            Iterator<TimerTask> itr = tasks.iterator();
            while (itr.hasNext()) {
                task = itr.next();
                if (task.getId() == id) {
                    // Only the first task with a matching id is flagged. An id that was never
                    // issued, or has already been removed, changes nothing.
                    task.setDeleted();
                    break;
                }
            }
        }
    }

    /**
     * タイマーの停止
     */
    public final void shutdown() {
        if (debug) Log.d("GameTimer", "shutdown");
        if (timerThread != null) {
            // タスクを削除状態にする
            TimerTask task;
            Iterator<TimerTask> itr = tasks.iterator();
            while (itr.hasNext()) {
                task = itr.next();
                task.setDeleted();
            }
            // タイマースレッドの終了待ち
            while (timerThread.isAlive()) {
                try {
                    if (debug) Log.d("GameTimer", "shutdown: wait for thread completion");
                    // Flagged tasks are dropped on the loop's next pass, and the empty list then
                    // ends the thread so join returns. An interrupt stops the wait early and goes
                    // on to clear the list anyway.
                    timerThread.join();
                    if (debug) Log.d("GameTimer", "shutdown: thread complete");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // テーブルをクリアする
            tasks.clear();
            tasks = new ArrayList<>();
            // タイマースレッドをクリアする
            timerThread = null;
            if (debug) Log.d("GameTimer", "shutdown: shutdown completed.");
        }
    }
}
