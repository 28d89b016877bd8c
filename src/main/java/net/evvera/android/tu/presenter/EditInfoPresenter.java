/*
 * Loads and saves the signed-in user's profile and one baby's profile through the Bmob SDK.
 * loadData fills the parent fields from the current user and then queries the related Baby
 * objects, showing only the first. editDone picks a save path from which avatar file paths the
 * view holds: none, the user's only, or both. It uploads files in sequence before updating the
 * user, so the stored avatar points at an uploaded file. Every Bmob call takes its Context from
 * the view's weak reference.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import net.evvera.android.tu.bmob_model.Baby;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.util.DateUtils;
import net.evvera.android.tu.view.IEditInfoFragView;

public class EditInfoPresenter extends BasePresenter<IEditInfoFragView> {

    /**
     * Shows the loading dialog, fills the parent fields at once, and hides the dialog in either
     * reply of the baby query; the user must have a non-null avatar and birthday.
     */
    public void loadData() {

        getView().showLoadingDialog();

        // Reads the signed-in user through BmobUser as the _User model; it must not be null, since
        // its fields are read right away.
        final _User user = BmobUser.getCurrentUser((Context) getView().getWeakReference().get(), _User.class);
        getView().setAvatar(user.avatar.getFileUrl((Context) getView().getWeakReference().get()));
        getView().setNickName(user.getUsername());
        // The birthday is reformatted by DateUtils from the Bmob date string.
        getView().setBirthDay(DateUtils.fuckBmobDateToGetBirthDay(user.birthday.getDate()));
        getView().setRole(user.role);

        BmobQuery<Baby> query = new BmobQuery<Baby>();
        // Matches Baby objects linked to this user through its babies relation.
        query.addWhereRelatedTo("babies", new BmobPointer(user));
        query.findObjects((Context) getView().getWeakReference().get(), new FindListener<Baby>() {
            @Override
            public void onSuccess(List<Baby> object) {
                getView().hideLoadingDialog();
                // Only the first baby is shown, and that baby must have an avatar and birthday; an
                // empty result leaves the baby fields as they were.
                if (object.size() > 0) {
                    getView().setBBAvatar(object.get(0).avatar.getFileUrl((Context) getView().getWeakReference().get()));
                    getView().setBBNickName(object.get(0).NickName);
                    getView().setBBBirthDay(DateUtils.fuckBmobDateToGetBirthDay(object.get(0).Birthday.getDate()));
                }
            }

            @Override
            public void onError(int code, String msg) {
                getView().hideLoadingDialog();
                getView().showToast(msg);
            }
        });

    }

    /**
     * Chooses one of three save paths by which avatar paths are empty; when only the baby avatar
     * is set, none of them matches and nothing is saved.
     */
    public void editDone() {
        if (TextUtils.isEmpty(getView().getAvatar()) &&
                TextUtils.isEmpty(getView().getBBAvatar())) {
            // Neither avatar changed, so the profile fields are saved without any upload.
            _User user;
            try {
                user = BmobUser.getCurrentUser((Context) getView().getWeakReference().get(), _User.class);
                user.setUsername(getView().getNickeName());
                // strToDate can throw ParseException, which skips the update entirely; the catch
                // only prints the trace, so no toast appears.
                user.birthday = new BmobDate(DateUtils.strToDate(getView().getBirthDay()));
                user.role = getView().getRole();

                Baby baby = new Baby();
                baby.NickName = getView().getBBNickName();
                baby.Birthday = new BmobDate(DateUtils.strToDate(getView().getBBBirthDay()));
                // removeAll queues removal of the current babysArray entries and add queues the
                // new baby; the single update below sends both.
                user.removeAll("babysArray", user.babysArray);
                user.add("babysArray", baby);
                user.update((Context) getView().getWeakReference().get(), new UpdateListener() {
                    @Override
                    public void onSuccess() {
                        getView().hideLoadingDialog();
                        getView().showToast("修改成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().hideLoadingDialog();
                        getView().showToast(msg);
                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(getView().getAvatar()) &&
                TextUtils.isEmpty(getView().getBBAvatar())) {
            // Only the user avatar changed: it is uploaded from the local path the view returns.
            // The profile is saved only after the upload succeeds, so avatarUrl can be read from
            // the uploaded file.
            final BmobFile bmobFile = new BmobFile(new File(getView().getAvatar()));
            bmobFile.uploadblock((Context) getView().getWeakReference().get(), new UploadFileListener() {
                @Override
                public void onSuccess() {
                    _User user;
                    try {
                        user = BmobUser.getCurrentUser((Context) getView().getWeakReference().get(), _User.class);
                        user.avatar = bmobFile;
                        user.avatarUrl = bmobFile.getFileUrl((Context) getView().getWeakReference().get());
                        user.setUsername(getView().getNickeName());
                        user.birthday = new BmobDate(DateUtils.strToDate(getView().getBirthDay()));
                        user.role = getView().getRole();

                        Baby baby = new Baby();
                        baby.NickName = getView().getBBNickName();
                        baby.Birthday = new BmobDate(DateUtils.strToDate(getView().getBBBirthDay()));
                        // Unlike the no-avatar path, there is no removeAll here, so the new baby
                        // is only added to babysArray.
                        user.add("babysArray", baby);
                        user.update((Context) getView().getWeakReference().get(), new UpdateListener() {
                            @Override
                            public void onSuccess() {
                                getView().hideLoadingDialog();
                                getView().showToast("修改成功");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                getView().hideLoadingDialog();
                                getView().showToast(msg);
                            }
                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });

        } else if (!TextUtils.isEmpty(getView().getAvatar()) &&
                !TextUtils.isEmpty(getView().getBBAvatar())) {
            // Both avatars changed: the user's file is uploaded first and the baby's only inside
            // its success callback, so the final update runs after both uploads; a failure at
            // either upload shows the message and stops.
            final BmobFile bmobFile = new BmobFile(new File(getView().getAvatar()));
            bmobFile.uploadblock((Context) getView().getWeakReference().get(), new UploadFileListener() {
                @Override
                public void onSuccess() {
                    final BmobFile bb = new BmobFile(new File(getView().getBBAvatar()));
                    bb.uploadblock((Context) getView().getWeakReference().get(), new UploadFileListener() {

                        @Override
                        public void onSuccess() {
                            _User user;
                            try {
                                user = BmobUser.getCurrentUser((Context) getView().getWeakReference().get(), _User.class);
                                user.avatar = bmobFile;
                                user.avatarUrl = bmobFile.getFileUrl((Context) getView().getWeakReference().get());
                                user.setUsername(getView().getNickeName());
                                user.birthday = new BmobDate(DateUtils.strToDate(getView().getBirthDay()));
                                user.role = getView().getRole();

                                BmobRelation relation = new BmobRelation();
                                Baby baby = new Baby();
                                baby.NickName = getView().getBBNickName();
                                baby.Birthday = new BmobDate(DateUtils.strToDate(getView().getBBBirthDay()));
                                // Only this path attaches an uploaded avatar file to the baby.
                                baby.avatar = bb;
                                relation.add(baby);
                                // As in the user-avatar-only path, babysArray is not cleared
                                // before the baby is added.
                                user.add("babysArray", baby);
                                user.update((Context) getView().getWeakReference().get(), new UpdateListener() {
                                    @Override
                                    public void onSuccess() {
                                        getView().hideLoadingDialog();
                                        getView().showToast("修改成功");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        getView().hideLoadingDialog();
                                        getView().showToast(msg);
                                    }
                                });
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            getView().hideLoadingDialog();
                            getView().showToast(msg);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    getView().hideLoadingDialog();
                    getView().showToast(msg);
                }
            });
        }
    }
}
