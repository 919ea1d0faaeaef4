/*
 * A Consumer that stores each string it accepts as a click parameter on the FeedbackSender's
 * target. The tag given at construction is the key.
 */
package app.request;

import ads.AdRecord;

import feedback.FeedbackSender;

import java.util.function.Consumer;

import tracking.ClickParams;

public final class StringTagConsumer implements Consumer {
    public final FeedbackSender request;
    public final String tag;

    public StringTagConsumer(FeedbackSender feedbackSender, String str) {
        this.request = feedbackSender;
        this.tag = str;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        FeedbackSender request = this.request;
        String clickId = this.tag;
        String value = (String) obj;
        // The target is cast to AdRecord, so a target of any other type throws ClassCastException.
        // The key and value checks run before the put.
        AdRecord ad = (AdRecord) request.target;
        ClickParams.checkKey(clickId);
        ClickParams.checkValue(value, clickId);
        ClickParams.put(ad, clickId, value);
    }
}
