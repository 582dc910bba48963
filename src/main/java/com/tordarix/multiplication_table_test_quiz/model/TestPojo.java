package com.tordarix.multiplication_table_test_quiz.model;

/** One question of the quiz store, as Gson reads it: the right one of a to d is named by correctAnswer, "A" to "D". */
public class TestPojo {
    private String question;
    private String a;
    private String b;
    private String c;
    private String d;
    private String correctAnswer;

    public String getQuestion() {
        return question;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
