// Stand-in for a renamed AndroidX lifecycle internal (CreationExtras), used only by app.core.MultiRoleHolder's library cases.
package extras;

public class Extras {
}
