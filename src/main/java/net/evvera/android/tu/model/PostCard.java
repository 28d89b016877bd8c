/*
 * Holds a forward type and parameters plus a nested PostContent summary, all with getters only and
 * no parcelling, so the class itself never sets any value.
 */
package net.evvera.android.tu.model;

/**
 * A post card of a post list section: a summary of the post and where a tap leads. Not
 * Parcelable.
 */
public class PostCard {
    private int ForwardType;
    private ForwardParameters ForwardParameters;
    private PostContent Content;

    public int getForwardType() {
        return ForwardType;
    }

    public ForwardParameters getForwardParameters() {
        return ForwardParameters;
    }

    public PostContent getContent() {
        return Content;
    }

    /**
     * The summary of the post a card shows: cover, author, media and view counts.
     */
    public static class PostContent {
        /**
         * A long, the same type as Post.ID.
         */
        private long ID;
        private MediaFile CoverMedia;
        private Author Author;
        private int MediaCount;
        private int ViewCount;

        public long getID() {
            return ID;
        }

        public MediaFile getCoverMedia() {
            return CoverMedia;
        }

        public Author getAuthor() {
            return Author;
        }

        public int getMediaCount() {
            return MediaCount;
        }

        public int getViewCount() {
            return ViewCount;
        }
    }
}
