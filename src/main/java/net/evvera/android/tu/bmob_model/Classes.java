/*
 * Bmob record for a class offering: category, content, cover URL, per-lesson price, lesson count,
 * a float age range, score and a BmobRelation field.
 */
package net.evvera.android.tu.bmob_model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class Classes extends BmobObject {

    public String Category;

    public String Content;

    public String CoverImgUrl;

    public String Character;

    public int PricePerLesson;

    public int Lesson;

    public float MinAge;

    public float MaxAge;

    public String Name;

    public int Score;

    public BmobRelation Stuff;

}
