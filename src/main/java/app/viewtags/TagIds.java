/*
 * Holds the two view tag keys that ViewTags uses for holders and flags.
 */
package app.viewtags;

public abstract class TagIds {

    public static final int flagTagId = R.id.flagtagid;

    public static final int holderTagId = R.id.holder_tag_id;
}
