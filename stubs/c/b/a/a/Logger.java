package c.b.a.a;

import android.util.Log;

/**
 * Stand-in for the logger that the push service uses: log(line) writes the line to
 * android.util.Log under the tag given at construction.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String line) {
        Log.i(tag, line);
    }
}
