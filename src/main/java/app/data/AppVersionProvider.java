/*
 * Builds the app's version name from a fixed version literal, appends "PO" when the detector
 * reports an Amazon device, and caches the result after the first call.
 */
package app.data;

public class AppVersionProvider {
    private AmazonDeviceDetector buildConfig;
    private String cachedVersion;

    AppVersionProvider(AmazonDeviceDetector buildConfig) {
        this.buildConfig = buildConfig;
    }


    public String getVersionName() {
        if(cachedVersion != null){
            return cachedVersion;
        }
        cachedVersion = "2.13.3";
        if(buildConfig.isAmazon()){
            cachedVersion +="PO";
        }
        return cachedVersion;
    }

}
