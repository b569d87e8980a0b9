/* Stand-in for skin-support's SkinCompatManager (skin.support, not on Maven Central): records the
 * application it was set up with and the skin load; the app ships no skins, so the default stays. */
package skin.support;

import android.app.Application;

public class SkinCompatManager {

    private static SkinCompatManager instance;

    private final Application application;
    private boolean skinLoaded;

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    /** Sets the manager up for the application (once; later calls return the same manager). */
    public static synchronized SkinCompatManager withoutActivity(Application application) {
        if (instance == null) {
            instance = new SkinCompatManager(application);
        }
        return instance;
    }

    /** Loads the saved skin; with no skins packaged, this keeps the default one. */
    public void loadSkin() {
        // Only sets a flag; skin-support's loadSkin reads the saved skin name and loads it in the
        // background.
        skinLoaded = true;
    }
}
