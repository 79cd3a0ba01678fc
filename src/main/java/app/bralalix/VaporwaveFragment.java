/*
 * Shows a grid of wallpaper thumbnails loaded from a fixed in-code list of image addresses, plus a
 * banner ad whose visibility follows its load result. onCreateView builds the list, inflates the
 * layout, starts the banner request and binds a PictureAdapter to the grid. Both the adapter and
 * the item click listener read the same list instance, so a tapped position maps straight to its
 * address, which is passed to the Pop activity. The resume, pause and destroy callbacks forward to
 * the banner so it follows the fragment's lifecycle.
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

public class VaporwaveFragment extends Fragment {

    GridView gridView;
    PictureAdapter adapter;
    /**
     * Stays null until onCreateView runs, which is why every lifecycle method below checks it
     * before use.
     */
    private AdView adView;
    InterstitialAd interstitialAd;

    /**
     * The platform recreates fragments through this no-argument constructor, so any data they need
     * would have to arrive through an arguments Bundle, not constructor parameters.
     */
    public VaporwaveFragment() {
        // Required empty public constructor 
    }

    /**
     * Builds the wallpaper grid and sets up the banner ad.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Declared final so the anonymous click listener can capture it; insertion order is grid
        // order, e.g. tapping position 0 opens the first address added here.
        final ArrayList<String> urls = new ArrayList<>();
        urls.add("http://i.imgur.com/Wo5Huqa.jpg");
        urls.add("http://i.imgur.com/6VN8Pzm.jpg");
        urls.add("http://i.imgur.com/KPMSqHC.jpg");
        urls.add("http://i.imgur.com/JYm8gDc.jpg");
        urls.add("https://i.imgur.com/WeazoTq.jpg");
        urls.add("http://i.imgur.com/ohvbXjX.jpg");
        urls.add("http://i.imgur.com/YZPajNm.jpg");
        urls.add("http://i.imgur.com/OMQb0Qw.jpg");
        urls.add("http://i.imgur.com/Ee05zds.jpg");
        urls.add("http://i.imgur.com/wjM4xWB.jpg");
        urls.add("http://i.imgur.com/6RN4Bge.png");
        urls.add("http://i.imgur.com/KRIRN3E.jpg");
        urls.add("http://i.imgur.com/yMZHNvY.jpg");
        urls.add("http://i.imgur.com/TJasaHe.jpg");
        urls.add("http://i.imgur.com/onhRsjs.jpg");
        urls.add("http://i.imgur.com/i3wcjSg.jpg");
        urls.add("https://i.imgur.com/7jFWkow.jpg");
        urls.add("https://i.imgur.com/OoRkVcN.jpg");
        urls.add("https://i.imgur.com/CRNbjoV.jpg");
        urls.add("https://i.imgur.com/W1sIzWa.jpg");
        urls.add("https://i.imgur.com/2eRG4vB.jpg");
        urls.add("https://i.imgur.com/7ts2Pj4.jpg");
        urls.add("https://i.imgur.com/DSAMoCU.jpg");
        urls.add("https://i.imgur.com/N64imwk.jpg");
        urls.add("https://i.imgur.com/GxBVRl4.jpg");
        urls.add("https://i.imgur.com/SOmZL8i.jpg");
        urls.add("https://i.imgur.com/qnzsKwN.jpg");
        urls.add("https://i.imgur.com/WbOHqc3.jpg");
        urls.add("https://i.imgur.com/yVZCqU3.jpg");
        urls.add("https://i.imgur.com/RDVTTFx.jpg");
        urls.add("https://i.imgur.com/oFhN0wA.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/23/f9/09/23f909258c38909ab93c7403defd16aa.jpg");
        urls.add("https://i.pinimg.com/564x/b3/16/57/b316575ba97ecf79353a45ca939a25af.jpg");
        urls.add("https://i.pinimg.com/564x/f3/87/ed/f387ed44a71abf2a7c9f3e38276abc5a.jpg");
        urls.add("https://i.pinimg.com/564x/8d/c6/74/8dc674555af2af95c50bb44e266acf71.jpg");
        urls.add("https://i.pinimg.com/564x/db/8f/83/db8f83593d67cfb9668aef65c26aa70d.jpg");
        urls.add("https://i.pinimg.com/564x/2f/8c/aa/2f8caad5f6e5c4d760c11ba866ab0c34.jpg");
        urls.add("https://i.pinimg.com/564x/cc/5c/80/cc5c80b9730a1e77652806a74ba4db13.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/62/69/e4/6269e4193eee6a1e2a5dac5c18fd6c8e.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/5f/88/a5/5f88a55d308bf432da324e43137439a5.jpg");
        urls.add("https://i.pinimg.com/564x/45/cf/b9/45cfb97c95a7ce52e10b87d24c25f326.jpg");
        urls.add("https://i.pinimg.com/564x/26/17/89/261789e462c6c0341a2341188bd5f8d7.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/6b/d6/9d/6bd69db675ac655a86b847d1ca7af73d.jpg");
        urls.add("https://i.pinimg.com/564x/90/72/06/90720607e2bfb66a3a0ce4060f9af1fc.jpg");
        urls.add("https://i.pinimg.com/564x/8c/f1/99/8cf19925eed70d936651286db09c6043.jpg");
        urls.add("https://i.pinimg.com/564x/57/28/2b/57282b1f6b6e3131d2b3a574f661ba27.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/4e/1b/c5/4e1bc5099946c9a99ebdc9ce64ac9e21.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/cd/47/93/cd4793f2d02d2b1bbae505a328b14147.jpg");
        urls.add("https://i.pinimg.com/564x/6b/c3/59/6bc359a42dc6778bad96cc5152d3d73a.jpg");
        urls.add("https://i.pinimg.com/564x/c7/23/1f/c7231f431ee3a1ee9dcd02176af087bc.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/37/b4/bd/37b4bd7d52a2b29ee28ad1bc6cc59a5f.jpg");
        urls.add("https://i.pinimg.com/564x/4d/72/86/4d728655d035a8686e74748401d8c309.jpg");
        urls.add("https://i.pinimg.com/564x/fc/5b/70/fc5b7073a36d0ac5cb574694adc733df.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/43/3b/9f/433b9f3818247499a7f6ae10ae2f4966.jpg");
        urls.add("https://i.pinimg.com/564x/85/a1/fe/85a1fe98173de57fd1fa71b480149604.jpg");
        urls.add("https://i.pinimg.com/564x/20/c8/5b/20c85baf1984895d31a946be3d456b37.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/7f/39/cc/7f39ccc215467414d39148c7cd70fae0.jpg");
        urls.add("https://i.pinimg.com/564x/8c/98/73/8c98739ff09cd0c8996106214957ba4c.jpg");
        urls.add("https://i.pinimg.com/564x/08/8a/54/088a541158646f970d12358d14738a72.jpg");
        urls.add("https://i.pinimg.com/564x/cf/2f/7a/cf2f7adc50404ed516705cdea24ca81c.jpg");
        urls.add("https://i.pinimg.com/564x/65/f0/65/65f065be409ecd87844611e1d26341ad.jpg");
        urls.add("https://i.pinimg.com/564x/61/ea/a2/61eaa20cf977d897c3baf2741dda02a0.jpg");
        urls.add("https://i.pinimg.com/564x/92/6f/1b/926f1bad6327008baae113482054b326.jpg");
        urls.add("https://i.pinimg.com/564x/65/5b/c3/655bc3135efc84b949b48142bad62a0c.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/4f/96/af/4f96afb4807b21e51e8934980c7b7b29.jpg");
        urls.add("https://i.pinimg.com/564x/0b/48/1e/0b481ebf722f26e6c710c0ca26be8e74.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/cb/8a/c5/cb8ac5f2b9a792552e75f281e9a740e0.jpg");
        urls.add("https://i.pinimg.com/564x/1c/ae/dd/1caeddb87849ab5c7be3e5b695c442f3.jpg");
        urls.add("https://i.pinimg.com/564x/cc/a7/df/cca7df68d247da73c7e410bde12050d2.jpg");
        urls.add("https://i.pinimg.com/564x/cc/8c/56/cc8c567627f5a4d74babac22e2092d67.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/74/cf/37/74cf375f5b3b917ce0d1517789ad362b.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/fe/c6/a3/fec6a3707998fe32eda0a3538e92a5e6.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/12/25/cd/1225cd64e8173c4c762372c50a0112f0.jpg");
        urls.add("https://i.pinimg.com/564x/87/31/38/873138f84c16f975abede0fc0ab45239.jpg");
        urls.add("https://i.pinimg.com/564x/43/d2/f3/43d2f3ea969f8ce24c6a1bb1845bd486.jpg");
        urls.add("https://i.pinimg.com/564x/86/eb/d2/86ebd28ce4230af961b70e9cbf81fcc4.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/39/a6/4c/39a64cd913da3e50067a13a4fc637d28.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/d6/65/85/d665850a8f2092be3e0d73e253ed1ea0.jpg");
        urls.add("https://i.pinimg.com/564x/f4/3b/43/f43b4380a41a5de44b58ebfd0ec107fb.jpg");
        urls.add("https://i.pinimg.com/564x/2c/03/4c/2c034c167b3d49230e3cb19d3f77d297.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/67/dc/78/67dc7848bd026c174c7e78cc914e272d.jpg");
        urls.add("https://s-media-cache-ak0.pinimg.com/564x/f7/92/20/f79220a5c5845ce98e6b714fc27a0b73.jpg");
        urls.add("https://i.pinimg.com/564x/96/66/af/9666af5015f941846aff1d8a37be0a70.jpg");
        urls.add("https://i.pinimg.com/564x/51/f6/86/51f686fcdd280bfe1b04b359197fc694.jpg");

        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // passing the container still supplies the right layout params.
        View view = inflater.inflate(R.layout.fragment_vaporwave, container, false);

        // Gets the ad view defined in the layout.
        adView = view.findViewById(R.id.adView);

        // A default request with no extra targeting or test-device settings.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Visibility tracks the outcome: VISIBLE once an ad arrives, GONE on failure so the empty
        // banner takes no layout space and the grid can use it.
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

        //Interstitial Ad
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_anime));

        gridView = view.findViewById(R.id.gridViewCategory);
        adapter = new PictureAdapter(getContext(), urls);
        gridView.setAdapter(adapter);

        // Uses the position the grid reports, which indexes the same list the adapter draws from,
        // so the opened image matches the tapped cell.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), Pop.class);
                // The address travels as a string extra under the key WallpaperURL; any reader of
                // this intent has to use exactly that key.
                intent.putExtra("WallpaperURL", urls.get(position));
                startActivity(intent);
                // Called right after startActivity so the fade animations replace the default
                // window transition for this launch.
                getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            }
        });
        return view;
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        // Super runs first and the ad resumes after, mirroring onPause where the ad pauses before
        // super.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the fragment
     */
    @Override
    public void onPause() {
        // Pausing the banner here stops its background work while the fragment is not in the
        // foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner's resources before the fragment goes away; the adView must not be
        // used after this call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it keeps a reference to the enclosing fragment; it draws one cell per list
     * entry.
     */
    class PictureAdapter extends BaseAdapter {

        private Context context;
        /**
         * The initial empty list is replaced in the constructor by the caller's list itself, not a
         * copy, so the adapter and the click listener share one instance.
         */
        private ArrayList<String> urls = new ArrayList<>();

        PictureAdapter(Context c, ArrayList<String> urls) {
            context = c;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // The grid asks for exactly this many cells; an empty list gives an empty grid with no
            // load requests.
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids stay meaningful only while the list order
            // does not change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Recycled views are not reused; every item is inflated anew
            View v = null;
            ViewHolder viewHolder;

            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with the grid as parent for correct layout params, but not attached,
                // since the GridView adds the returned child itself.
                v = inflater.inflate(R.layout.picture_item, parent, false);
                // The holder finds the image view once and is kept as the view's tag.
                viewHolder = new ViewHolder(v);
                v.setTag(viewHolder);

                // The spinner stays visible in the cell until the image is ready.
                final ProgressBar progressBar = v.findViewById(R.id.progress);
                progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                // DiskCacheStrategy.ALL caches both the downloaded source and the resized result,
                // so scrolling back or reopening the grid can reuse them; HIGH priority queues
                // these requests ahead of normal-priority loads.
                Glide.with(context)
                        .load(urls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide; the spinner is
                                // not hidden on this path, so a failed cell keeps showing it.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Hides the spinner once the image is decoded; returning false
                                // lets Glide still place the drawable into the target image view.
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(viewHolder.imageView);

            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            return v;
        }

        /**
         * Holds the cell's image view so it can be read back from the tag without another lookup.
         */
        private class ViewHolder {

            ImageView imageView;

            ViewHolder(View view) {
                // The cell layout must contain a view with this id, or imageView stays null and
                // the Glide load has no target.
                imageView = view.findViewById(R.id.cat_imageView);
            }
        }
    }
}
