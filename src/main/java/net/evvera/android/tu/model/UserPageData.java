/*
 * Bundles a UserInfo with a list of Post objects; public fields, no parceling.
 */
package net.evvera.android.tu.model;

import java.util.List;

public class UserPageData {
    public UserInfo userInfo;
    public List<Post> postList;
}
