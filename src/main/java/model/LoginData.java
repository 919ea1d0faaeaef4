/*
 * Holds the account fields of a login answer as immutable strings; PrefManager.setLoginDetails
 * copies each one into its own preferences key, e.g. userName to "username".
 */
package model;

/** The account part ("user_info") of the IPTV server's login answer. */
public class LoginData {

    public final String userName;
    public final String password;
    public final String message;
    public final String status;
    /**
     * The expiry date as the server sends it; it is stored under "exp_date" and read back
     * unchanged by getExpiryDate.
     */
    public final String expDate;
    public final String activeCons;
    public final String maxConnections;

    public LoginData(String userName, String password, String message, String status,
                     String expDate, String activeCons, String maxConnections) {
        this.userName = userName;
        this.password = password;
        this.message = message;
        this.status = status;
        this.expDate = expDate;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
    }
}
