/*
 * Shows a scrolling grid of remote wallpaper images together with a banner ad, and opens a
 * separate activity for the image that is tapped. onCreateView builds a fixed list of image
 * addresses and hands that same list to the inner adapter and to the click listener, so a grid
 * position always names the same address in both. The adapter inflates a new cell for each
 * requested position and starts an asynchronous Glide load into it, hiding that cell's spinner
 * once the image is ready. The banner's visibility follows its own load result, and the lifecycle
 * overrides pass resume, pause and destroy on to it once it exists.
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

public class CategoryFragment2 extends Fragment {

    /**
     * Created in onCreateView over the same list object that the click listener indexes, so both
     * agree on what each position means.
     */
    CategoryFragment2.CategoryAdapter adapter;
    GridView gridView;
    /**
     * Built in onCreateView with an ad unit id taken from a string resource.
     */
    InterstitialAd interstitialAd;

    /**
     * Stays null until onCreateView has run, which is why each lifecycle override below checks it
     * before use.
     */
    private AdView adView;

    // Builds the wallpaper grid and the banner ad for this fragment.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final so the anonymous click listener can capture it. The order of the add
        // calls is the grid order: the first address added is position 0, and an address added
        // twice would simply appear in two cells.
        final ArrayList<String> urls = new ArrayList<>();
        urls.add("https://s26.postimg.cc/k5s7tl2lz/04_W5_Crk.jpg");
        urls.add("https://s26.postimg.cc/b8la1gebb/v0g_YTx5.png");
        urls.add("https://s26.postimg.cc/bjy50h5dj/1x_Rjh0g.jpg");
        urls.add("https://s26.postimg.cc/42fqts12v/531_FOt_M.jpg");
        urls.add("https://s26.postimg.cc/uzracjs6v/v_WAl_By_O.png");
        urls.add("https://s20.postimg.cc/7x2s95z1n/image.jpg");
        urls.add("https://s26.postimg.cc/8h6lol56h/y_Q3_Pr_Bl.png");
        urls.add("https://s20.postimg.cc/f2ujbkaor/image.jpg");
        urls.add("https://s20.postimg.cc/659tecv57/image.jpg");
        urls.add("https://s20.postimg.cc/v3n4op0wb/image.jpg");

        urls.add("https://s26.postimg.cc/e7izx3913/6at_VFRQ.jpg");
        urls.add("https://s26.postimg.cc/rjgsk11fb/8_Dx38_Z8.jpg");
        urls.add("https://s26.postimg.cc/8z6ci6k53/Z2t_CIHT.jpg");
        urls.add("https://s20.postimg.cc/u90l2kdl7/image.jpg");
        urls.add("https://s20.postimg.cc/rjwlkuyff/image.jpg");
        urls.add("https://s20.postimg.cc/v9w8di2hn/image.jpg");
        urls.add("https://s26.postimg.cc/5u44axv1z/8v_HFXIu.jpg");
        urls.add("https://s26.postimg.cc/4cwg4lugn/a_DSdx_Ba.jpg");
        urls.add("https://s26.postimg.cc/pmt96xpiv/ZGIavgs.jpg");
        urls.add("https://s20.postimg.cc/w5spt31x7/image.jpg");
        urls.add("https://s20.postimg.cc/l7hgav317/image.jpg");
        urls.add("https://s20.postimg.cc/55jiiiq8b/image.jpg");
        urls.add("https://s26.postimg.cc/v6wjq39mf/a_QHKiwu.jpg");
        urls.add("https://s26.postimg.cc/giq8sqyk7/3_Qm_VAYT.png");
        urls.add("https://s20.postimg.cc/4otpickt7/image.jpg");
        urls.add("https://s26.postimg.cc/41k1oykc7/ah_NAysd.jpg");
        urls.add("https://s26.postimg.cc/x31pk7rzr/4_Tx_Px_RA.jpg");
        urls.add("https://s26.postimg.cc/xi8dzhojb/dt_Xr1v_D.png");
        urls.add("https://s26.postimg.cc/5r6givn93/EIz2a2a.jpg");
        urls.add("https://s26.postimg.cc/leg3f7uk7/h_LW9b_EX.jpg");
        urls.add("https://s26.postimg.cc/qjvjlfsl3/h_RXpt_Bt.png");

        urls.add("https://s26.postimg.cc/m9gvpunhz/Awt9_FY1.jpg");
        urls.add("https://s26.postimg.cc/5wnzxrypj/B2uz_B7h.png");
        urls.add("https://s26.postimg.cc/jx3tv54l3/J7_MVEIY.jpg");
        urls.add("https://s26.postimg.cc/valrslppz/a_RDd4_Yk.jpg");
        urls.add("https://s20.postimg.cc/qvnr1vhp7/image.jpg");
        urls.add("https://s20.postimg.cc/i3bdsa1h7/image.jpg");
        urls.add("https://s20.postimg.cc/6yhtt2jgb/image.jpg");
        urls.add("https://s20.postimg.cc/zcn9cxzaj/image.jpg");
        urls.add("https://s20.postimg.cc/s9fdxheh7/image.jpg");
        urls.add("https://s20.postimg.cc/94c4nix6j/image.jpg");
        urls.add("https://s20.postimg.cc/5d75em12j/image.jpg");
        urls.add("https://s20.postimg.cc/5d2k12ebf/image.jpg");
        urls.add("https://s20.postimg.cc/tak806sij/image.jpg");

        urls.add("https://s26.postimg.cc/c9q44bkon/000ub8_V.png");
        urls.add("https://s26.postimg.cc/o14snn0jb/c_KXuhj_J.jpg");
        urls.add("https://s26.postimg.cc/kfzqcxh87/CXEt_O1_C.png");
        urls.add("https://s26.postimg.cc/d4d49q9h3/D2_ZNLJc.jpg");
        urls.add("https://s26.postimg.cc/aqql4z5o7/D7k_AWA2.jpg");
        urls.add("https://s26.postimg.cc/ch9m6gn7b/esnm_YVa.jpg");
        urls.add("https://s26.postimg.cc/n4uj2ympj/JO6_Kcip.jpg");
        urls.add("https://s26.postimg.cc/pozcojp13/Jy4_Zqqa.jpg");
        urls.add("https://s26.postimg.cc/z0gt7rc6v/k1_Eh1_Gi.jpg");
        urls.add("https://s26.postimg.cc/xg6vvmeev/k_Zc5ioz.jpg");

        urls.add("https://s26.postimg.cc/lb0inka5z/m_U5_Jryx.jpg");
        urls.add("https://s26.postimg.cc/7sfdmocxj/n_SR3_S7v.jpg");
        urls.add("https://s26.postimg.cc/exg0y1unr/Oi_Zivdo.jpg");
        urls.add("https://s26.postimg.cc/65zcsxfnb/os3_LHr9.jpg");
        urls.add("https://s26.postimg.cc/9e8w3388n/pbnil_NK.jpg");
        urls.add("https://s26.postimg.cc/wsbthwjuf/PD4ozoc.png");
        urls.add("https://s26.postimg.cc/lwfu8t9iv/QMw4_GYA.jpg");
        urls.add("https://s26.postimg.cc/ri29cva7r/q_OZKn4_U.jpg");
        urls.add("https://s26.postimg.cc/73atywxh3/r0j_Ybsu.jpg");
        urls.add("https://s26.postimg.cc/6zh0inrzr/RJw_FXNd.jpg");

        urls.add("https://s26.postimg.cc/gwie0v3w7/RXVufs_J.jpg");
        urls.add("https://s26.postimg.cc/6bz9qskmv/SIs_FNWa.jpg");
        urls.add("https://s26.postimg.cc/r99a0omt3/sk1_Gbkn.jpg");
        urls.add("https://s26.postimg.cc/dhvm6zj3r/sqri_STG.jpg");
        urls.add("https://s26.postimg.cc/ur7hrujjr/tbv_LPv_U.jpg");
        urls.add("https://s26.postimg.cc/a9vq7om7r/t_Te_YFIf.jpg");
        urls.add("https://s26.postimg.cc/pz29u5e9j/Uw_NWRDJ.jpg");
        urls.add("https://s26.postimg.cc/lrc2z527r/v_Mmd_JKz.jpg");
        urls.add("https://s26.postimg.cc/7h741eb93/WG3dnog.jpg");
        urls.add("https://s26.postimg.cc/f8a1uqb93/X1ai_Mv_V.jpg");

        urls.add("https://s26.postimg.cc/zaobr3qt3/Xmay3f_Y.png");
        urls.add("https://s26.postimg.cc/r073x0kmv/YQwkg_MC.jpg");
        urls.add("https://s26.postimg.cc/vi9ep40on/y_TRCv_Sx.png");
        urls.add("https://s26.postimg.cc/eqewevlo7/z8o_Wt_OD.jpg");
        urls.add("https://s26.postimg.cc/x107gchvb/ZDyvzt_O.jpg");
        urls.add("https://s26.postimg.cc/56e3uc6t3/z_Ywv_XYQ.jpg");
        urls.add("https://s26.postimg.cc/ugvdurfjr/dq_Crl_Ui.jpg");
        urls.add("https://s26.postimg.cc/y6qf9x20n/zeqh6g_E.jpg");
        urls.add("https://s26.postimg.cc/vmllobzp3/PK2_USCS.png");
        urls.add("https://s26.postimg.cc/tamsi81vb/7_FYO4_NB.jpg");

        urls.add("https://s26.postimg.cc/xlxm204mv/tltb4_K4.png");
        urls.add("https://s26.postimg.cc/50mx4kznb/GLHZt_AN.jpg");
        urls.add("https://s26.postimg.cc/r98thb5vb/meg_KE4g.png");
        urls.add("https://s26.postimg.cc/nxxy43dyv/4_Di8_TVx.jpg");
        urls.add("https://s26.postimg.cc/uszt48ewn/ms3_BNQ5.png");
        urls.add("https://s26.postimg.cc/fhulhd6yf/9t9_Up_BO.jpg");
        urls.add("https://s26.postimg.cc/mpa2igm0n/l_MFpw_S1.png");
        urls.add("https://s26.postimg.cc/ievemvgxj/w2z9_Rz2.jpg");
        urls.add("https://s26.postimg.cc/kpy24sh2v/Gw_ZF6x_H.jpg");
        urls.add("https://s26.postimg.cc/6eejzvywn/40vn_Pgy.jpg");

        urls.add("https://s26.postimg.cc/c7atv86ev/u4_Ck4_Bd.jpg");
        urls.add("https://s26.postimg.cc/gr0ulysfr/c_Cbea_Ru.jpg");
        urls.add("https://s26.postimg.cc/qk49tjqev/qa_Xc5qu.png");
        urls.add("https://s26.postimg.cc/u2kv3ogon/v_Imwpm_K.jpg");
        urls.add("https://s26.postimg.cc/bj6kq0x2v/Dc1is_MX.jpg");
        urls.add("https://s26.postimg.cc/lb0246t87/Eu84v8p.jpg");
        urls.add("https://s26.postimg.cc/s5actvlvb/Cxv_I0_HO.png");
        urls.add("https://s26.postimg.cc/py645ygl3/v0en66_C.png");
        urls.add("https://s26.postimg.cc/93dy3ntrr/P5yx_Po_R.jpg");
        urls.add("https://s20.postimg.cc/grewylpnv/005.jpg");

        urls.add("https://s26.postimg.cc/pfjefnipj/hxj_K2z7.jpg");
        urls.add("https://s26.postimg.cc/uk6ts1rhz/t_Loem4_M.png");
        urls.add("https://s26.postimg.cc/gaxjz4h9z/j5e5o_Sv.png");
        urls.add("https://s26.postimg.cc/yocdyactz/q_Un1_MFR.png");
        urls.add("https://s26.postimg.cc/4irroqa2f/b_Yov_Wia.jpg");
        urls.add("https://s26.postimg.cc/wo47wfa7r/Ovks78b.jpg");
        urls.add("https://s20.postimg.cc/twuf47bob/003.jpg");
        urls.add("https://s26.postimg.cc/80uktmw6v/k_Eged_Es.jpg");
        urls.add("https://s26.postimg.cc/i3064vwc7/n5be_Xe_S.png");
        urls.add("https://s26.postimg.cc/x80vg59x3/ntyt_Jbg.png");

        urls.add("https://s26.postimg.cc/hty017u5z/f_Xt_Ec2p.jpg");
        urls.add("https://s26.postimg.cc/xmfzkyy5z/JIEYSWh.jpg");
        urls.add("https://s26.postimg.cc/pkikbl0mv/be_SFaa_U.png");
        urls.add("https://s20.postimg.cc/gsouribwr/001.jpg");
        urls.add("https://s26.postimg.cc/tpy2b8nsn/gq_COR1_Q.jpg");
        urls.add("https://s26.postimg.cc/abx8bjwc7/CU01ty_J.jpg");
        urls.add("https://s26.postimg.cc/n327qkrcn/GFOT38_Z.png");
        urls.add("https://s26.postimg.cc/uzi3l2dfb/UIzr_Ct_M.png");
        urls.add("https://s26.postimg.cc/pjmene2yf/9x_XW6_TL.jpg");
        urls.add("https://s20.postimg.cc/6imfs8r63/004.jpg");

        urls.add("https://s26.postimg.cc/5je88mmwn/k_C6_OXBr.png");
        urls.add("https://s26.postimg.cc/4do0f22rb/4_L9_Yd_ZR.jpg");
        urls.add("https://s26.postimg.cc/5bv6pv1br/s_Apj95_O.png");
        urls.add("https://s26.postimg.cc/3xud32nav/Oftl_UNG.jpg");
        urls.add("https://s26.postimg.cc/9ed0xggon/b_KNALh_N.png");
        urls.add("https://s26.postimg.cc/d1o6przhz/la8_Maby.png");
        urls.add("https://s26.postimg.cc/bs8qtoz93/wu35_Jy_Y.jpg");
        urls.add("https://s26.postimg.cc/49getkt4n/FFl44_P2.png");
        urls.add("https://s26.postimg.cc/r4a44r4vr/M33_OKps.png");
        urls.add("https://s20.postimg.cc/l1tktppgr/002.jpg");



        urls.add("https://s26.postimg.cc/6106wzxpz/9_Dy_QUl_Z.png");
        urls.add("https://s26.postimg.cc/9evegfa7r/yh_CMi_T1.jpg");
        urls.add("https://s26.postimg.cc/7x5cr4g3b/Rfo5_BC0.jpg");
        urls.add("https://s26.postimg.cc/k6js41awn/s_EF7hn2.jpg");



        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself; passing the container still gives the layout the correct parameters.
        View rootView = inflater.inflate(R.layout.fragment_recent, container, false);
        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached right after the request starts. This still works because the
        // result arrives asynchronously on the main thread, which cannot happen before this method
        // returns.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                // The banner is shown only once an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode){
                super.onAdFailedToLoad(errorCode);
                // On failure the banner is removed from layout entirely with GONE rather than
                // INVISIBLE, so it takes no space away from the grid.
                adView.setVisibility(View.GONE);
            }
        });
        // getContext() is the host activity's context here, since onCreateView runs only while the
        // fragment is attached.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_anime));
        gridView = rootView.findViewById(R.id.gridViewCategory);
        // The adapter keeps a reference to this list rather than a copy, so any later change to
        // urls would be seen both by the grid and by the click handler.
        adapter = new CategoryAdapter(getContext(), urls);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The receiving activity must read the address under the same "WallpaperURL" key.
                Intent intent = new Intent(getContext(), Pop.class);
                // Indexing by position is valid because the adapter's items are this same list in
                // the same order; for example, tapping the third cell sends urls.get(2).
                intent.putExtra("WallpaperURL", urls.get(position));
                // The transition override on the next line only affects a transition that has just
                // been requested, so it must stay directly after this call.
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        return rootView;
    }

    // Resumes the banner ad along with the fragment.
    @Override
    public void onResume(){
        super.onResume();
        // The check avoids calling into a banner that was never created, which happens if no view
        // was built for this fragment.
        if (adView != null){
            adView.resume();
        }
    }

    // Pauses the banner ad along with the fragment.
    @Override
    public void onPause(){
        // The banner is handled before super.onPause(), mirroring the resume order above.
        if (adView != null){
            // Pausing the banner stops its activity while the fragment is not in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    // Destroys the banner ad along with the fragment.
    @Override
    public void onDestroy(){
        // The banner is handled before super.onDestroy(), while the fragment has not yet finished
        // its own teardown.
        if (adView != null){
            // destroy releases the banner's resources. After this the view must not be used again,
            // so the next onCreateView builds a new one.
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * A non-static inner class, so each adapter keeps a reference to its enclosing fragment.
     */
    class CategoryAdapter extends BaseAdapter {
        private Context context;
        /**
         * The empty list created here is replaced by the caller's list in the constructor.
         */
        private ArrayList<String> urls = new ArrayList<>();

        /**
         * Takes the context it uses for inflating cells and for Glide requests, plus the list of
         * addresses that backs the grid.
         */
        CategoryAdapter(Context context, ArrayList<String> urlList) {
            super();
            this.context = context;
            this.urls = urlList;
        }

        @Override
        public int getCount() {
            // The grid's cell count is the list size, so an empty list yields an empty grid rather
            // than an error.
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, matching the id value the click listener receives.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused; every item gets a freshly inflated view
            View view = null;
            if (view == null) {
                // The inflater is obtained from the adapter's context through the system service,
                // rather than from the parent view.
                final LayoutInflater layoutInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Passing parent supplies the GridView's layout parameters, and attachToRoot is
                // false because the GridView adds the returned cell itself.
                view = layoutInflater.inflate(R.layout.picture_item, parent, false);

                final ViewHolder viewHolder = new ViewHolder(view);
                // The holder is stored as the view's tag, so the ImageView lookup is attached to
                // the cell it belongs to.
                view.setTag(viewHolder);
                // The cell's spinner is captured as final so the Glide listener below can hide
                // this cell's spinner and no other.
                final ProgressBar progressBar = view.findViewById(R.id.progress);
                // Applies a white colour filter with MULTIPLY mode to the spinner's indeterminate
                // drawable.
                progressBar.getIndeterminateDrawable().setColorFilter( Color.WHITE, PorterDuff.Mode.MULTIPLY );



                // Each call starts a new request for this cell's ImageView. DiskCacheStrategy.ALL
                // keeps both the downloaded source and the resized result on disk, so scrolling
                // back to a cell reloads it from cache instead of the network. Priority.HIGH asks
                // Glide to schedule these loads ahead of lower-priority requests.
                Glide.with(context)
                        .load(urls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The spinner is hidden only when a resource is delivered, whether
                                // it comes from the network or from a cache.
                                progressBar.setVisibility(View.GONE);
                                // Returning false tells Glide the listener did not consume the
                                // event, so Glide still sets the drawable on the target; returning
                                // true would leave the ImageView empty.
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false here as well leaves failure handling to Glide's
                                // normal behaviour for the target.
                                return false;
                            }
                        })
                        .into(viewHolder.thumbnail);
            } else {
                final ViewHolder viewHolder = (ViewHolder) view.getTag();
            }
            return view;
        }


        /**
         * Holds the cell's ImageView, looked up once at construction and stored on the view as its
         * tag.
         */
        private class ViewHolder {
            ImageView thumbnail;
            ViewHolder(View v) {
                // Finds the image view by id within the cell passed in, so each holder refers only
                // to its own cell.
                thumbnail = v.findViewById(R.id.cat_imageView);
            }

        }
    }
}
