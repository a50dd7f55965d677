/*
 * Callback for page scroll progress and page selection, given by position.
 */
package observer;

public interface Listener {
    void onPageScrolled(int position, float positionOffset);
    void onPageSelected(int position);
}
