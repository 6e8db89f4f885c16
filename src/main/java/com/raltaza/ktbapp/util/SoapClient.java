package com.raltaza.ktbapp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls one method of a SOAP 1.1 web service with plain string parameters and hands back the
 * response envelope as raw XML. The call blocks, so run it off the main thread.
 */
public class SoapClient {

	private String soapAction;
	private String methodName;
	private String namespace;
	private String url;
	/**
	 * .NET (asmx) services expect the parameters in the method's namespace, so the method element
	 * then declares it as the default namespace.
	 */
	private boolean dotNet;
	private Map<String, String> parameters = new LinkedHashMap<String, String>();

	public SoapClient(String soapAction, String methodName, String namespace,
			String url, boolean dotNet) {
		this.soapAction = soapAction;
		this.methodName = methodName;
		this.namespace = namespace;
		this.url = url;
		this.dotNet = dotNet;
	}

	/**
	 * Parameters are sent in the order they were added.
	 */
	public void addParameter(String name, String value) {
		parameters.put(name, value);
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	/**
	 * Posts the request envelope and returns the response body.
	 * @throws IOException when the service cannot be reached or answers with an HTTP error
	 */
	public String executeCallResponseForRawXML() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");

			OutputStream out = connection.getOutputStream();
			out.write(buildEnvelope().getBytes("UTF-8"));
			out.close();

			// getInputStream throws for an HTTP error status.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1;) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private String buildEnvelope() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		String method = dotNet ? methodName : "n0:" + methodName;
		sb.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(namespace)).append("\">");
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			sb.append('<').append(parameter.getKey()).append('>')
					.append(escape(parameter.getValue()))
					.append("</").append(parameter.getKey()).append('>');
		}
		return sb.append("</").append(method).append("></soap:Body></soap:Envelope>").toString();
	}

	private static String escape(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
