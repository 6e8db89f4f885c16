/*
 * A plain mutable bean filled field by field through its setters; only the photo and keyword lists
 * start non-null, so any text field a module leaves unset reads back as null and each int as 0.
 * Identity rests on the id alone: equals and hashCode ignore every other field, so two copies of
 * one entry, even with different titles or dates, count as the same in lists and hash collections.
 * Java serialization carries every field but keywords, which comes back null rather than empty
 * once the object is read back.
 */
package com.raltaza.ikolcorelibrary.data.smartsync.model;

import com.raltaza.ikolcorelibrary.data.model.IKOLKeyword;
import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a smart-sync module (news, announcement, event, project, poll, ...), as parsed by
 * IKOLDataObjectParser and stored by SmartSyncDataBaseHelper. Each module fills only the fields it
 * has. Dates are kept as the text the service sends, e.g. "2015-03-05 14:30:00".
 */
public class IKOLDataObject implements DataObject, Serializable {

	/**
	 * Sole basis of equals and hashCode; an entry never given an id has 0, and all such entries
	 * compare equal to one another.
	 */
	private int id;
	private String title;
	private String spot;
	private String content;
	private String contentEn;
	private String titleEN;
	/**
	 * Kept unparsed; the core model's valueOf reads it with the pattern yyyy-MM-dd HH:mm:ss, and
	 * text in any other form leaves that date null.
	 */
	private String date;
	/**
	 * Written by setActivityTitle but read by getEventTitle, so a search for one accessor name
	 * will not find the other.
	 */
	private String eventTitle;
	private String eventDate;
	private String eventDateEnd;
	/**
	 * Like status and order, a primitive: 0 both when unset and when the service sends 0.
	 */
	private int activityType;
	/**
	 * Coordinates stay text, as the service sends them; a caller that needs numbers parses
	 * latitude and longitude itself and must allow for null or malformed text.
	 */
	private String latitude;
	private String longitude;
	private String video;
	private String link;
	private String pdf;
	private String thumb;
	private String description;
	private int status;
	private int order;
	/**
	 * Spelled adress in the field, getter and setter alike, so code that binds it by name must use
	 * that spelling.
	 */
	private String adress;
	private String phoneNumber;
	private String fax;
	private String mail;
	private String webSite;
	private String name;
	private String message;
	private String bio;
	private String twitter;
	private String facebook;
	private String a1;
	private String a2;
	private String a3;
	private String a4;
	private String a5;
	private String a6;
	/**
	 * setPhotos stores the caller's list itself, not a copy, so later changes to that list show
	 * here; valueOf in the core model loops over it, so it must not be null there.
	 */
	private List<IKOLPhoto> photos = new ArrayList<IKOLPhoto>();
	// IKOLKeyword is not Serializable, so the keywords stay behind when the object is passed
	// in an Intent.
	private transient List<IKOLKeyword> keywords = new ArrayList<IKOLKeyword>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpot() {
		return spot;
	}

	public void setSpot(String spot) {
		this.spot = spot;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentEn() {
		return contentEn;
	}

	public void setContentEn(String contentEn) {
		this.contentEn = contentEn;
	}

	public String getTitleEN() {
		return titleEN;
	}

	public void setTitleEN(String titleEN) {
		this.titleEN = titleEN;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setActivityTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}

	public String getEventDateEnd() {
		return eventDateEnd;
	}

	public void setEventDateEnd(String eventDateEnd) {
		this.eventDateEnd = eventDateEnd;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPdf() {
		return pdf;
	}

	public void setPdf(String pdf) {
		this.pdf = pdf;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getA1() {
		return a1;
	}

	public void setA1(String a1) {
		this.a1 = a1;
	}

	public String getA2() {
		return a2;
	}

	public void setA2(String a2) {
		this.a2 = a2;
	}

	public String getA3() {
		return a3;
	}

	public void setA3(String a3) {
		this.a3 = a3;
	}

	public String getA4() {
		return a4;
	}

	public void setA4(String a4) {
		this.a4 = a4;
	}

	public String getA5() {
		return a5;
	}

	public void setA5(String a5) {
		this.a5 = a5;
	}

	public String getA6() {
		return a6;
	}

	public void setA6(String a6) {
		this.a6 = a6;
	}

	public List<IKOLPhoto> getPhotos() {
		return photos;
	}

	public void setPhotos(List<IKOLPhoto> photos) {
		this.photos = photos;
	}

	public void setKeywords(List<IKOLKeyword> keywords) {
		this.keywords = keywords;
	}

	/**
	 * Entries are the same when their ids are: SmartSyncDataBaseHelper.orderItems takes an item out
	 * of the stored order with remove(item) and puts it back at its new place.
	 */
	@Override
	public boolean equals(Object o) {
		// instanceof also returns false for null and for the core model's IKOLDataObject, which
		// shares this simple name but is a different class.
		return o instanceof IKOLDataObject && ((IKOLDataObject) o).id == id;
	}

	@Override
	public int hashCode() {
		// Returning the id keeps hashCode in step with equals: equal entries always share a hash,
		// e.g. two copies with id 42 both hash to 42.
		return id;
	}
}
