package tech.veldenix.projectx.models;

/**
 * Gson model for one question of a preset form. A "text" field is answered with text, an "image"
 * field with the path of a picture on this phone, which is uploaded with the request.
 */
public class PresetFormField {

    private String fieldID;
    private String fieldType;
    private String question;
    private String answer;

    public String getFieldID() {
        return fieldID;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
