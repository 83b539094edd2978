/*
 * Drives a WorkerImpl subclass through start, pause, resume and stop, and through a failing run,
 * recording each "New Status" event fired on the event dispatch thread. The subclass loop polls
 * finishIfRequested and pauseIfRequested, so the worker stops and pauses only between rounds.
 * Because the events arrive asynchronously, the test polls the recorded list instead of reading it
 * at once.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class WorkerImplTest {

  static class Counter extends WorkerImpl {
    /**
     * rounds is written by the worker thread and read by the test thread, hence volatile.
     */
    volatile int rounds;
    final boolean fail;

    Counter(boolean fail) {
      this.fail = fail;
    }

    @Override
    protected void threadRun() throws Exception {
      if (fail)
        throw new IllegalStateException("broken");
      // The loop exits once stopWork has been requested; pauseIfRequested holds the loop while
      // paused, which freezes rounds.
      while (!finishIfRequested()) {
        pauseIfRequested();
        rounds++;
        Thread.sleep(5);
      }
      finishedWork();
    }

    @Override
    public String getName() {
      return "counter";
    }
  }

  private static List<Object> statuses(WorkerImpl worker) {
    final List<Object> statuses = new CopyOnWriteArrayList<Object>();
    worker.addListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        // Events fired off the event dispatch thread are ignored, so the list also checks where
        // status events are fired.
        if ("New Status".equals(evt.getPropertyName()) && SwingUtilities.isEventDispatchThread())
          statuses.add(evt.getNewValue());
      }
    });
    return statuses;
  }

  private static void await(List<Object> statuses, int size) throws InterruptedException {
    // Polls at most 500 times 10 ms, which is five seconds.
    for (int i = 0; i < 500 && statuses.size() < size; i++)
      Thread.sleep(10);
    assertEquals(size, statuses.size());
  }

  @Test
  public void startsPausesResumesAndStops() throws InterruptedException {
    Counter worker = new Counter(false);
    List<Object> statuses = statuses(worker);
    assertTrue(worker.isWorkInitialized());
    worker.startWork();
    await(statuses, 1);
    worker.pauseWork();
    await(statuses, 2);
    int rounds = worker.rounds;
    Thread.sleep(50);
    // While the worker is paused no round runs, so the count stays the same over 50 ms.
    assertEquals(rounds, worker.rounds);
    // A second startWork resumes the paused worker and fires STARTED again.
    worker.startWork();
    await(statuses, 3);
    worker.stopWork();
    // Waits up to five seconds for the worker thread to end before the STOPPED status is awaited.
    worker.join(5000);
    await(statuses, 4);
    assertTrue(worker.rounds > rounds);
    assertEquals(java.util.Arrays.asList(IWorker.STARTED, IWorker.PAUSED, IWorker.STARTED, IWorker.STOPPED), statuses);
    assertTrue(worker.isWorkFinished());
    // equal to a new worker of that name, so the same hash code whatever the status
    assertEquals(new Counter(false).hashCode(), worker.hashCode());
  }

  @Test
  public void anExceptionEndsTheWork() throws InterruptedException {
    Counter worker = new Counter(true);
    List<Object> statuses = statuses(worker);
    worker.startWork();
    worker.join(5000);
    // A failed run still fires two statuses, one of them STOPPED, and keeps the thrown exception
    // for getException.
    await(statuses, 2);
    assertTrue(statuses.contains(IWorker.STOPPED));
    assertEquals("broken", worker.getException().getMessage());
  }
}
