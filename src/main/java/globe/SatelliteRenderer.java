/*
 * Draws the globe and satellite labels for a GLSurfaceView as one shared instance. setSatellites
 * turns satellite latitude, longitude and altitude into 3D points and a label list; onDrawFrame,
 * synchronized with it, uploads new labels into a texture, picks the label nearest a recorded
 * touch and draws labels at their projected screen points. Drag, fling and zoom calls change yaw,
 * pitch, scale and spin speed, and the frame rate measured in onDrawFrame picks a drawing quality
 * handed to the globe. onSurfaceCreated creates the label texture, so it must run before any
 * labels are drawn.
 */
package globe;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import com.veltavo.satellite.Satellite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import render.LabelTexture;
import render.Projector;

public final class SatelliteRenderer implements GLSurfaceView.Renderer {
	private static SatelliteRenderer instance;
	Drawable drawable;
	/**
	 * setFogColor overwrites the RGB of this array in place; alpha stays 0.1.
	 */
	public static final float[] fogColor = new float[]{0.0f, 0.0f, 0.0f, 0.1f};
	Paint paint;
	private GlobeRenderer globe;
	int cycleIndex = 0;
	private FloatBuffer fogBuffer;
	private boolean fogChanged = false;
	private int fps = 60;
	private int frameCount;
	/**
	 * Set when fewer than 15 labels are in use; only then are labels that share a location
	 * stacked.
	 */
	boolean crowded;
	/**
	 * Half the label drawable's width, used as the leftward shift and as the stacking step.
	 */
	int labelOffset;
	private Projector camera;
	private int viewWidth;
	private int viewHeight;
	/**
	 * 0, 1 or 2, passed to the globe's draw; lower frame rates choose higher values.
	 */
	private int quality = 0;
	private LabelTexture sceneLayer;
	private boolean freeSpin = false;
	String[] labels;
	/**
	 * A new label list waits to be written into the label texture.
	 */
	boolean labelsReady;
	float[][] positions;
	/**
	 * Stacking count per label: 0 for the first at a location, 2 for the second, 3 for the third.
	 */
	int[] labelCounts;
	private long lastFpsTime;
	boolean touching;
	float touchX;
	float touchY;
	/**
	 * With selected set, the label picked from the last touch.
	 */
	int nearestIndex;
	boolean selected;
	/**
	 * Slots 0-3 take the homogeneous point for project, and slots 4-6 are read back as its result.
	 */
	private float[] scratch = new float[8];
	private int lineWidth = 2;
	private int[] fogParams = new int[]{GL10.GL_EXP, GL10.GL_EXP2, GL10.GL_LINEAR};
	private float yaw = 0.0f;
	private float pitch = 0.0f;
	private float scale = 1.0f;
	/**
	 * Degrees added to yaw each frame; the initial 0.1 turns the globe slowly until a drag stops
	 * it.
	 */
	private float yawVelocity = 0.1f;
	private float pitchVelocity = 0.0f;
	boolean labelsShown;
	
	private SatelliteRenderer(float density) {
		this.lineWidth = 1;
		this.camera = new Projector();
		
		// Direct native-order buffer, as GL calls need, holding a copy of fogColor.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect (fogColor.length * 4);
		byteBuffer.order (ByteOrder.nativeOrder ());
		this.fogBuffer = byteBuffer.asFloatBuffer ();
		this.fogBuffer.put (fogColor);
		this.fogBuffer.position (0);
		
		this.globe = GlobeRenderer.getInstance ();
		this.paint = new Paint ();
		this.paint.setAntiAlias (true);
		this.paint.setColor (Color.WHITE);
		this.paint.setTextSize (density * 12.0f);
		this.paint.setFakeBoldText (true);
	}
	
	/**
	 * Creates the instance on the first call; later calls return it and ignore their density.
	 */
	public static SatelliteRenderer getInstance (float density) {
		if (instance == null) {
			instance = new SatelliteRenderer (density);
		}
		return instance;
	}
	
	public final synchronized void setSatellites(boolean newList, Satellite[] satellites, double[][][] footprintRings, double[][] paths, double[] altitudes, int status, int maxLabels, Drawable drawable) {
		// The globe receives all the data even when satellites is null.
		this.globe.updateSatellites (satellites, footprintRings, paths, status, altitudes);
		this.drawable = drawable;
		// drawable must be non-null here.
		this.labelOffset = drawable.getIntrinsicWidth() / 2;

		if (satellites != null) {
			// Only the first min(maxLabels, satellites.length) satellites get positions and labels.
			int satellitesAvailable = Math.min (maxLabels, satellites.length);
			
			// The first call, or a count that changed (another label setting), always builds a new
			// list, so the arrays below exist and match it before they are written.
			if (this.positions == null || this.positions.length != satellitesAvailable) {
				newList = true;
			}
			
			Map<String, Integer> locationCounts = new HashMap<String, Integer>();
			String[] labels = null;
			
			// When the list is kept, only positions are refreshed, and labels and stacking counts
			// stay as they were.
			if (newList) {
				this.positions = new float[satellitesAvailable][3];
				this.labelCounts = new int[satellitesAvailable];
				labels = new String[satellitesAvailable];
			}
			
			this.crowded = satellitesAvailable < 15;
			String location = "";
			
			for (int index = 0; index < satellitesAvailable; index++) {
				// Degrees to radians.
				final double longitude = satellites[index].getLongitude() * Math.PI / 180.0;
				final double latitude = satellites[index].getLatitude() * Math.PI / 180.0;
				// Altitude in metres scaled to Earth radii, measured from the centre.
				final float distance = (float) ((satellites[index].getAltitude() / 6.378E06) + 1.0);
				// Example: latitude 0, longitude 0 and 637800 m give distance 1.1 and the point
				// (-1.1, 0, 0).
				final float x = (float) ((-distance) * Math.cos(latitude) * Math.cos(longitude));
				final float y = (float) (distance * Math.sin(latitude));
				final float z = (float) (distance * Math.cos(latitude) * Math.sin(longitude));
				this.positions[index][0] = x;
				this.positions[index][1] = y;
				this.positions[index][2] = z;
				
				if (newList) {
					if (this.crowded) {
						// The key joins the truncated radian latitude and longitude with the
						// altitude in whole kilometres.
						location = (int) latitude + "," + (int) longitude + "," + (int) (satellites[index].getAltitude() / 1000.0);
					}
					
					// A location not seen before, or any label when not crowded, keeps a stacking
					// count of 0.
					if (!this.crowded || !locationCounts.containsKey(location)) {
						labels[index] = "   " + satellites[index].getName();
						
						if (this.crowded) {
							locationCounts.put(location, 1);
						}
					} else {
						// A repeated location: the count stored for it is raised, so the second
						// label there gets 2 and the third 3.
						int labelCount = locationCounts.get(location);
						labels[index] = "   " + satellites[index].getName();
						
						if (this.crowded) {
							locationCounts.put(location, ++labelCount);
						}
						this.labelCounts[index] = labelCount;
					}
				}
			}
			// Labels are published once all are built, and labelsReady makes the next frame upload
			// them.
			if (newList) {
				this.labels = labels;
				this.labelsReady = true;
			}
		} else if (newList) {
			// A new list with no satellites hides the labels.
			this.labelsShown = false;
		}
	}
	
	public final void setAnimated(boolean animated) {
		this.globe.setAnimated(animated);
	}

	public final void setAnimateSatellites(boolean animate) {
		this.globe.showFootprintsAndPaths = animate;
	}

	public final void setColor(int color) {
		this.globe.setColor(color);
	}

	public final void setFogColor(int color, boolean reset) {
		final float[] fog = fogColor;
		// With reset the fog takes a third of the given colour, so pure red gives (0.333, 0, 0);
		// otherwise it turns black.
		if (reset) {
			fog[0] = (float) Color.red (color) / 255.0f / 3.0f;
			fog[1] = (float) Color.green (color) / 255.0f / 3.0f;
			fog[2] = (float) Color.blue (color) / 255.0f / 3.0f;
		} else {
			fog[0] = 0.0f;
			fog[1] = 0.0f;
			fog[2] = 0.0f;
		}
		// A fresh buffer is built and only flagged; the GL call happens in onDrawFrame on the GL
		// thread.
		final ByteBuffer buffer = ByteBuffer.allocateDirect(fog.length * 4);
		buffer.order (ByteOrder.nativeOrder ());
		this.fogBuffer = buffer.asFloatBuffer ();
		this.fogBuffer.put (fog);
		this.fogBuffer.position (0);
		this.fogChanged = true;
	}

	public final void setFreeSpin(boolean freeSpin) {
		this.freeSpin = freeSpin;
	}

	public final boolean isReady() {
		return this.globe.dataLoaded;
	}

	public final void setZoom(float zoom) {
		this.scale = zoom;
	}

	public final void spin(float velocityX, float velocityY) {
		// Drag deltas in pixels become degrees scaled down by zoom: 50 px at scale 1 adds 5
		// degrees, at scale 2 only 2.5.
		this.yaw += 0.1f / this.scale * velocityX;
		this.pitch += 0.1f / this.scale * velocityY;
		
		// Pitch set by dragging is held within -90..90 degrees.
		if (this.pitch > 90.0f) {
			this.pitch = 90.0f;
		}
		if (this.pitch < -90.0f) {
			this.pitch = -90.0f;
		}
		
		// A drag stops any fling or idle spin.
		this.yawVelocity = 0.0f;
		this.pitchVelocity = 0.0f;
		final int fps = this.fps;
		
		// Quality from the last measured frame rate: below 30 fps gives 2, below 40 gives 1,
		// otherwise 0.
		if (fps < 30) {
			this.quality = 2;
		} else if (fps < 40) {
			this.quality = 1;
		} else {
			this.quality = 0;
		}
	}

	/**
	 * The index is stored either way; the return value tells whether the globe data has loaded.
	 */
	public final boolean setCycleIndex(final int i) {
		this.cycleIndex = i;
		return this.globe.dataLoaded;
	}

	public final void setVelocity(float yawVelocity, float pitchVelocity) {
		// Pitch velocity is taken only with free spin. Quality is only raised here, never
		// reset to 0.
		this.yawVelocity = yawVelocity;
		
		if (this.freeSpin) {
			this.pitchVelocity = pitchVelocity;
		}
		
		final int fps = this.fps;
		if (fps < 30) {
			this.quality = 2;
		} else if (fps < 55) {
			if (this.quality < 1) {
				this.quality = 1;
			}
		}
	}

	@Override
	public final synchronized void onDrawFrame(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// The model sits 3 units in front of the eye, then is scaled, tilted by pitch about x and
		// turned by yaw about y.
		gl.glTranslatef(0.0f, 0.0f, -3.0f);
		final float scale = this.scale;
		gl.glScalef(scale, scale, scale);
		gl.glRotatef(this.pitch, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(this.yaw, 0.0f, 1.0f, 0.0f);
		
		// A colour changed by setFogColor is uploaded here once.
		if (this.fogChanged) {
			gl.glFogfv(GL10.GL_FOG_COLOR, this.fogBuffer);
			this.fogChanged = false;
		}
		
		gl.glLineWidth(this.lineWidth);
		this.globe.draw (gl, this.cycleIndex, this.quality, this.fps);
		Drawable d = this.drawable;
		
		// A new label list is written into the texture once, then shown on every frame until it is
		// replaced.
		if (this.labelsReady) {
			this.sceneLayer.beginAdding();
			for(int index = 0; index < this.labels.length; index++) {
				this.sceneLayer.add(d, "         " + this.labels[index].toUpperCase(), this.paint);
			}
			this.sceneLayer.endAdding(gl);
			this.labelsReady = false;
			this.labelsShown = true;
		}
		
		if (this.labelsShown) {
			this.camera.loadModelView(gl);
			this.sceneLayer.beginDrawing(gl, this.viewWidth, this.viewHeight);
			
			// Pick the visible label nearest to the touch point.
			if (this.touching && !this.selected) {
				float currentDistance = Float.MAX_VALUE;
				for (int index = 0; index < this.labels.length; index++) {
					this.scratch[0] = this.positions[index][0];
					this.scratch[1] = this.positions[index][1];
					this.scratch[2] = this.positions[index][2];
					this.scratch[3] = 1.0f;
					// project reads the point in slots 0-3 and writes into 4-6: slots 4 and 5 are
					// compared with the touch as screen x and y, and entries whose slot 6 is 0.96
					// or more are skipped.
					this.camera.project(this.scratch, this.scratch);
					float width = this.scratch[4];
					float height = this.scratch[5];
					if (this.scratch[6] < 0.96) {
						float xDistance = this.touchY - height;
						float yDistance = this.touchX - width;
						final float totalDistance = (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
						if (totalDistance < currentDistance) {
							currentDistance = totalDistance;
							this.nearestIndex = index;
						}
					}
				}
				// A label within 200 px of the touch becomes selected; otherwise the touch is
				// dropped.
				if (currentDistance < 200.0f) {
					this.selected = true;
				} else {
					this.selected = false;
					this.touching = false;
				}
			}
			
			// A selection beyond a shorter list (fewer labels) is not drawn until it fits again.
			if (this.touching && this.selected && this.nearestIndex < this.positions.length) {
				this.scratch[0] = this.positions[this.nearestIndex][0];
				this.scratch[1] = this.positions[this.nearestIndex][1];
				this.scratch[2] = this.positions[this.nearestIndex][2];
				this.scratch[3] = 1.0f;
				this.camera.project(this.scratch, this.scratch);
				float width = this.scratch[4];
				float height = this.scratch[5];
				
				if (this.scratch[6] < 0.96) {
					// A stacked label moves along y by its count times labelOffset, so count 2
					// with a 16 px offset moves it 32 px.
					if (this.crowded) {
						height -= this.labelCounts[this.nearestIndex] * this.labelOffset;
					}
					this.sceneLayer.draw(gl, width - this.labelOffset, height, this.nearestIndex);
				}
			} else {
				// With no selection, each label whose slot 6 is below 0.95 is drawn.
				for(int index = 0; index < this.labels.length; index++) {
					this.scratch[0] = this.positions[index][0];
					this.scratch[1] = this.positions[index][1];
					this.scratch[2] = this.positions[index][2];
					this.scratch[3] = 1.0f;
					this.camera.project(this.scratch, this.scratch);
					float width = this.scratch[4];
					float height = this.scratch[5];
					
					if (this.scratch[6] < 0.95) {
						if (this.crowded) {
							height -= this.labelCounts[index] * this.labelOffset;
						}
						this.sceneLayer.draw(gl, width - this.labelOffset, height, index);
					}
				}
			}
			this.sceneLayer.endDrawing(gl);
		}
		
		// Spin speeds are applied after drawing, so a fling shows from the next frame.
		this.pitch += this.pitchVelocity;
		this.yaw += this.yawVelocity;
		this.frameCount++;
		long currentTime = SystemClock.elapsedRealtime();
		long time = currentTime - this.lastFpsTime;
		if (time > 1000L) {
			// Whole seconds divide the count: 90 frames over 1500 ms gives 90 / 1 = 90 fps.
			this.fps = (int) (this.frameCount / (time / 1000L));
			// A still globe returns to quality 0; a moving one only gets coarser, 2 below 30 fps
			// and at least 1 below 55.
			if (this.pitchVelocity == 0.0f && this.yawVelocity == 0.0f) {
				this.quality = 0;
			} else if (this.fps < 30) {
				this.quality = 2;
			} else if (this.fps < 55) {
				if (this.quality < 1) {
					this.quality = 1;
				}
			}
			this.lastFpsTime = currentTime;
			this.frameCount = 0;
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		// A zero height is raised to 1 so the aspect ratio stays finite.
		if (height == 0) {
			height = 1;
		}
		
		this.viewWidth = width;
		this.viewHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		camera.setViewport(width, height);
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f, 100.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		this.camera.loadProjection(gl);
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		if (this.lineWidth > 1) {
			gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_DONT_CARE);
			gl.glEnable(GL10.GL_LINE_SMOOTH);
		}
		
		// GL_DIFFUSE names no capability, so this call only sets GL_INVALID_ENUM.
		gl.glEnable(GL10.GL_DIFFUSE);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.2f);
		gl.glClearDepthf(1.0f);
		
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// fogParams[2] is GL_LINEAR: fog rises from eye distance 2 to full at 3, while the globe
		// centre sits 3 units away.
		gl.glFogf(GL10.GL_FOG_MODE, (float) this.fogParams[2]);
		gl.glFogfv(GL10.GL_FOG_COLOR, this.fogBuffer);
		gl.glFogf(GL10.GL_FOG_DENSITY, 1.0f);
		gl.glHint(GL10.GL_FOG_HINT, GL10.GL_DONT_CARE);
		gl.glFogf(GL10.GL_FOG_START, 2.0f);
		gl.glFogf(GL10.GL_FOG_END, 3.0f);
		gl.glEnable(GL10.GL_FOG);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glLineWidth((float) this.lineWidth);
		
		// On a recreated surface the existing label texture is shut down and initialised again
		// rather than replaced.
		if (this.sceneLayer != null) {
			this.sceneLayer.shutdown(gl);
		} else {
			this.sceneLayer = new LabelTexture();
		}
		this.sceneLayer.initialize(gl);
		// The new texture is empty: labels shown before are drawn into it again on the next frame.
		if (this.labelsShown) {
			this.labelsReady = true;
		}
		// Frame-rate measurement starts with the surface.
		this.lastFpsTime = SystemClock.elapsedRealtime();
		this.frameCount = 0;
	}
}
