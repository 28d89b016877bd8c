/*
 * Updates one Articles item by position and sets an empty-state type.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.bmob_model.Articles;

public interface IFeatureView extends IBaseFragView{
    void updateSingleData(int position, Articles data);

    void setEmptyDatas(int type);
}
