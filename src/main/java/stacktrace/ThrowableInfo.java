/*
 * Snapshot of a Throwable and its cause chain, holding message, class name and a filtered stack
 * trace per level, with the same filter applied recursively to each cause.
 */
package stacktrace;

public class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable t, StackTraceFilter filter) {
        this.message = t.getLocalizedMessage();
        this.className = t.getClass().getName();
        this.stackTrace = filter.filter(t.getStackTrace());
        Throwable c = t.getCause();
        this.cause = c != null ? new ThrowableInfo(c, filter) : null;
    }
}
