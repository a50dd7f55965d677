/*
 * Keeps copies of the model-view and projection matrices, read from a WrappedGL, and a viewport
 * whose origin stays at 0, 0, and maps model points to window coordinates with gluProject.
 * setViewport and both loads must run before project, and again whenever the matrices change.
 */
package render;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

import opengl.WrappedGL;

/**
 * Projects model points to window coordinates with the matrices last read from the WrappedGL.
 */
public final class Projector {
	private final float[] modelView = new float[16];
	private final float[] projection = new float[16];
	private final int[] viewport = new int[4];

	public void setViewport(int width, int height) {
		this.viewport[2] = width;
		this.viewport[3] = height;
	}

	/**
	 * gl must be a WrappedGL, or the cast throws.
	 */
	public void loadProjection(GL10 gl) {
		((WrappedGL) gl).getMatrix(GL10.GL_PROJECTION, this.projection, 0);
	}

	public void loadModelView(GL10 gl) {
		((WrappedGL) gl).getMatrix(GL10.GL_MODELVIEW, this.modelView, 0);
	}

	/**
	 * Reads the point from in[0..2] (w = 1) and writes window x, y (bottom-up) and depth (0..1) to
	 * out[4..6]; in and out may be the same array.
	 */
	public void project(float[] in, float[] out) {
		GLU.gluProject(in[0], in[1], in[2], this.modelView, 0, this.projection, 0, this.viewport, 0, out, 4);
	}
}
