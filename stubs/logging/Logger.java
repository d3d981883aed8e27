// Stand-in for the ad SDK's logger: the formatted message goes to the log under "Logger".
package logging;

import android.util.Log;

public final class Logger {
    public static void log(String format, Object... args) {
        Log.d("Logger", String.format(format, args));
    }
}
