package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The publisher's contact page. The keys "adress" and "longtitude" are spelled as the service
 * sends them.
 */
public class IKOLPublisherInfoObject extends IKOLDataContainer implements Serializable {

    int id;
    String title;
    String content;
    String address;
    String phone;
    String fax;
    String mail;
    String webSite;
    double latitude;
    double longitude;

    public IKOLPublisherInfoObject(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
        title = jsonObject.optString("title", "");
        content = jsonObject.optString("content", "");
        address = jsonObject.optString("adress", "");
        phone = jsonObject.optString("phone", "");
        fax = jsonObject.optString("fax", "");
        mail = jsonObject.optString("mail", "");
        webSite = jsonObject.optString("web_site", "");
        latitude = jsonObject.optDouble("latitude", 0.0);
        longitude = jsonObject.optDouble("longtitude", 0.0);
    }
}
