// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package trigger;

public class TriggerCondition {
    public Event getEvent() { return null; }

    public Object getTriggerType() { return null; }

    public static class Event {
        public String getName() { return null; }
    }
}
