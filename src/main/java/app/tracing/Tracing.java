/*
 * Static facade whose log, flush and isTracing each forward to one shared TraceSink, which getSink
 * creates as a NoOpTracer on first use.
 */
package app.tracing;

public class Tracing {
  private static final class LoaderTrigger {
  }

  public interface TraceSink {
    void log(String message);
    void flush();
    boolean isTracing();
  }

  /**
   * volatile lets the unlocked null check in getSink see a fully published sink, and the second
   * check inside the lock keeps two threads from both assigning one.
   */
  private static volatile TraceSink sink;

  static {
    new LoaderTrigger();
    sink = null;
  }

  private Tracing() {}

  public static void log(String message) {
    getSink().log(message);
  }

  public static void flush() {
    getSink().flush();
  }

  // Lazily falls back to a no-op sink on first use.
  private static TraceSink getSink() {
    if (sink == null) {
      synchronized (Tracing.class) {
        if (sink == null) {
          sink = new NoOpTracer();
        }
      }
    }
    return sink;
  }

  public static boolean isTracing() {
    return getSink().isTracing();
  }
}
