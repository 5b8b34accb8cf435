// Stand-in for sdk.contentdirect.webservice.models.ProductMetadata of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

/** A title's catalogue data: names, images, running time, dates, ratings, people and plans. */
public class ProductMetadata {
	public Integer Id;
	public String Name;
	public String ShortDescription;
	/** The genres as one text. */
	public String Genre;
	public String ImageUrl;
	public String ThumbnailUrl;
	/** Minutes. */
	public Integer Runtime;
	public Date ReleaseDate;
	public Date ReferenceDate;
	public List<GuidanceRating> GuidanceRatings;
	public List<String> People;
	public List<PricingPlan> PricingPlans;
	public List<ExternalReference> ExternalReferences;
	public List<PreviewThumbnail> Previews;
}
