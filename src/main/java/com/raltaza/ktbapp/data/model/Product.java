/*
 * Serializable value object for one product record. It holds seller, date, region, receipt number,
 * two type fields, weight, price and many further attribute fields, all as Strings. It has no
 * logic: instances are filled either through the 32-argument constructor or field by field with
 * setters, then read back through the matching getters. Numeric-looking values such as weight,
 * price, protein or moisture stay as text, so any caller doing arithmetic or comparisons must
 * parse them first.
 */
package com.raltaza.ktbapp.data.model;

import java.io.Serializable;

/**
 * Every field is a String, which keeps the whole object serializable; any new field added here
 * must also be serializable.
 */
public class Product implements Serializable {
	private String sellerName;
	/**
	 * Kept exactly as received; nothing in this class converts it to a date type or checks its
	 * format.
	 */
	private String date; // Timestamp
	private String region;
	private String receiptNumber;
	private String type1; // 1. Cesit
							// 2. Cesit
	private String type2;
	/**
	 * Weight and price are text, so sorting them as strings orders "100" before "9"; parse before
	 * comparing or summing.
	 */
	private String weight;
	private String price;
	private String condition;
	private String plate;
	private String protein;
	private String sune;
	private String hectoliter;
	private String moisture;
	/**
	 * The mm fields run mm3, mm4, mm6, mm7, mm8, mm9 with no mm5, so in the constructor mm4 is
	 * followed directly by mm6.
	 */
	private String mm3;
	private String mm4;
	private String mm6;
	private String mm7;
	private String mm8;
	private String mm9;
	private String surme;
	private String donmeliDane;
	private String kirikDane;
	private String yumusakDane;
	private String totalForeignMatter;
	private String digerNeviCesit; // Diger Nevi/Cesit Ozellik Yok
	private String digerHaseretah; // Diger Haseretah Hastahktag,
									// Kavrulmus, Tavlanmis
	private String qualitySum; // Kalite toplami
	private String digerHububat; // Diger Hububat Daneleri Cilizglutendane
	private String embrioKarar; // Embryo Renk Degisikligi
	private String topHasTah; // Toplam Hasarli Tahl Hastaktar Per
	private String tasToprak; // Tas Toprak
	/**
	 * cilizDane is the only field the long constructor does not set; it stays null unless
	 * setCilizDane is called.
	 */
	private String cilizDane;

	public String getCilizDane() {
		return cilizDane;
	}

	public void setCilizDane(String cilizDane) {
		this.cilizDane = cilizDane;
	}

	/**
	 * Leaves every field null, for callers that fill the object through setters one by one.
	 */
	public Product() {
	}



	/**
	 * Assigns all 32 arguments positionally to the same-named fields. Every parameter is a String,
	 * so swapping two arguments still compiles and stores values in the wrong fields; call sites
	 * must keep this exact order.
	 */
	public Product(String sellerName, String date, String region,
			String receiptNumber, String type1, String type2, String weight,
			String price, String condition, String plate, String protein, String sune, String hectoliter,
			String moisture, String mm3, String mm4, String mm6, String mm7,
			String mm8, String mm9, String surme, String donmeliDane,
			String kirikDane, String yumusakDane, String totalForeignMatter,
			String digerNeviCesit, String digerHaseretah, String qualitySum,
			String digerHububat, String embrioKarar, String topHasTah,
			String tasToprak) {
		super();
		this.sellerName = sellerName;
		this.date = date;
		this.region = region;
		this.receiptNumber = receiptNumber;
		this.type1 = type1;
		this.type2 = type2;
		this.weight = weight;
		this.price = price;
		this.condition = condition;
		this.plate = plate;
		this.protein = protein;
		this.sune = sune;
		this.hectoliter = hectoliter;
		this.moisture = moisture;
		this.mm3 = mm3;
		this.mm4 = mm4;
		this.mm6 = mm6;
		this.mm7 = mm7;
		this.mm8 = mm8;
		this.mm9 = mm9;
		this.surme = surme;
		this.donmeliDane = donmeliDane;
		this.kirikDane = kirikDane;
		this.yumusakDane = yumusakDane;
		this.totalForeignMatter = totalForeignMatter;
		this.digerNeviCesit = digerNeviCesit;
		this.digerHaseretah = digerHaseretah;
		this.qualitySum = qualitySum;
		this.digerHububat = digerHububat;
		this.embrioKarar = embrioKarar;
		this.topHasTah = topHasTah;
		this.tasToprak = tasToprak;
	}

	// GETTERS / SETTERS
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * The parameter is named item, but it sets sellerName.
	 */
	public void setSellerName(String item) {
		this.sellerName = item;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public String getType1() {
		return type1;
	}

	public void setType1(String type1) {
		this.type1 = type1;
	}

	public String getType2() {
		return type2;
	}

	public void setType2(String type2) {
		this.type2 = type2;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getProtein() {
		return protein;
	}

	public void setProtein(String protein) {
		this.protein = protein;
	}

	public String getSune() {
		return sune;
	}

	public void setSune(String sune) {
		this.sune = sune;
	}

	public String getHectoliter() {
		return hectoliter;
	}

	public void setHectoliter(String hectoliter) {
		this.hectoliter = hectoliter;
	}

	public String getMoisture() {
		return moisture;
	}

	public void setMoisture(String moisture) {
		this.moisture = moisture;
	}

	public String getMm3() {
		return mm3;
	}

	public void setMm3(String mm3) {
		this.mm3 = mm3;
	}

	public String getMm4() {
		return mm4;
	}

	public void setMm4(String mm4) {
		this.mm4 = mm4;
	}

	public String getMm6() {
		return mm6;
	}

	public void setMm6(String mm6) {
		this.mm6 = mm6;
	}

	public String getMm7() {
		return mm7;
	}

	public void setMm7(String mm7) {
		this.mm7 = mm7;
	}

	public String getMm8() {
		return mm8;
	}

	public void setMm8(String mm8) {
		this.mm8 = mm8;
	}

	public String getMm9() {
		return mm9;
	}

	public void setMm9(String mm9) {
		this.mm9 = mm9;
	}

	public String getSurme() {
		return surme;
	}

	public void setSurme(String surme) {
		this.surme = surme;
	}

	public String getDonmeliDane() {
		return donmeliDane;
	}

	public void setDonmeliDane(String donmeliDane) {
		this.donmeliDane = donmeliDane;
	}

	public String getKirikDane() {
		return kirikDane;
	}

	public void setKirikDane(String kirikDane) {
		this.kirikDane = kirikDane;
	}

	public String getYumusakDane() {
		return yumusakDane;
	}

	public void setYumusakDane(String yumusakDane) {
		this.yumusakDane = yumusakDane;
	}

	/**
	 * Stored as given; not derived from the individual matter fields in this class.
	 */
	public String getTotalForeignMatter() {
		return totalForeignMatter;
	}

	public void setTotalForeignMatter(String totalForeignMatter) {
		this.totalForeignMatter = totalForeignMatter;
	}

	public String getDigerNeviCesit() {
		return digerNeviCesit;
	}

	public void setDigerNeviCesit(String digerNeviCesit) {
		this.digerNeviCesit = digerNeviCesit;
	}

	public String getDigerHaseretah() {
		return digerHaseretah;
	}

	public void setDigerHaseretah(String digerHaseretah) {
		this.digerHaseretah = digerHaseretah;
	}

	public String getQualitySum() {
		return qualitySum;
	}

	/**
	 * qualitySum is never computed from the other fields here, so setting it separately can leave
	 * it disagreeing with them.
	 */
	public void setQualitySum(String qualitySum) {
		this.qualitySum = qualitySum;
	}

	public String getDigerHububat() {
		return digerHububat;
	}

	public void setDigerHububat(String digerHububat) {
		this.digerHububat = digerHububat;
	}

	public String getEmbrioKarar() {
		return embrioKarar;
	}

	public void setEmbrioKarar(String embrioKarar) {
		this.embrioKarar = embrioKarar;
	}

	public String getTopHasTah() {
		return topHasTah;
	}

	public void setTopHasTah(String topHasTah) {
		this.topHasTah = topHasTah;
	}

	public String getTasToprak() {
		return tasToprak;
	}

	/**
	 * Like every setter in this class, this accepts null or any text without validation or
	 * trimming.
	 */
	public void setTasToprak(String tasToprak) {
		this.tasToprak = tasToprak;
	}
}
