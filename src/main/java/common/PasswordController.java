package common;

/** Told when the parental-control password was entered right. */
public interface PasswordController {

    void unlock();
}
