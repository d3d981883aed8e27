// Stand-in for the ad SDK's error reporter: a report is written to the log under "ErrorReporter".
package errors;

import android.util.Log;

public final class ErrorReporter {
    public static void report(ErrorType type, Throwable error) {
        Log.e("ErrorReporter", type.name(), error);
    }
}
