package com.raltaza.ikolcorelibrary.data.smartsync.model;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.model.IKOLSound;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A city guide node (module 501, a category with its Turkish and English titles) or a content
 * entry (module 502, a place with address, position, photos and sounds). Content hangs under its
 * node through the shared unique id; reportId is the node id when both are read together, and
 * itemCount the number of a node's children.
 */
public class IKOLCityGuideDataObject implements DataObject, Serializable {

	private int id;
	private String uniqueId;
	private int parentId;
	private int reportId;
	private int order;
	private int itemCount;
	private String titleTr;
	private String titleEn;
	private String contentTr;
	private String contentEn;
	private String address;
	private String phone;
	private String webSite;
	private String video;
	private double latitude;
	private double longitude;
	private List<IKOLPhoto> photos = new ArrayList<IKOLPhoto>();
	private List<IKOLSound> soundsTr = new ArrayList<IKOLSound>();
	private List<IKOLSound> soundsEn = new ArrayList<IKOLSound>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public String getTitleTr() {
		return titleTr;
	}

	public void setTitleTr(String titleTr) {
		this.titleTr = titleTr;
	}

	public String getTitleEn() {
		return titleEn;
	}

	public void setTitleEn(String titleEn) {
		this.titleEn = titleEn;
	}

	public String getContentTr() {
		return contentTr;
	}

	public void setContentTr(String contentTr) {
		this.contentTr = contentTr;
	}

	public String getContentEn() {
		return contentEn;
	}

	public void setContentEn(String contentEn) {
		this.contentEn = contentEn;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<IKOLPhoto> getPhotos() {
		return photos;
	}

	public void setPhotos(List<IKOLPhoto> photos) {
		this.photos = photos;
	}

	public List<IKOLSound> getSoundsTr() {
		return soundsTr;
	}

	public void setSoundsTr(List<IKOLSound> soundsTr) {
		this.soundsTr = soundsTr;
	}

	public List<IKOLSound> getSoundsEn() {
		return soundsEn;
	}

	public void setSoundsEn(List<IKOLSound> soundsEn) {
		this.soundsEn = soundsEn;
	}

	/**
	 * Entries are the same when their ids are, so SmartSyncDataBaseHelper.orderCityGuideItems can
	 * move an item with remove(item).
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof IKOLCityGuideDataObject && ((IKOLCityGuideDataObject) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
