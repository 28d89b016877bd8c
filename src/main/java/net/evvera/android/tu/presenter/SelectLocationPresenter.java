/*
 * Searches for points of interest matching a keyword near the device's current position and hands
 * them to the attached view. The AMap search runs asynchronously, and its listener pushes the POI
 * list to the view when the answer arrives.
 */
package net.evvera.android.tu.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.LocationService;
import net.evvera.android.tu.view.ISelectLocationView;

public class SelectLocationPresenter extends BasePresenter<ISelectLocationView> {
    public void poiSearch(String keyword){
        PoiSearch.Query query = new PoiSearch.Query(keyword,"");
        // Only one page of up to 100 results is requested, starting at page 0; later pages are
        // never fetched.
        query.setPageSize(100);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(getView().getAtyReference().get(),query);
        // Search within 2000 m of the current location
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(LocationService.getInstance().getLatitude(),
                LocationService.getInstance().getLongitude()),2000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null result ends the callback without touching the view, so the previously
                // shown list stays; the error code argument is not examined.
                if (poiResult == null) {
                    return;
                }
                getView().setPoiList(poiResult.getPois());
            }
        });
        poiSearch.searchPOIAsyn();
    }
}
