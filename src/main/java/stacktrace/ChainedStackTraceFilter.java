/*
 * Shortens a stack trace to at most maxBelts frames. Traces already that short pass through
 * untouched; otherwise the given filters are tried in turn, and whatever is still too long is cut
 * by a HeadTailStackTraceFilter with the same limit.
 */
package stacktrace;

public class ChainedStackTraceFilter implements StackTraceFilter {
    private final int maxBelts;
    private final StackTraceFilter[] filters;
    private final HeadTailStackTraceFilter fallback;

    public ChainedStackTraceFilter(int maxBelts, StackTraceFilter... filters) {
        this.maxBelts = maxBelts;
        this.filters = filters;
        this.fallback = new HeadTailStackTraceFilter(maxBelts);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= this.maxBelts) {
            return stackTrace;
        } else {
            StackTraceElement[] filteredStackTrace = stackTrace;
            StackTraceFilter[] filters = this.filters;
            int count = filters.length;

            for(int i = 0; i < count; ++i) {
                StackTraceFilter belt = filters[i];
                // The loop stops as soon as the latest result fits, so later filters never run; if
                // none fits, the last filter's output goes to the fallback.
                if (filteredStackTrace.length <= this.maxBelts) {
                    break;
                }

                // each filter works on the original trace, not on the previous result
                filteredStackTrace = belt.filter(stackTrace);
            }

            return filteredStackTrace.length > this.maxBelts ? this.fallback.filter(filteredStackTrace) : filteredStackTrace;
        }
    }
}
