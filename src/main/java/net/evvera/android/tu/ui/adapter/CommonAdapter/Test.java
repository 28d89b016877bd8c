/*
 * Builds a RecyclerView and a MultiTypeCommonAdapter over an empty string list. Its Multiple
 * returns 0 for both the type and the layout and binds nothing. The adapter is not attached to the
 * view, so no row is ever created.
 */
package net.evvera.android.tu.ui.adapter.CommonAdapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import net.evvera.android.tu.TUApplication;

public class Test {
    public void Test1(){
        RecyclerView recyclerView = new RecyclerView(TUApplication.getInstance());
        MultiTypeCommonAdapter<String> stringAdapter = new MultiTypeCommonAdapter<>(TUApplication.getInstance(), new ArrayList<String>(), new Multiple<String>() {
            @Override
            public int getItemViewType(int position, String data) {
                return 0;
            }

            @Override
            public int getHolderLayoutId(int viewType) {
                return 0;
            }

            @Override
            public void convert(CommonViewHolder holder, String data) {

            }
        });
    }
}
