/*
 * Fills the child-info view from a Baby built locally with fixed values, without any service or
 * asynchronous call.
 */
package net.evvera.android.tu.presenter;

import java.util.ArrayList;

import net.evvera.android.tu.model.Baby;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IMyChildInfoView;

public class MyChildInfoPrensenter extends BasePresenter<IMyChildInfoView> {

    public MyChildInfoPrensenter() {

    }

    public void loadData() {
        Baby baby = new Baby();
        baby.Horoscope = "摩羯";
        baby.NickName = "哈哈";
        baby.Age = 3;

        // The lists are empty rather than null, so the view receives zero hobbies and talents.
        baby.Hobbies = new ArrayList<>();
        baby.Talents = new ArrayList<>();

        getView().setNickName(baby.NickName);
        getView().setAge(String.valueOf(baby.Age));
        getView().setHoroscope(baby.Horoscope);
        getView().setHobbies(baby.Hobbies);
        getView().setTalents(baby.Talents);
    }
}
