// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package campaign;

import java.util.List;

public class CampaignResponse {
    public List getMessages() { return null; }
}
