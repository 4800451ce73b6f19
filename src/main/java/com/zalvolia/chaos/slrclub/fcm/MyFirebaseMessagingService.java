/*
 * Logs Firebase Cloud Messaging callbacks: each received message as its notification title, body
 * and data payload joined by " : ", and each new registration token.
 */
package com.zalvolia.chaos.slrclub.fcm;

import c.b.a.a.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final Logger logger = new Logger(MyFirebaseMessagingService.class.getSimpleName());

    @Override
    public void onMessageReceived(RemoteMessage message) {
        StringBuilder builder = new StringBuilder().append(message.getNotification().getTitle()).append(" : ")
                .append(message.getNotification().getBody()).append(" : ");

        // The data map is appended through its string form, giving for example "Hi : Sale :
        // {id=7}".
        this.logger.log(builder.append(message.getData()).toString());
    }

    @Override
    public void onNewToken(String token) {
        this.logger.log("token : " + token);
    }
}
