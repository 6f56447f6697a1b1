/*
 * Compacts a stack trace by collapsing runs of a repeated frame sequence so that each run keeps at
 * most maxRepeats copies.
 */
package stacktrace;

import java.util.HashMap;
import java.util.Map;

public class RepeatRemovingStackTraceFilter implements StackTraceFilter {
    private final int maxRepeats;

    public RepeatRemovingStackTraceFilter(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * Treats the frames from firstStart up to secondStart as one segment and checks that the next
     * segment of the same length, starting at secondStart, matches it frame by frame; false when
     * that second segment would run past the end.
     */
    private static boolean areSegmentsEqual(StackTraceElement[] stack, int firstStart, int secondStart) {
        int length = secondStart - firstStart;
        if (secondStart + length > stack.length) {
            return false;
        } else {
            for(int i = 0; i < length; ++i) {
                if (!stack[firstStart + i].equals(stack[secondStart + i])) {
                    return false;
                }
            }

            return true;
        }
    }

    private static StackTraceElement[] removeRepeats(StackTraceElement[] stack, int maxRepeats) {
        Map<StackTraceElement, Integer> positions = new HashMap<>();
        StackTraceElement[] compactedStack = new StackTraceElement[stack.length];
        int position = 0;
        int consecutiveRepeats = 1;

        for(int i = 0; i < stack.length; ++i) {
            int index = i;
            StackTraceElement element = stack[i];
            Integer previousPosition = (Integer)positions.get(element);
            // Example with maxRepeats 2 and stack A B A B A B C: at index 2 the segment A B
            // repeats and is copied, at index 4 it repeats again but the limit is reached so it is
            // skipped, and the result is A B A B C.
            if (previousPosition != null && areSegmentsEqual(stack, previousPosition, i)) {
                int length = i - previousPosition;
                if (consecutiveRepeats < maxRepeats) {
                    System.arraycopy(stack, i, compactedStack, position, length);
                    position += length;
                    ++consecutiveRepeats;
                }

                // skip the rest of the repeated segment
                i += length - 1;
            } else {
                compactedStack[position++] = stack[i];
                consecutiveRepeats = 1;
            }

            positions.put(element, index);
        }

        StackTraceElement[] trimmedStack = new StackTraceElement[position];
        System.arraycopy(compactedStack, 0, trimmedStack, 0, position);
        return trimmedStack;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        StackTraceElement[] result = removeRepeats(stackTrace, this.maxRepeats);
        // The original array is returned when nothing was removed.
        return result.length < stackTrace.length ? result : stackTrace;
    }
}
