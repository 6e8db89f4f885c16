/*
 * Fills the suggestion form, item 4, in Turkish and presses send four times against Screens.serve.
 * The first two presses fail the form's checks: first a missing name, then a bad email. Each
 * failure shows in a toast and turns that field's label red. The third press is refused by the
 * service until cloud/apps.json lists the app id ktb. The fourth is accepted and clears the form,
 * and the post is kept as one JSON file under cloud/posts/1 whose fields are checked.
 */
package com.raltaza.ktbapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltaza.ikolviewlibrary.Screens;
import com.raltaza.ktbapp.Carousel;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Item 4, the suggestion form: its checks, a refused post and a sent one. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void formRefusesMissingFieldsAndSendsAFilledOne() throws Exception {
		Screens.serve(data.getRoot());
		KTBMainActivity main = Carousel.start("tr");
		View form = Carousel.open(main, 4, "SUGGESTION").getView();
		View send = form.findViewById(R.id.sendSuggestionButton);

		// Only the name is empty, so only the name label turns red.
		fill(form, "", "Kantar", "ali@example.com", "Kantar sırası çok uzun");
		send.performClick();
		assertEquals("İsim, Email, Konu ve Mesaj alanları boş olamaz.", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.RED, ((TextView) form.findViewById(R.id.textViewName)).getCurrentTextColor());

		fill(form, "Ali Veli", "Kantar", "ali@example", "Kantar sırası çok uzun");
		send.performClick();
		// ali@example fails the email check. The toast still starts with the empty-fields
		// sentence, with the email error added on a new line.
		assertEquals("İsim, Email, Konu ve Mesaj alanları boş olamaz.\nGeçersiz email adresi", ShadowToast.getTextOfLatestToast());
		// Labels are set again on each press, so the name label goes back to white.
		assertEquals(Color.WHITE, ((TextView) form.findViewById(R.id.textViewName)).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) form.findViewById(R.id.textViewEmail)).getCurrentTextColor());

		// The service takes posts only from the apps it knows; until it knows this one, it refuses.
		fill(form, "Ali Veli", "Kantar", "ali@example.com", "Kantar sırası çok uzun");
		send.performClick();
		// The refusal arrives later, so the toast is polled until it shows the failure text.
		Screens.waitFor(() -> "Gönderilemedi. Lütfen tekrar deneyin.".equals(ShadowToast.getTextOfLatestToast()));
		// The form stays filled, so after the app list is written the same fields can be sent
		// again.
		Screens.write(data.getRoot(), "cloud/apps.json", "[\"ktb\"]");
		send.performClick();
		Screens.waitFor(() -> "Öneri formu başarıyla gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) form.findViewById(R.id.txtSuggestName)).getText().toString());

		// Exactly one kept post shows that the refused attempt stored nothing.
		File[] kept = new File(data.getRoot(), "cloud/posts/1").listFiles();
		assertEquals(1, kept.length);
		JsonObject post = JsonParser.parseString(new String(Files.readAllBytes(kept[0].toPath()), "UTF-8")).getAsJsonObject();
		assertEquals("Ali Veli", post.get("name").getAsString());
		// The topic field is posted under message and the content under subject.
		assertEquals("Kantar", post.get("message").getAsString());
		assertEquals("Kantar sırası çok uzun", post.get("subject").getAsString());
		assertEquals("ali@example.com", post.get("mail").getAsString());
		assertEquals("ktb", post.get("app_id").getAsString());
		// Nothing was attached, so the post has no file key.
		assertFalse(post.has("file"));
	}

	/**
	 * Sets the four fields in the order of the parameters: name, topic, email, content.
	 */
	private static void fill(View form, String name, String topic, String mail, String content) {
		((EditText) form.findViewById(R.id.txtSuggestName)).setText(name);
		((EditText) form.findViewById(R.id.txtSuggestTopic)).setText(topic);
		((EditText) form.findViewById(R.id.txtSuggestEmail)).setText(mail);
		((EditText) form.findViewById(R.id.txtSuggestContent)).setText(content);
	}
}
