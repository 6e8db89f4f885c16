package com.raltaza.core.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A poll: the question in "title" and up to six answers in "a_1" to "a_6".
 */
public class IKOLPollObject extends IKOLDataContainer implements Serializable {

    int id;
    String title;
    List<String> answers;

    public IKOLPollObject(JSONObject jsonObject) {
        super(jsonObject);

        id = jsonObject.optInt("id", 0);
        title = jsonObject.optString("title", "");
        answers = new ArrayList<>();

        // Empty answer slots are left out, so "a_1", "a_2" and an empty "a_3" give two answers.
        for (int i = 1; i <= 6; i++) {
            String answer = jsonObject.optString("a_" + i, "");
            if (!answer.isEmpty()) {
                answers.add(answer);
            }
        }
    }
}
