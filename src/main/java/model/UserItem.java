package model;

import java.io.Serializable;

/**
 * A saved account: "xui" or "stream" (IPTV server) or "playlist" (M3U URL). {@link #userName}
 * holds the user name again and {@link #serverUrl} the URL.
 */
public class UserItem implements Serializable {

    public final String id;
    public final String name;
    public final String username;
    public final String userName;
    public final String password;
    public final String url;
    public final String serverUrl;
    public final String type;

    public UserItem(String id, String name, String username, String password, String url,
                    String type) {
        this.id = id;
        this.name = name;
        this.username = username;
        this.userName = username;
        this.password = password;
        this.url = url;
        this.serverUrl = url;
        this.type = type;
    }
}
