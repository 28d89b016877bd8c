/*
 * Read-only holder of a bounty's id, author, text, amount and creation description. The class
 * never assigns its fields, so they keep Java defaults (0 or null) unless something sets them from
 * outside the class.
 */
package net.evvera.android.tu.model;

/**
 * A question put to a user, with the bounty offered for the answer. BountyAmount is in cents.
 * Not Parcelable.
 */
public class Bounty {
    private int ID;
    private Author Author;
    private String Content;
    private int BountyAmount;
    private String DateCreatedDescription;

    public int getID() {
        return ID;
    }

    public Author getAuthor() {
        return Author;
    }

    public String getContent() {
        return Content;
    }

    public int getBountyAmount() {
        return BountyAmount;
    }

    public String getDateCreatedDescription() {
        return DateCreatedDescription;
    }
}
