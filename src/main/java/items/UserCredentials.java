package items;

import model.UserItem;

/** A saved account as the sign-in screens hand it to the database. */
public class UserCredentials extends UserItem {

    public UserCredentials(String id, String name, String username, String password, String url,
                           String type) {
        super(id, name, username, password, url, type);
    }
}
