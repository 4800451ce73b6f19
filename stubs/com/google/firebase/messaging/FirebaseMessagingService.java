package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.c.b.f.b_2;

/**
 * Stand-in for the push SDK's service base class. No push host runs here: whoever plays the host
 * calls a(message) for a received message and b(token) for a new registration token, which
 * subclasses override.
 */
public abstract class FirebaseMessagingService extends Service {
    public void a(b_2 message) {
    }

    public void b(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
