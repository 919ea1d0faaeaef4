package app.listeners;

import java.util.ArrayList;

import model.UserItem;

/**
 * Receives an activation-code lookup: onStart before it, then the accounts the code stands for
 * and the status ("1" when the panel answered).
 */
public interface ActionCallback {

    void onStart();

    void onLoginResult(ArrayList<UserItem> accounts, String status);
}
