package com.raltaza.ktbapp.gui.fragment;

/** Tüm Fragmentları ayırdetmek için bu class ı içlerinde kullanıyoruz. 
  * Bir sınıfın burda tanımlanan bir tag ile orda olup olmadığını anlamak için kullanıyoruz.<br />
 **/
public class FragmentTags {
	public static final String W_KURUMSAL = "KURUMSAL";
	/**
	 * Values ending in .html are asset file names under pages/. HTMLContentFragment loads them and
	 * uses the _en variant for non-Turkish locales.
	 */
	public static final String W_TARIHCE = "tarihce.html";
	public static final String W_KPOLITIKA = "kalite_politika.html";
	public static final String W_BORSAMIZ = "borsamiz.html";
	public static final String CONTACT = "CONTACT";
	public static final String K_ABOUT = "K_ABOUT";
	public static final String SUGGESTION = "SUGGESTION";
	public static final String ANNOUNCEMENT = "ANNOUNCEMENT";
	public static final String D_ANNOUNCEMENT = "D_ANNOUNCEMENT";
	public static final String BULLETIN = "BULLETIN";
	public static final String ESALON = "ESALON";//esalon sayfasını göseren fragment
	public static final String E_W_HAKKINDA = "elektronikSatis.html";//esalon htmli
	public static final String LANGUAGE_SELECT = "LANGUAGE_SELECT";
	public static final String NEWS_LIST = "NEWS_LIST";
	/** Product fragments. */
	public static final String P_LIST = "P_LIST";
	public static final String P_TABS = "PRODUCT_TABS";
	public static final String P_ANLAYSIS = "P_ANLAYSIS";
	public static final String P_CAT_LIST = "PRODUCT_CAT_LIST";
	public static final String P_PERSONAL = "P_PERSONAL";
	public static final String LOGIN = "LOGIN";
	public static final String LOGGED_IN = "LOGGED_IN";
	public static final String BORC_LIST = "BORC_LIST";
	public static final String BORC_DETAY = "BORC_DETAY";
	public static final String P_SALE_LIST = "SALE_NCAT_LIST";//Satişta olan ürünler görsel listesi
	public static final String P_SOLD_LIST = "SOLD_CAT_LIST";//satilmiş ürünler görsel listesi
	public static final String P_NSOLD_LIST = "SOLD_NCAT_LIST"; 
	public static final String P_MAGAZINE_LIST = "P_MAGAZINE_LIST";
	/**
	 * Shared and mutable: each fragment overwrites it when created, so it holds whichever set it
	 * last. HTMLContentFragment stores its page name here, so it may hold a file name rather than
	 * a tag.
	 */
	public static String STATE = "NONE";//Başlangıçta none, faklı fragment modları arasında geçişler olduğunda fragmenta ait state burada tutulur.
}
