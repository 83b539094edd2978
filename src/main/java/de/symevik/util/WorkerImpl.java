/*
 * Runs a subclass's threadRun on a background thread and tracks its lifecycle. startWork spawns
 * the thread or resumes a paused one, while pauseWork and stopWork only set a request flag that
 * threadRun must poll through pauseIfRequested and finishIfRequested. Status and progress changes
 * are fired as property change events on the Swing event thread. Pausing blocks the worker in
 * wait() on this object until startWork or stopWork calls notifyAll.
 */
package de.symevik.util;

import de.symevik.resource.L;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

public abstract class WorkerImpl extends FireTo implements IWorker {

  protected static final Object _START = "Start";
  protected static final Object _NONE = "None";
  protected static final Object _STOP = "Stop";
  protected static final Object _PAUSE = "Pause";

  private Integer statusOfWorkersWork;
  private Object workerStatus;
  private Object requestStatus;
  private String statusString;
  private Thread thread;
  private long tmp, timeStamp=0;
  
  private Exception exc;

  protected WorkerImpl() {
    initializeWork();
  }

  /**
   * Starts the work. If the worker was just started, a new work is started.
   * If the work was paused, then the same work is just continued.
   */
  public final synchronized void startWork() {
    // only if not already working
    if (!isWorking()) {
      // work should be continued if paused
      if (isWorkPaused()) {
        requestStatus = _START;
        notifyAll();
      } else {
        // Dropping the old thread makes getThread build a new one, because a Thread cannot be
        // started twice.
        thread = null;
        getThread().start();
        fireWorkerStatus(STARTED);
      }
    }
  }
  
  protected void setWorkingStatus(final Integer newStatus) {
    if (!SwingUtilities.isEventDispatchThread()) {
        // Off the event thread, values arriving within 1000 ms of the last forwarded one are
        // dropped; for example, a call at 1500 ms after one at 1000 ms is ignored.
        tmp = System.currentTimeMillis();
        if (tmp - 1000 < timeStamp)
            return;
        timeStamp = tmp;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setWorkingStatus(newStatus);
            }
        });
        return;
    }
    synchronized (this) {
      Integer old = statusOfWorkersWork;
      statusOfWorkersWork = newStatus;
      fireChangeEvent(new PropertyChangeEvent(this,"New Working Status",old,statusOfWorkersWork));
    }
  }
  
  private final void fireWorkerStatus(final Object newStatus) {
    if (!SwingUtilities.isEventDispatchThread()) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireWorkerStatus(newStatus);
            }
        }); 
    } else {
        Object oldStatus = workerStatus;
        workerStatus = newStatus;
        fireChangeEvent(new PropertyChangeEvent(this, "New Status", oldStatus, newStatus));
    }
  }

  /**
   * Only the first report is kept, wrapped with its message, until exc is cleared.
   */
  protected void report(String msg, Exception ex) {
     if (exc == null) {
         exc = new Exception(msg,ex);
     }      
  }

  protected synchronized Thread getThread() {
    if (thread == null) {
        // If threadRun throws, the exception is stored and STOPPED is fired, but a normal return
        // fires nothing here.
        thread = new Thread() {
        @Override
        public void run() {
            exc = null;
          try {
            threadRun();
          } catch (Exception ex) {
            exc = ex;
            finishedWork();
          }
        }
      };
    }
    return thread;
  }

  protected abstract void threadRun() throws Exception;

  public final void join(long l) throws InterruptedException {
    getThread().join(l);
  }

  public abstract String getName();

  public synchronized int getWorkPriority() {
    return getThread().getPriority();
  }

  @Override
  public boolean equals(Object o) {
    if (getName() == null || o == null)
      return false;
    IWorker w = (IWorker) o;
    return getName().equals((w.getName()));
  }

  @Override
  public int hashCode() {
    int hash = 5;
    // only the name, which alone decides equals
    hash = 11 * hash + (this.getName() != null ? this.getName().hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    return getName();
  }

  /**
   * A matching request is reset to _NONE so it is acted on once; the callers hold the lock.
   */
  protected boolean wasRequest(Object request) {
    boolean ret = request.equals(requestStatus);
    if (ret) {
      requestStatus = _NONE;
    }
    return ret;
  }

  public synchronized Integer getWorkingStatus() {
    return statusOfWorkersWork;
  }

  protected synchronized void pauseIfRequested() {
    if (wasRequest(_PAUSE)) {
      pausedWork();
    }
  }

  /**
   * Blocks the caller in wait() until notifyAll; a start request resumes with STARTED, while a
   * stop request or an interruption leaves _STOP for finishIfRequested.
   */
  public synchronized void pausedWork() {
    try {
      fireWorkerStatus(PAUSED);
      wait();
      if (wasRequest(_START)) {
        fireWorkerStatus(STARTED);
        return;
      }
    } catch (InterruptedException ex) {
      GLog.warn(L.tr(getName()+" "+L.tr("was interrupted.")),ex);
    }
    requestStatus = _STOP;
  }

  protected synchronized boolean finishIfRequested() {
    return wasRequest(_STOP);
  }

  protected synchronized void finishedWork() {
    fireWorkerStatus(STOPPED);
  }

  /**
   * This only wakes a paused worker; a running one stops when threadRun next calls
   * finishIfRequested.
   */
  public final synchronized void stopWork() {
    requestStatus = _STOP;
    if (isWorkPaused()) {
      notifyAll();
    }
  }

  public synchronized void pauseWork() {
    requestStatus = _PAUSE;
  }

  public boolean isWorkFinished() {
    return STOPPED.equals(workerStatus);
  }

  public boolean isWorkInitialized() {
    return INITIALIZED.equals(workerStatus);
  }

  public synchronized boolean isWorking() {
    return STARTED.equals(workerStatus);
  }

  public synchronized boolean isWorkPaused() {
    return PAUSED.equals(workerStatus);
  }

  public String getWorkingStatusString() {
    return statusString;
  }

  public void setWorkingStatusString(String s) {
    statusString = s;
    // Passes -1 as the progress value, so that off the event thread the one-second throttle
    // applies.
    setWorkingStatus(-1);
  }

  /**
   * Resets the state for a new run without firing an event or touching the thread.
   */
  public final void initializeWork() {
    statusOfWorkersWork = 0;
    requestStatus = _NONE;
    workerStatus = INITIALIZED;
    statusString = null;
    exc = null;
  }

  public Exception getException() {
      return exc;
  }
  
}
