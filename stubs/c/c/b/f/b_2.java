package c.c.b.f;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the push SDK's received message: the raw data bundle (a_5), the data map that a
 * reader builds from it once (b, null until then), and the notification's title and body (b()).
 */
public class b_2 {
    public final Bundle a_5;
    public Map<String, String> b;
    private final Notification notification;

    public b_2(Bundle data, String title, String body) {
        a_5 = data;
        notification = new Notification(title, body);
    }

    public Notification b() {
        return notification;
    }

    public static final class Notification {
        public final String a;
        public final String b;

        Notification(String title, String body) {
            a = title;
            b = body;
        }
    }
}
