// Stand-in for a renamed OneSignal SDK internal (its environment attributes), used only by app.delegate.TargetDelegate's library cases.
package sdk;

/**
 * Each getter here returns null, so no install, SDK, app, device or OS attribute is available.
 */
public class SdkEnvironment {
    public String getInstallId() {
        return null;
    }

    public String getSdkBase() {
        return null;
    }

    public String getSdkBaseVersion() {
        return null;
    }

    public String getAppPackageId() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getDeviceManufacturer() {
        return null;
    }

    public String getDeviceModel() {
        return null;
    }

    public String getOsName() {
        return null;
    }

    public String getOsVersion() {
        return null;
    }

    public String getOsBuildId() {
        return null;
    }

    public String getSdkWrapper() {
        return null;
    }

    public String getSdkWrapperVersion() {
        return null;
    }
}
