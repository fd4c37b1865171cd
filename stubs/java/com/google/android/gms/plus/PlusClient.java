// Stand-in for Google Play services' PlusClient (no registry serves it): GameHelper connects it
// when the player signs in, which calls the registered connection callbacks.
package com.google.android.gms.plus;

import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;

import java.util.ArrayList;
import java.util.List;

public final class PlusClient {

    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
    }

    public void connect() {
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }
}
