/*
 * Sits between the caller and a GL10, forwarding every call and mirroring the matrix calls in
 * three float stacks, so getMatrix can return the current modelview, projection or texture matrix.
 * Mode, load, multiply, push, pop and transform calls first update level depths[mode] of the
 * selected stack with android.opengl.Matrix, then forward the same call unchanged. Fixed-point
 * variants are converted from 16.16 to float before being mirrored. The mirror matches GL only
 * while every matrix call goes through this object.
 */
package opengl;

import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands every call on to the GL it wraps and keeps its own copy of the modelview, projection and
 * texture matrix stacks, because GL10 cannot read a matrix back.
 */
public final class WrappedGL implements GL10 {
	/**
	 * Levels per mirrored stack; at 16 floats each, a stack holds 512 floats.
	 */
	private static final int DEPTH = 32;
	/**
	 * Scale from 16.16 fixed point to float: 65536 becomes 1.0 and 32768 becomes 0.5.
	 */
	private static final float FIXED = 1.0f / 65536.0f;
	/**
	 * The constructor casts its GL argument to this type, so a GL that is not a GL10 throws
	 * ClassCastException there.
	 */
	private final GL10 gl;
	/** Modelview, projection and texture stacks, 16 floats per level. */
	private final float[][] stacks = new float[3][16 * DEPTH];
	/**
	 * Current level per stack, from 0 to DEPTH − 1; level d starts at float 16 × d.
	 */
	private final int[] depths = new int[3];
	/**
	 * Index into stacks (0 modelview, 1 projection, 2 texture), not a GL enum; 0 matches GL's
	 * default mode.
	 */
	private int mode = 0;
	/**
	 * Scratch space: floats 0–15 receive multiply's product, and 16–31 hold the operand read or
	 * built by the caller, so multiplyMM never writes over an input. Each read or build overwrites
	 * the previous operand, so its result must be used at once.
	 */
	private final float[] temp = new float[32];

	public WrappedGL(GL gl) {
		this.gl = (GL10) gl;
		// Only level 0 is set to identity; higher levels are filled by glPushMatrix's copy before
		// they are used.
		for (float[] stack : this.stacks) {
			Matrix.setIdentityM(stack, 0);
		}
	}

	/** Copies the top of the stack for GL_MODELVIEW, GL_PROJECTION or GL_TEXTURE into out. */
	public void getMatrix(int matrixMode, float[] out, int offset) {
		// An unknown matrixMode reads the modelview stack, since stackIndex maps it to 0. The 16
		// floats are column-major, as in GL and android.opengl.Matrix.
		int index = stackIndex(matrixMode);
		System.arraycopy(this.stacks[index], this.depths[index] * 16, out, offset, 16);
	}

	private static int stackIndex(int matrixMode) {
		// GL_MODELVIEW and any other value give 0.
		return matrixMode == GL_PROJECTION ? 1 : matrixMode == GL_TEXTURE ? 2 : 0;
	}

	private int top() {
		// Float offset of the current level in the current stack; depth 2 gives 32.
		return this.depths[this.mode] * 16;
	}

	/** Current matrix = current matrix × m, as GL does. */
	private void multiply(float[] m, int offset) {
		float[] stack = this.stacks[this.mode];
		// Post-multiplies as GL does. The product goes to temp[0..15] first, because multiplyMM
		// must not write into an array region it reads, and is then copied back.
		Matrix.multiplyMM(this.temp, 0, stack, top(), m, offset);
		System.arraycopy(this.temp, 0, stack, top(), 16);
	}

	private float[] read(FloatBuffer m) {
		for (int i = 0; i < 16; i++) {
			// Absolute gets leave the buffer's position untouched, so the same buffer reaches GL
			// intact afterwards; reading starts at its current position.
			this.temp[16 + i] = m.get(m.position() + i);
		}
		return this.temp;
	}

	private float[] read(IntBuffer m) {
		for (int i = 0; i < 16; i++) {
			// Each 16.16 value is scaled, so 0x10000 becomes 1.0.
			this.temp[16 + i] = m.get(m.position() + i) * FIXED;
		}
		return this.temp;
	}

	private float[] read(int[] m, int offset) {
		for (int i = 0; i < 16; i++) {
			this.temp[16 + i] = m[offset + i] * FIXED;
		}
		return this.temp;
	}

	public void glMatrixMode(int p0) {
		// Any other mode is forwarded but keeps mode on its previous stack.
		if (p0 == GL_MODELVIEW || p0 == GL_PROJECTION || p0 == GL_TEXTURE) {
			this.mode = stackIndex(p0);
		}
		gl.glMatrixMode(p0);
	}

	public void glLoadIdentity() {
		// Only the current level changes; the levels below keep what was pushed.
		Matrix.setIdentityM(this.stacks[this.mode], top());
		gl.glLoadIdentity();
	}

	public void glLoadMatrixf(float[] p0, int p1) {
		System.arraycopy(p0, p1, this.stacks[this.mode], top(), 16);
		gl.glLoadMatrixf(p0, p1);
	}

	public void glLoadMatrixf(FloatBuffer p0) {
		// read fills temp[16..31], hence the source offset 16.
		System.arraycopy(read(p0), 16, this.stacks[this.mode], top(), 16);
		gl.glLoadMatrixf(p0);
	}

	public void glLoadMatrixx(int[] p0, int p1) {
		System.arraycopy(read(p0, p1), 16, this.stacks[this.mode], top(), 16);
		gl.glLoadMatrixx(p0, p1);
	}

	public void glLoadMatrixx(IntBuffer p0) {
		System.arraycopy(read(p0), 16, this.stacks[this.mode], top(), 16);
		gl.glLoadMatrixx(p0);
	}

	public void glMultMatrixf(float[] p0, int p1) {
		multiply(p0, p1);
		gl.glMultMatrixf(p0, p1);
	}

	public void glMultMatrixf(FloatBuffer p0) {
		// The operand is temp from offset 16, where read put it.
		multiply(read(p0), 16);
		gl.glMultMatrixf(p0);
	}

	public void glMultMatrixx(int[] p0, int p1) {
		multiply(read(p0, p1), 16);
		gl.glMultMatrixx(p0, p1);
	}

	public void glMultMatrixx(IntBuffer p0) {
		multiply(read(p0), 16);
		gl.glMultMatrixx(p0);
	}

	public void glPushMatrix() {
		// At the last level the mirror does not push, so later changes overwrite that level; the
		// call still goes to GL.
		if (this.depths[this.mode] < DEPTH - 1) {
			float[] stack = this.stacks[this.mode];
			// The new top starts as a copy of the old one, as with GL's push.
			System.arraycopy(stack, top(), stack, top() + 16, 16);
			this.depths[this.mode]++;
		}
		gl.glPushMatrix();
	}

	public void glPopMatrix() {
		// At level 0 the mirror stays where it is; the pop is still forwarded.
		if (this.depths[this.mode] > 0) {
			this.depths[this.mode]--;
		}
		gl.glPopMatrix();
	}

	public void glRotatef(float p0, float p1, float p2, float p3) {
		// The rotation is built in temp[16..31] in degrees about the axis (p1, p2, p3), the units
		// glRotatef takes, then post-multiplied.
		Matrix.setRotateM(this.temp, 16, p0, p1, p2, p3);
		multiply(this.temp, 16);
		gl.glRotatef(p0, p1, p2, p3);
	}

	public void glRotatex(int p0, int p1, int p2, int p3) {
		// All four arguments are 16.16 values, the angle included.
		Matrix.setRotateM(this.temp, 16, p0 * FIXED, p1 * FIXED, p2 * FIXED, p3 * FIXED);
		multiply(this.temp, 16);
		gl.glRotatex(p0, p1, p2, p3);
	}

	public void glScalef(float p0, float p1, float p2) {
		// scaleM and translateM work in place at the top offset and equal post-multiplying by a
		// scale or translation, so no scratch space is used.
		Matrix.scaleM(this.stacks[this.mode], top(), p0, p1, p2);
		gl.glScalef(p0, p1, p2);
	}

	public void glScalex(int p0, int p1, int p2) {
		Matrix.scaleM(this.stacks[this.mode], top(), p0 * FIXED, p1 * FIXED, p2 * FIXED);
		gl.glScalex(p0, p1, p2);
	}

	public void glTranslatef(float p0, float p1, float p2) {
		Matrix.translateM(this.stacks[this.mode], top(), p0, p1, p2);
		gl.glTranslatef(p0, p1, p2);
	}

	public void glTranslatex(int p0, int p1, int p2) {
		Matrix.translateM(this.stacks[this.mode], top(), p0 * FIXED, p1 * FIXED, p2 * FIXED);
		gl.glTranslatex(p0, p1, p2);
	}

	public void glFrustumf(float p0, float p1, float p2, float p3, float p4, float p5) {
		// The frustum is multiplied into the current matrix, not loaded, so as in GL a plain
		// projection needs glLoadIdentity first.
		Matrix.frustumM(this.temp, 16, p0, p1, p2, p3, p4, p5);
		multiply(this.temp, 16);
		gl.glFrustumf(p0, p1, p2, p3, p4, p5);
	}

	public void glFrustumx(int p0, int p1, int p2, int p3, int p4, int p5) {
		Matrix.frustumM(this.temp, 16, p0 * FIXED, p1 * FIXED, p2 * FIXED, p3 * FIXED, p4 * FIXED, p5 * FIXED);
		multiply(this.temp, 16);
		gl.glFrustumx(p0, p1, p2, p3, p4, p5);
	}

	public void glOrthof(float p0, float p1, float p2, float p3, float p4, float p5) {
		// Like glFrustumf, but with an orthographic matrix.
		Matrix.orthoM(this.temp, 16, p0, p1, p2, p3, p4, p5);
		multiply(this.temp, 16);
		gl.glOrthof(p0, p1, p2, p3, p4, p5);
	}

	public void glOrthox(int p0, int p1, int p2, int p3, int p4, int p5) {
		Matrix.orthoM(this.temp, 16, p0 * FIXED, p1 * FIXED, p2 * FIXED, p3 * FIXED, p4 * FIXED, p5 * FIXED);
		multiply(this.temp, 16);
		gl.glOrthox(p0, p1, p2, p3, p4, p5);
	}

	// Everything else is handed on unchanged.
	public void glActiveTexture(int p0) { gl.glActiveTexture(p0); }
	public void glAlphaFunc(int p0, float p1) { gl.glAlphaFunc(p0, p1); }
	public void glAlphaFuncx(int p0, int p1) { gl.glAlphaFuncx(p0, p1); }
	public void glBindTexture(int p0, int p1) { gl.glBindTexture(p0, p1); }
	public void glBlendFunc(int p0, int p1) { gl.glBlendFunc(p0, p1); }
	public void glClear(int p0) { gl.glClear(p0); }
	public void glClearColor(float p0, float p1, float p2, float p3) { gl.glClearColor(p0, p1, p2, p3); }
	public void glClearColorx(int p0, int p1, int p2, int p3) { gl.glClearColorx(p0, p1, p2, p3); }
	public void glClearDepthf(float p0) { gl.glClearDepthf(p0); }
	public void glClearDepthx(int p0) { gl.glClearDepthx(p0); }
	public void glClearStencil(int p0) { gl.glClearStencil(p0); }
	public void glClientActiveTexture(int p0) { gl.glClientActiveTexture(p0); }
	public void glColor4f(float p0, float p1, float p2, float p3) { gl.glColor4f(p0, p1, p2, p3); }
	public void glColor4x(int p0, int p1, int p2, int p3) { gl.glColor4x(p0, p1, p2, p3); }
	public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) { gl.glColorMask(p0, p1, p2, p3); }
	public void glColorPointer(int p0, int p1, int p2, Buffer p3) { gl.glColorPointer(p0, p1, p2, p3); }
	public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) { gl.glCompressedTexImage2D(p0, p1, p2, p3, p4, p5, p6, p7); }
	public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) { gl.glCompressedTexSubImage2D(p0, p1, p2, p3, p4, p5, p6, p7, p8); }
	public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) { gl.glCopyTexImage2D(p0, p1, p2, p3, p4, p5, p6, p7); }
	public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) { gl.glCopyTexSubImage2D(p0, p1, p2, p3, p4, p5, p6, p7); }
	public void glCullFace(int p0) { gl.glCullFace(p0); }
	/**
	 * Texture names are not tracked; they go straight to GL.
	 */
	public void glDeleteTextures(int p0, int[] p1, int p2) { gl.glDeleteTextures(p0, p1, p2); }
	public void glDeleteTextures(int p0, IntBuffer p1) { gl.glDeleteTextures(p0, p1); }
	public void glDepthFunc(int p0) { gl.glDepthFunc(p0); }
	public void glDepthMask(boolean p0) { gl.glDepthMask(p0); }
	public void glDepthRangef(float p0, float p1) { gl.glDepthRangef(p0, p1); }
	public void glDepthRangex(int p0, int p1) { gl.glDepthRangex(p0, p1); }
	public void glDisable(int p0) { gl.glDisable(p0); }
	public void glDisableClientState(int p0) { gl.glDisableClientState(p0); }
	public void glDrawArrays(int p0, int p1, int p2) { gl.glDrawArrays(p0, p1, p2); }
	public void glDrawElements(int p0, int p1, int p2, Buffer p3) { gl.glDrawElements(p0, p1, p2, p3); }
	public void glEnable(int p0) { gl.glEnable(p0); }
	public void glEnableClientState(int p0) { gl.glEnableClientState(p0); }
	public void glFinish() { gl.glFinish(); }
	public void glFlush() { gl.glFlush(); }
	public void glFogf(int p0, float p1) { gl.glFogf(p0, p1); }
	public void glFogfv(int p0, float[] p1, int p2) { gl.glFogfv(p0, p1, p2); }
	public void glFogfv(int p0, FloatBuffer p1) { gl.glFogfv(p0, p1); }
	public void glFogx(int p0, int p1) { gl.glFogx(p0, p1); }
	public void glFogxv(int p0, int[] p1, int p2) { gl.glFogxv(p0, p1, p2); }
	public void glFogxv(int p0, IntBuffer p1) { gl.glFogxv(p0, p1); }
	public void glFrontFace(int p0) { gl.glFrontFace(p0); }
	public void glGenTextures(int p0, int[] p1, int p2) { gl.glGenTextures(p0, p1, p2); }
	public void glGenTextures(int p0, IntBuffer p1) { gl.glGenTextures(p0, p1); }
	/**
	 * Only errors GL itself reports appear here; the mirror raises none of its own.
	 */
	public int glGetError() { return gl.glGetError(); }
	/**
	 * Queries go to GL directly; the mirrored matrices come only from getMatrix.
	 */
	public void glGetIntegerv(int p0, int[] p1, int p2) { gl.glGetIntegerv(p0, p1, p2); }
	public void glGetIntegerv(int p0, IntBuffer p1) { gl.glGetIntegerv(p0, p1); }
	public String glGetString(int p0) { return gl.glGetString(p0); }
	public void glHint(int p0, int p1) { gl.glHint(p0, p1); }
	public void glLightModelf(int p0, float p1) { gl.glLightModelf(p0, p1); }
	public void glLightModelfv(int p0, float[] p1, int p2) { gl.glLightModelfv(p0, p1, p2); }
	public void glLightModelfv(int p0, FloatBuffer p1) { gl.glLightModelfv(p0, p1); }
	public void glLightModelx(int p0, int p1) { gl.glLightModelx(p0, p1); }
	public void glLightModelxv(int p0, int[] p1, int p2) { gl.glLightModelxv(p0, p1, p2); }
	public void glLightModelxv(int p0, IntBuffer p1) { gl.glLightModelxv(p0, p1); }
	public void glLightf(int p0, int p1, float p2) { gl.glLightf(p0, p1, p2); }
	public void glLightfv(int p0, int p1, float[] p2, int p3) { gl.glLightfv(p0, p1, p2, p3); }
	public void glLightfv(int p0, int p1, FloatBuffer p2) { gl.glLightfv(p0, p1, p2); }
	public void glLightx(int p0, int p1, int p2) { gl.glLightx(p0, p1, p2); }
	public void glLightxv(int p0, int p1, int[] p2, int p3) { gl.glLightxv(p0, p1, p2, p3); }
	public void glLightxv(int p0, int p1, IntBuffer p2) { gl.glLightxv(p0, p1, p2); }
	public void glLineWidth(float p0) { gl.glLineWidth(p0); }
	public void glLineWidthx(int p0) { gl.glLineWidthx(p0); }
	public void glLogicOp(int p0) { gl.glLogicOp(p0); }
	public void glMaterialf(int p0, int p1, float p2) { gl.glMaterialf(p0, p1, p2); }
	public void glMaterialfv(int p0, int p1, float[] p2, int p3) { gl.glMaterialfv(p0, p1, p2, p3); }
	public void glMaterialfv(int p0, int p1, FloatBuffer p2) { gl.glMaterialfv(p0, p1, p2); }
	public void glMaterialx(int p0, int p1, int p2) { gl.glMaterialx(p0, p1, p2); }
	public void glMaterialxv(int p0, int p1, int[] p2, int p3) { gl.glMaterialxv(p0, p1, p2, p3); }
	public void glMaterialxv(int p0, int p1, IntBuffer p2) { gl.glMaterialxv(p0, p1, p2); }
	public void glMultiTexCoord4f(int p0, float p1, float p2, float p3, float p4) { gl.glMultiTexCoord4f(p0, p1, p2, p3, p4); }
	public void glMultiTexCoord4x(int p0, int p1, int p2, int p3, int p4) { gl.glMultiTexCoord4x(p0, p1, p2, p3, p4); }
	public void glNormal3f(float p0, float p1, float p2) { gl.glNormal3f(p0, p1, p2); }
	public void glNormal3x(int p0, int p1, int p2) { gl.glNormal3x(p0, p1, p2); }
	public void glNormalPointer(int p0, int p1, Buffer p2) { gl.glNormalPointer(p0, p1, p2); }
	public void glPixelStorei(int p0, int p1) { gl.glPixelStorei(p0, p1); }
	public void glPointSize(float p0) { gl.glPointSize(p0); }
	public void glPointSizex(int p0) { gl.glPointSizex(p0); }
	public void glPolygonOffset(float p0, float p1) { gl.glPolygonOffset(p0, p1); }
	public void glPolygonOffsetx(int p0, int p1) { gl.glPolygonOffsetx(p0, p1); }
	/**
	 * Pixels come from GL; the wrapper keeps no framebuffer state.
	 */
	public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) { gl.glReadPixels(p0, p1, p2, p3, p4, p5, p6); }
	public void glSampleCoverage(float p0, boolean p1) { gl.glSampleCoverage(p0, p1); }
	public void glSampleCoveragex(int p0, boolean p1) { gl.glSampleCoveragex(p0, p1); }
	public void glScissor(int p0, int p1, int p2, int p3) { gl.glScissor(p0, p1, p2, p3); }
	public void glShadeModel(int p0) { gl.glShadeModel(p0); }
	public void glStencilFunc(int p0, int p1, int p2) { gl.glStencilFunc(p0, p1, p2); }
	public void glStencilMask(int p0) { gl.glStencilMask(p0); }
	public void glStencilOp(int p0, int p1, int p2) { gl.glStencilOp(p0, p1, p2); }
	public void glTexCoordPointer(int p0, int p1, int p2, Buffer p3) { gl.glTexCoordPointer(p0, p1, p2, p3); }
	public void glTexEnvf(int p0, int p1, float p2) { gl.glTexEnvf(p0, p1, p2); }
	public void glTexEnvfv(int p0, int p1, float[] p2, int p3) { gl.glTexEnvfv(p0, p1, p2, p3); }
	public void glTexEnvfv(int p0, int p1, FloatBuffer p2) { gl.glTexEnvfv(p0, p1, p2); }
	public void glTexEnvx(int p0, int p1, int p2) { gl.glTexEnvx(p0, p1, p2); }
	public void glTexEnvxv(int p0, int p1, int[] p2, int p3) { gl.glTexEnvxv(p0, p1, p2, p3); }
	public void glTexEnvxv(int p0, int p1, IntBuffer p2) { gl.glTexEnvxv(p0, p1, p2); }
	public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) { gl.glTexImage2D(p0, p1, p2, p3, p4, p5, p6, p7, p8); }
	public void glTexParameterf(int p0, int p1, float p2) { gl.glTexParameterf(p0, p1, p2); }
	public void glTexParameterx(int p0, int p1, int p2) { gl.glTexParameterx(p0, p1, p2); }
	public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) { gl.glTexSubImage2D(p0, p1, p2, p3, p4, p5, p6, p7, p8); }
	public void glVertexPointer(int p0, int p1, int p2, Buffer p3) { gl.glVertexPointer(p0, p1, p2, p3); }
	/**
	 * The viewport is not mirrored, so getMatrix gives the matrices without the viewport mapping.
	 */
	public void glViewport(int p0, int p1, int p2, int p3) { gl.glViewport(p0, p1, p2, p3); }
}
