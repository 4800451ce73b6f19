package c.b.a.a;

import android.util.Log;

/**
 * Stand-in for the push SDK's logger: b(line) writes the line to android.util.Log under the tag
 * given at construction.
 */
public class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void b(String line) {
        Log.i(tag, line);
    }
}
