/*
 * Body of the timer thread. While the shared task list is non-empty, it reads the clock once per
 * pass, runs each due task, removes tasks that are deleted or finished, and then sleeps for
 * sleepMillis.
 */
package game.engine.android.core.common.base;

import android.util.Log;

/**
 * タイマースレッドの処理
 */
final class TimerLoop implements Runnable {
    final GameTimer timer;

    TimerLoop(GameTimer gameTimer) {
        this.timer = gameTimer;
    }

    @Override
    public final void run() {
        if (timer.debug) Log.d("GameTimer::TimerProc", "run: start");
        while (timer.tasks.size() > 0) {
            long now = System.currentTimeMillis();
            for (int i = 0; i < timer.tasks.size(); i++) {
                TimerTask task = timer.tasks.get(i);
                if (task.isDeleted() || task.runIfDue(now)) {
                    synchronized (timer.tasks) {
                        timer.tasks.remove(i);
                    }
                    // Stepping i back keeps the index on the element that shifted into the removed
                    // slot. For example, removing index 1 of three moves the old index 2 there,
                    // and it is visited next.
                    i--;
                }
            }
            try {
                Thread.sleep(timer.sleepMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the thread even if tasks remain.
                break;
            }
        }
        if (timer.debug) Log.d("GameTimer::TimerProc", "run: finish");
    }
}
