/*
 * A TextView marked Serializable with no added behaviour; its three constructors forward unchanged
 * to TextView's, so it can be built from code or inflated from layout XML.
 */
package com.evtazo.kisyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.Serializable;

public class SerializableTextView extends TextView implements Serializable {
    public SerializableTextView(Context context) {
        super(context);
    }

    public SerializableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SerializableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
