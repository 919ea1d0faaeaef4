// Stand-in for a renamed library internal (not served under this name), used only by library cases of MultiActionCallback; members are placeholders.
package construct;

import components.FeedbackSender;

public interface ObjectFactory {
    Object create(FeedbackSender p0);
}
