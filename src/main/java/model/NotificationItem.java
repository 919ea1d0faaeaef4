/*
 * Holds one notification's id, title, message and date, each kept exactly as the string it was
 * given.
 */
package model;

/** A notification of the app's panel. */
public class NotificationItem {

    public final String id;
    public final String title;
    public final String message;
    public final String date;

    public NotificationItem(String id, String title, String message, String date) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.date = date;
    }
}
