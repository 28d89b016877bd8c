/*
 * Plain list-row data (article id, title, avatar) that Android can pass between components through
 * a Parcel. The three fields are written and read as strings in the same fixed order.
 */
package net.evvera.android.tu.bmob_model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleListItem implements Parcelable {

    public String articleId;
    public String title;
    public String avatar;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields come
        // back swapped.
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.avatar);
    }

    public ArticleListItem() {
    }

    protected ArticleListItem(Parcel in) {
        this.articleId = in.readString();
        this.title = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<ArticleListItem> CREATOR = new Parcelable.Creator<ArticleListItem>() {
        @Override
        public ArticleListItem createFromParcel(Parcel source) {
            return new ArticleListItem(source);
        }

        @Override
        public ArticleListItem[] newArray(int size) {
            return new ArticleListItem[size];
        }
    };
}
