/*
 * Serializable data holder for one tahakkuk record: text fields for number, description, Unvan and
 * two dates, plus three double amounts. It has no logic; values go in through setters and come
 * back out through matching getters.
 */
package com.raltaza.ktbapp.data.model;

import java.io.Serializable;

public class Borc implements Serializable {
	private String tahakkukNo;
	private String tahakkukAciklama;
	private String Unvan;
	private String tahakkukTarihi;
	private String sonOdemeTarihi;
	/**
	 * The three amounts are doubles that stay 0.0 until set. The date fields above are plain
	 * strings with no format check here.
	 */
	private double tahakkukTutari;
	private double cezaTutari;
	private double odemeTutari;

	public String getTahakkukNo() {
		return tahakkukNo;
	}

	public void setTahakkukNo(String tahakkukNo) {
		this.tahakkukNo = tahakkukNo;
	}

	/**
	 * getTahahkkukNo and setTahahkkukNo read and write the same tahakkukNo field as getTahakkukNo
	 * and setTahakkukNo, so a value written through either pair is visible through the other.
	 */
	public String getTahahkkukNo() {
		return tahakkukNo;
	}

	public void setTahahkkukNo(String tahahkkukNo) {
		this.tahakkukNo = tahahkkukNo;
	}

	public String getTahakkukAciklama() {
		return tahakkukAciklama;
	}

	public void setTahakkukAciklama(String tahakkukAciklama) {
		this.tahakkukAciklama = tahakkukAciklama;
	}

	public String getUnvan() {
		return Unvan;
	}

	public void setUnvan(String unvan) {
		Unvan = unvan;
	}

	public String getTahakkukTarihi() {
		return tahakkukTarihi;
	}

	public void setTahakkukTarihi(String tahakkukTarihi) {
		this.tahakkukTarihi = tahakkukTarihi;
	}

	public String getSonOdemeTarihi() {
		return sonOdemeTarihi;
	}

	public void setSonOdemeTarihi(String sonOdemeTarihi) {
		this.sonOdemeTarihi = sonOdemeTarihi;
	}

	public double getTahakkukTutari() {
		return tahakkukTutari;
	}

	public void setTahakkukTutari(double tahakkukTutari) {
		this.tahakkukTutari = tahakkukTutari;
	}

	public double getCezaTutari() {
		return cezaTutari;
	}

	public void setCezaTutari(double cezaTutari) {
		this.cezaTutari = cezaTutari;
	}

	public double getOdemeTutari() {
		return odemeTutari;
	}

	public void setOdemeTutari(double odemeTutari) {
		this.odemeTutari = odemeTutari;
	}
}
