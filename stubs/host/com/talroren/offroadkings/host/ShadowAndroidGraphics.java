package com.talroren.offroadkings.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GPU probe: libGDX asks EGL whether the device has OpenGL ES 2.0, which
 * Robolectric has not, so the answer is yes. The rest of AndroidGraphics runs as it is.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
