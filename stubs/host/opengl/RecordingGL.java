/*
 * Records each GL10 call through a dynamic proxy and executes none.
 */
package opengl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's OpenGL ES 1.0 driver: a GL10 that records every call and draws
 * nothing. Calls return 0, false or null. A FloatBuffer argument is recorded as a float[] copy of
 * its contents from its position, as they were at the time of the call.
 */
public final class RecordingGL implements InvocationHandler {
	public static final class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}
	}

	public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		Object[] recorded = args == null ? new Object[0] : args.clone();
		for (int i = 0; i < recorded.length; i++) {
			if (recorded[i] instanceof FloatBuffer) {
				FloatBuffer buffer = ((FloatBuffer) recorded[i]).duplicate();
				float[] copy = new float[buffer.remaining()];
				buffer.get(copy);
				recorded[i] = copy;
			}
		}
		this.calls.add(new Call(method.getName(), recorded));
		Class<?> type = method.getReturnType();
		// glGenTextures writes no names here, so texture ids stay 0, unlike a real driver.
		if (type == int.class) {
			return 0;
		}
		if (type == boolean.class) {
			return false;
		}
		return null;
	}

	/** The recorded calls with this name, in order. */
	public List<Call> named(String name) {
		List<Call> found = new ArrayList<Call>();
		synchronized (this.calls) {
			for (Call call : this.calls) {
				if (call.name.equals(name)) {
					found.add(call);
				}
			}
		}
		return found;
	}
}
