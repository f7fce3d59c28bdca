// Stands in for the check that the device's Google Play services are present (the served library
// also verifies Google's signature on the package, which no test device can carry): under
// Robolectric (registered in robolectric.properties) it answers from the device's package manager,
// where a test or the start run installs the Play services package.
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        PackageInfo services;
        try {
            // Only presence and version code are checked, so a disabled Play services package
            // still gives SUCCESS here, where the library answers SERVICE_DISABLED.
            services = context.getPackageManager().getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        if (services.getLongVersionCode() < minApkVersion) return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        return ConnectionResult.SUCCESS;
    }
}
