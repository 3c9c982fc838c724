/*
 * Plain holder for one promoted app: its name, store link, icon URL, full banner URL and
 * description. AdListParser fills it, prefixing the banner with AppConfig.bannerBaseUrl, and
 * PublisherInterstitial reads it to build the ad screen.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.pubads;

public class AdItem {

	private String name;
	private String link;
	private String icon;
	private String banner;
	private String description;
	public void setName(String name) {
		this.name = name;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getName() {
		return name;
	}
	public String getLink() {
		return link;
	}
	public String getIcon() {
		return icon;
	}
	public String getBanner() {
		return banner;
	}
	public String getDescription() {
		return description;
	}
	
}
