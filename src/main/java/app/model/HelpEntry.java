package app.model;

/**
 * All three strings start empty, so getters return null only if a setter was given null.
 */
public class HelpEntry {
    String question="", answer="", help_link="";

    public String getAnswer() {
        return answer;
    }

    public String getHelp_link() {
        return help_link;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setHelp_link(String help_link) {
        this.help_link = help_link;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
