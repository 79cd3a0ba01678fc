/*
 * Switches the screen between four grid fragments. onCreate gives each tab view a click listener
 * that replaces whatever sits in R.id.container with a new instance of that tab's grid class, and
 * it places the first grid only on a fresh start.
 */
package app.bralalix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The launcher. Four tabs over one container, each putting its wallpaper grid in the container;
 * the app opens on the first grid.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        showTab(R.id.tabVaporwave, VaporwaveFragment.class);
        showTab(R.id.tabVaporwave2, VaporwaveFragment2.class);
        showTab(R.id.tabCategory, CategoryFragment.class);
        showTab(R.id.tabRecent, CategoryFragment2.class);
        // On re-creation the fragment manager restores the container's fragment itself, so showing
        // a grid here would replace the restored grid with a new first grid.
        if (savedInstanceState == null) {
            show(VaporwaveFragment.class);
        }
    }

    private void showTab(int tabId, final Class<? extends Fragment> grid) {
        findViewById(tabId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(grid);
            }
        });
    }

    private void show(Class<? extends Fragment> grid) {
        Fragment fragment = Fragment.instantiate(this, grid.getName());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
