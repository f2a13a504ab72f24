package tech.veldenix.projectx.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tech.veldenix.projectx.utils.FCMUtils;

/**
 * Receives the app's push messages; every one is a data message that FCMUtils decodes.
 */
public class FCMMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        FCMUtils.decodeFCMMessage(this, remoteMessage.getData());
    }
}
