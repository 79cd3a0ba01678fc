/*
 * Shows one wallpaper whose address arrives in the WallpaperURL extra, then lets the user set it
 * as the device wallpaper or save it as a PNG under the public Pictures folder. onCreate loads a
 * preview with Glide and makes the two action layouts visible only after it loads; each action
 * then loads the same address again as a bitmap. Saving goes through SaveWallpaperTask, whose
 * progress dialog opens in onPreExecute and is dismissed in onSaved. An interstitial and a
 * rewarded video ad are loaded at start and shown from the tap handlers or after a rewarded load
 * fails, and the rewarded ad is paused, resumed and destroyed along with the activity.
 */
package app.bralalix;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Pop extends Activity implements RewardedVideoAdListener {

    /**
     * Loaded in onCreate; the download handler and onRewardedVideoAdFailedToLoad load it again
     * with the shared adRequest and show it from onAdLoaded.
     */
    private InterstitialAd interstitialAd;
    a.a.a.a_2 progressHelper;
    /**
     * Pixel size of the default display, read once in onCreate.
     */
    int screenHeight, screenWidth;
    /**
     * Set in onCreate from the WallpaperURL extra and read by every Glide load in this class,
     * including the one after a permission grant.
     */
    String wallpaperUrl;
    /**
     * Built once in onCreate and reused for each interstitial load.
     */
    private AdRequest adRequest;

    LinearLayout setWallpaperLayout;
    LinearLayout downloadLayout;

    /**
     * Asks the media scanner, by broadcast, to index the file at path so the saved picture shows
     * up in gallery apps without waiting for a full scan.
     */
    private void scanMediaFile(String path) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(new File(path));
        scanFileIntent.setData(fileUri);
        sendBroadcast(scanFileIntent);
    }

    /**
     * Writes one bitmap as a PNG off the main thread. The background step returns the saved path,
     * or null when the folder could not be created or the PNG could not be written.
     */
    public class SaveWallpaperTask extends AsyncTask {

        /**
         * Created in onPreExecute, so it exists before the background step and onSaved use it.
         */
        ProgressDialog progressDialog;

        protected String saveBitmap(Bitmap... params) {
            Bitmap bitmap = params[0];
            // Only params[0] is used; the name is vapor, the current time in milliseconds and
            // .png, so two saves within the same millisecond would get the same name.
            String fileName = "vapor" + System.currentTimeMillis() + ".png";
            String savedImagePath = null;
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/vaporwave_wallpapers");
            boolean success = true;
            // mkdirs also creates any missing parent folders; when the folder already exists
            // success stays true and nothing is created.
            if (!storageDir.exists()) {
                success = storageDir.mkdirs();
            }
            if (success) {
                File imageFile = new File(storageDir, fileName);
                savedImagePath = imageFile.getAbsolutePath();
                try {
                    OutputStream fOut = new FileOutputStream(imageFile);
                    // The quality of 100 has no effect for lossless PNG; compress reports failure
                    // by returning false rather than throwing, hence the explicit throw below.
                    boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.close();
                    if (!written) throw new IOException("PNG not written: " + savedImagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // The scan is sent only after a write that did not fail.
                scanMediaFile(savedImagePath);

                progressDialog.dismiss();
            }
            // Stays null when the folder could not be made, which onSaved reports as not saved.
            return savedImagePath;
        }

        /**
         * Runs on the main thread with the path from the background step. A null path means nothing
         * was saved.
         */
        protected void onSaved(String s) {
            // onPostExecute casts the background result to String and forwards it here, so this
            // method acts as the task's post-execute step.
            super.onPostExecute(s);
            Toast.makeText(getApplicationContext(), s != null ? "P I C T U R E   SAVED" : "P I C T U R E   NOT SAVED", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return saveBitmap((Bitmap[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onSaved((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses Pop.this rather than the application context because a dialog needs an activity
            // window to attach to.
            progressDialog = new ProgressDialog(Pop.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setIcon(R.drawable.file);
            progressDialog.setMessage("Downloading .....");
            progressDialog.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        setWallpaperLayout = findViewById(R.id.llSetWallpaper);
        downloadLayout = findViewById(R.id.llDownloadWallpaper);

        progressHelper = new a.a.a.a_2(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // A String is Serializable, so this reads back the plain string that the sender stored
        // with putExtra.
        wallpaperUrl = (String) getIntent().getSerializableExtra("WallpaperURL");


        // The listener is set before loadRewardedVideoAd so that a failed load reaches
        // onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();


        final ProgressBar progressBar = findViewById(R.id.progress);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_anime));
        interstitialAd.loadAd(adRequest);

        final ImageView imageView = findViewById(R.id.imageSelectTo);

        // Only a successful preview load makes the two action layouts visible; on failure the
        // spinner is hidden and a toast is shown instead.
        Glide.with(getApplicationContext()).load(wallpaperUrl).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                setWallpaperLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Pop.this, "You Have A Slow Internet Connection, Please Try Again", Toast.LENGTH_LONG).show();
                return false;
            }

        }).into(imageView);

        setWallpaperLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The interstitial is shown if ready, but either way the wallpaper work below
                // starts from the same tap.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                progressHelper.a("Please Wait ...");
                progressHelper.a(100);
                progressHelper.a();
                // Loaded again as a Bitmap because WallpaperManager.setBitmap needs one; with
                // DiskCacheStrategy.ALL the source can come from the disk cache filled by the
                // preview.
                Glide.with(getApplicationContext()).load(wallpaperUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;

                        final WallpaperManager wallpaperManager;
                        try {
                            wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                            wallpaperManager.setBitmap(bitmap);
                            // Given the current display size in pixels, e.g. 1080 by 1920 on a
                            // screen of that size.
                            wallpaperManager.suggestDesiredDimensions(width, height);
                            progressHelper.b();

                        } catch (IOException e) {
                            // A failed setBitmap and a failed image load in onLoadFailed end in
                            // the same helper call.
                            e.printStackTrace();
                            progressHelper.c();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressHelper.c();
                    }
                });

            }
        });


        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no rewarded video is ready, the interstitial is loaded again and shown from
                // its listener; the save below goes ahead in both cases.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    interstitialAd.loadAd(Pop.this.adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }

                // Three SDK bands: 15 to 19 and 20 to 22 save straight away, while 23 and up must
                // first hold WRITE_EXTERNAL_STORAGE at runtime. Below 15 no branch matches and
                // nothing is saved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

                    // SIZE_ORIGINAL asks Glide for the full-resolution bitmap rather than one
                    // scaled to a view.
                    Glide.with(getApplicationContext()).load(wallpaperUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                            new SaveWallpaperTask().execute(new Bitmap[]{resource});

                        }

                    });

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        Glide.with(getApplicationContext()).load(wallpaperUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                                new SaveWallpaperTask().execute(new Bitmap[]{resource});

                            }

                        });
                    } else {
                        // Without the permission only the request is made; the save runs later
                        // from onRequestPermissionsResult once it is granted.
                        requestStoragePermission();
                    }

                } else if (Build.VERSION.SDK_INT >= 20 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Glide.with(getApplicationContext()).load(wallpaperUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                            new SaveWallpaperTask().execute(new Bitmap[]{resource});

                        }

                    });
                }

            }
        });

    }

    /**
     * Set in onCreate before any other method here reads it.
     */
    private RewardedVideoAd mRewardedVideoAd;

    private void loadRewardedVideoAd() {
        // The rewarded ad unit id comes from the video string resource.
        mRewardedVideoAd.loadAd(getResources().getString(R.string.video),
                new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed rewarded load falls back to loading an interstitial and showing it as soon as
        // it loads, without waiting for a tap.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewarded(RewardItem reward) {

    }


    private boolean hasStoragePermission() {
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Any result other than PERMISSION_GRANTED counts as missing.
        return res == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // When a rationale should be shown, the user is pointed to App Settings with a toast and
        // no request is made; otherwise the system dialog is requested with code 1, which
        // onRequestPermissionsResult matches.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)

                {
                    Log.e("value", "Permission Granted, Now you can use local drive .");

                    // Repeats the download handler's save, since the tap that led to the
                    // permission request did not save anything.
                    Glide.with(getApplicationContext()).load(wallpaperUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                            new SaveWallpaperTask().execute(new Bitmap[]{resource});

                        }

                    });
                } else

                {

                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }

                break;
        }


    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The rewarded ad is handed the activity in pause, resume and destroy, each time before
        // the matching super call.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override

    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }
}
