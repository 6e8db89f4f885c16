/*
 * Photo model with four renditions named t, l, m and h, each with a width, a height and a link,
 * plus a title. One constructor reads all of them from JSON, and the other builds a photo from a
 * single URL. The getters and setters each touch one field only, so changing a link never updates
 * its width or height.
 */
package com.raltaza.core.data.model;

import java.io.Serializable;

import org.json.JSONObject;

public class IKOLPhotoObject extends IKOLDataContainer implements Serializable
{
	private int			t_width;
	private int			t_height;
	private String		t_link;

	private int			l_width;
	private int			l_height;
	private String		l_link;

	private int			m_width;
	private int			m_height;
	private String		m_link;

	private int			h_width;
	private int			h_height;
	private String		h_link;

	private String		title;

    public IKOLPhotoObject(JSONObject photoObject) {
        super(photoObject);

        // optInt with a fallback of 0 turns a missing or non-numeric size into 0.
        t_width = photoObject.optInt("t_width", 0);
        t_height = photoObject.optInt("t_height", 0);
        // optString without a fallback still returns a string for a missing key, so this
        // constructor never leaves a link null.
        t_link  = photoObject.optString("t_link");

        l_width = photoObject.optInt("l_width", 0);
        l_height = photoObject.optInt("l_height", 0);
        l_link  = photoObject.optString("l_link");

        m_width = photoObject.optInt("m_width", 0);
        m_height = photoObject.optInt("m_height", 0);
        m_link  = photoObject.optString("m_link");

        h_width = photoObject.optInt("h_width", 0);
        h_height = photoObject.optInt("h_height", 0);
        h_link  = photoObject.optString("h_link");

        // An absent title becomes an empty string.
        title = photoObject.optString("title", "");
	}

    /**
     * Puts the same URL into all four links. Widths and heights stay 0, and title stays null,
     * unlike the empty title from the JSON constructor. The argument is not checked, so a null URL
     * leaves all four links null.
     */
    public IKOLPhotoObject(String photoURL) {
        super(null);

        t_link = photoURL;
        l_link = photoURL;
        m_link = photoURL;
        h_link = photoURL;
    }

    public int getT_width()
    {
        return t_width;
    }

    public void setT_width(int t_width)
    {
        this.t_width = t_width;
    }

    public int getT_height()
    {
        return t_height;
    }

    public void setT_height(int t_height)
    {
        this.t_height = t_height;
    }

    public String getT_link()
    {
        return t_link;
    }

    public void setT_link(String t_link)
    {
        this.t_link = t_link;
    }

    public int getL_width()
    {
        return l_width;
    }

    public void setL_width(int l_width)
    {
        this.l_width = l_width;
    }

    public int getL_height()
    {
        return l_height;
    }

    public void setL_height(int l_height)
    {
        this.l_height = l_height;
    }

    public String getL_link()
    {
        return l_link;
    }

    public void setL_link(String l_link)
    {
        this.l_link = l_link;
    }

    public int getM_width()
    {
        return m_width;
    }

    public void setM_width(int m_width)
    {
        this.m_width = m_width;
    }

    public int getM_height()
    {
        return m_height;
    }

    public void setM_height(int m_height)
    {
        this.m_height = m_height;
    }

    public String getM_link()
    {
        return m_link;
    }

    public void setM_link(String m_link)
    {
        this.m_link = m_link;
    }

    public int getH_width()
    {
        return h_width;
    }

    public void setH_width(int h_width)
    {
        this.h_width = h_width;
    }

    public int getH_height()
    {
        return h_height;
    }

    public void setH_height(int h_height)
    {
        this.h_height = h_height;
    }

    public String getH_link()
    {
        return h_link;
    }

    public void setH_link(String h_link)
    {
        this.h_link = h_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
