package app.crypto;

import androidx.nemosofts.utils.EncrypterUtils;

/** Turns the parental-control password into its stored form and back. */
public class PasswordEncoder {

    public String encode(String password) {
        return EncrypterUtils.toBase64(password);
    }

    public String decode(String stored) {
        return EncrypterUtils.decodeBase64(stored);
    }
}
