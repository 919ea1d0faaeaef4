package model;

/** A saved OpenVPN profile: its config text and the account for it. */
public class VpnProfile {

    public String name;
    public String source;
    public String config;
    public String username;
    public String password;
}
