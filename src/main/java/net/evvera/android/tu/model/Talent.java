/*
 * Plain data holder pairing a numeric ID with a talent name.
 */
package net.evvera.android.tu.model;

public class Talent {
    public long ID;
    public String talentName;
}
