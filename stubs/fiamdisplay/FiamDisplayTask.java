// Stand-in for a renamed internal of Firebase In-App Messaging display (the display's impression task), used only by app.delegate.TargetDelegate's library cases.
package fiamdisplay;

public class FiamDisplayTask {
    public Display display;

    public static class Display {
        public Message currentMessage;
        public Object callbacks;
    }

    public static class Message {
        public Metadata metadata;
    }

    public static class Metadata {
        public Object campaignId;
    }
}
