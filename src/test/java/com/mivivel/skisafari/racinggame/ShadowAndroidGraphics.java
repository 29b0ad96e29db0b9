/*
 * Robolectric shadow of libGDX's AndroidGraphics: the GL 2.0 check always passes. destroy sets the
 * running and destroy flags under the renderer's lock, then draws one frame itself on the calling
 * thread.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Stands in for libGDX's renderer under Robolectric, where no GL exists. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	AndroidGraphics real;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void destroy() {
		synchronized (ReflectionHelpers.getField(real, "synch")) {
			ReflectionHelpers.setField(real, "running", false);
			ReflectionHelpers.setField(real, "destroy", true);
		}
		real.onDrawFrame(null);
	}
}
