/*
 * Working replacement for the cloud data SDK's date value, written from the app's calls only.
 * Stored as text "yyyy-MM-dd HH:mm:ss", the same form as createdAt, so it compares with it.
 */
package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BmobDate implements Serializable {

    private String __type = "Date";

    private String iso;

    public BmobDate(Date date) {
        iso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public String getDate() {
        return iso;
    }
}
