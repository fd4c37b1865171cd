// Part of the phone's stand-in (stubs/host): the phone's GPU probe. libGDX asks EGL for OpenGL ES
// 2.0, which Robolectric has not; the GL itself comes from the GL thread of Phone.
package com.talroren.offroadkings.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true; libGDX's probes EGL for ES 2.0.
		return true;
	}
}
