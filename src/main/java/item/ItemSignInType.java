package item;

/** One sign-in method of the sign-in screen. */
public class ItemSignInType {

    public String name;
}
