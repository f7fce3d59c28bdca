// Stands in for the device's Google Play services location provider, which no test machine has
// (the served client only waits for a service that never binds): under Robolectric (registered in
// robolectric.properties) the fused client answers from the platform LocationManager, where a
// test or the start run puts the device's position.
package device;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    /** The platform listener serving each app callback or pending intent, to remove it again. */
    private static final Map<Object, LocationListener> listeners = new HashMap<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    /** The client's calls that the app makes: last location, updates to a callback or a pending intent. */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getLastLocation") && args == null) {
                        // Only the GPS provider's last fix is read, where the fused provider draws
                        // on GPS, network and other sources.
                        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                    } else if (name.equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                        LocationCallback callback = (LocationCallback) args[1];
                        listen(manager, callback, args[2] == null ? Looper.getMainLooper() : (Looper) args[2],
                                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
                    } else if (name.equals("requestLocationUpdates") && args.length == 2 && args[1] instanceof PendingIntent) {
                        PendingIntent target = (PendingIntent) args[1];
                        listen(manager, target, Looper.getMainLooper(), location -> send(context, target, location));
                    } else if (name.equals("removeLocationUpdates") && args.length == 1) {
                        LocationListener listener = listeners.remove(args[0]);
                        if (listener != null) manager.removeUpdates(listener);
                    } else {
                        // Other client methods, such as getCurrentLocation or flushLocations,
                        // throw here instead of working.
                        throw new UnsupportedOperationException("FusedLocationProviderClient." + name);
                    }
                    return Tasks.forResult(null);
                });
    }

    private static void listen(LocationManager manager, Object key, Looper looper, LocationListener listener) {
        listeners.put(key, listener);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper);
    }

    /** A pending intent gets the fix the way the fused provider sends it, as a LocationResult extra. */
    private static void send(Context context, PendingIntent target, Location location) {
        Intent fix = new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Collections.singletonList(location)));
        try {
            target.send(context, 0, fix);
        } catch (PendingIntent.CanceledException e) {
            listeners.remove(target);
        }
    }
}
