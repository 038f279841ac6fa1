/*
 * Contract for push handling: saving and deleting the messaging token, reacting to incoming
 * messages, and switching notification status with a callback. deleteInstanceToken and
 * updateStatus are suspending and take the caller's continuation.
 */
package app.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;

import com.google.firebase.messaging.RemoteMessage;

public interface PushNotificationHandler {
    Object deleteInstanceToken(SuspendLambda suspendLambda);

    void onMessageReceived(RemoteMessage remoteMessage);

    void saveToken(String token);

    Object updateStatus(boolean enabled, Function0 callback, ContinuationImpl continuationImpl);
}
