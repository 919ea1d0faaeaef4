// Stand-in for Firebase In-App Messaging display (not served): its component registrar, whose factory makes no display.
package com.google.firebase.inappmessaging.display;

import components.FeedbackSender;

public final class FirebaseInAppMessagingDisplayRegistrar {

    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, FeedbackSender container) {
        return null;
    }
}
