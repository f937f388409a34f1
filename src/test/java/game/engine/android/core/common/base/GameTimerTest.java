/*
 * Checks GameTimer only through its public calls. Tasks are added with a time argument and a
 * repeat flag, and their TimerCallback lambdas bump counters or count down latches; the tests then
 * sleep and compare the counts. The first test needs removeTask and shutdown to stop any further
 * callbacks. The second needs a task added after earlier tasks have finished to still fire.
 */
package game.engine.android.core.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTimerTest {

	@Test
	public void repeatingTaskRunsUntilRemovedAndShutdownStopsTheRest() throws Exception {
		GameTimer timer = new GameTimer(5L);
		AtomicInteger removedRuns = new AtomicInteger();
		CountDownLatch three = new CountDownLatch(3);
		int removed = timer.addTask((id, elapsed) -> {
			removedRuns.incrementAndGet();
			three.countDown();
		}, 10L, true);
		AtomicInteger onceRuns = new AtomicInteger();
		timer.addTask((id, elapsed) -> onceRuns.incrementAndGet(), 1L, false);
		AtomicInteger keptRuns = new AtomicInteger();
		timer.addTask((id, elapsed) -> keptRuns.incrementAndGet(), 1L, true);

		// Three runs of the first repeating task show the timer is live before it is removed; the
		// 5 second cap keeps a stalled timer from hanging the test.
		assertTrue(three.await(5, TimeUnit.SECONDS));
		timer.removeTask(removed);
		// This sleep lets a run already under way finish before the count is taken, so only runs
		// after that point count against removeTask.
		Thread.sleep(50);
		int afterRemove = removedRuns.get();
		Thread.sleep(100);
		assertEquals(afterRemove, removedRuns.get());
		assertEquals(1, onceRuns.get());

		timer.shutdown();
		int afterShutdown = keptRuns.get();
		// keptRuns must be above zero, or the equality check after shutdown would pass even if the
		// task had never run.
		assertTrue(afterShutdown > 0);
		Thread.sleep(50);
		assertEquals(afterShutdown, keptRuns.get());
	}

	@Test
	public void taskAddedAfterTheLoopRanOutStillRuns() throws Exception {
		GameTimer timer = new GameTimer(5L);
		CountDownLatch first = new CountDownLatch(1);
		timer.addTask((id, elapsed) -> first.countDown(), 1L, false);
		assertTrue(first.await(5, TimeUnit.SECONDS));
		Thread.sleep(50);
		CountDownLatch second = new CountDownLatch(1);
		timer.addTask((id, elapsed) -> second.countDown(), 1L, false);
		assertTrue(second.await(2, TimeUnit.SECONDS));
	}
}
