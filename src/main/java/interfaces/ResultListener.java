package interfaces;

import model.LoginData;
import model.LoginToken;

/**
 * Receives a panel login run by ServerTask type 0: onStart before the request, then the status
 * ("1" or "0"), the parsed account and server data (null on failure) and the allowed formats.
 */
public interface ResultListener {

    void onStart();

    void onLoginResult(String status, LoginData loginData, LoginToken loginToken, String formats);
}
