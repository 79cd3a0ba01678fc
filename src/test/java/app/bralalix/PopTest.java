/*
 * Robolectric tests of Pop, the screen that previews one picture from the WallpaperURL extra and
 * offers to set it as wallpaper or save it. The before and after hooks give each test a fresh
 * PictureServer. open() starts Pop and waits for the preview's spinner to go; the test then clicks
 * a button or feeds a permission result. Saving is checked through the folder under public
 * Pictures, the toasts shown and the media-scan broadcast. Setting is checked through the shadow
 * WallpaperManager's system bitmap.
 */
package app.bralalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PopTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Toast texts of the save path; the checks match them exactly, spaces included.
     */
    private static final String SAVED = "P I C T U R E   SAVED";
    private static final String NOT_SAVED = "P I C T U R E   NOT SAVED";

    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "vaporwave_wallpapers");
    private PictureServer server;

    @Before
    public void serve() throws Exception {
        server = new PictureServer();
    }

    @After
    public void stop() {
        server.close();
    }

    private ActivityController<Pop> open(String url) throws Exception {
        Intent intent = new Intent(app, Pop.class).putExtra("WallpaperURL", url);
        final ActivityController<Pop> controller = Robolectric.buildActivity(Pop.class, intent).setup();
        // The spinner goes GONE whether the preview load succeeds or fails, so both the preview
        // and the dead-address tests can wait on it.
        PictureServer.idleUntil(() -> controller.get().findViewById(R.id.progress).getVisibility() == View.GONE);
        return controller;
    }

    private Pop preview() throws Exception {
        return open(server.url()).get();
    }

    private void assertSavedOnePicture() throws Exception {
        // The save finishes after the click returns, so the check waits for the success toast
        // before reading the folder.
        PictureServer.idleUntil(() -> ShadowToast.showedToast(SAVED));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Names must be vapor, then digits, then .png, as in vapor1700.png. The width check ties
        // the file to the 120-pixel picture that was served.
        assertTrue(saved[0].getName().matches("vapor\\d+\\.png"));
        assertEquals(PictureServer.WIDTH, ImageIO.read(saved[0]).getWidth());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The newest broadcast must be the media scan for exactly the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    private void assertNothingSaved() {
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when the folder is absent or empty, so tests that save nothing need not create
        // it.
        assertFalse(folder.exists() && folder.list().length > 0);
        assertFalse(ShadowToast.showedToast(SAVED));
    }

    @Test
    public void previewShowsThePictureAndBothButtons() throws Exception {
        Pop pop = preview();
        assertNotNull(((ImageView) pop.findViewById(R.id.imageSelectTo)).getDrawable());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.llSetWallpaper).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.llDownloadWallpaper).getVisibility());
    }

    @Test
    public void previewThatFailsTellsOfTheConnectionAndKeepsButtonsHidden() throws Exception {
        Pop pop = open(PictureServer.deadUrl()).get();
        // deadUrl's refused connection drives the preview's failure branch.
        assertEquals("You Have A Slow Internet Connection, Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pop.findViewById(R.id.llSetWallpaper).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.llDownloadWallpaper).getVisibility());
    }

    @Test
    public void setWallpaperSetsTheWholePicture() throws Exception {
        Pop pop = preview();
        pop.findViewById(R.id.llSetWallpaper).performClick();
        assertEquals("Please Wait ...", ShadowToast.getTextOfLatestToast());

        final WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // The wallpaper is set after the click returns, so the test waits for the system bitmap to
        // appear.
        PictureServer.idleUntil(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The full 120 by 80 size shows the bitmap was set whole, not cut to the screen.
        assertEquals(PictureServer.WIDTH, wallpaper.getWidth());
        assertEquals(PictureServer.HEIGHT, wallpaper.getHeight());
        // The latest toast must be a_2's success text, which replaces the wait toast.
        assertEquals(a.a.a.a_2.SUCCESS, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWithoutPermissionAsksForItWithCodeOne() throws Exception {
        Pop pop = preview();
        pop.findViewById(R.id.llDownloadWallpaper).performClick();
        PermissionsRequest request = shadowOf(pop).getLastRequestedPermission();
        // Code 1 is the only code whose grant leads to a save, as
        // onlyAGrantForCodeOneSavesThePicture checks.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
        assertNothingSaved();
    }

    @Test
    public void downloadAfterARefusalOnlyExplainsWhy() throws Exception {
        // With the rationale flag set, the click must show only the explanation toast and request
        // nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Pop pop = preview();
        pop.findViewById(R.id.llDownloadWallpaper).performClick();
        assertNull(shadowOf(pop).getLastRequestedPermission());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
    }

    @Test
    public void downloadWithPermissionSavesThePicture() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Pop pop = preview();
        pop.findViewById(R.id.llDownloadWallpaper).performClick();
        assertSavedOnePicture();
    }

    @Test
    public void downloadThatCannotWriteSaysSoAndScansNothing() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // A file where the folder goes, so the picture's file cannot be opened.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Pop pop = preview();
        // Counted after the preview, so broadcasts sent while opening do not affect the check.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        pop.findViewById(R.id.llDownloadWallpaper).performClick();
        // Waits until a toast appears. The latest must then be the failure text, and the broadcast
        // count must be unchanged, so a failed write sends no media scan.
        PictureServer.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(NOT_SAVED, ShadowToast.getTextOfLatestToast());
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void onlyAGrantForCodeOneSavesThePicture() throws Exception {
        Pop pop = preview();
        int granted = PackageManager.PERMISSION_GRANTED;
        // Three results that must not save: a grant under another request code, a denial, and an
        // empty result array.
        pop.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{granted});
        pop.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        pop.onRequestPermissionsResult(1, new String[]{WRITE}, new int[0]);
        assertNothingSaved();

        // This grant under code 1 alone must lead to a save, with no click on the download button.
        pop.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{granted});
        assertSavedOnePicture();
    }

    @Test
    public void rewardedVideoThatFailsToLoadLeavesTheScreenWorking() throws Exception {
        ActivityController<Pop> controller = open(server.url());
        // Pause and resume run with no rewarded video loaded, and the download button must stay
        // visible.
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.llDownloadWallpaper).getVisibility());
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
