/*
 * Contract for showing an in-app message, or a preview by id, through continuations, and for
 * dismissing the current message.
 */
package app.inappmessage;

import async.SuspendContinuation;

import com.onesignal.inAppMessages.internal.a_2;

public interface InAppMessageDisplayer {

    Object displayMessage(a_2 message, SuspendContinuation continuation);

    Object displayPreviewMessage(String id, SuspendContinuation continuation);

    void dismissCurrentInAppMessage();

}
