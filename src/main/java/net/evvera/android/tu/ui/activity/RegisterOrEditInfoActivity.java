package net.evvera.android.tu.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.tu.R;
import net.evvera.android.tu.presenter.RegisterOrEditInfoPresenter;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.tu.ui.dialog.ChooseRelationDialog;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;
import net.evvera.android.tu.view.IRegisterOrEditInfoView;

/**
 * 注册最后一步填写资料（PageType 0），或编辑我的资料（PageType 1）
 */
public class RegisterOrEditInfoActivity extends MVPBaseActivity<IRegisterOrEditInfoView, RegisterOrEditInfoPresenter> implements IRegisterOrEditInfoView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.edit_nick_name)
    EditText editNickName;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.img_bb_avatar)
    CircleImageView imgBBAvatar;
    @Bind(R.id.edit_bb_nick_name)
    EditText editBBNickName;
    @Bind(R.id.tv_bb_birthday)
    TextView tvBBBirthday;
    @Bind(R.id.btn_finish)
    Button btnFinish;

    private WeakReference<RegisterOrEditInfoActivity> weakReference;
    private int pageType;
    private String phoneNumber;
    private String passWord;
    /**
     * Local paths of newly picked avatars; null while none is picked.
     */
    private String avatarPath;
    private String bbAvatarPath;
    private boolean isPickingBBAvatar;

    @Override
    protected RegisterOrEditInfoPresenter createPresenter() {
        return new RegisterOrEditInfoPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register_or_edit_info);
    }

    @Override
    protected void initData() {
        pageType = getIntent().getIntExtra("PageType", 0);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        passWord = getIntent().getStringExtra("passWord");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (pageType == 1) {
            ViewUtils.initSimpleToolbar(this, toolbar, "编辑资料");
            btnFinish.setText("保存");
            showLoadingDialog();
            presenter.loadDatas();
        } else {
            ViewUtils.initSimpleToolbar(this, toolbar, "完善资料");
            btnFinish.setText("完成注册");
        }
    }

    @Override
    protected void setListener() {
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickingBBAvatar = false;
                openPhotoPicker();
            }
        });

        imgBBAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPickingBBAvatar = true;
                openPhotoPicker();
            }
        });

        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvBirthday);
            }
        });

        tvBBBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvBBBirthday);
            }
        });

        tvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseRelationDialog dialog = ChooseRelationDialog.newInstance();
                dialog.setChooseListener(new ChooseRelationDialog.ChooseListener() {
                    @Override
                    public void done(String value) {
                        tvRole.setText(value);
                    }
                });
                dialog.show(getSupportFragmentManager(), ChooseRelationDialog.TAG);
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = editNickName.getText().toString();
                Date birthday = getDate(tvBirthday);
                String role = tvRole.getText().length() > 0 ? tvRole.getText().toString() : null;
                String bbNickName = editBBNickName.getText().toString();
                Date bbBirthday = getDate(tvBBBirthday);
                if (pageType == 1) {
                    presenter.editInfo(avatarPath, nickName, birthday, role, bbAvatarPath, bbNickName, bbBirthday);
                } else if (avatarPath == null || bbAvatarPath == null) {
                    showToast("请选择头像");
                } else if (birthday == null || bbBirthday == null) {
                    showToast("请选择生日");
                } else {
                    presenter.registerInfo(avatarPath, phoneNumber, nickName, passWord, birthday, role,
                            bbAvatarPath, bbNickName, bbBirthday);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10607 && resultCode == RESULT_OK) {
            String imgPath = data.getStringArrayListExtra("extra_string_array_list").get(0);
            if (isPickingBBAvatar) {
                bbAvatarPath = imgPath;
                Glide.with(this).load(imgPath).centerCrop().into(imgBBAvatar);
            } else {
                avatarPath = imgPath;
                Glide.with(this).load(imgPath).centerCrop().into(imgAvatar);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openPhotoPicker() {
        new PickConfig.Builder(this)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .maxPickSize(30)
                .spanCount(3)
                .toolbarColor(R.color.colorToolBar)
                .build();
    }

    private void showDatePicker(final TextView target) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, DateUtils.getCurrentYear(), DateUtils.getCurrentMonthNotPlus1(), DateUtils.getCurrentDay()).show();
    }

    /**
     * The date shown as "yyyy-MM-dd", or null while none is set.
     */
    private Date getDate(TextView textView) {
        try {
            return DateUtils.strToDate(textView.getText().toString());
        } catch (ParseException e) {
            return null;
        }
    }

    //--------------------------实现IRegisterOrEditInfoView中的函数--------------------------
    @Override
    public void setNickName(String nickName) {
        editNickName.setText(nickName);
    }

    @Override
    public void setBirthDay(String birthDay) {
        tvBirthday.setText(birthDay);
    }

    @Override
    public void setRole(String role) {
        tvRole.setText(role);
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void setAvatar(String url) {
        Glide.with(this).load(url).centerCrop().into(imgAvatar);
    }

    @Override
    public void setBBNickName(String nickName) {
        editBBNickName.setText(nickName);
    }

    @Override
    public void setBBBirthDay(String birthDay) {
        tvBBBirthday.setText(birthDay);
    }

    @Override
    public void setBBAvatar(String url) {
        Glide.with(this).load(url).centerCrop().into(imgBBAvatar);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<RegisterOrEditInfoActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
