/*
 * Contract for MyChildInfoLazyLoadFragment that receives a nickname, age and horoscope as strings
 * and lists of Talent and Hobby items, and toggles a loading dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.model.Hobby;
import net.evvera.android.tu.model.Talent;
import net.evvera.android.tu.ui.fragment.MyChildInfoLazyLoadFragment;

public interface IMyChildInfoView extends IBaseView<MyChildInfoLazyLoadFragment> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void setNickName(String name);

    void setAge(String age);

    void setHoroscope(String horoscope);

    void setTalents(List<Talent> list);

    void setHobbies(List<Hobby> list);
}
