/*
 * Builds the host's only screen in code: a vertical layout with a line of text and a button that
 * calls Shake.show(). The call does nothing until the application has run Shake.start.
 */
package com.syvinor.shake.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvinor.shake.Shake;

/**
 * The host's one screen: some text and a button that opens Shake.
 */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Example host app. Shake the device or press the button to report a bug.");
        Button button = new Button(this);
        button.setText("Report a bug");
        // The launch test finds this button as child 1 of the layout, so the text must stay first
        // and the button second.
        button.setOnClickListener(view -> Shake.show());
        layout.addView(text);
        layout.addView(button);
        setContentView(layout);
    }
}
