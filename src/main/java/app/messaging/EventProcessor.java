/*
 * Processing entry points; the second adds a notification and flags.
 */
package app.messaging;

public interface EventProcessor {

    Object process(cj.c_2 continuation);

    Object processNotification(zc.c_2 notification, int flags, cj.c_2 continuation);

}
