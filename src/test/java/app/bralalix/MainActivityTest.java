/*
 * Robolectric tests of the launcher. One test walks the tabs and checks which fragment the
 * container holds. Four tests open each grid against a PictureServer and check the cell count, the
 * first picture's load and the tap that starts Pop. One checks the ad banner is hidden. Each test
 * starts the activity through the shared controller, then idles the main looper so posted fragment
 * transactions commit before the checks.
 */
package app.bralalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own controller, and
     * shown() reads the activity from it.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        MainActivity activity = controller.setup().get();
        // Fragment commits are posted, so the container stays empty until the main looper runs
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensOnFirstGridAndEachTabShowsItsGrid() {
        MainActivity activity = start();
        assertEquals(VaporwaveFragment.class, shown().getClass());

        // The order ends on the first tab, so the last click replaces a different grid with a new
        // one of the class the launcher opened on.
        int[] tabs = {R.id.tabVaporwave2, R.id.tabCategory, R.id.tabRecent, R.id.tabVaporwave};
        Class<?>[] grids = {VaporwaveFragment2.class, CategoryFragment.class, CategoryFragment2.class, VaporwaveFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(grids[i], shown().getClass());
        }
    }

    @Test
    public void vaporwaveGrid() throws Exception {
        checkGrid(R.id.tabVaporwave, 84);
    }

    @Test
    public void vaporwave2Grid() throws Exception {
        checkGrid(R.id.tabVaporwave2, 60);
    }

    @Test
    public void categoryGrid() throws Exception {
        checkGrid(R.id.tabCategory, 50);
    }

    @Test
    public void recentGrid() throws Exception {
        checkGrid(R.id.tabRecent, 138);
    }

    /** The grid holds its cells, a cell's picture loads and its spinner goes, a tap opens Pop. */
    private void checkGrid(int tab, int cells) throws Exception {
        try (PictureServer server = new PictureServer()) {
            // Registered before start(), so the grid's first picture loads already go to the local
            // server.
            server.serveEveryAddress(RuntimeEnvironment.getApplication());
            MainActivity activity = start();
            activity.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            final GridView grid = activity.findViewById(R.id.gridViewCategory);
            assertEquals(cells, grid.getCount());
            // Picture loads end after the click returns. The first cell's spinner turning GONE
            // marks that its picture was delivered, which the drawable check then relies on.
            PictureServer.idleUntil(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);
            assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.cat_imageView)).getDrawable());

            int last = cells - 1;
            // The last position checks that the highest index maps to its item; for example, 84
            // cells gives position 83.
            grid.performItemClick(null, last, last);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Pop.class.getName(), started.getComponent().getClassName());
            assertEquals(grid.getItemAtPosition(last), started.getStringExtra("WallpaperURL"));
            assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.fadeout, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void bannerIsGoneWhenItsLoadFails() {
        MainActivity activity = start();
        // start() idled the main looper, so the banner's posted load result has already been
        // delivered.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // Runs the rest of the lifecycle after the failed load to check it reaches destroy without
        // throwing.
        controller.pause().resume().pause().stop().destroy();
    }
}
