/*
 * Extends SquareButton with two pieces of state, a piece count starting at zero and a linked
 * SerializableTextView, each kept only through plain getters and setters; nothing here ties the
 * count to the text view.
 */
package com.evtazo.kisyu.view;

import android.content.Context;
import android.util.AttributeSet;

import java.io.Serializable;

public class CapturedPieceButton extends SquareButton implements Serializable {

    private int pieceCount = 0;
    private SerializableTextView numText;

    public CapturedPieceButton(Context context) {
        super(context);
    }

    public CapturedPieceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapturedPieceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Accepts any int, including negatives, with no check, and the linked text view is not
     * refreshed here.
     */
    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public void setNumText(SerializableTextView serializableTextView) {
        this.numText = serializableTextView;
    }

    public SerializableTextView getNumText() {
        return numText;
    }

}
