/*
 * Runs one of four jobs chosen by a type code: draining a TaskHost, sending storage consent
 * settings to a ServiceClient, dropping a lost service and reconnecting, or running a Runnable
 * through a per-thread queue so nested posts run in order instead of inside each other.
 */
package app.ads;

import android.os.RemoteException;

import concurrent.SerialQueue;

import java.util.Deque;

import measurement.ConnectionCallback;
import measurement.ServiceApi;
import measurement.ServiceClient;

public final class QueueRunnable implements Runnable {
    public final int type;
    public Object payload;

    /**
     * Leaves payload null; it must be set before run, since type 1 reads it as a ServiceClient.
     */
    public QueueRunnable() {
        this.type = 1;
    }

    public QueueRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        if (type == 0) {
            ((TaskHost) this.payload).runPending();
        } else if (type != 1) {
            if (type != 2) {
                // Runs queued tasks one after another on this thread
                Deque deque = (Deque) SerialQueue.localQueue.get();
                com.google.android.gms.common.internal.m_2.j(deque);
                Runnable runnable = (Runnable) this.payload;
                deque.add(runnable);
                // A size above 1 means this thread is already draining: task A posting B inside
                // A's run adds B behind A and returns, and B runs after A completes.
                if (deque.size() > 1) {
                    return;
                }
                do {
                    runnable.run();
                    // Removing only after run keeps the running task at the head, which is what
                    // lets the size check detect nesting.
                    deque.removeFirst();
                    runnable = (Runnable) deque.peekFirst();
                } while (runnable != null);
            } else {
                ServiceClient client = ((ConnectionCallback) this.payload).client;
                client.service = null;
                client.reconnect();
            }
        } else {
            ServiceClient client = (ServiceClient) this.payload;
            ServiceApi service = client.service;
            if (service == null) {
                client.getLogger().error.c("Failed to send storage consent settings to service");
                return;
            }
            // onCallSent runs only when sendConsent returns without a RemoteException.
            try {
                service.sendConsent(client.buildRequest(false));
                client.onCallSent();
            } catch (RemoteException e) {
                client.getLogger().error.a(e, "Failed to send storage consent settings to the service");
            }
        }
    }
}
