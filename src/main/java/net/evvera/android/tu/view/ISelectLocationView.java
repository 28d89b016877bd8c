/*
 * Location picker view: it receives lists of AMap PoiItem entries to display and toggles a loading
 * dialog. It hands out a weak activity reference so holders do not keep the activity alive.
 */
package net.evvera.android.tu.view;

import com.amap.api.services.core.PoiItem;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.tu.ui.activity.SelectLocationActivity;

public interface ISelectLocationView extends IBaseView<SelectLocationActivity>{
    void setPoiList(List<PoiItem> poiItems);
    void showLoadingProgressDialog();
    void hideLoadingProgressDialog();
    /**
     * get() returns null once the activity has been collected.
     */
    WeakReference<SelectLocationActivity> getAtyReference();
}
