/*
 * Loads every post whose Author is the current user, ordered by createdAt, by paging the same
 * query until an empty page comes back. It then gives the author and the full post list to the
 * view as one UserPageData. findAll is the paging helper: it adds each page to one shared list and
 * reports the total once, through the caller's listener.
 */
package net.evvera.android.tu.bmob_presenter;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.bmob_model.Posts;
import net.evvera.android.tu.bmob_model.UserPageData;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.view.IUserPageFragView;

public class UserPageFragPresenter extends BasePresenter<IUserPageFragView> {

    public void loadData() {
        getView().showLoadingDialog();
        final UserPageData data = new UserPageData();
        BmobQuery<Posts> query = new BmobQuery<>();
        _User author = BmobUser.getCurrentUser(getView().getWeakReference().get().getActivity(), _User.class);
        query.addWhereEqualTo("Author", new BmobPointer(author));
        // include makes each post carry the full Author object, so list.get(0).Author has the
        // user's fields rather than a bare pointer.
        query.include("Author");
        query.order("createdAt");
        findAll(query, new ArrayList<Posts>(), new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                getView().hideLoadingDialog();
                // With no posts, setBmobData is never called, and the view only loses its loading
                // dialog.
                if (list.size() > 0) {
                    data.author = list.get(0).Author;
                    data.posts = list;
                    getView().setBmobData(data);
                }
            }

            @Override
            public void onError(int i, String s) {
                getView().hideLoadingDialog();
                getView().showToast(s);
            }
        });
    }

    private void findAll(final BmobQuery<Posts> query, final List<Posts> found, final FindListener<Posts> listener) {
        // The skip equals the number of rows already collected, so each call fetches the next
        // page. If pages return 10 rows, the calls skip 0, 10, 20 and stop at the first empty
        // page.
        query.setSkip(found.size());
        query.findObjects(getView().getWeakReference().get().getActivity(), new FindListener<Posts>() {
            @Override
            public void onSuccess(List<Posts> list) {
                if (list.isEmpty()) {
                    listener.onSuccess(found);
                } else {
                    found.addAll(list);
                    // Recurses from the callback with the same query and list. An error on any
                    // page drops what was collected and passes on only the error.
                    findAll(query, found, listener);
                }
            }

            @Override
            public void onError(int i, String s) {
                listener.onError(i, s);
            }
        });
    }

}
