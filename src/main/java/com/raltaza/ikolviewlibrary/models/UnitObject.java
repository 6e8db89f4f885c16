package com.raltaza.ikolviewlibrary.models;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;

import java.util.List;

/**
 * An announcement or unit item built from loose fields. Being an IKOLDataObject, it is shown by
 * screens that read "IKOLDATAOBJECT" as one (WebviewActivity), and PhotoGalleryActivity pages
 * through its photos. Any of the values may be null.
 */
public class UnitObject extends IKOLDataObject {

    public UnitObject(int id, String title, String content, String video, List<IKOLPhoto> photos,
            String phoneNumber, String link) {
        setId(id);
        setTitle(title);
        setContent(content);
        setVideo(video);
        setPhotos(photos);
        setPhoneNumber(phoneNumber);
        setLink(link);
    }

}
