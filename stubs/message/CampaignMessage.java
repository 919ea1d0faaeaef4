// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package message;

import java.util.List;

public class CampaignMessage {
    public List getTriggers() { return null; }

    public boolean isTestMessage() { return false; }
}
