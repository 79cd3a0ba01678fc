/*
 * Shows a grid of remote wallpaper thumbnails with a banner ad, and opens Pop for the tapped
 * picture. onCreateView fills a fixed list of image addresses, inflates the layout, starts the
 * banner load and hands the list to ImageAdapter, which loads each cell's image with Glide. The
 * adapter and the click listener read the same list object, so a grid position maps straight to
 * the address sent on as the WallpaperURL extra. The banner follows the fragment through onResume,
 * onPause and onDestroy, which act only once the view has been built.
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

public class CategoryFragment extends Fragment {
    ImageAdapter adapter;
    GridView gridView;
    InterstitialAd interstitialAd;
    private AdView adView;

    // Builds the fragment's view
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //ArrayList declaration
        final ArrayList<String> urls = new ArrayList<>();


        // The order of these entries is the grid order: index 0 becomes the first cell and is the
        // address a tap on position 0 sends to Pop.
        urls.add("https://s26.postimg.cc/6eejzvywn/40vn_Pgy.jpg");
        urls.add("https://s26.postimg.cc/4do0f22rb/4_L9_Yd_ZR.jpg");
        urls.add("https://s26.postimg.cc/pjmene2yf/9x_XW6_TL.jpg");
        urls.add("https://s26.postimg.cc/4irroqa2f/b_Yov_Wia.jpg");
        urls.add("https://s26.postimg.cc/gr0ulysfr/c_Cbea_Ru.jpg");
        urls.add("https://s26.postimg.cc/ugvdurfjr/dq_Crl_Ui.jpg");
        urls.add("https://s26.postimg.cc/50mx4kznb/GLHZt_AN.jpg");
        urls.add("https://s26.postimg.cc/tpy2b8nsn/gq_COR1_Q.jpg");
        urls.add("https://s26.postimg.cc/kpy24sh2v/Gw_ZF6x_H.jpg");
        urls.add("https://s26.postimg.cc/pfjefnipj/hxj_K2z7.jpg");
        urls.add("https://s26.postimg.cc/xmfzkyy5z/JIEYSWh.jpg");
        urls.add("https://s26.postimg.cc/wo47wfa7r/Ovks78b.jpg");
        urls.add("https://s26.postimg.cc/93dy3ntrr/P5yx_Po_R.jpg");
        urls.add("https://s26.postimg.cc/ievemvgxj/w2z9_Rz2.jpg");
        urls.add("https://s26.postimg.cc/9evegfa7r/yh_CMi_T1.jpg");
        urls.add("https://s26.postimg.cc/bs8qtoz93/wu35_Jy_Y.jpg");
        urls.add("https://s26.postimg.cc/y6qf9x20n/zeqh6g_E.jpg");
        urls.add("https://s26.postimg.cc/nxxy43dyv/4_Di8_TVx.jpg");
        urls.add("https://s26.postimg.cc/tamsi81vb/7_FYO4_NB.jpg");
        urls.add("https://s26.postimg.cc/abx8bjwc7/CU01ty_J.jpg");
        urls.add("https://s26.postimg.cc/80uktmw6v/k_Eged_Es.jpg");
        urls.add("https://s26.postimg.cc/mpa2igm0n/l_MFpw_S1.png");
        urls.add("https://s26.postimg.cc/7x5cr4g3b/Rfo5_BC0.jpg");
        urls.add("https://s26.postimg.cc/k6js41awn/s_EF7hn2.jpg");
        urls.add("https://s26.postimg.cc/u2kv3ogon/v_Imwpm_K.jpg");


        // This second block follows the 25 entries above, so positions 25 to 49 come from here;
        // adding or removing an entry anywhere above shifts the index of every later one.
        urls.add("https://s20.postimg.cc/gsouribwr/001.jpg");
        urls.add("https://s20.postimg.cc/l1tktppgr/002.jpg");
        urls.add("https://s20.postimg.cc/twuf47bob/003.jpg");
        urls.add("https://s20.postimg.cc/6imfs8r63/004.jpg");
        urls.add("https://s20.postimg.cc/grewylpnv/005.jpg");
        urls.add("https://s20.postimg.cc/qvnr1vhp7/image.jpg");
        urls.add("https://s20.postimg.cc/i3bdsa1h7/image.jpg");
        urls.add("https://s20.postimg.cc/6yhtt2jgb/image.jpg");
        urls.add("https://s20.postimg.cc/zcn9cxzaj/image.jpg");
        urls.add("https://s20.postimg.cc/s9fdxheh7/image.jpg");
        urls.add("https://s20.postimg.cc/w5spt31x7/image.jpg");
        urls.add("https://s20.postimg.cc/l7hgav317/image.jpg");
        urls.add("https://s20.postimg.cc/55jiiiq8b/image.jpg");
        urls.add("https://s20.postimg.cc/4otpickt7/image.jpg");
        urls.add("https://s20.postimg.cc/94c4nix6j/image.jpg");
        urls.add("https://s20.postimg.cc/5d75em12j/image.jpg");
        urls.add("https://s20.postimg.cc/5d2k12ebf/image.jpg");
        urls.add("https://s20.postimg.cc/tak806sij/image.jpg");
        urls.add("https://s20.postimg.cc/659tecv57/image.jpg");
        urls.add("https://s20.postimg.cc/rjwlkuyff/image.jpg");
        urls.add("https://s20.postimg.cc/v9w8di2hn/image.jpg");
        urls.add("https://s20.postimg.cc/u90l2kdl7/image.jpg");
        urls.add("https://s20.postimg.cc/7x2s95z1n/image.jpg");
        urls.add("https://s20.postimg.cc/f2ujbkaor/image.jpg");
        urls.add("https://s20.postimg.cc/v3n4op0wb/image.jpg");

       // attachToRoot is false so the fragment manager, not the inflater, adds the returned view
       // to container.
       View v= inflater.inflate(R.layout.fragment_vaporwave, container, false);


        // The banner listener shows the view from onAdLoaded() and hides it from onAdFailedToLoad().
        adView = v.findViewById(R.id.adView);
        // A default request with no extra targeting, used only for this banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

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

        // Built with the fragment's context and given an ad unit id from a string resource.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_anime));

        gridView = v.findViewById(R.id.gridViewCategory);

        // The constructor stores this reference rather than a copy, so the grid and the click
        // handler below read the very same 50 entries.
        adapter = new ImageAdapter(getContext(), urls);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Pop reads the address back under the WallpaperURL key in its onCreate, so the
                // key must match on both sides.
                Intent intent = new Intent(getContext(), Pop.class);
                intent.putExtra("WallpaperURL", urls.get(position));
                startActivity(intent);
                // Called right after startActivity so the fade animations replace the default
                // transition for this launch.
                getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null until the view has been built in onCreateView(...), hence this check here
        // and in the two overrides below.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only between those two calls.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the fragment itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Feeds the grid from a list of image addresses; the item for a position is its address string
     * and the id is the position itself.
     */
    class ImageAdapter extends BaseAdapter {

        /**
         * The empty list assigned here is replaced in the constructor, so the adapter ends up
         * sharing the caller's list.
         */
        private ArrayList<String> imageUrls = new ArrayList<>();
        private Context context;

        ImageAdapter(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, e.g. the fourth cell has id 3, which is the id handed to the
            // grid's click listener.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;

            // Always inflates a fresh item view; recycled views are not reused
            if (true) {

                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.picture_item, parent, false);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(mHolder);


                // Each fresh cell gets its own spinner, hidden only by this cell's load listener.
                final ProgressBar progressBar = convertView.findViewById(R.id.progress);
                progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
                // disk, so Pop's later load of the same address can be served from the cache.
                Glide.with(context).load(imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on and place the image into the thumbnail;
                        // true would tell Glide the listener had handled it.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On failure the spinner stays visible, and false leaves Glide's own error
                        // handling for the target in place.
                        return false;
                    }
                }).into(mHolder.thumbnail);

            } else {

                mHolder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }

        /**
         * Holds the cell's ImageView, looked up once when the cell is inflated.
         */
        private class ViewHolder {

            ImageView thumbnail;

            ViewHolder(View v) {
                thumbnail = v.findViewById(R.id.cat_imageView);
            }
        }


    }

}
