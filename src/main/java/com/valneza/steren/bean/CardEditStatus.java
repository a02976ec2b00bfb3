/*
 * Pairs an int type, meant to be SELECTED (0) or NONE (1), with a list of NewCardEdit entries;
 * nothing checks the type value, and the list is kept by reference.
 */
package com.valneza.steren.bean;

import java.util.List;

public class CardEditStatus {

    public static final int SELECTED = 0;
    public static final int NONE = 1;
    private int type;
    private List<NewCardEdit> cardEdits;

    public CardEditStatus(int type, List<NewCardEdit> cardEdits) {
        this.type = type;
        this.cardEdits = cardEdits;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NewCardEdit> getCardEdits() {
        return cardEdits;
    }

    public void setCardEdits(List<NewCardEdit> cardEdits) {
        this.cardEdits = cardEdits;
    }
}
