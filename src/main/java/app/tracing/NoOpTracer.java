/*
 * Implements Tracing.TraceSink by ignoring every message and flush, and by reporting tracing as
 * off.
 */
package app.tracing;

public class NoOpTracer
    implements Tracing.TraceSink {
  @Override
  public void log(String message) {
  }

  @Override
  public void flush() {
  }

  @Override
  public boolean isTracing() {
    return false;
  }
}
