/*
 * Routes log calls to Android's Log and to the CrashReporter singleton. isLoggingEnabled always
 * returns false, so only logInfo and logInfoAndReport reach Log. Errors and warnings are reported
 * as throwables whose stack trace starts at the caller of the logging method. Messages are
 * reported as tag-prefixed text, and debug calls have no crash-reporter path.
 */
package logging;

import android.util.Log;

import com.lanvonex.android.coremodule.util.CrashReporter;

public class Logger {

    /**
     * Constant false; changing it turns on Log output for every gated method at once.
     */
    private static boolean isLoggingEnabled() {
        return false;
    }



    private static Exception createTrimmedException(String message) {
        final int callStackNumberOfSteps = 3;

        // Drop the logger's own frames from the stack trace
        Exception exception = new Exception(message);
        final StackTraceElement[] stackTrace = exception.getStackTrace();
        // Three frames are dropped: createTrimmedException, recordException, and logError or
        // logWarning. That leaves the code that called the logger as the top frame of the reported
        // trace.
        final StackTraceElement[] newStackTrace = new StackTraceElement[stackTrace.length - callStackNumberOfSteps];
        System.arraycopy(stackTrace, callStackNumberOfSteps, newStackTrace, 0, stackTrace.length - callStackNumberOfSteps);
        exception.setStackTrace(newStackTrace);
        return exception;
    }



    public static void logError(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.e(tag, message);
        }

        recordException(message);
    }

    public static void logExceptionWithMessage(String tag, String message, Throwable cause) {
        if (isLoggingEnabled()) {
            Log.e(tag, message, cause);
        }

        recordThrowable(message, cause);
    }

    public static void logDebug(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void logDebugWithThrowable(String tag, String message, Throwable cause) {
        if (isLoggingEnabled()) {
            Log.d(tag, message, cause);
        }
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logMessage(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.i(tag, message);
        }

        // The crash reporter receives one string, e.g. tag "Net" and message "timeout" become "Net
        // timeout".
        recordMessage(tag + " " + message);
    }

    public static void logInfoAndReport(String tag, String message, Boolean shouldReport) {
        logInfo(tag, message);
        // shouldReport is a boxed Boolean, so passing null throws a NullPointerException on
        // unboxing after the Log.i call has already run.
        if (shouldReport) {
            recordMessage(tag + " " + message);
        }
    }

    private static void recordMessage(String message) {
        CrashReporter.INSTANCE.reportMessage(message);
    }

    private static void recordException(String message) {
        CrashReporter.INSTANCE.reportThrowable(createTrimmedException(message));
    }

    private static void recordThrowable(String message, Throwable cause) {
        CrashReporter.INSTANCE.reportError(message, cause);
    }

    public static void logWarning(String tag, String message) {
        if (isLoggingEnabled()) {
            Log.w(tag, message);
        }

        recordException(message);
    }
}
