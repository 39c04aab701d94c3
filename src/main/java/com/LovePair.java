/*
 * Holds one pair of names with its percentage, note and database id. LoveDatabase fills and reads
 * it field by field, and because it is Serializable it can travel in an intent extra to the result
 * screen.
 */
package com;

import java.io.Serializable;

/**
 * Two names with their percentage and note. Travels to the result screen as an intent extra.
 */
public class LovePair implements Serializable {
    /**
     * 0 until the pair is saved or read. LoveDatabase.save sets it from the insert.
     */
    private long id;
    private String yourName, loverName, note;
    private int percentage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getYourName() {
        return yourName;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public String getLoverName() {
        return loverName;
    }

    public void setLoverName(String loverName) {
        this.loverName = loverName;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The text of a list row.
     */
    @Override
    public String toString() {
        // Romeo, Juliet, 87 and a note give "Romeo + Juliet = 87%" with the note on a second line.
        // A null field prints as null.
        return yourName + " + " + loverName + " = " + percentage + "%\n" + note;
    }
}
