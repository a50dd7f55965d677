/*
 * Background thread that loads country data for a given GlobeRenderer.
 */
package globe;

final class InitThread extends Thread {
	final GlobeRenderer renderer;

	InitThread(final GlobeRenderer globeRenderer) {
		this.renderer = globeRenderer;
	}
	
	@Override
	public final void run() {
		GlobeRenderer.loadCountryData(this.renderer);
	}
}
