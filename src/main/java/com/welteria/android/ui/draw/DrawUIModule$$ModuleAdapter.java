/*
 * Describes DrawUIModule to Dagger's runtime. It lists the four classes that may be injected
 * through the module, includes and overrides no other modules, and newModule creates a fresh
 * DrawUIModule.
 */
package com.welteria.android.ui.draw;

import dagger.internal.ModuleAdapter;

/**
 * Implementation of {@link dagger.internal.ModuleAdapter} for
 * {@link DrawUIModule}
 */
public final class DrawUIModule$$ModuleAdapter extends ModuleAdapter<DrawUIModule> {
    /**
     * Each entry uses the "members/" key form, matching the members key that DrawFragment's
     * injection adapter registers.
     */
    private static final String[] membersNames = {
            "members/com.welteria.android.ui.draw.DrawActivity",
            "members/com.welteria.android.ui.draw.DrawFragment",
            "members/com.welteria.android.ui.photo.PixelatePhotoActivity",
            "members/com.welteria.android.ui.draw.view.RecentColorView"
    };

    private static final Class<?>[] includedModules = new Class<?>[]{};
    private static final Class<?>[] overridesModules = new Class<?>[]{};

    public DrawUIModule$$ModuleAdapter() {
        super(DrawUIModule.class, membersNames, includedModules, false, overridesModules, true, false);
    }

    @Override
    public final DrawUIModule newModule() {
        return new DrawUIModule();
    }
}
