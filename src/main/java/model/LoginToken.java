/*
 * Holds the immutable server fields of a login answer, from which PrefManager.setLoginDetails
 * builds the stored server URL.
 */
package model;

import java.io.Serializable;

/** The server part ("server_info") of the IPTV server's login answer. */
public class LoginToken implements Serializable {

    public final boolean isXui;
    public final String url;
    public final String port;
    public final String httpsPort;
    public final String serverProtocol;

    public LoginToken(boolean isXui, String url, String port, String httpsPort,
                      String serverProtocol) {
        this.isXui = isXui;
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.serverProtocol = serverProtocol;
    }
}
