/*
 * Magazine entry parsed from JSON. It keeps the id, the title, the raw content in subject and a
 * plain-text version in pureContent, plus an optional file, an optional magazine type and a photo
 * list. Nested objects are built only when their keys hold JSON objects; otherwise file and
 * magazineType stay null.
 */
package com.raltaza.core.data.model;

import android.text.Html;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IKOLMagazineObject  extends  IKOLDataContainer implements Serializable{

    int id;
    String title;
    IKOLFileObject  file;
    String  subject;
    String  pureContent;
    List<IKOLPhotoObject> photos;
    IKOLMagazineType    magazineType;

    public IKOLMagazineObject(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
        title = jsonObject.optString("title", "");
        // subject keeps the content string as received, markup included.
        subject = jsonObject.optString("content", "");
        // Html.fromHtml parses the same content and toString drops the markup, so "<b>Hi</b> &amp;
        // bye" becomes "Hi & bye". A missing content key gives an empty string in both fields.
        pureContent = Html.fromHtml(jsonObject.optString("content", "")).toString();
        // The list is always created, and only the cover can be added to it, so after construction
        // it holds zero or one photo.
        photos = new ArrayList<>();

        JSONObject miniMagazineTypeObject = jsonObject.optJSONObject("mini_magazine_type");
        if (miniMagazineTypeObject != null){
            magazineType = new IKOLMagazineType(miniMagazineTypeObject);
        }

        JSONObject fileObject = jsonObject.optJSONObject("file");
        if (fileObject != null){
            file = new IKOLFileObject(fileObject);
        }

        JSONObject coverObject = jsonObject.optJSONObject("cover");
        if (coverObject != null){
            IKOLPhotoObject photoObject = new IKOLPhotoObject(coverObject);
            photos.add(photoObject);
        }

    }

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

    public IKOLFileObject getFile() {
        return file;
    }

    public void setFile(IKOLFileObject file) {
        this.file = file;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPureContent() {
        return pureContent;
    }

    public void setPureContent(String pureContent) {
        this.pureContent = pureContent;
    }

    public List<IKOLPhotoObject> getPhotos() {
        return photos;
    }

    public void setPhotos(List<IKOLPhotoObject> photos) {
        this.photos = photos;
    }

    public IKOLMagazineType getMagazineType() {
        return magazineType;
    }

    public void setMagazineType(IKOLMagazineType magazineType) {
        this.magazineType = magazineType;
    }
}
