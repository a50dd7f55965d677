/*
 * Connects a DrawerLayout to the activity's action bar: the home item toggles the start drawer.
 * The drawer's open and closed events go to the no-argument hooks that subclasses override, while
 * slide and state changes are dropped. syncState and onConfigurationChanged only enable the up
 * display; no indicator is drawn or animated.
 */
package drawer;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Listens to the drawer and lets the action bar's home button open and close it. Subclasses hear
 * the drawer open and close through onDrawerOpened() and onDrawerClosed().
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    public void onDrawerOpened() {
    }

    public void onDrawerClosed() {
    }

    /** Shows the home button as a way up into the drawer. */
    public void syncState() {
        // The same call runs on every sync, so calling it again is harmless.
        activity.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void onConfigurationChanged() {
        syncState();
    }

    /** Toggles the drawer on the home button; other items are left to the caller. */
    public boolean onOptionsItemSelected(MenuItem item) {
        // False lets the activity handle every other item; a null item is treated as not the home
        // item.
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        // isDrawerVisible is also true while the drawer is partly slid out, so a tap during a
        // slide closes it.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Forwards to the overridable hook; the view argument is dropped.
        onDrawerOpened();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        onDrawerClosed();
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
