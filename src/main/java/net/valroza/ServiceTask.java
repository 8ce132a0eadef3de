/*
 * Runs one piece of deferred work chosen by kind. Kinds 0 and 1 turn a websocket binary message or
 * failure into a "packet" or "error" event on the transport. Kind 2 finishes binding a messenger
 * service connection, and kind 3 times out one pending request. Any other kind handles the result
 * of a client connection attempt. The meaning of receiver and payload changes with the kind, so
 * each case casts them to what it expects.
 */
package net.valroza;

import account.AccountAccessor;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.compose.foundation.layout.o0_2;
import androidx.compose.foundation.pager.p_2;

import api.ApiConnection;
import api.ApiManager;
import api.ClientKey;

import com.google.android.gms.cloudmessaging.zzt;

import io.socket.engineio.client.EngineIOException;
import io.socket.engineio.parser.Packet;

import ipc.ConnectionTask;
import ipc.MessengerConnection;
import ipc.PendingRequest;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

import okio.ByteString;

import result.ConnectionOutcome;

import retrofit2.n_2;

import state.MainUiState;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public ServiceTask(Object receiver, int kind, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * In this constructor the connection is stored as the payload, and the receiver is the binder
     * for kind 2 or the PendingRequest for kind 3.
     */
    public ServiceTask(MessengerConnection connection, Object receiver, int kind) {
        this.kind = kind;
        this.payload = connection;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Binary websocket message
                    o0_2 transport = (WebSocketTransport) ((MainUiState) this.receiver).owner;
                    Object[] args = new Object[1];
                    // The bytes are copied out of the ByteString into the packet's data.
                    byte[] bytes = ((ByteString) this.payload).toByteArray();
                    Logger logger = WebSocketTransport.LOGGER;
                    Map packetTypes = io.socket.engineio.parser.d_2.a;
                    args[0] = new Packet("message", bytes);
                    // The packet is emitted with the type "message" and the raw bytes as its data.
                    transport.f("packet", args);
                    return;
                }
            case 1:
                {
                    // Websocket failure
                    o0_2 transport = (WebSocketTransport) ((MainUiState) this.receiver).owner;
                    Object[] args = new Object[1];
                    Exception cause = (Exception) this.payload;
                    Logger logger = WebSocketTransport.LOGGER;
                    // The original exception is kept as the cause of the EngineIOException that is
                    // emitted.
                    args[0] = new EngineIOException("websocket error", cause);
                    transport.f("error", args);
                    return;
                }
            case 2:
                {
                    // Messenger service bound
                    MessengerConnection connection = (MessengerConnection) this.payload;
                    IBinder binder = (IBinder) this.receiver;
                    // Case 3 also locks the connection, so binding and timeouts never change its
                    // state at the same time.
                    synchronized (connection) {
                        if (binder == null) {
                            // A null binder fails the connection with code 0 and schedules
                            // nothing.
                            connection.fail(0, "Null service connection");
                        } else {
                            try {
                                connection.messenger = new n_2(binder);
                            } catch (RemoteException e) {
                                // If building the messenger throws, the connection fails and the
                                // state is left unchanged, because of the early return.
                                connection.fail(0, e.getMessage());
                                return;
                            }
                            // The state is set to 2 before ConnectionTask is queued on the
                            // client's executor, so that task runs with the connection already
                            // marked.
                            connection.state = 2;
                            ((ScheduledExecutorService) connection.client.executor).execute(new ConnectionTask(connection, 0));
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Pending request timed out
                    MessengerConnection connection = (MessengerConnection) this.payload;
                    // The id is read outside the lock, but the lookup and removal happen under it.
                    int requestId = ((PendingRequest) this.receiver).requestId;
                    synchronized (connection) {
                        PendingRequest request = (PendingRequest) connection.pendingRequests.get(requestId);
                        // If the id is no longer in the map, the timeout does nothing, so a
                        // request that was already removed is never failed again.
                        if (request != null) {
                            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                            // The entry is removed before the request is failed and before
                            // checkIdle runs, so checkIdle no longer counts this request.
                            connection.pendingRequests.remove(requestId);
                            request.fail(new zzt(3, "Timed out waiting for response", null));
                            connection.checkIdle();
                        }
                    }
                    return;
                }
            default:
                {
                    // Client connection result
                    ConnectionOutcome outcome = (ConnectionOutcome) this.payload;
                    p_2 callback = (p_2) this.receiver;
                    com.google.android.gms.common.internal.a_2 client = (com.google.android.gms.common.internal.a_2) callback.b;
                    // If no connection is registered for the key, the outcome is dropped.
                    ApiConnection connection = (ApiConnection) ((ApiManager) callback.f).connections.get((ClientKey) callback.c);
                    if (connection != null) {
                        // Only status code 0 takes the success path; any other outcome goes to
                        // onConnectionFailed unchanged.
                        if (outcome.statusCode == 0) {
                            // Field a is set to true here, so the inner test of callback.a just
                            // below always passes.
                            callback.a = true;
                            if (client.l()) {
                                if (callback.a) {
                                    AccountAccessor accessor = (AccountAccessor) callback.d;
                                    // When the accessor is null, the success path makes no call to
                                    // the client.
                                    if (accessor != null) {
                                        client.f(accessor, (Set) callback.e);
                                    }
                                }
                            } else {
                                try {
                                    // client.l() was false on entry to this branch, so unless its
                                    // result changes between calls, the empty set is passed.
                                    client.f(null, client.l() ? client.w : Collections.EMPTY_SET);
                                } catch (SecurityException e) {
                                    // A SecurityException is logged, passed to client.b with the
                                    // same message, and then reported as a new ConnectionOutcome
                                    // with code 10.
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                    client.b("Failed to get service from broker.");
                                    connection.onConnectionFailed(new ConnectionOutcome(10), null);
                                }
                            }
                        } else {
                            connection.onConnectionFailed(outcome, null);
                        }
                    }
                    return;
                }
        }
    }
}
