// Stand-in for a renamed internal of the Kotlin runtime (the Android API level it detected), used only by random.RandomSources.
package platform;

public class PlatformInfo {
    public static Integer apiLevel;
}
