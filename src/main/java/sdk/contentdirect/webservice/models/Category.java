package sdk.contentdirect.webservice.models;

import java.util.List;

public class Category {
    public String BackgroundUrl;
    public List<AdditionalProperty> AdditionalProperties;
    public String Description;

    public String ExternalReference;

    public  Integer Id;
    public  String Name;
    public boolean SegmentedCategory;

    public String ThumbnailUrl;
    public String CssTarget;

    /**
     * Each child has its own Children of the same type, so traversal must handle any nesting
     * depth.
     */
    public List<Category> Children;

    /**
     * True if category is user selected, or false if selection is defaulted by server
     */
    public boolean isUserSelected;
}
