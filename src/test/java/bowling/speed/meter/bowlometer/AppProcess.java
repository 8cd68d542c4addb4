package bowling.speed.meter.bowlometer;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Does what Android does when it starts the app's process and Robolectric leaves until a provider
 * is first used: creates the content providers that the manifest declares (androidx.startup's,
 * which starts ProcessLifecycleOwner).
 */
final class AppProcess {
    private AppProcess() {
    }

    static void start() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }
}
