package standin;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the exchange's SOAP debts service, http://www.commodity-exchange.example:4221/
 * DatabaseIslemleri.asmx, method UyeBorcBildirimi (SOAPAction "http://tempuri.org/UyeBorcBildirimi")
 * with the member number UyeNo. Data folder: debts/UYENO.xml holds that member's debts as <Veri>
 * elements (TahakkukNo, TahakkukAciklama, UNVAN, TahakkukTarihi and SonOdemeTarihi as
 * yyyy-MM-ddTHH:mm:ss, TahakkukTutari, CezaTutari, OdemeTutari); a member without a file has none.
 * The answer wraps them in the method's response envelope; any other call gets a SOAP fault.
 */
final class Debts implements Route {

	private static final Pattern MEMBER = Pattern.compile("<UyeNo>([\\w-]+)</UyeNo>");

	@Override
	public boolean handle(Call call) throws IOException {
		if (call.port != 4221 || !call.path.equalsIgnoreCase("/DatabaseIslemleri.asmx")) {
			return false;
		}
		Matcher member = MEMBER.matcher(call.bodyText());
		if (!"\"http://tempuri.org/UyeBorcBildirimi\"".equals(call.header("SOAPAction")) || !member.find()) {
			call.respond(500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
					+ "<faultstring>Unknown method or no member number</faultstring></soap:Fault>"));
			return true;
		}
		String debts = Call.text("debts/" + member.group(1) + ".xml");
		call.respond(200, "text/xml; charset=utf-8", envelope("<UyeBorcBildirimiResponse xmlns=\"http://tempuri.org/\">"
				+ "<UyeBorcBildirimiResult>" + (debts == null ? "" : debts) + "</UyeBorcBildirimiResult></UyeBorcBildirimiResponse>"));
		return true;
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}
}
