/*
 * Cuts an over-long stack to maxBelts frames by keeping the top and bottom and dropping the
 * middle.
 */
package stacktrace;

public class HeadTailStackTraceFilter implements StackTraceFilter {
    private final int maxBelts;

    public HeadTailStackTraceFilter(int maxBelts) {
        this.maxBelts = maxBelts;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stack) {
        if (stack.length <= this.maxBelts) {
            return stack;
        } else {
            // An odd limit gives the extra frame to the head. With maxBelts 5, head is 3 and tail
            // is 2, so a 10-frame stack keeps frames 0 to 2 and 8 to 9.
            int tail = this.maxBelts / 2;
            int head = this.maxBelts - tail;
            StackTraceElement[] fullStackTrace = new StackTraceElement[this.maxBelts];
            System.arraycopy(stack, 0, fullStackTrace, 0, head);
            System.arraycopy(stack, stack.length - tail, fullStackTrace, head, tail);
            return fullStackTrace;
        }
    }
}
