/*
 * Form screen for opening an ability. It has name, hourly wage and daily wage inputs, a horizontal
 * photo list and an apply button. initView sets up the list and, when an Ability arrives in the
 * intent extras, fills the form from it. The apply click checks the three fields, then calls
 * presenter.openUpAbility on a new thread with the adapter's photos. onActivityResult appends
 * photos returned from a picker to the same adapter, and the loading-dialog and finish callbacks
 * wrap the base progress dialog and finish().
 */
package net.evvera.android.tu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.model.FormImage;
import net.evvera.android.tu.model.Photo;
import net.evvera.android.tu.presenter.OpenUpAbilityPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.adapter.PostPhotoAdapter;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IOpenUpAbilityView;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;

public class OpenUpAbilityActivity extends MVPBaseActivity<IOpenUpAbilityView, OpenUpAbilityPresenter> implements IOpenUpAbilityView {

    public static final String TAG = "OpenUpAbilityActivity";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.edit_parent_name)
    EditText editAbilityName;
    @Bind(R.id.edit_baby_name)
    EditText editAbilityHourlyWage;
    @Bind(R.id.edit_phone)
    EditText editAbilityDailyWage;

    @Bind(R.id.btn_add_ability_photos)
    TextView btnAddAbilityPhotos;
    @Bind(R.id.recyclerview_ability_photos)
    RecyclerView recyclerviewAbilityPhotos;

    @Bind(R.id.btn_apply_for_ability)
    TextView btnApplyForAbility;

    private PostPhotoAdapter mPostPhotoAdapter;
    private WeakReference<OpenUpAbilityActivity> weakReference;

    /**
     * Joined to TAG to build the extras key for the Ability used to fill the form.
     */
    public static final String ABILITY = "ability";


    @Override
    protected OpenUpAbilityPresenter createPresenter() {
        return new OpenUpAbilityPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_openup_ability);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Init Toolbar
        ViewUtils.initSimpleToolbar(this, toolbar, "开通能力");

        // Init RecyclerView
        recyclerviewAbilityPhotos.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        mPostPhotoAdapter = new PostPhotoAdapter(this);
        recyclerviewAbilityPhotos.setAdapter(mPostPhotoAdapter);
        ViewUtils.addHorizontalSpacingPlus(recyclerviewAbilityPhotos, 3);

        // Init Adapter
        mPostPhotoAdapter.addData(new ArrayList<Photo>());

        // Init UI
        if (getIntent().getExtras() != null) {
            // The key is TAG + ABILITY, which gives "OpenUpAbilityActivityability". A caller must
            // put the Parcelable under that exact string, or the form stays empty.
            Ability ability = getIntent().getExtras().getParcelable(TAG + ABILITY);
            if (ability != null) {
                editAbilityName.setText(ability.Name);
                // Stored prices are divided by 100 before display. The apply click later sends the
                // entered numbers as typed, with no matching multiplication in this class.
                editAbilityHourlyWage.setText(String.valueOf(ability.PricePerHour / 100));
                editAbilityDailyWage.setText(String.valueOf(ability.PricePerDay / 100));
            }
        }


    }

    @Override
    protected void setListener() {
        // 开通能力
        btnApplyForAbility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = editAbilityName.getText().toString().trim();
                final String hourlyWage = editAbilityHourlyWage.getText().toString().trim();
                final String dailyWage = editAbilityDailyWage.getText().toString().trim();
                // The checks run in the order name, hourly wage, daily wage, so only the first
                // empty field gets a toast. Values are trimmed first, so input made only of
                // whitespace counts as empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(getApplicationContext(), "名称不能为空");
                } else if (TextUtils.isEmpty(hourlyWage)) {
                    ToastUtils.showShort(getApplicationContext(), "时薪不能为空");
                } else if (TextUtils.isEmpty(dailyWage)) {
                    ToastUtils.showShort(getApplicationContext(), "日薪不能为空");
                } else {
                    // Reading the photos and calling the presenter happen on a new thread.
                    // Integer.valueOf needs both wage fields to hold whole-number text; other text
                    // makes it throw NumberFormatException inside that thread. The second argument
                    // is always an empty string.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<FormImage> formImages = mPostPhotoAdapter.getPhotos();
                            presenter.openUpAbility(name, "", Integer.valueOf(hourlyWage), Integer.valueOf(dailyWage), formImages);
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<OpenUpAbilityActivity> getWeakReference() {
        // Created on the first call and cached, so every later caller gets the same WeakReference
        // instance.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 10607 are handled. Each returned path becomes
        // one Photo, so three paths append three photos to the adapter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Paths picked in the photo picker
                case 10607 :
                    // The paths come under the "extra_string_array_list" key, and the new list
                    // below is sized to match their count.
                    ArrayList<String> list = data.getStringArrayListExtra("extra_string_array_list");
                    List<Photo> photos = new ArrayList<>(list.size());
                    for (String path : list) {
                        Photo photo = new Photo();
                        photo.setPath(path);
                        photos.add(photo);
                    }
                    mPostPhotoAdapter.addData(photos);
                    break;
            }
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void skipToOtherActivity() {

    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在申请中...");
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }
}
