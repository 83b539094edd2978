package de.symevik.util;

/**
 * A named piece of work; the status values are the workerStatus a WorkerImpl fires.
 */
public interface IWorker {

  public static final Object INITIALIZED = "Initialized";
  public static final Object STARTED = "Started";
  public static final Object PAUSED = "Paused";
  public static final Object STOPPED = "Stopped";

  public String getName();
}
