/*
 * Turns a DOM document of debt records into Borc objects, one per Veri element. Each of the eight
 * fields is read from the first matching tag and set in its own try block. A missing tag or a
 * non-numeric amount therefore leaves only that field unset, and the record is still added.
 */
package com.raltaza.ktbapp.util.parse;

import android.util.Log;

import com.raltaza.ktbapp.data.model.Borc;

import java.util.ArrayList;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLParser {

	/**
	 * Tag names are looked up exactly as written here.
	 */
	private static String ROOT = "Veri";
	private static String CEZA_TUTARI = "CezaTutari";
	private static String ODEMETUTARI = "OdemeTutari";
	private static String TAHAKKUK_TUTARI = "TahakkukTutari";
	private static String SON_ODEME = "SonOdemeTarihi";
	private static String TAHAKKUK_TARIHI = "TahakkukTarihi";
	private static String UNVAN = "UNVAN";
	private static String TAHAKKUK_ACIKLAMA = "TahakkukAciklama";
	private static String TAHAKKUK_NO = "TahakkukNo";
	
	/**
	 * Returns an empty list, not null, when the document has no Veri elements.
	 */
	public static ArrayList<Borc> parseBorc(Document doc) {
		ArrayList<Borc> borclar = new ArrayList<Borc>();
		NodeList items = doc.getElementsByTagName(ROOT);
		for (int i = 0, length = items.getLength(); i < length; i++) {
			Borc borcObject = new Borc();
			// The lookups below search all descendants of this record and take the first match in
			// document order.
			Element borc = (Element) items.item(i);
			try {
				// When the tag is absent, item(0) is null, so getTextContent throws a
				// NullPointerException that is caught below. Text such as "12,50" fails
				// Double.parseDouble and leaves this amount unset.
				borcObject.setCezaTutari(Double.parseDouble(borc
						.getElementsByTagName(CEZA_TUTARI).item(0)
						.getTextContent()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			try {
				borcObject.setOdemeTutari(Double.parseDouble(borc
						.getElementsByTagName(ODEMETUTARI).item(0)
						.getTextContent()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			try {
				borcObject.setTahakkukTutari(Double.parseDouble(borc
						.getElementsByTagName(TAHAKKUK_TUTARI).item(0)
						.getTextContent()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			// Text fields, the dates among them, are stored as the raw element text without
			// parsing.
			try {
				borcObject.setTahakkukAciklama(borc
						.getElementsByTagName(TAHAKKUK_ACIKLAMA).item(0)
						.getTextContent());
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			try {
				borcObject.setTahakkukNo(borc.getElementsByTagName(TAHAKKUK_NO)
						.item(0).getTextContent());
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			try {
				borcObject.setUnvan(borc.getElementsByTagName(UNVAN).item(0)
						.getTextContent());
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			try {
				borcObject.setSonOdemeTarihi(borc
						.getElementsByTagName(SON_ODEME).item(0)
						.getTextContent());
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}
			try {
				borcObject.setTahakkukTarihi(borc
						.getElementsByTagName(TAHAKKUK_TARIHI).item(0)
						.getTextContent());
			} catch (DOMException | NullPointerException e) {
				e.printStackTrace();
			}

			// Added even when every field failed, so the list length equals the number of Veri
			// elements.
			borclar.add(borcObject);
			// Logs each built record at error level through Borc's toString.
			Log.e("PARSE", borcObject.toString());

		}

		return borclar;
	}
}
