package com.zalvolia.chaos.slrclub.fcm;

import android.os.Bundle;

import c.b.a.a.a_2;
import c.c.b.f.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final a_2 logger = new a_2(MyFirebaseMessagingService.class.getSimpleName());

    @Override
    public void a(b_2 _message) {
        StringBuilder builder = new StringBuilder().append(_message.b().a).append(" : ")
                .append(_message.b().b).append(" : ");

        // Lazily build the data payload from the bundle, skipping reserved keys
        if (_message.b == null) {
            Bundle bundle = _message.a_5;
            a.b.c.i.b_2<String, String> data = new a.b.c.i.b_2<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    // Keys starting with "google." or "gcm." and the exact keys "from",
                    // "message_type" and "collapse_key" are left out; values that are not Strings
                    // were dropped above.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, text);
                    }
                }
            }
            // Storing the map means this loop runs only while the field is still null; later reads
            // reuse it.
            _message.b = data;
        }

        this.logger.b(builder.append(_message.b).toString());
    }

    @Override
    public void b(String _token) {
        this.logger.b("token : " + _token);
    }
}
