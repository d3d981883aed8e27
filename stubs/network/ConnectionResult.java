// Stand-in for the ad SDK's connection result: holds the opened connection.
package network;

import java.net.HttpURLConnection;

public final class ConnectionResult {
    public final HttpURLConnection connection;

    public ConnectionResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
