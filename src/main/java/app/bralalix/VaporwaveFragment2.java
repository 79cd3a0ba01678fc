/*
 * Shows a grid of remote wallpaper images from a fixed list of URLs, with a banner ad and an
 * interstitial ad tied to taps. onCreateView builds the URL list, inflates the layout, starts the
 * banner request and wires the grid's adapter and click listener. The same list object goes to
 * PictureAdapter and is captured by the click listener, so the image drawn at a grid position and
 * the URL opened for that position come from the same index. Tapping a cell starts the Pop
 * activity with that cell's URL under the extra key "WallpaperURL". The resume, pause and destroy
 * hooks pass those lifecycle steps on to the banner.
 */
package app.bralalix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * The fields are assigned in onCreateView and stay null until then; the lifecycle hooks below read
 * only adView.
 */
public class VaporwaveFragment2 extends Fragment {
    GridView gridView;
    InterstitialAd interstitialAd;
    PictureAdapter adapter;
    private AdView adView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // List order is grid order: the first URL added is drawn at position 0, and a tap on
        // position 0 opens that same URL. The 60 entries make getCount return 60, so adding or
        // removing a line here changes the number of cells.
        final ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add("http://i.imgur.com/AafQcTX.jpg");
        imageUrls.add("http://i.imgur.com/djhJW2F.png");
        imageUrls.add("http://i.imgur.com/2Exjl9Y.jpg");
        imageUrls.add("http://i.imgur.com/63l8fSK.png");
        imageUrls.add("http://i.imgur.com/zieezns.jpg");
        imageUrls.add("http://i.imgur.com/MuXfAaE.jpg");
        imageUrls.add("http://i.imgur.com/UKz4w4S.png");
        imageUrls.add("https://i.imgur.com/wVyHJ1S.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/53/b9/d9/53b9d97148776254d77a302ca166e636.jpg");
        imageUrls.add("https://i.pinimg.com/564x/c2/c8/f9/c2c8f9ebe90bec6e6f0a4eff29798603.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/ee/81/d7/ee81d7122905c87b948db26e9b2d3281.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/be/cd/a7/becda7c2e6289b5050ee9d45ce4cbe52.jpg");
        imageUrls.add("https://i.pinimg.com/564x/a9/74/17/a97417735a788ad3019b0b169dbd95f1.jpg");
        imageUrls.add("https://i.pinimg.com/564x/5f/75/f5/5f75f56c025b259b482ecf4d539f8d7a.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/7e/83/14/7e8314c3f193adec90e81d18b75aa05e.jpg");
        imageUrls.add("https://i.pinimg.com/564x/88/a2/9a/88a29a9124afca2ef1e6c3a82f68575c.jpg");
        imageUrls.add("https://i.pinimg.com/564x/16/c7/7b/16c77b13b82804b75425d72ecc6604e5.jpg");
        imageUrls.add("https://i.pinimg.com/564x/9c/58/a3/9c58a37d77ab9e49f29824b9452dcd9b.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/c3/37/bb/c337bb9eb6bac18be57824bb07010550.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/4d/c1/6a/4dc16accad3024ac6386e7304a5b145d.jpg");
        imageUrls.add("https://i.pinimg.com/564x/98/f1/2f/98f12f7791392a5adab52afa6b9d6e94.jpg");
        imageUrls.add("https://i.pinimg.com/564x/2d/e9/47/2de947bca1ca50ff2c94511b638f01eb.jpg");
        imageUrls.add("https://i.pinimg.com/564x/3e/b3/81/3eb3813bd1bf2537fa1641fbb12fb2e6.jpg");
        imageUrls.add("https://i.pinimg.com/564x/1e/b4/bf/1eb4bf77038d75b88d1a6b091930b27a.jpg");
        imageUrls.add("https://i.pinimg.com/564x/e3/53/13/e35313d06b6da064b87e831cf4a8a6f2.jpg");
        imageUrls.add("https://i.pinimg.com/564x/b9/92/85/b99285d5388ecebd1597825253ca5c35.jpg");
        imageUrls.add("https://i.pinimg.com/564x/0e/cb/50/0ecb503e05ddbb958a6b1bf9d32b360b.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/7e/37/20/7e37201b01fdd83103abb541f90644f0.jpg");
        imageUrls.add("https://i.pinimg.com/564x/83/d6/ef/83d6ef2a481a33bc03835efed9f6c968.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/a2/39/dc/a239dc826e659593558f0b97e3fd2364.jpg");
        imageUrls.add("https://i.pinimg.com/564x/e3/6a/0d/e36a0de1eea491c9d1cd32e1d4975575.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/fc/cf/fd/fccffd21cb86ee3f2e8fa151755061f9.jpg");
        imageUrls.add("https://i.pinimg.com/564x/dc/f2/e9/dcf2e94d679b5fb273002a58562b6921.jpg");
        imageUrls.add("https://i.pinimg.com/originals/b2/66/20/b266202dff959fb67f92a699b02c1a92.jpg");
        imageUrls.add("https://i.pinimg.com/564x/b4/c5/09/b4c5097ca82bc4929f48281feff03428.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/aa/4b/67/aa4b67eacd35a166c2a934dc8376a27a.jpg");
        imageUrls.add("https://i.pinimg.com/564x/e5/5f/2b/e55f2bb6a3ae35b93d8be7e3630f785a.jpg");
        imageUrls.add("https://i.pinimg.com/564x/79/22/14/792214bc87365c257a658c4cab69877e.jpg");
        imageUrls.add("https://i.pinimg.com/564x/ad/d9/15/add9151e57748d6f282ed11006c42be4.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/7f/3e/6c/7f3e6c1d6726fb7a15b2c7649b57465c.jpg");
        imageUrls.add("https://i.pinimg.com/564x/da/1b/c7/da1bc7d12768daa0d72cc0c160a7c890.jpg");
        imageUrls.add("https://i.pinimg.com/564x/3d/9d/62/3d9d622186982b5682b7fa39a5098bdc.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/e8/e1/92/e8e192acae0e8095955751c4526ae1ae.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/4b/84/65/4b8465abfe8c698be31663a975f935a7.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/88/de/b5/88deb561aee7e67847223094fc589b55.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/92/6a/e6/926ae6419b74295fca5280162b4cfb5d.jpg");
        imageUrls.add("https://i.pinimg.com/564x/cc/1d/f8/cc1df80b053aa24aeffb371ba54465b7.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/2b/76/4a/2b764a0bea30403725c3517cf1c69a86.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/08/d8/06/08d806621a377af5495ac171f3897271.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/b7/90/db/b790db1ec16fb7046a79f0ca2c14ff95.jpg");
        imageUrls.add("https://i.pinimg.com/564x/97/fa/87/97fa876a2c525897f37d181473be5afc.jpg");
        imageUrls.add("https://i.pinimg.com/564x/e3/8e/37/e38e371004d954f951a537aed17860d7.jpg");
        imageUrls.add("https://i.pinimg.com/564x/ed/9c/66/ed9c66c2724d5fb0cc64603045bc6efb.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/80/00/ee/8000eedd713886a7a8917463bf723634.jpg");
        imageUrls.add("https://i.pinimg.com/564x/e8/b6/fa/e8b6faa5e05bbe66fee05e46af7fb199.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/35/a1/7a/35a17a68a3d58df17407242136fefd4a.jpg");
        imageUrls.add("https://i.pinimg.com/564x/b0/a3/72/b0a372ec3f57e21219c52f6cee0b82c8.jpg");
        imageUrls.add("https://i.pinimg.com/564x/b6/28/47/b6284769ced810ab874746ce1fa3b9c4.jpg");
        imageUrls.add("https://s-media-cache-ak0.pinimg.com/564x/95/7a/b9/957ab98b7f54b08eb1c9e86f702c3ade.jpg");
        imageUrls.add("https://i.pinimg.com/564x/b6/c6/b3/b6c6b3646b0667e349e0e06c3a867a35.jpg");


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container is still passed so the layout root gets matching layout params.
        View view = inflater.inflate(app.bralalix.R.layout.fragment_vaporwave, container, false);
        adView = view.findViewById(app.bralalix.R.id.adView);

        // This single AdRequest is used for the banner and for every interstitial request made
        // from the click listener, which is why it is final.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner's visibility follows the load result: VISIBLE on success, GONE on failure so
        // it takes no layout space.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }

        });

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(getContext());
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(app.bralalix.R.string.interstitialAd_anime));

        gridView = view.findViewById(app.bralalix.R.id.gridViewCategory);
        // The adapter keeps this exact list reference, not a copy, because its constructor assigns
        // the argument directly.
        adapter = new PictureAdapter(getContext(), imageUrls);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                // Each tap issues a new request with the shared adRequest and sets a new listener.
                // That listener calls show() only when interstitialAd.isLoaded() returns true.
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    }

                });
                // The image screen is started on every tap, whether or not the interstitial load
                // succeeds.
                Intent showImage = new Intent(getContext(),
                        Pop.class);
                // position indexes imageUrls directly and ranges from 0 to 59 with the current
                // list; the started activity must read the same key string to get the URL.
                showImage.putExtra("WallpaperURL", imageUrls.get(position));
                // The call comes straight after startActivity(showImage), so the fade animations
                // apply to the screen transition just started.
                startActivity(showImage);
                // overridePendingTransition is an Activity method, so it is called on the host
                // activity this fragment is attached to.
                getActivity().overridePendingTransition(app.bralalix.R.anim.fadein, app.bralalix.R.anim.fadeout);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is only assigned when the view is built in onCreateView(), so each of these hooks
        // checks it for null first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // In onPause() and onDestroy() the banner is handled before super runs, while in
        // onResume() super runs first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // After destroy() the banner's resources are released, so adView must not be used
            // again.
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Maps a list of image URLs to grid cells: getItem returns the URL string and getItemId
     * returns the position. Because it holds the caller's list, changes to that list appear after
     * notifyDataSetChanged().
     */
    class PictureAdapter extends BaseAdapter {


        private Context context;

        /**
         * This empty list is replaced in the constructor, so getCount always reflects the list
         * that was passed in.
         */
        private ArrayList<String> urls = new ArrayList<String>();

        PictureAdapter(Context c, ArrayList<String> urls) {
            context = c;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // urls must be non-null, since size() is called on it directly.
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            // Valid for positions 0 to size-1; any other index throws IndexOutOfBoundsException
            // from ArrayList.get.
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, so onItemClick receives an id equal to its
            // position; the seventh cell, for example, has id 6.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Always inflates a fresh item view; the recycled view is not reused
            View itemView = null;
            final ViewHolder holder;

            if (itemView == null) {

                // The inflater comes from the adapter's context, which onCreateView passes in from
                // the fragment's getContext().
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // parent is passed so the item root gets GridView layout params; attachToRoot is
                // false because the GridView adds the returned views itself.
                itemView = inflater.inflate(app.bralalix.R.layout.picture_item, parent, false);

                holder = new ViewHolder(itemView);
                // The holder is stored as the tag so that code reading getTag() gets the cell's
                // ImageView without another findViewById.
                itemView.setTag(holder);

                final ProgressBar progressBar = itemView.findViewById(app.bralalix.R.id.progress);
                // With MULTIPLY each channel becomes drawable times filter over 255, so a white
                // filter leaves a channel unchanged: a channel of 150 stays 150·255/255 = 150.
                progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                // Each cell starts its own Glide request for the URL at its position.
                // DiskCacheStrategy.ALL stores both the downloaded data and the resized result on
                // disk, so a cell shown again can load from cache, and Priority.HIGH puts this
                // request ahead of lower-priority Glide requests.
                Glide
                        .with(context)
                        .load(urls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The spinner is hidden only when the image is ready; if loading
                                // fails, it stays visible.
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide go on and set the image on the target
                                // itself; true would mean the listener had handled it.
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // false lets Glide apply its normal failure handling to the
                                // target.
                                return false;
                            }
                        })
                        .into(holder.imageView);
            } else {
                holder = (ViewHolder) itemView.getTag();
            }


            return itemView;
        }

        /**
         * Holds the cell's ImageView, looked up once by the id cat_imageView when the holder is
         * built.
         */
        private class ViewHolder {

            ImageView imageView;
            ViewHolder(View view){
                imageView = view.findViewById(app.bralalix.R.id.cat_imageView);
            }

        }

    }
}
