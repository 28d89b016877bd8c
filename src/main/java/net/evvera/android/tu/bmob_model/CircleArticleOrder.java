/*
 * Bmob record holding an Index, a Text string, an Image file and an isText flag.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class CircleArticleOrder extends BmobObject {


    public boolean isText;

    public int Index;

    public String Text;

    public BmobFile Image;
}
