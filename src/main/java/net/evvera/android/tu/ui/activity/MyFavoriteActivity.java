/*
 * Shows the user's favorites as three swipeable tabs under a simple toolbar. onCreate inflates the
 * layout, binds the views, then gives the ViewPager an adapter that builds one MyFavoriteFragment
 * per page, passing the page index under FRAGMENT_TYPE. It also links the TabLayout so tab titles
 * come from the adapter. The toolbar's home button finishes the activity, and onDestroy releases
 * the bound views.
 */
package net.evvera.android.tu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.fragment.MyFavoriteFragment;
import net.evvera.android.tu.util.ViewUtils;

public class MyFavoriteActivity extends AppCompatActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_pager_my_favorite)
    ViewPager viewPagerMyFavorite;
    @Bind(R.id.tablayout_my_favorite)
    TabLayout tablayoutMyFavorite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_favorite);
        // Must run after setContentView so the views exist, and before any bound field is used, or
        // those fields are still null.
        ButterKnife.bind(this);
        ViewUtils.initSimpleToolbar(MyFavoriteActivity.this,toolbar,"我的收藏");
       viewPagerMyFavorite.setAdapter(new MyFavoriteViewPagerFragAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps all three fragments alive whichever page is shown,
        // so switching tabs does not rebuild them.
        viewPagerMyFavorite.setOffscreenPageLimit(2);

        // Follows setAdapter so the tabs are built from the adapter's count and page titles.
        tablayoutMyFavorite.setupWithViewPager(viewPagerMyFavorite);
    }

    class MyFavoriteViewPagerFragAdapter extends FragmentPagerAdapter{
        public MyFavoriteViewPagerFragAdapter(FragmentManager fm) {
            super(fm);
        }

        String[]  titles = new String[]{"文章","课程","机构"};
        @Override
        public Fragment getItem(int position) {
            // The position, 0, 1 or 2, is the only argument the fragment gets, so two pages differ
            // only by that index.
            MyFavoriteFragment myFavoriteFragment = MyFavoriteFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt(MyFavoriteFragment.FRAGMENT_TYPE,position);
            myFavoriteFragment.setArguments(args);
            return myFavoriteFragment;
        }

        @Override
        public int getCount() {
            // The titles array fixes the page count, so adding a title adds a page and a matching
            // getItem position.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        switch (item.getItemId()) {
            //toolbar上的返回
            case android.R.id.home:
                finish();
                isHandled = true;
                break;
            // Other menu items go to the superclass, whose result is returned as is.
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


}
