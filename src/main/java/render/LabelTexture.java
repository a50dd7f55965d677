/*
 * Builds one OpenGL ES texture that holds many labels, each an icon with text after it, and draws
 * them as quads in window coordinates. Call initialize once. To build the atlas, call beginAdding,
 * then add for each label, then endAdding to lay out and upload it. Each frame, call beginDrawing,
 * then draw for each id, then endDrawing; shutdown deletes the texture. add sizes each Label,
 * endAdding packs the labels into rows of a 1024-pixel-wide bitmap and records where each one
 * sits, and draw turns that place into texture coordinates.
 */
package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A label atlas: each label is an icon followed by text. endAdding draws them all into one texture;
 * draw puts one label on the screen as a quad whose bottom-left corner is at window x, y.
 */
public final class LabelTexture {
	/**
	 * Fixed atlas width; add cuts any wider label to this, so every label fits in one row.
	 */
	private static final int MAX_WIDTH = 1024;
	private final int[] textureIds = new int[1];
	private final ArrayList<Label> labels = new ArrayList<Label>();
	private int atlasWidth;
	private int atlasHeight;
	/**
	 * Direct buffers in native order, as the GL pointer calls need; every draw call reuses them to
	 * hold the four corners of one quad.
	 */
	private final FloatBuffer vertices = buffer(8);
	private final FloatBuffer texCoords = buffer(8);

	private static final class Label {
		final Drawable icon;
		final String text;
		final Paint paint;
		int x;
		int y;
		int width;
		int height;

		Label(Drawable icon, String text, Paint paint) {
			this.icon = icon;
			this.text = text;
			this.paint = paint;
		}
	}

	private static FloatBuffer buffer(int floats) {
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void initialize(GL10 gl) {
		gl.glGenTextures(1, this.textureIds, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);
		// NEAREST minification uses no mipmaps, and only level 0 is ever loaded, so a mipmap
		// filter would leave the texture incomplete.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Clamping stops samples at the atlas edge from wrapping round to the opposite side.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	}

	public void shutdown(GL10 gl) {
		gl.glDeleteTextures(1, this.textureIds, 0);
		this.textureIds[0] = 0;
	}

	public void beginAdding() {
		// Ids from earlier add calls are no longer valid after this, and new ids start again at 0.
		this.labels.clear();
	}

	/** Returns the label's id, its place in the order of adding. */
	public int add(Drawable icon, String text, Paint paint) {
		Label label = new Label(icon, text, paint);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Width is the icon width plus the text advance rounded up, e.g. 24 + ceil(57.3) = 82,
		// capped at 1024; height is the taller of the icon and the font's line box, descent minus
		// the negative ascent.
		label.width = Math.min(MAX_WIDTH, icon.getIntrinsicWidth() + (int) Math.ceil(paint.measureText(text)));
		label.height = Math.max(icon.getIntrinsicHeight(), (int) Math.ceil(metrics.descent - metrics.ascent));
		this.labels.add(label);
		return this.labels.size() - 1;
	}

	/** Packs the labels in rows, draws them into a bitmap and loads it as the texture. */
	public void endAdding(GL10 gl) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (Label label : this.labels) {
			// Starts a new row when the label would pass the right edge: widths 600 then 500 put
			// the second label at x 0, with y set to the first row's height.
			if (x + label.width > MAX_WIDTH) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			label.x = x;
			label.y = y;
			x += label.width;
			rowHeight = Math.max(rowHeight, label.height);
		}
		this.atlasWidth = MAX_WIDTH;
		this.atlasHeight = 1;
		// Height is the smallest power of two that covers all rows, e.g. 40 used rows give 64;
		// with no labels it stays 1.
		while (this.atlasHeight < y + rowHeight) {
			this.atlasHeight *= 2;
		}
		Bitmap bitmap = Bitmap.createBitmap(this.atlasWidth, this.atlasHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (Label label : this.labels) {
			int iconWidth = label.icon.getIntrinsicWidth();
			int iconHeight = label.icon.getIntrinsicHeight();
			// Centres the icon vertically in the label box: a 20-pixel label with a 16-pixel icon
			// puts the icon 2 pixels down.
			int iconTop = label.y + (label.height - iconHeight) / 2;
			label.icon.setBounds(label.x, iconTop, label.x + iconWidth, iconTop + iconHeight);
			label.icon.draw(canvas);
			// Ascent is negative, so label.y minus ascent is the baseline that puts the top of the
			// text at the label's top.
			canvas.drawText(label.text, label.x + iconWidth, label.y - label.paint.getFontMetrics().ascent, label.paint);
		}
		ByteBuffer pixels = ByteBuffer.allocateDirect(this.atlasWidth * this.atlasHeight * 4).order(ByteOrder.nativeOrder());
		// Copying moves the buffer's position, so it is rewound before GL reads it; the bitmap is
		// freed once its pixels are in the buffer.
		bitmap.copyPixelsToBuffer(pixels);
		((Buffer) pixels).position(0);
		bitmap.recycle();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, this.atlasWidth, this.atlasHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
	}

	/** Switches to window coordinates (origin bottom-left) and the label texture. */
	public void beginDrawing(GL10 gl, int viewWidth, int viewHeight) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// One unit is one window pixel and y grows upward, so a quad the size of a label maps
		// texels to pixels one to one.
		gl.glOrthof(0.0f, viewWidth, 0.0f, viewHeight, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Labels are drawn over the scene whatever its depth, and endDrawing turns depth testing
		// back on.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureIds[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// White leaves texture colours unchanged under GL's default modulate texture mode.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void draw(GL10 gl, float x, float y, int id) {
		// id must come from add since the last beginAdding, and endAdding must have run, or the
		// positions and atlas size are stale or unset.
		Label label = this.labels.get(id);
		float u0 = (float) label.x / this.atlasWidth;
		float u1 = (float) (label.x + label.width) / this.atlasWidth;
		float v0 = (float) label.y / this.atlasHeight;
		float v1 = (float) (label.y + label.height) / this.atlasHeight;
		// A strip of two triangles; the bitmap's top row is texture row 0, so v is flipped.
		this.vertices.put(new float[]{x, y, x + label.width, y, x, y + label.height, x + label.width, y + label.height});
		this.texCoords.put(new float[]{u0, v1, u1, v1, u0, v0, u1, v0});
		((Buffer) this.vertices).position(0);
		((Buffer) this.texCoords).position(0);
		// Both buffers were rewound after put, so GL reads the corners from index 0, and the next
		// draw overwrites them from 0 again.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Each pop undoes a push from beginDrawing, so the two calls must always be paired.
	 */
	public void endDrawing(GL10 gl) {
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
}
