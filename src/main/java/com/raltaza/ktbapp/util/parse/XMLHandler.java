package com.raltaza.ktbapp.util.parse;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Turns raw XML text, such as a SOAP response, into a DOM document for {@link XMLParser}.
 */
public class XMLHandler {

	/**
	 * @return the parsed document, or null when the text is not well-formed XML
	 */
	public static Document getDomElement(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			return builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLHandler", "" + e.getMessage());
			return null;
		}
	}
}
