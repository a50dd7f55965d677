/*
 * Makes the GL surface view hand every GL object it obtains through a WrappedGL.
 */
package com.veltavo.satellite.activity;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL;

import opengl.WrappedGL;

final class GlWrapper implements GLSurfaceView.GLWrapper {
	@Override
	public final GL wrap(GL gl) {
		return new WrappedGL(gl);
	}
}
