/*
 * Serializable photo record with an original size and link plus four variants named t, l, m and h.
 * The full constructor reads the screen size from IKOLWindowManager and copies the variant
 * matching the screen width into the returned fields. getLink then prefers that returned link over
 * the original one. The no-argument constructor skips both steps, so the returned fields stay
 * unset until setters fill them.
 */
package com.raltaza.ikolcorelibrary.data.model;

import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;

import java.io.Serializable;

public class IKOLPhoto implements Serializable {
	/**
	 * Filled by getScreenSize. It stays 0 if that lookup throws, and then no variant is selected.
	 */
	int screenWidth;
	int screenHeight;

	int width, height;
	
	String link;
	
	
	int t_width, t_height;
	
	String t_link;
	
	
	int l_width, l_height;
	
	String l_link;
	
	int m_width, m_height;
	
	String m_link;
	
	int h_width, h_height;
	
	String h_link;
	
	/**
	 * Copy of the variant the full constructor chose by screen width, which getLink reads first.
	 */
	int returned_width, returned_height;
	
	String returned_link;
	

	@Override
	public String toString() {
		// Lists only the t, l, m and h variants, leaving out the original and returned fields.
		return "IKOLPhoto [t_width=" + t_width + ", t_height=" + t_height +
						", t_link=" + t_link + ", l_width=" + l_width +
				", l_height=" + l_height + ", l_link=" + l_link +
										", m_width=" + m_width +
						", m_height=" + m_height + ", m_link=" + m_link + ", h_width=" +
								h_width + ", h_height=" + h_height + ", h_link=" + h_link
								+ "]";
	}

	public IKOLPhoto() {
	}
	
	/**
	 * Parameters come in the order original, l, m, h, then t, which differs from the field order.
	 */
	public IKOLPhoto(int width, int height, String link, int l_width,
			int l_height, String l_link, int m_width, int m_height,
			String m_link, int h_width, int h_height, String h_link,
			int t_width, int t_height, String t_link) {
		super();
		
		// Has to run before the selection below, which reads screenWidth.
		getScreenSize();
		
		this.width = width;
		this.height = height;
		this.link = link;
		
		this.t_width = t_width;
		this.t_height = t_height;
		this.t_link = t_link;
		
		this.l_width = l_width;
		this.l_height = l_height;
		this.l_link = l_link;
		
		this.m_width = m_width;
		this.m_height = m_height;
		this.m_link = m_link;
		
		this.h_width = h_width;
		this.h_height = h_height;
		this.h_link = h_link;
	
		// pick the image size that fits the screen width
		if(screenWidth > 800) {
			returned_width = h_width;
			returned_height = h_height;
			returned_link = h_link;
		}
		else if(screenWidth > 500) {
			returned_width = m_width;
			returned_height = m_height;
			returned_link = m_link;
		}
		else if(screenWidth > 200) {
			returned_width = l_width;
			returned_height = l_height;
			returned_link = l_link;
		}
	}
	
	public int getT_width() {
		return t_width;
	}

	public void setT_width(int t_width) {
		this.t_width = t_width;
	}

	public int getT_height() {
		return t_height;
	}

	public void setT_height(int t_height) {
		this.t_height = t_height;
	}

	public String getT_link() {
		return t_link;
	}

	public void setT_link(String t_link) {
		this.t_link = t_link;
	}

	public int getL_width() {
		return l_width;
	}

	public void setL_width(int l_width) {
		this.l_width = l_width;
	}

	public int getL_height() {
		return l_height;
	}

	public void setL_height(int l_height) {
		this.l_height = l_height;
	}

	public String getL_link() {
		return l_link;
	}

	public void setL_link(String l_link) {
		this.l_link = l_link;
	}

	public int getM_width() {
		return m_width;
	}

	public void setM_width(int m_width) {
		this.m_width = m_width;
	}

	public int getM_height() {
		return m_height;
	}

	public void setM_height(int m_height) {
		this.m_height = m_height;
	}

	public String getM_link() {
		return m_link;
	}

	public void setM_link(String m_link) {
		this.m_link = m_link;
	}

	public int getH_width() {
		return h_width;
	}

	public void setH_width(int h_width) {
		this.h_width = h_width;
	}

	public int getH_height() {
		return h_height;
	}

	public void setH_height(int h_height) {
		this.h_height = h_height;
	}

	public String getH_link() {
		return h_link;
	}

	public void setH_link(String h_link) {
		this.h_link = h_link;
	}

	public int getReturned_width() {
		return returned_width;
	}

	public void setReturned_width(int returned_width) {
		this.returned_width = returned_width;
	}

	public int getReturned_height() {
		return returned_height;
	}

	public void setReturned_height(int returned_height) {
		this.returned_height = returned_height;
	}

	public String getReturned_link() {
		return returned_link;
	}

	public void setReturned_link(String returned_link) {
		this.returned_link = returned_link;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getLink() {
		// A null or empty returned link falls back to the original link. On a 150-pixel screen
		// nothing was selected, so the original link is returned.
		if(returned_link != null && !returned_link.equals("")) {
			return returned_link;
		}
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}	
	
	/**
	 * Stores into the screen fields and returns nothing. Any exception is printed and swallowed,
	 * leaving the fields at their earlier values.
	 */
	public void getScreenSize() {
		try {
			screenWidth = IKOLWindowManager.getInstance().getScreenWidth();
			screenHeight = IKOLWindowManager.getInstance().getScreenHeight();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
