package me.brivilix.plugin.MustHaves;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads the plugin's RSS feed of files. The newest item comes first; the last word of its title is
 * the version and its link is where to get it.
 */
public class UpdateChecker {
	private final MustHaves plugin;
	private final String url;
	private String version;
	private String link;

	public UpdateChecker(MustHaves plugin, String url) {
		this.plugin = plugin;
		this.url = url;
	}

	/**
	 * True when the newest version in the feed is not this one. A feed that can't be read logs a
	 * warning and gives false, so enabling goes on.
	 */
	public boolean updateNeeded() {
		try (InputStream input = new URL(url).openStream()) {
			Element item = (Element) DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(input)
					.getElementsByTagName("item").item(0);
			String[] title = item.getElementsByTagName("title").item(0)
					.getTextContent().trim().split("\\s+");
			version = title[title.length - 1];
			link = item.getElementsByTagName("link").item(0).getTextContent().trim();
			return !version.equals(plugin.getDescription().getVersion());
		} catch (Exception e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
			return false;
		}
	}

	public String getVersion() {
		return version;
	}

	public String getLink() {
		return link;
	}
}
